/*
 * Chooses the app's server endpoints and environment from the "sp_server" preferences file.
 * hostPrefix is read once from HostConfig.getScheme() at class load and put in front of the host
 * defaults. applyServerConfig writes the resulting URLs into the static fields of UrlConstants,
 * sets ServerEnvironment, and only then calls AppConstantsInitializer.initConstants. isDevEnv
 * returns false in its local body, so unless it is patched, the non-dev branch and the empty IP
 * and domain defaults are used. Every method first checks the redirector under class id 14994.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.network.HostConfig;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.utils.AppUtil;

/**
 * 开发配置
 */
public class ServerConfig {

    /**
     * 请求协议前缀
     */
    public static final String hostPrefix;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            // 被补丁接管时保持未初始化时的值
            hostPrefix = null;
        } else {
            hostPrefix = HostConfig.getScheme();
        }
    }

    /**
     * 是否是开发环境
     */
    public static boolean isDevEnv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        // Hard-coded false, so without a patch applyServerConfig, getRequestIp and
        // getRequestDomain always take their non-dev paths.
        return false;
    }

    /**
     * 获取环境名称
     */
    public static String getEnvName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        return AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE).getString("env_name", "");
    }

    /**
     * 获取服务类型
     */
    public static int getServerType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3);
        }
        if (!AppUtil.isDebugMode()) {
            // Release builds report type 1 without reading storage; the stored "ServerType" is
            // used only in debug builds.
            return 1;
        }
        return AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE).getInt("ServerType", 1);
    }

    /**
     * 获取模拟请求IP
     */
    public static String getRequestIp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        // With isDevEnv false the default is the empty string, so there is no simulated IP unless
        // one was stored.
        return AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE).getString("request_ip", isDevEnv() ? "203.0.113.27" : "");
    }

    /**
     * 获取模拟请求Host
     */
    public static String getRequestDomain() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9);
        }
        // Same pattern as getRequestIp: a stored "request_domain" wins, and otherwise the non-dev
        // default is empty.
        return AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE).getString("request_domain", isDevEnv() ? "debug-proxy.example" : "");
    }

    /**
     * 应用环境配置
     */
    public static void applyServerConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14994, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        final SharedPreferences settings = AppUtil.getSharedPreferences("sp_server", Context.MODE_PRIVATE);
        // Each URL key in the file overrides its own default, so storing only some keys mixes
        // stored and default hosts.
        if (isDevEnv()) {
            // In the dev branch one host is the default for every URL key except
            // CONTENT_DOMAIN_URL, which falls back to UrlConstants.spartaHtml5Url.
            final String host = hostPrefix + "dev.app.example/";
            UrlConstants.readHostUrl = settings.getString("READ_BASE_URL", host);
            UrlConstants.writeHostUrl = settings.getString("WRITE_BASE_URL", host);
            UrlConstants.apiHttpsUrl = settings.getString("CONTENT_DOMAIN_URL", UrlConstants.spartaHtml5Url);
            UrlConstants.readBackupUrl = settings.getString("CDN_BASE_URL", host);
            UrlConstants.fileHostUrl = settings.getString("UPLOAD_BASE_URL", host);
            UrlConstants.defaultUrl = settings.getString("IMAGE_TEXT_LIVE_URL", host);
            UrlConstants.sportsHostUrl = settings.getString("SPORT_URL", host);
            // The dev default environment type is 4, while the other branch defaults to 1, the
            // same fallback getServerType uses.
            ServerEnvironment.setEnvironment(settings.getInt("ServerType", 4));
        } else {
            final String host = hostPrefix;
            UrlConstants.readHostUrl = settings.getString("READ_BASE_URL", host + "r.app.example/");
            UrlConstants.writeHostUrl = settings.getString("WRITE_BASE_URL", host + "w.app.example/");
            // The content domain default is a fixed https URL and does not use hostPrefix.
            UrlConstants.apiHttpsUrl = settings.getString("CONTENT_DOMAIN_URL", "https://api.app.example/");
            UrlConstants.readBackupUrl = settings.getString("CDN_BASE_URL", host + "r.app.example/");
            UrlConstants.fileHostUrl = settings.getString("UPLOAD_BASE_URL", host + "f.app.example/");
            UrlConstants.defaultUrl = settings.getString("IMAGE_TEXT_LIVE_URL", host + "zhibo.app.example/");
            UrlConstants.sportsHostUrl = settings.getString("SPORT_URL", host + "news-sports.app.example/");
            ServerEnvironment.setEnvironment(settings.getInt("ServerType", 1));
        }

        // Runs after every UrlConstants field above has been assigned, in either branch.
        AppConstantsInitializer.initConstants();
    }
}
