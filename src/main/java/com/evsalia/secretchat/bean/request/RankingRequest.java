package com.evsalia.secretchat.bean.request;

/**
 * 礼物排行榜（分页）
 */
public class RankingRequest extends PagerRequest {
}
