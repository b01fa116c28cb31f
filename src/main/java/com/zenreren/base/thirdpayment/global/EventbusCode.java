/*
 * Holds int event codes as compile-time constants. Each code is a distinct multiple of 100, so a
 * receiver can switch on the value to tell the events apart.
 */
package com.zenreren.base.thirdpayment.global;

public class EventbusCode {
    //头像改变
    public final static int CHANGE_HEADPICTURE =100;


    //mainactivity 关闭drawerlayout
    public final static int MAIN_CLOSED_DRAWERLAYOUT =200;

    //mainactivity 模块被点击
    public final static int ONMAIN_MODEL_CLICK =300;

    //mainactivity 微信登录成功
    public final static int WEIXIN_LOGIN_SUCCESS_INFORMACTION =400;

    //mainactivity 微信支付成功通知
    public final static int WEIXIN_PAY_SUCCESS_NOTICE =500;

    //购买VIP成功
    public final static int MEMBER_VIP_OPEN_SUCCESS =600;

    //缓存清理成功
    public final static int CACHE_CLEAN_SUCCESS =700;

    //重新支付
    public final static int RE_PAY_FOR_VIP =800;

}
