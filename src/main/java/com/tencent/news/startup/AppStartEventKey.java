/*
 * Lists the property keys carried by startup events: privacy layer style, click type, sub-event
 * and whether permission was allowed. PRIVACY_SUB_TYPE and PERMISSION_SUB_TYPE share the same
 * string, "subType".
 */
package com.tencent.news.startup;

import androidx.annotation.StringDef;

@StringDef({
        AppStartEventKey.PRIVACY_STYLE,
        AppStartEventKey.PRIVACY_CLICK_TYPE,
        AppStartEventKey.PRIVACY_SUB_TYPE,
        AppStartEventKey.PERMISSION_SUB_TYPE,
        AppStartEventKey.PERMISSION_IS_ALLOW
})
public @interface AppStartEventKey {
    // 弹层类型
    String PRIVACY_STYLE = "privacyStyle";
    // 点击类型
    String PRIVACY_CLICK_TYPE = "clickType";
    // 子事件
    String PRIVACY_SUB_TYPE = "subType";
    // 子事件 权限相关使用
    String PERMISSION_SUB_TYPE = "subType";
    // 是否同意
    String PERMISSION_IS_ALLOW = "isAllow";
}
