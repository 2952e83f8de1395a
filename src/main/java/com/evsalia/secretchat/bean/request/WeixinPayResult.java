/*
 * Read-only holder for a WeChat pay order result. Every field is private with only a getter and
 * there is no setter or constructor argument, so only reflective code can fill it. alipayType
 * picks the App or H5 path, and needPlugin tells whether the plugin fields apply.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 微信支付下单结果：App 支付参数（info 为 WXPayBean 的 JSON）、H5 页面（info 为地址，referer 为来源页）或插件 APK 支付
 */
public class WeixinPayResult {

    /**
     * Holds a WxPayType, WX_APP or WX_H5, which decides how info is read.
     */
    private WxPayType alipayType;
    private String info;
    private String referer;
    private boolean needPlugin;
    private String pluginPkgName;
    private int pluginVersionCode;
    private String pluginClsName;
    private String pluginUrl;

    public WxPayType getAlipayType() {
        return alipayType;
    }

    public String getInfo() {
        return info;
    }

    public String getReferer() {
        return referer;
    }

    public boolean isNeedPlugin() {
        return needPlugin;
    }

    public String getPluginPkgName() {
        return pluginPkgName;
    }

    public int getPluginVersionCode() {
        return pluginVersionCode;
    }

    public String getPluginClsName() {
        return pluginClsName;
    }

    public String getPluginUrl() {
        return pluginUrl;
    }

    public enum WxPayType {
        WX_APP, WX_H5
    }
}
