/*
 * Expands a zlib stream in 1 KB steps into a growing buffer until the stream reports its end.
 */
package com.zenreren.aikfc.base.utils

import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

object ZLibUtils {

    /**
     * Inflates zlib-compressed data.
     */
    fun decompress(data: ByteArray): ByteArray {
        val inflater = Inflater()
        inflater.setInput(data)
        val out = ByteArrayOutputStream(data.size)
        val buf = ByteArray(1024)
        while (!inflater.finished()) {
            val count = inflater.inflate(buf)
            // Truncated input, or input that needs a preset dictionary, would otherwise loop with
            // zero output; the bytes inflated so far are returned instead.
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            out.write(buf, 0, count)
        }
        inflater.end()
        return out.toByteArray()
    }
}
