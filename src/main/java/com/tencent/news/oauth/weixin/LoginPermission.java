/*
 * Decides whether a login page may start Weixin authorization login by itself. A caller's source
 * id and drop mode must first pass a fixed block list, and optionally the installed Weixin app
 * must support the auth API.
 */
package com.tencent.news.oauth.weixin;

/**
 * 此类用于梳理某些页面跳转到登录页之后是否允许自动拉起授权登录的逻辑。
 * 原则上, 无特殊说明均允许自动拉起授权登录。
 */
public class LoginPermission {
    public static boolean isLoginAllowed(int fromId, boolean dropMode) {
        return isLoginAllowedWithCheck(fromId, dropMode, true);
    }

    /**
     * The check short-circuits, so supportsWxAuth is queried only when the code is not blocked and
     * check is true.
     */
    public static boolean isLoginAllowedWithCheck(int fromId, boolean dropMode, boolean check) {
        return isCodeNotBlocked(fromId, dropMode) && (!check || WeixinManager.getInstance().supportsWxAuth());
    }


    /**
     * Returns false whenever dropMode is true, whatever the fromId.
     */
    public static boolean isCodeNotBlocked(int fromId, boolean dropMode) {
        return fromId != 14 &&
                fromId != 15 &&
                fromId != 4 &&
                fromId != 3 &&
                fromId != 27 &&
                fromId != 26 &&
                fromId != 17 &&
                fromId != 89 &&
                fromId != 20 &&
                fromId != 7 &&
                fromId != 29 &&
                fromId != 189 &&
                fromId != 30 &&
                fromId != 31 &&
                fromId != 36 &&
                fromId != 39 &&
                !dropMode &&
                fromId != 36 &&
                fromId != 53;
    }

}
