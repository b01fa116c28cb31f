package com.zenreren.aikfc.base.utils

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

object NetWorkUtils {

    /**
     * The device's IPv4 address on its active network (not loopback), or "" without one.
     */
    @JvmStatic
    fun getClientIp(context: Context): String {
        for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return "") {
            for (address in networkInterface.inetAddresses) {
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    return address.hostAddress ?: ""
                }
            }
        }
        return ""
    }
}
