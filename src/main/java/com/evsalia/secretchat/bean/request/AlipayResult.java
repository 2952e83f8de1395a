/*
 * Read-only order result whose alipayType names one of the three payment routes. The payDetail,
 * abAppid and abTransid fields carry the route's data.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 阿里支付下单结果：App 支付串、爱贝交易号或 H5 页面
 */
public class AlipayResult {

    private AlipayType alipayType;
    private String payDetail;
    private String abAppid;
    private String abTransid;

    public AlipayType getAlipayType() {
        return alipayType;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public String getAbAppid() {
        return abAppid;
    }

    public String getAbTransid() {
        return abTransid;
    }

    /**
     * The three routes named in the class comment: App, Aibei and H5.
     */
    public enum AlipayType {
        ALIPAY_APP, ALIPAY_AIBEI, ALIPAY_H5
    }
}
