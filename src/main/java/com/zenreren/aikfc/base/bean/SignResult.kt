package com.zenreren.aikfc.base.bean

/**
 * Payload of the personal-setting save; the caller reads only the envelope's error.
 */
class SignResult
