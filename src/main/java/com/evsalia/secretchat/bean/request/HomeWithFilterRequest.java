package com.evsalia.secretchat.bean.request;

/**
 * 推荐用户（分页）
 */
public class HomeWithFilterRequest extends PagerRequest {
}
