// Stand-in for the Aliyun OSS SDK custom signer (com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider).
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {
    public abstract String signContent(String content);
}
