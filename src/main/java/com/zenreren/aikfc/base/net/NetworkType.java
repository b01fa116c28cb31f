package com.zenreren.aikfc.base.net;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_OTHER,
    NETWORK_NO
}
