/*
 * Reads typed remote settings (boolean, String, long) by RemoteConfigKey. Each cached getter
 * passes the key's toString() name and a supplier to InitConfigOptimizer. The supplier calls the
 * matching getXConfig, which delegates to loadXConfig. That method reads the current RemoteConfig
 * from the RemoteConfigHelper singleton and switches on the key. Before running its own body, each
 * method asks PatchRedirectCenter for a redirector; when one is returned, the call and its
 * arguments go to it instead. Keys with no case in a load method get a fixed fallback: false, ""
 * or -1.
 */
package com.tencent.news.commonutils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class RemoteConfigValues {

    /**
     * InitConfigOptimizer receives only a lambda, so whether and when getBooleanConfig actually
     * runs is decided there. A redirector result is cast to Boolean and unboxed, so a null from it
     * would throw NullPointerException.
     */
    public static boolean getCachedBooleanConfig(RemoteConfigKey key){
        // The short is the index the redirector uses to tell this class's methods apart; every
        // method here passes a different one under 14646.
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)2);
        if ($redirector_ != null) {
            return (Boolean)$redirector_.redirect((short) 2, (Object)key);
        } else {
            return InitConfigOptimizer.getBoolean(key.toString(), () -> {
                return getBooleanConfig(key);
            });
        }
    }

    public static String getCachedStringConfig(RemoteConfigKey key){
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)4);
        if ($redirector_ != null) {
            return (String)$redirector_.redirect((short) 4, (Object)key);
        } else {
            return InitConfigOptimizer.getString(key.toString(), () -> {
                return getStringConfig(key);
            });
        }
    }

    /**
     * getLongConfig returns a boxed Long, while this getter returns a primitive long.
     */
    public static long getCachedLongConfig(RemoteConfigKey key){
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)3);
        if ($redirector_ != null) {
            return (Long)$redirector_.redirect((short) 3, (Object)key);
        } else {
            return InitConfigOptimizer.getLong(key.toString(), () -> {
                return getLongConfig(key);
            });
        }
    }

    /**
     * Boxed wrapper around loadBooleanConfig, used as the supplier in getCachedBooleanConfig.
     */
    public static Boolean getBooleanConfig(RemoteConfigKey key) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)10);
        if ($redirector_ != null) {
            return (Boolean)$redirector_.redirect((short) 10, (Object)key);
        } else {
            return loadBooleanConfig(key);
        }
    }

    public static String getStringConfig(RemoteConfigKey key) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)8);
        if ($redirector_ != null) {
            return (String)$redirector_.redirect((short) 8, (Object)key);
        } else {
            return loadStringConfig(key);
        }
    }

    public static Long getLongConfig(RemoteConfigKey key) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)9);
        if ($redirector_ != null) {
            return (Long)$redirector_.redirect((short) 9, (Object)key);
        } else {
            return loadLongConfig(key);
        }
    }

    public static boolean loadBooleanConfig(RemoteConfigKey key){
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)5);
        if ($redirector_ != null) {
            return (Boolean)$redirector_.redirect((short) 5, (Object)key);
        } else {
            RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
            // The unqualified case labels make this an enum switch, so a null key throws
            // NullPointerException before any case is tried.
            switch(key) {
                case enableDetailShowTopicMark:
                    return remoteConfig.enableDetailShowTopicMark();
                case closeBreakLine:
                    // Only the exact value 1 counts as true; 0, 2 or any other value gives false.
                    return remoteConfig.closeBreakLine == 1;
                case show24HourBlueTag:
                    // The key name and the field differ: the blue tag is on exactly when the hot
                    // module time style is 1.
                    return remoteConfig.getHotModuleTimeStyle() == 1;
                case enableDiffusion:
                    // The local switch is checked first and short-circuits, so
                    // remoteConfig.enableDiffusion() is consulted only when diffusion is not
                    // locally disabled.
                    return !RemoteValueConfig.isLocalDiffusionDisabled() && remoteConfig.enableDiffusion();

            }
            // Reached by every key not listed above, including keys that belong to the String or
            // long loaders.
            return false;
        }
    }

    public static String loadStringConfig(RemoteConfigKey key){
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)7);
        if ($redirector_ != null) {
            return (String)$redirector_.redirect((short) 7, (Object)key);
        } else {
            RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
            switch(key) {
                case commentBucketId:
                    return remoteConfig.getCommentBucketId();
                case is_hot_module_user_package:
                    return remoteConfig.is_hot_module_user_package;
                case history_placeholder_url:
                    // The day and night placeholder cases read two fields of the same object,
                    // history_day and history_night.
                    return remoteConfig.getNonNullImagePlaceholderUrl().history_day;
                case history_placeholder_url_night:
                    return remoteConfig.getNonNullImagePlaceholderUrl().history_night;
                case newsMarkMsg:
                    return remoteConfig.getNewsMarkMsg();
            }
            // Unlisted keys yield an empty string, not null.
            return "";
        }
    }

    public static long loadLongConfig(RemoteConfigKey key){
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14646, (short)6);
        if ($redirector_ != null) {
            return (Long)$redirector_.redirect((short) 6, (Object)key);
        } else {
            RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
            switch(key) {
                case subMenuAutoRefreshTime:
                    return remoteConfig.subMenuAutoRefreshTime;
                case disableMobHtml:
                    return remoteConfig.getDisableMobHtml();
                case disableMobTag:
                    return remoteConfig.getDisableMobTag();
                case proSubMenuAutoRefreshTime:
                    return remoteConfig.proSubMenuAutoRefreshTime;
                case itemExposeMaxNum:
                    return remoteConfig.itemExposeMaxNum;
                case itemExposeSize:
                    return remoteConfig.itemExposeSize;
            }
            // Unlisted keys yield -1, so callers cannot tell a missing key from a configured value
            // of -1.
            return -1;
        }
    }
}
