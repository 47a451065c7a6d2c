/*
 * Works out the app's channel string and builds a one-line build description from it. getChannel
 * keeps its first non-empty answer in channelCache. That answer is the stored channel from
 * SpChannelStore when ShellUpdatePrefs reports an update from the shell, otherwise the trimmed
 * "channel" asset. getChannelFromIni reads "channel.ini" once into channelIniValue, and
 * getBuildInfo joins both with a version tag and two timestamps. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the local
 * body is skipped.
 */
package com.tencent.news.utilshelper;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.OemChannel;
import com.tencent.news.shareprefrence.SpChannelStore;
import com.tencent.news.upgrade.ShellUpdatePrefs;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.DateUtils2;

public class ChannelInfo2 {
    /**
     * Last channel getChannel resolved. Null or empty means the next getChannel call resolves it
     * again.
     */
    public static String channelCache;
    /**
     * Text after the first '=' in channel.ini. It becomes an empty string once the file has been
     * read without such a value, so the file is not read again.
     */
    public static String channelIniValue;

    static {
        // Without a redirector both caches start as null, which the getters treat as not yet
        // loaded.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34379, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            channelCache = null;
            channelIniValue = null;
        }
    }

    public static synchronized String getBaseChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34379, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return OemChannel.getOemChannel();
    }

    /**
     * Synchronized on the class, so only one caller at a time reads or fills channelCache.
     */
    public static synchronized String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34379, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        String cached = channelCache;
        if (cached != null && cached.length() > 0) {
            return channelCache;
        }
        // The stored channel is used only after a shell update. An empty stored value falls
        // through to the asset.
        if (ShellUpdatePrefs.isUpdateFromShell()) {
            channelCache = SpChannelStore.getChannel();
        }
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        // An empty asset result is cached too, but since the check above needs a non-empty value,
        // the asset is read again on the next call.
        channelCache = FileUtil2.readAsset("channel").trim();
        return channelCache;
    }

    public static String getChannelFromIni() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34379, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        // Runs only while the value is null. For "a=b=c" the split gives [a, b, c] and only "b" is
        // kept. Text with no '=' leaves the value empty. The part is not trimmed.
        if (channelIniValue == null) {
            String readAsset = FileUtil2.readAsset("channel.ini");
            if (readAsset != null && readAsset.length() > 0) {
                String[] split = readAsset.split("=");
                if (split.length >= 2) {
                    channelIniValue = split[1];
                }
            }
            if (channelIniValue == null) {
                channelIniValue = "";
            }
        }
        return channelIniValue;
    }

    public static String getBuildInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34379, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        // For example, tag "7.0", channel "100" and ini value "x" give "7.0 Build100_x_" plus
        // launch time and last update time, each as MMddHH and separated by "_", then "
        // Tencent_news".
        String channel = getChannel();
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.versionTag + " Build");
        // The ini suffix is added only when a channel exists and the ini value is non-empty. The
        // two timestamps are added in every case.
        if (channel != null) {
            sb.append(channel);
            String channelFromIni = getChannelFromIni();
            if (channelFromIni != null && !channelFromIni.equals("")) {
                sb.append("_" + channelFromIni);
            }
        }
        sb.append("_" + DateUtils2.formatTime("MMddHH", AppEnv.getLaunchTime()));
        sb.append("_" + DateUtils2.formatTime("MMddHH", AppUtil.getLastUpdateTime()));
        sb.append(" Tencent_news");
        return sb.toString();
    }
}
