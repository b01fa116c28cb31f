package com.zenreren.klgcourseware.utils;

import android.text.TextUtils;

/**
 * unicode格式转化成标准格式
 * <p>
 */

public class UniCodeUtils {

    /**
     * Converts unicode escapes to their Unicode character.
     * 将unicode 编码转化成标准汉字
     *
     * @param unicode A String which contains unicode escape sequences.
     * @return Converted text or the original string if an error occurred.
     */
    public static String convertToChinese(String unicode) {
        // Decimal "&#65;" and hex "&#x41;" entities both become "A". Text between entities is
        // copied through. Empty input is returned as is.
        try {
            if (TextUtils.isEmpty(unicode))
                return unicode;
            StringBuffer sb = new StringBuffer();
            int i = 0;
            while (i > -1) {
                int radix = 10;
                if (i == 0) {
                    int first = unicode.indexOf("&#");
                    if (i != first) {
                        i = first;
                    }
                    if (i > 0) {
                        sb.append(unicode.substring(0, i));
                    }
                    // No "&#" at all returns the input unchanged.
                    if (i == -1) {
                        return unicode;
                    }
                }
                i += 2;
                int pos = unicode.indexOf(";", i);
                if (pos != -1) {
                    String tmpString = unicode.substring(i, pos);
                    char s1 = tmpString.charAt(0);
                    if (s1 == 'x' || s1 == 'X') {
                        radix = 16;
                        tmpString = tmpString.substring(1);
                    }
                    try {
                        // The cast keeps only 16 bits, so code points above U+FFFF are not
                        // reproduced. An unparseable number drops that entity's text.
                        char charNum = (char) Integer.parseInt(tmpString, radix);
                        sb.append(new Character(charNum).toString());
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // No terminating ";" for this sequence
                    return unicode;
                }
                i = unicode.indexOf("&#", pos);
                if (i - pos > 1) {
                    // Append the following latin caracters if there are
                    // some.
                    sb.append(unicode.substring(pos + 1, i));
                }
                if (i == -1) {
                    // There was not "&#" sequences anymore, copy the end
                    // of the string...
                    pos++;
                    if (pos != unicode.length()) {
                        sb.append(unicode.substring(pos, unicode.length()));
                    }
                }
            }
            unicode = sb.toString();
        } catch (Exception e) {
            return unicode;
        }
        return unicode;
    }
}
