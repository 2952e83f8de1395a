/*
 * Supplies OSS with temporary credentials from the OssToken given at construction. Each call to
 * getFederationToken builds a fresh token from that same stored OssToken, so a new server token
 * needs a new STSGetter.
 */
package com.evsalia.secretchat.bean.other;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evsalia.secretchat.bean.response.OssToken;

/**
 * OSS 的 STS 凭证，取自服务端给的 OssToken
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final OssToken token;

    public STSGetter(OssToken token) {
        this.token = token;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(token.getAccessKeyId(), token.getAccessKeySecret(),
                token.getSecurityToken(), token.getExpiration());
    }
}
