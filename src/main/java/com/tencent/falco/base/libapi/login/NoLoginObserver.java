package com.tencent.falco.base.libapi.login;

/**
 * 需要登录而当前未登录(游客或票据过期)时的通知
 */
public interface NoLoginObserver {

    enum NoLoginReason {
        /** 游客身份 */
        GUEST,
        /** 登录票据过期 */
        TICKET_EXPIRED
    }

    void onNoLogin(NoLoginReason reason);
}
