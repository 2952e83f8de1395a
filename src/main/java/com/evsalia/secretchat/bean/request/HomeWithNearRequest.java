package com.evsalia.secretchat.bean.request;

/**
 * 附近的用户（分页）
 */
public class HomeWithNearRequest extends PagerRequest {
}
