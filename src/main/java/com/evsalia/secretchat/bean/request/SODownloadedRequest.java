package com.evsalia.secretchat.bean.request;

/**
 * so 库下载完成回执，id 取自 SOInfoResponse
 */
public class SODownloadedRequest {

    private long id;

    public SODownloadedRequest(long id) {
        this.id = id;
    }
}
