package com.zenreren.base.userinfo.securitysetting.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.List;

/** URL-decodes, in place, every text field of a server bean, through its nested beans and lists. */
public class ClassURLDecoderUtil {

    public static void decode(Object bean, String enc) {
        if (bean == null) return;
        if (bean instanceof List) {
            for (Object item : (List<?>) bean) decode(item, enc);
            return;
        }
        if (!bean.getClass().getName().startsWith("com.zenreren.")) return;
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value instanceof String) {
                    field.set(bean, URLDecoder.decode((String) value, enc));
                } else {
                    decode(value, enc);
                }
            } catch (Exception ignored) {
                // a value that is no valid URL encoding stays as it came
            }
        }
    }
}
