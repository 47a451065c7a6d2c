/*
 * Keeps the process-wide TTS configuration in a static field, starting with DefaultTtsConfig,
 * which enables TTS but has no application, network or credentials. setConfig replaces the field
 * and also hands the config to AudioBridge, so use it rather than assigning config directly. Code
 * that reads the credentials once, such as TtsRequesterImpl's static fields, sees only what was
 * set before it first loaded.
 */
package com.tencent.news.tts.helper;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.net.NetClient;

import java.util.HashMap;

public class TtsHelper {
    /**
     * 配置
     */
    public static TtsHelperConfig config = new DefaultTtsConfig();

    public static TtsHelperConfig getConfig2() {
        return config;
    }

    public static void setConfig(TtsHelperConfig config) {
        TtsHelper.config = config;
        AudioBridge.setDelegate(config);
    }


    public static class DefaultTtsConfig implements TtsHelperConfig {

        @NonNull
        @Override
        public HashMap<String, Object> getConfig() {
            // A fresh empty map is returned on each call, so entries put into it are not kept.
            return new HashMap<>();
        }

        @Override
        public Boolean isEnabled() {
            return Boolean.TRUE;
        }

        @Override
        public Application getApplication() {
            return null;
        }

        @NonNull
        @Override
        public NetClient getNetwork() {
            return null;
        }

        @Override
        public String getSecretKey() {
            return null;
        }

        @Override
        public String getSecretId() {
            return null;
        }
    }

    public interface TtsHelperConfig extends AudioBridge.AudioEnvironment {

        String getSecretKey();

        String getSecretId();
    }
}
