/*
 * Holds one object storage configuration record: an integer ID, access and secret keys, an
 * endpoint, a bucket name and an integer platform code. It is a plain getter-and-setter bean with
 * no checks, so empty or null values pass through unchanged.
 */
package com.zenreren.klgcourseware.entity;

public class ObsConfigMsgBean {

    private int ID;
    /**
     * Key values are stored and returned exactly as given, with no trimming or masking.
     */
    private String AccessKey;
    private String SecretKey;
    private String Endpoint;
    private String BucketName;
    private int Platform;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAccessKey() {
        return AccessKey;
    }

    public void setAccessKey(String AccessKey) {
        this.AccessKey = AccessKey;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(String SecretKey) {
        this.SecretKey = SecretKey;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String Endpoint) {
        this.Endpoint = Endpoint;
    }

    public String getBucketName() {
        return BucketName;
    }

    public void setBucketName(String BucketName) {
        this.BucketName = BucketName;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }
}
