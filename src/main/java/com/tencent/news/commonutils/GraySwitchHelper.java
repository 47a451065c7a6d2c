/*
 * A static front for the GraySwitch library. init wires the library to a SharedPreferences-backed
 * data source, a description of the device and network, and a logger, then reloads the switches.
 * After that, getSwitchValue reads values, and reload and updateSwitches pass straight through to
 * the library. init has to run first so the library has its sources before anything is read.
 */
package com.tencent.news.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.framework.entry.KingCardEntry;
import com.tencent.news.grayswitch.GraySwitchBean;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.util.List;

public class GraySwitchHelper {

    public static boolean initialized = false;

    public static String getSwitchValue(String key, String defaultValue) {
        return com.tencent.news.grayswitch.GraySwitch.getSwitchValue(key, defaultValue);
    }

    public static void reload() {
        com.tencent.news.grayswitch.GraySwitch.reload();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The method is synchronized and guarded by the flag, so repeated or concurrent calls build
     * the library only once. The flag is set only after reload returns, so an init that throws
     * leaves it false and a later call tries again.
     */
    public synchronized static void init() {
        if (!initialized) {
            com.tencent.news.grayswitch.GraySwitch.init(new com.tencent.news.grayswitch.GraySwitch.Builder()
                    .setDataSource(new PrefsDataSource())
                    .setDeviceInfo(new EnvSourceAdapter())
                    .setLogger(new LogSinkAdapter())
            );
            reload();
            initialized = true;
        }
    }

    public static void updateSwitches(List<GraySwitchBean> switches, float version) {
        com.tencent.news.grayswitch.GraySwitch.update(switches, version);
    }

    public static class PrefsDataSource implements com.tencent.news.grayswitch.DataSource2 {
        /**
         * All switch data lives in one private preferences file: the list as a JSON string and its
         * version as a float.
         */
        private static final String SP_NAME = "sp_gray_switch";
        private static final String KEY_SWITCH_LIST = "key_switch_list";
        private static final String KEY_SWITCH_LIST_VERSION = "key_switch_list_version";

        @Override
        public void saveData(List<GraySwitchBean> list) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(KEY_SWITCH_LIST, GsonProvider.getGsonInstance().toJson(list));
            // apply writes to disk asynchronously, but reads through getPrefs in the same process
            // see the new value at once.
            editor.apply();
        }

        @Override
        public void saveVersion(float version) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putFloat(KEY_SWITCH_LIST_VERSION, version);
            editor.apply();
        }

        @Override
        public List<GraySwitchBean> loadData() {
            // Before anything has been saved, the default empty string is parsed, and Gson returns
            // null for it rather than an empty list.
            String switches = getPrefs().getString(KEY_SWITCH_LIST, "");
            return GsonProvider.getGsonInstance().fromJson(switches,
                    new TypeToken<List<GraySwitchBean>>(){}.getType());
        }

        @Override
        public float getVersion() {
            // Returns 0.0 until a version has been saved.
            return getPrefs().getFloat(KEY_SWITCH_LIST_VERSION, 0.0f);
        }

        public final SharedPreferences getPrefs() {
            return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }

    public static class EnvSourceAdapter implements com.tencent.news.grayswitch.DeviceInfo2 {
        @Override
        public int getSdkVersion() {
            return Build.VERSION.SDK_INT;
        }

        @Override
        public String getNetType() {
            NetworkStatus netInfo = NetStatusManager.getInstance().getCurrentInfo();

            // Each matching tag is appended with a trailing "|", so several can hold at once. For
            // example, if isMobile and is4G are both true the result is "mobile|4g|", and Wi-Fi
            // with KingCardEntry enabled gives "wifi|king_card|". With no flags set the result is
            // an empty string.
            StringBuilder netType = new StringBuilder();
            if (netInfo.isWifi()) {
                netType.append("wifi|");
            }
            if (netInfo.isMobile()) {
                netType.append("mobile|");
            }
            if (netInfo.is4G()) {
                netType.append("4g|");
            }
            if (netInfo.is3G()) {
                netType.append("3g|");
            }
            if (netInfo.is2G()) {
                netType.append("2g|");
            }
            if (KingCardEntry.getInstance().isEnabled()) {
                // When KingCardEntry is enabled, the tag added depends on whether the current
                // network is Wi-Fi.
                if (netInfo.isWifi()) {
                    netType.append("king_card|");
                } else {
                    netType.append("king_card_mobile|");
                }
            }
            return netType.toString();
        }

        @Override
        public String getBucketKey() {
            // Bucketing is keyed on the device id, so the bucket a device falls into follows that
            // id.
            return DeviceIdHelper.getDeviceId();
        }

        @Override
        public int getAppVersion() {
            return AppEnv.getStartupVersionCode();
        }

        @Override
        public int getDebugBucketId() {
            return -1;
        }

        @Override
        public String getManufacturer() {
            return DeviceBrandUtil.getManufacturer();
        }
    }

    public static class LogSinkAdapter implements com.tencent.news.grayswitch.Logger2 {
        @Override
        public void log(String tag, String msg) {

        }

        @Override
        public void info(String tag, String msg) {
            // Info messages are forwarded at warning level through LogFacade.
            LogFacade.warnMessage(tag, msg);
        }

        @Override
        public boolean isDebugEnabled() {
            // The library's debug flag follows the app's debug mode.
            return AppUtil.isDebugMode();
        }
    }

}
