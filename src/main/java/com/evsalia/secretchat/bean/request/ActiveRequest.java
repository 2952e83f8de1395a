package com.evsalia.secretchat.bean.request;

/**
 * 激活统计：只带 BaseRequest 的设备信息
 */
public class ActiveRequest extends BaseRequest {
}
