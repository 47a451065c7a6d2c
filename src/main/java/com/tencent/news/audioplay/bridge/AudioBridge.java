/*
 * Static hook through which the host app supplies configuration, an enabled flag, the Application
 * and a network client to the audio code.
 */
package com.tencent.news.audioplay.bridge;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.news.audioplay.common.net.NetClient;

import java.util.HashMap;

public class AudioBridge {

    public interface AudioEnvironment {
        @NonNull HashMap<String, Object> getConfig();

        Boolean isEnabled();

        Application getApplication();

        @NonNull NetClient getNetwork();
    }

    public static class DefaultAudioEnvironment implements AudioEnvironment {

        @NonNull
        @Override
        public HashMap<String, Object> getConfig() {
            return new HashMap<>();
        }

        @Override
        public Boolean isEnabled() {
            return true;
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
    }

    public static AudioEnvironment delegate;

    @NonNull
    public static AudioEnvironment getDelegate() {
        // Lazily installs a DefaultAudioEnvironment when none is set, so after setDelegate(null)
        // the next call creates a fresh default whose config map is empty and whose isEnabled is
        // true.
        if (delegate == null) {
            delegate = new DefaultAudioEnvironment();
        }
        return delegate;
    }

    public static void setDelegate(AudioEnvironment proxy) {
        delegate = proxy;
    }

}
