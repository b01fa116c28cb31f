package com.mellevia.easyphotos.constant;

/**
 * The media a selection is filtered to, as a MIME type pattern.
 */
public class Type {

    public static String image() {
        return "image/*";
    }

    public static String video() {
        return "video/*";
    }
}
