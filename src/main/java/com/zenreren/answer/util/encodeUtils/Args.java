/*
 * Guards that throw IllegalArgumentException with the argument's name and return the argument, so
 * a check can be used inline.
 */
package com.zenreren.answer.util.encodeUtils;

/**
 * Argument checks for EncodingUtils: an IllegalArgumentException names the argument.
 */
public final class Args {

    public static <T> T notNull(final T argument, final String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static <T extends CharSequence> T notEmpty(final T argument, final String name) {
        // Null is checked first, so a null argument reports "may not be null" instead of failing
        // on length().
        notNull(argument, name);
        if (argument.length() == 0) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        return argument;
    }

    private Args() {
    }
}
