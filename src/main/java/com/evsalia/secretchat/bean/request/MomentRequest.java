package com.evsalia.secretchat.bean.request;

/**
 * 动态筛选（分页）
 */
public class MomentRequest extends PagerRequest {
}
