/*
 * Converts between byte arrays and strings in a named charset, checking arguments through Args
 * first and falling back to the platform default charset when the name is unsupported, so callers
 * never see UnsupportedEncodingException.
 */
package com.zenreren.answer.util.encodeUtils;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {

    public static String getString(final byte[] data, int offset, int length, final String charset) {
        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return new String(data, offset, length, charset);
        } catch (final UnsupportedEncodingException ex) {
            // An unknown charset name silently decodes with the platform default instead of
            // failing; bad offset or length still throws from the String constructor.
            return new String(data, offset, length);
        }
    }
    public static String getString(final byte[] data, final String charset) {
        // Checked here because data.length is read in this method before the delegate's own checks
        // run.
        Args.notNull(data, "Input");
        return getString(data, 0, data.length, charset);
    }


    public static byte[] getBytes(final String data, final String charset) {
        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return data.getBytes(charset);
        } catch (final UnsupportedEncodingException ex) {
            return data.getBytes();
        }
    }

    private EncodingUtils() {
    }


}
