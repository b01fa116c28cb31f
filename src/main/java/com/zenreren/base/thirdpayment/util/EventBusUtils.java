/*
 * Thin static wrapper over the one default EventBus instance that all its callers share.
 */
package com.zenreren.base.thirdpayment.util;

import org.greenrobot.eventbus.EventBus;

/** The VIP screens' use of the default EventBus. */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so this check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
