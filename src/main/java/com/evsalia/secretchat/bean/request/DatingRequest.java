package com.evsalia.secretchat.bean.request;

/**
 * 约列表筛选（分页）
 */
public class DatingRequest extends PagerRequest {
}
