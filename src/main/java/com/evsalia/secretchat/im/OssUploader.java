/*
 * Uploads one local file to object storage asynchronously, building a new client per call from the
 * endpoint, bucket and temporary credentials in the OssToken. The path becomes the object key in
 * the token's bucket, the method returns at once, and the outcome reaches the caller only through
 * callback.
 */
package com.evsalia.secretchat.im;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.evsalia.secretchat.bean.other.STSGetter;
import com.evsalia.secretchat.bean.response.OssToken;

import java.io.File;

/**
 * Description: OSS上传文件
 */
public final class OssUploader
{
    /**
     * @param context 上下文
     * @param ossToken oss的token Bean对象
     * @param file  上传的文件
     * @param path  上传指定的路径+文件
     * @param callback 回调
     */
    public static void upload(Context context, OssToken ossToken, File file, String path, OSSCompletedCallback callback)
    {
        // 配置OSS配置信息
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Credentials come from an STSGetter built from the same token.
        OSSClient oss = new OSSClient(context, ossToken.getEndpoint(), new STSGetter(ossToken), conf);

        // 创建上传请求
        PutObjectRequest putRequest = new PutObjectRequest(ossToken.getBucket(), path, file.getAbsolutePath());
        //异步上传
        oss.asyncPutObject(putRequest, callback);
    }
}
