package com.evsalia.secretchat.bean.request;

/**
 * 我发布的约（分页）
 */
public class MyDatingRequest extends PagerRequest {
}
