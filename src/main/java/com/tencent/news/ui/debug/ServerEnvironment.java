/*
 * Holds the selected server environment in a mutable static that starts at 1, and maps it to a
 * display name. Code 4 takes its name from the "sp_server" preferences, which fall back to a fixed
 * name in privacy mode and to an empty string otherwise. Codes without a case, such as 6, get a
 * generic name.
 */
package com.tencent.news.ui.debug;

import android.content.Context;

import com.tencent.news.utils.AppUtil;

public class ServerEnvironment {

    public static int environment = 1;

    // 1-正式环境
    // 2-测试环境
    // 3-预发布环境
    // 4-自定义服务器
    // 5-ipv6测试服
    // 7-集成测试服务器

    public static void setEnvironment(int env) {
        environment = env;
    }

    public static int getEnvironment() {
        return environment;
    }

    public static String getEnvironmentName() {
        switch (environment) {
            case 1:
                return "正式";
            case 2:
                return "测试";
            case 3:
                return "预发布";
            case 4: {
                return getCustomServerName();
            }
            case 5:
                return "ipv6测试服";
            case 7:
                return "集成测试服务器";
            default:
                return "其他服务器";
        }
    }

    public static String getCustomServerName() {
        return AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE)
                .getString("server_name", AppUtil.isPrivacyMode() ? "抓包-服务器" : "");
    }
}
