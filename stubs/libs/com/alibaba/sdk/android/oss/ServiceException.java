// Stand-in for the Aliyun OSS SDK server-side error (com.alibaba.sdk.android.oss.ServiceException); the local stand-in store never raises it.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
