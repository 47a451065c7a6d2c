package com.tencent.falco.utils;

import android.content.Context;

import com.tencent.news.report.OaidManager;

/**
 * 获取设备 OAID：取宿主已拿到的 OAID（内存或本地缓存），没有时让宿主异步去取，本次返回空串。
 */
public class OaidUtils {

    public static String getOaid(Context context) {
        OaidManager manager = OaidManager.getInstance();
        String oaid = manager.getCachedOaid();
        if (oaid == null || oaid.length() == 0) {
            manager.fetchOaidAsync();
            oaid = "";
        }
        return oaid;
    }
}
