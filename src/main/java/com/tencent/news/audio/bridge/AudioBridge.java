/*
 * Holds a static BridgeConfig and mirrors it into TtsHelper through a TtsHelperConfig adapter.
 * setInstance stores the given config and registers an anonymous adapter whose getters read from
 * that config on every call. getInstance returns the stored config, or creates a
 * DefaultBridgeConfig when none is held. DefaultBridgeConfig answers with fixed values and keeps
 * no state. Most methods first ask PatchRedirectCenter for a redirector keyed by a pair of
 * numbers; when one is returned, the call goes to it and its result is used instead of the body.
 */
package com.tencent.news.audio.bridge;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioListCallback;
import com.tencent.news.audioplay.common.net.NetClient;
import com.tencent.news.tts.helper.TtsHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashMap;

public class AudioBridge {
    /**
     * Static, so one config is shared by every caller in the process; setInstance overwrites it
     * and getInstance fills it when it is null.
     */
    public static BridgeConfig instance;

    @NonNull
    public static BridgeConfig getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30281, (short) 3);
        if (redirector != null) {
            return (BridgeConfig) redirector.redirect((short) 3);
        }
        // When nothing was set, or null was set, the first call creates a DefaultBridgeConfig and
        // keeps it; creating it here does not call TtsHelper.setConfig.
        if (instance == null) {
            instance = new DefaultBridgeConfig();
        }
        return instance;
    }

    /**
     * Stores config as the shared instance, then registers an adapter with TtsHelper that reads
     * from the same object; when a redirector exists, neither step runs.
     */
    public static void setInstance(final BridgeConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30281, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, config);
            return;
        }
        instance = config;
        // The adapter captures config and asks it again in each getter, so later changes in what
        // config returns are seen; another setInstance call registers a fresh adapter.
        TtsHelper.setConfig(new TtsHelper.TtsHelperConfig() {
            // Reused map that getConfig clears and refills on each call.
            public HashMap<String, Object> configMap;

            {
                // When a redirector exists it receives the captured config, and configMap is not
                // allocated on that path; otherwise the map is created once here.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, config);
                } else {
                    configMap = new HashMap<>();
                }
            }

            @Override
            public Application getApplication() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 5);
                if (redirector != null) {
                    return (Application) redirector.redirect((short) 5, this);
                }
                return config.getApplication();
            }

            @Override
            @NonNull
            public HashMap<String, Object> getConfig() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 7);
                if (redirector != null) {
                    return (HashMap) redirector.redirect((short) 7, this);
                }
                // Clearing and refilling the one map means every call returns the same HashMap
                // instance, so a map kept from an earlier call changes on the next call.
                configMap.clear();
                // handle_buffer_info is the only entry, put on every call with whatever string
                // RemoteValueConfig returns for that key.
                configMap.put("handle_buffer_info", RemoteValueConfig.getRemoteString("handle_buffer_info", ""));
                return configMap;
            }

            @Override
            @NonNull
            public NetClient getNetwork() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 6);
                if (redirector != null) {
                    return (NetClient) redirector.redirect((short) 6, this);
                }
                // DefaultBridgeConfig returns null from getNetInfo, so this adapter hands
                // TtsHelper a null client when the default is the config passed in.
                return config.getNetInfo();
            }

            @Override
            public String getSecretKey() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return config.getKey();
            }

            @Override
            public String getSecretId() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 3);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 3, this);
                }
                return config.getVoice();
            }

            @Override
            public Boolean isEnabled() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30278, (short) 4);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 4, this);
                }
                return config.isAutoPlayEnabled();
            }
        });
    }

    /**
     * Fallback used by getInstance when none was set; it holds no fields and gives empty strings
     * for key, voice and source, null for the Application, NetClient and SharedPreferences, true
     * for cache, auto-play and enabled, and false for locked, debug and interception.
     */
    public static class DefaultBridgeConfig implements BridgeConfig {
        /**
         * Only consults its redirector; there are no fields to set.
         */
        public DefaultBridgeConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public String getKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return "";
        }

        @Override
        public String getVoice() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return "";
        }

        @Override
        public Boolean isCacheEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, this);
            }
            return true;
        }

        @Override
        public Boolean isAutoPlayEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 7);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 7, this);
            }
            return true;
        }

        @Override
        public Application getApplication() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 4);
            if (redirector != null) {
                return (Application) redirector.redirect((short) 4, this);
            }
            return null;
        }

        @Override
        public NetClient getNetInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 5);
            if (redirector != null) {
                return (NetClient) redirector.redirect((short) 5, this);
            }
            return null;
        }

        @Override
        public boolean isEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 10);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 10, this);
            }
            return true;
        }

        @Override
        public boolean isLocked() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 9);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, this);
            }
            return false;
        }

        /**
         * The default config has no TTS plugin, so none is ever downloading.
         */
        @Override
        public boolean isPluginDownloading() {
            return false;
        }

        /**
         * onInit does nothing here, so the default config is never initialized.
         */
        @Override
        public boolean isInitialized() {
            return false;
        }

        @Override
        public SharedPreferences getPreferences() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 13);
            if (redirector != null) {
                return (SharedPreferences) redirector.redirect((short) 13, this);
            }
            return null;
        }

        @Override
        public String getSource() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 14);
            if (redirector != null) {
                return (String) redirector.redirect((short) 14, this);
            }
            return "";
        }

        @Override
        public boolean isDebug() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 11);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 11, this);
            }
            return false;
        }

        /**
         * Both arguments are ignored and the answer is false.
         */
        @Override
        public boolean shouldIntercept(Context context, AudioListCallback callback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 12);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 12, this, context, callback);
            }
            return false;
        }

        /**
         * Without a redirector, onInit and onRelease do nothing.
         */
        @Override
        public void onInit() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 16);
            if (redirector != null) {
                redirector.redirect((short) 16, this);
            }
        }

        @Override
        public void onRelease() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 15);
            if (redirector != null) {
                redirector.redirect((short) 15, this);
            }
        }

        @Override
        public float[] getVolumeArray() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30279, (short) 8);
            if (redirector != null) {
                return (float[]) redirector.redirect((short) 8, this);
            }
            // Returns a new one-element array holding 0.0f on each call, so a caller can change it
            // without affecting later calls.
            return new float[1];
        }
    }

    /**
     * Settings a host passes to setInstance; isCacheEnabled and isAutoPlayEnabled return boxed
     * Boolean while the other flags are primitive, and the adapter hands isAutoPlayEnabled's
     * Boolean to TtsHelper as is.
     */
    public interface BridgeConfig {

        /**
         * Returned by the TtsHelper adapter from getSecretKey.
         */
        String getKey();

        String getVoice();

        Boolean isCacheEnabled();

        Boolean isAutoPlayEnabled();

        Application getApplication();

        /**
         * Returned by the TtsHelper adapter from getNetwork.
         */
        NetClient getNetInfo();

        boolean isEnabled();

        boolean isLocked();

        boolean isPluginDownloading();

        /**
         * Whether onInit has brought the TTS engine up (its auth is done and still valid).
         */
        boolean isInitialized();

        float[] getVolumeArray();

        SharedPreferences getPreferences();

        String getSource();

        boolean isDebug();

        boolean shouldIntercept(Context context, AudioListCallback callback);

        void onInit();

        void onRelease();
    }
}
