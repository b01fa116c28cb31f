package com.zenreren.aikfc.base

/**
 * The app's server setting: base address and port.
 */
class AppSettingsBean {
    var baseIp: String? = null
    var basePort: Int = 0
}
