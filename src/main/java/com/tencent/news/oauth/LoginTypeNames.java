/*
 * Names a login type: 0 is QQ, 1 is WX, 6 is PHONE, and any other code is resolved by
 * OemLoginHelper.
 */
package com.tencent.news.oauth;

import com.tencent.news.oauth.oem.OemLoginHelper;

public class LoginTypeNames {
    public static String getLoginTypeName(int type) {
        if (type == 0) {
            return "QQ";
        } else if (type == 1) {
            return "WX";
        } else if (type == 6) {
            return "PHONE";
        }
        return OemLoginHelper.getOemNameByType(type);
    }
}
