/*
 * Base for paged requests. pageNumber defaults to 0, the first page, until setPageNumber changes
 * it.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 分页请求，页码从 0 开始
 */
public class PagerRequest {

    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
