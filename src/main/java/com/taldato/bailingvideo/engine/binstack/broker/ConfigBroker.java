/*
 * Sends device and version parameters to the server as a JSON body, then stores the returned
 * config version and H.264 profile in SessionPrefs. sendCheckParams takes the socket from the
 * shared BinClient at send time and registers this broker as the transaction callback. The reply
 * therefore comes back through onSuccess or onFailure.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import android.text.TextUtils;

import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.ExtendedHeader;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;

import org.json.JSONObject;

/** 获取config Broker. */
public final class ConfigBroker extends BaseBroker {

    private Connection connection;
    private String TAG = "ConfigBroker";

    public ConfigBroker() {
        client = BinClient.getDefault();
    }

    public void sendCheckParams(String sdkVersion, String configVersion, String osType,
            String osVersion, String deviceModel) {
        try {
            // The socket is read again from the client on every call.
            connection = client.socket;

            Request request = newPacket((byte) 18, 1L);
            JSONObject para = new JSONObject();
            para.put("sdkVersion", sdkVersion);
            para.put("configVersion", configVersion);
            para.put("osType", osType);// OS类型
            para.put("osVersion", osVersion);// OS版本号
            para.put("deviceModel", deviceModel);// 设备型号
            request.addBody(new ExtendedHeader(para.toString()));

            BlinkLog.d("-x--x-x--- Config Request CheckClinetParams: " + para.toString());

            // When the socket is null or disconnected, the request is built but dropped without a
            // log, and any exception while building the JSON is caught and ignored.
            if (connection != null && connection.isConnected()) {
                connection.getTransactionManager().createTransaction(request, this).sendRequest();
            }
        } catch (Exception e) {
        }
    }

    // 失败回调
    @Override
    public void onFailure(byte failType, Transaction taction) {
        // Failures are only logged, and no stored setting changes.
        BlinkLog.d("-x--x-x--- Config Response Not OK: failedType: "
                + String.valueOf(failType));
    }

    @Override
    public void onSuccess(Transaction taction, Response response) {
        int eventType = getRequestType(taction);
        switch (eventType) {
        case 1:
            try {
                String version = null;
                String body = "";
                if (response.hasHeader((byte) 21)) {
                    version = response.findHeader((byte) 21).getString();
                }

                // The version is stored before the body is parsed, so it is saved even if parsing
                // fails, and null is written when header 21 is absent.
                SessionPrefs.getInstance().putString("blink_config_version", version);

                if (response.firstBody() != null) {
                    body = response.firstBody().getString();
                    // An empty body leaves the stored profile unchanged, and a JSON body without
                    // h264Profile stores an empty string. For example, {"h264Profile":"main"}
                    // stores main.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject bodyJson = new JSONObject(body);
                        String h264Profile = bodyJson.has("h264Profile") ? bodyJson
                                .getString("h264Profile") : "";
                        SessionPrefs.getInstance()
                                .putString("blink_config_profile", h264Profile);
                    }
                }
                BlinkLog.d("-x--x-x--- Config Response: Version: " + version + " body: " + body);

            } catch (Exception ex) {
                // A malformed body ends here after printing the trace, and the summary log line is
                // skipped.
                ex.printStackTrace();
            }
            break;
        default:
            break;
        }

    }
}
