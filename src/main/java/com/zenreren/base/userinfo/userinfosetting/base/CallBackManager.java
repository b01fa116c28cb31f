/*
 * Lazily creates one shared instance that forwards token-invalid notifications, with their int
 * type, to a single registered TokenInvalidListener. Register the listener before calling invalid;
 * until then the field is null and invalid throws a NullPointerException.
 */
package com.zenreren.base.userinfo.userinfosetting.base;

/**
 * 回调管理类
 *
 */
public class CallBackManager {

    public static CallBackManager manager;

    private CallBackManager() {
    }

    public static CallBackManager getInstance() {

        if (manager == null) {
            manager = new CallBackManager();
        }
        return manager;
    }

    /** 令牌失效监听 */
    private TokenInvalidListener listener;

    public void setTokenInvalidListener(
            TokenInvalidListener listener) {
        // A null argument is ignored, so the previously registered listener stays in place and
        // cannot be cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * 令牌失效通知
     *
     * @param type
     *            失效类型
     */
    public void invalid(int type) {
        listener.tokenInvalid(type);
    }
}
