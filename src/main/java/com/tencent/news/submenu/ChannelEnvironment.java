/*
 * Answers the AppInfoProvider queries from app, location and remote-config state. Debug builds get
 * overrides: getQimei can return a simulated city code, getAppId reports the server environment,
 * and getSdkVersion is fixed at 5. Release builds instead read qn_channel_network_throttle with a
 * default of 10. isDebugMode reuses shouldThrottle, which needs the remote switch on and the
 * user's opt-out preference off.
 */
package com.tencent.news.submenu;

import androidx.annotation.Nullable;

import com.tencent.news.location.LocationManager2;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.qnchannel.api.AppInfoProvider;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.UtilsInitializer;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

@Service
public class ChannelEnvironment implements AppInfoProvider {
    public static boolean shouldThrottle() {
        return RemoteConfigValues.isAutoChangeLocalChannelEnabled() && !PrefsHelper.isForbidAutoChangeLocalChannel();
    }

    @Override
    public int getAppVersionCode() {
        return AppEnv.getVersionCode();
    }

    @Nullable
    @Override
    public String getQimei() {
        // The real city code is read first so that release builds and an empty simulated code both
        // fall back to it. The dash literal yields an empty string: simulated "------" gives "",
        // and any other simulated code is returned as is.
        String defaultCityCode = LocationManager2.getInstance().getCityCode();
        if (AppUtil.isDebug()) {
            String analogLocation = NewsListSp.getAnalogCityCode();
            if (StringUtil.isEmpty(analogLocation)) {
                return defaultCityCode;
            }
            return "------".equals(analogLocation) ? "" : analogLocation;
        } else {
            return defaultCityCode;
        }
    }

    @Override
    public boolean isDebugMode() {
        return shouldThrottle();
    }

    @Override
    public String getAppId() {
        if (!AppUtil.isDebug()) return "";
        // Environment 1 gives an empty string, the same as release builds. Any other value is
        // returned as its decimal text, so 2 gives "2".
        if (ServerEnvironment.getEnvironment() == 1) return "";
        return String.valueOf(ServerEnvironment.getEnvironment());
    }

    @Override
    public int getSdkVersion() {
        if (AppUtil.isDebug()) {
            return 5;
        } else {
            return RemoteValueConfig.getInt("qn_channel_network_throttle", 10);
        }
    }

    @Override
    public boolean isOverseas() {
        // A null config counts as not overseas.
        return UtilsInitializer.getConfig() != null && UtilsInitializer.getConfig().isOverseas();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
