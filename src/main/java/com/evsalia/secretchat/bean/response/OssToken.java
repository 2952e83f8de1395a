/*
 * Read-only temporary STS credentials plus the endpoint and bucket to upload to. expiration stays
 * a string, so callers must parse it before comparing times.
 */
package com.evsalia.secretchat.bean.response;

/**
 * OSS 的 STS 临时凭证；expiration 为 ISO 8601 时间，如 2019-07-11T09:58:00Z
 */
public class OssToken {

    private String accessKeyId;
    /**
     * Used together with accessKeyId and securityToken; the three form one credential set.
     */
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String endpoint;
    private String bucket;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }
}
