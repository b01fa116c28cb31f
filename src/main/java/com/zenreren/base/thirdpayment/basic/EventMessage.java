package com.zenreren.base.thirdpayment.basic;

/** An EventBus message of the VIP screens, told apart by its code (500 WeChat paid, 600 opened, 800 pay again). */
public class EventMessage<T> {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
