// Stand-in for the Hanvon cloud OCR SDK's "no result" answer (com.hanvon.ResultNullError).
package com.hanvon;

public class ResultNullError {
    public static String getValue() {
        return "{\"code\":-1,\"result\":\"no result\"}";
    }
}
