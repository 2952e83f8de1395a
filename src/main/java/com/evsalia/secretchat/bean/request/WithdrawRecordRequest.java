package com.evsalia.secretchat.bean.request;

/**
 * 提现记录（分页）
 */
public class WithdrawRecordRequest extends PagerRequest {
}
