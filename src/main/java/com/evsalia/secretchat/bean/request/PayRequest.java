/*
 * Holds the parameters of a payment request: package name, signature and date fixed when the
 * object is created, plus an entry point, uid, pid and target phone number that the caller sets
 * through setters.
 */
package com.evsalia.secretchat.bean.request;

import com.comm.lib.app.BaseHolder;
import com.comm.lib.util.SignUtils;
import com.evsalia.secretchat.bean.emums.PayEntry;

public class PayRequest {

    /**
     * 包名
     */
    private String pkgName = "xy.yj.lq";

    /**
     * 签名信息
     */
    private String pkgSign = SignUtils.getSignature(BaseHolder.application);

    private String pkgDate = "201907111758";

    /**
     * 支付入口
     */
    private PayEntry payEntry;

    /**
     * 用户id
     */
    private String uid;

    private String pid;

    /**
     * 目标手机号
     */
    private String targetTel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTargetTel() {
        return targetTel;
    }

    public void setTargetTel(String targetTel) {
        this.targetTel = targetTel;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }
}
