/*
 * Builds the common fields sent with API requests: fixed channel, platform, version and package
 * values, the app signature, device maker and model, API level, a device id derived from hardware
 * strings, and an install id kept in preferences. Every field is set in the constructor, so each
 * new instance reads the device state at the moment it is created. The constructor reads the
 * content resolver and the signature through BaseHolder.application, so that object must already
 * be set.
 */
package com.evsalia.secretchat.bean.request;

import android.os.Build;
import android.provider.Settings;

import com.comm.lib.app.BaseHolder;
import com.comm.lib.app.AppManager;
import com.comm.lib.storage.Prefs;
import com.comm.lib.util.SignUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * 基础请求参数
 */
public class BaseRequest implements Serializable {

    private String channel = "530a6";
    private String platform = "ANDROID";

    private String deviceId;

    private String androidId;

    //版本号
    private String version;

    private String pkgDate;

    //包名
    private String pkg;

    //签名信息
    private String pkgSign;

    private String brand;

    private String model;

    private String imei;

    private String imei2;

    private String meid;

    //系统 API 等级
    private int apiLv;

    //安装 id
    private String installId;

    public BaseRequest() {
        // "35" followed by seven digits, each the length of one Build string modulo 10, so the
        // result is always nine characters; for example BRAND "google" (length 6) adds the digit
        // 6.
        String dev = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;

        String android_id = Settings.System.getString(BaseHolder.application.getContentResolver(), Settings.Secure.ANDROID_ID);

        String UDID = android_id + android.os.Build.SERIAL;
        // The two int hash codes are widened into the high and low 64-bit halves of the UUID, so
        // the same device values give the same id on every run, unlike installId.
        UUID uuid = new UUID(dev.hashCode(), UDID.hashCode());
        deviceId = uuid.toString();

        androidId = Settings.System.getString(BaseHolder.application.getContentResolver(), Settings.Secure.ANDROID_ID);

        version = "4.2.0";

        pkgDate = "201907111758";

        pkg = "xy.yj.lq";

        pkgSign = SignUtils.getSignature(BaseHolder.application);

        brand = Build.MANUFACTURER;
        model = Build.MODEL;

        AppManager.getInstance().getContext();

        imei = null;

        AppManager.getInstance().getContext();

        imei2 = null;

        AppManager.getInstance().getContext();

        meid = null;

        apiLv = Build.VERSION.SDK_INT;

        installId = randomUUID();
    }

    /**
     * 获取随机uuid
     * 将这个ID存入至sharepreferences中
     */
    private String randomUUID() {
        // A new id is generated and stored only when "installId" is missing, so every later
        // instance reuses it until preferences are cleared.
        String uuid = Prefs.Holder.getInstance().getString("installId", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Prefs.Holder.getInstance().putString("installId", uuid);
        }
        return uuid;
    }

}
