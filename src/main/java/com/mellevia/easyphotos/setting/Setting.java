package com.mellevia.easyphotos.setting;

/**
 * Shared state of the picker: whether its dialog or pages are in front.
 */
public class Setting {
    public static boolean isInEasyPage = false;
}
