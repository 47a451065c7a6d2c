/*
 * Singleton that requests and abandons Android audio focus for media playback. The change listener
 * is either passed per call or falls back to the stored default. On API 26 and above it builds an
 * AudioFocusRequest with media/music attributes, and below that it uses the stream-based request
 * on STREAM_MUSIC. A request returns true only when the system grants focus; a missing listener, a
 * missing AudioManager, an exception or any other result returns false. abandonFocus silently does
 * nothing when no listener can be found.
 */
package com.tencent.news.audioplay.manager;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.AudioSwitches;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.video.AudioFocusLogger;

public class FocusManager {

    public static final class FocusManagerHolder {
        public static final FocusManager INSTANCE = new FocusManager();

        public static FocusManager getInstance() {
            return INSTANCE;
        }
    }

    public static FocusManager getInstance() {
        return FocusManagerHolder.getInstance();
    }

    /**
     * Default listener for calls that pass null. Without it, requestFocus() returns false and
     * abandonFocus() does nothing.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public void setFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public final AudioAttributes buildAudioAttributes() {
        // Attributes are available only from Lollipop. Below that this returns null, and
        // requestFocus then leaves the builder's default attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
        return null;
    }

    public boolean requestFocus() {
        return requestFocus(null);
    }

    /**
     * 请求audio焦点
     */
    public boolean requestFocus(@Nullable AudioManager.OnAudioFocusChangeListener listener) {
        Application context = AudioBridge.getDelegate().getApplication();
        // A per-call listener takes precedence over the stored one.
        if (listener == null) {
            listener = focusListener;
        }
        if (null == listener) {
            // The toast is shown only when AudioSwitches reports enabled. The call returns false
            // either way, without asking the system.
            if (AudioSwitches.isEnabled()) {
                Toast.makeText(context, "请设置音频焦点监听", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        // Preset to failed so that any path which does not assign a system result counts as a
        // refusal.
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Returns before the failure log further down, so this case leaves no log entry.
            if (audioManager == null) return false;
            // On API 26+ the listener and attributes travel inside an AudioFocusRequest built for
            // full AUDIOFOCUS_GAIN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest.Builder builder
                        = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(listener);
                AudioAttributes attributes = buildAudioAttributes();
                if (attributes != null) {
                    builder = builder.setAudioAttributes(attributes);
                }
                AudioFocusRequest focusRequest = builder.build();
                AudioFocusLogger.logFocusRequest(focusRequest, FocusManager.class.getName(), 77);
                result = audioManager.requestAudioFocus(focusRequest);
            } else {
                AudioFocusLogger.logFocusChange(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN, FocusManager.class.getName(), 79);
                // Pre-O form: the listener, stream type and gain hint are passed directly.
                result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AudioLog.error("requestAudioFocus fail  error:" + e.getMessage(), "FocusManager");
            // An exception is logged here and then, through the reset result, logged again below
            // as a failure.
            result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts. Any other code, such as
        // AUDIOFOCUS_REQUEST_FAILED (0), is logged with its numeric value.
        boolean requestFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        if (!requestFocus) {
            AudioLog.error(String.format("Failed to obtain focus. result:%s", result), "FocusManager");
        }
        return requestFocus;
    }

    /**
     * 取消audio焦点
     */
    public void abandonFocus() {
        abandonFocus(null);
    }

    /**
     * 取消audio焦点
     */
    public void abandonFocus(@Nullable AudioManager.OnAudioFocusChangeListener listener) {
        if (listener == null) {
            listener = focusListener;
        }
        // With neither a passed nor a stored listener there is nothing to match, so this returns
        // without logging.
        if (listener == null) return;
        Application context = AudioBridge.getDelegate().getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Listener-based abandon, whose result is ignored.
            audioManager.abandonAudioFocus(listener);
        }
    }
}
