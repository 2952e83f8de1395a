package com.evsalia.secretchat.bean.request;

/**
 * 发现页用户（分页）
 */
public class FindRequest extends PagerRequest {
}
