package com.evsalia.secretchat.bean.request;

/**
 * 金币记录（分页）
 */
public class RecordRequest extends PagerRequest {
}
