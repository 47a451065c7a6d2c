/*
 * Plays short spoken tip sounds or a remote tip URL, then runs a stored callback once playback
 * reports a finishing status. playNextTip, playCompleteTip and playWithCallback set or clear the
 * single shared pendingCallback before starting playback. The first two build a one-fragment TTS
 * source with id tip_sound_id through preparePlayer, while playWithCallback plays a URL on the
 * UriPlayer. Listeners on the UriPlayer (status 6 or 8) and on the TTS fragment player (status 6)
 * run the callback. The hub and manager listeners clear it when any other source reports status 0,
 * 3, 4 or 5, and NextTipHelper keeps a per-item flag in extra data.
 */
package com.tencent.news.audio.tingting.play;

import android.annotation.SuppressLint;

import com.tencent.news.audio.list.pojo.AudioCommonConfig;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.manager.TtsPlayerSelector;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;
import com.tencent.news.audio.player.qtts.PlainTtsMediaPlayer;
import com.tencent.news.audio.player.qtts.QttsRequestPlayer;
import com.tencent.news.audio.player.qtts.WxTtsMediaPlayer;
import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.AudioListenerHub;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.audioplay.player.typedplayer.UriPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.tts.TtsPlayer;
import com.tencent.news.tts.core.TextSplitter;
import com.tencent.news.tts.data.TtsFragmentData;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 提示音播放：播放"下一条"、"播放完成"等提示音，并在提示音结束后执行回调。
 */
public class TipSoundPlayer implements PlaybackListener<Object> {

    /**
     * Built eagerly; its constructor registers with the global listener hub, so each extra
     * instance would add another listener there.
     */
    public static final TipSoundPlayer instance
            = new TipSoundPlayer();

    public static TipSoundPlayer getInstance() {
        return instance;
    }

    /**
     * Plays the remote tip URL for playWithCallback; created in the constructor, so it is set for
     * the life of the object.
     */
    public UriPlayer typedPlayer;

    /**
     * Null until the first preparePlayer call, which creates it once and reuses it afterwards.
     */
    public TtsPlayer<AudioSource<String>, ByteBuffer> ttsPlayer;
    /**
     * Each play call overwrites it, so only the latest caller's callback can run; running it
     * leaves the field set, and only clearCallback, playCompleteTip or a new play call replace it.
     */
    public Runnable pendingCallback;

    public TipSoundPlayer() {
        typedPlayer = new UriPlayer();
        // Registering with the hub lets handlePlayStatus see other audio sources, so starting
        // different audio drops a pending callback.
        AudioListenerHub.getInstance().addListener(this);
        typedPlayer.addListener(new PlaybackListener<String>() {
            @Override
            public void onPlayStatusChange(int what, String from) {
                handlePlayStatus(what, from);
            }

            @Override
            public void onBuffer(double buffered, double duration, String from) {
                handleBuffer(buffered, duration, from);
            }

            @Override
            public void onProgressUpdate(double progress, double duration, String from) {
                handleProgress(progress, duration, from);
            }

            protected void handlePlayStatus(int what, String from) {
                if (6 == what
                        || 8 == what) {
                    // The null check is needed because playCompleteTip and clearCallback leave the
                    // field null.
                    if (pendingCallback != null) {
                        pendingCallback.run();
                    }
                }
            }

            protected void handleBuffer(double buffered, double duration, String from) {
            }

            protected void handleProgress(double progress, double duration, String from) {
            }
        });
    }

    /**
     * 播放"下一条"提示音，结束后执行回调。
     */
    public void playNextTip(Runnable callback) {
        // Set before playing so that a status from the new playback finds this callback.
        pendingCallback = callback;
        playTipSound(
                AudioCommonConfig.getNextTipSound());
    }


    /**
     * 播放完成提示
     */
    public void playCompleteTip() {
        // Clearing first means the completion tip ends without running any earlier callback.
        pendingCallback = null;
        playTipSound(
                AudioCommonConfig.getCompleteTipSound());
    }


    /**
     * Stores the flag as the string "1" or "0" under key_has_next_tip in an item's extra data;
     * null items are ignored, or read as false.
     */
    public static class NextTipHelper {

        /**
         * 条目为普通音频文章时，标记其需要播放下一条提示音
         */
        public static void markHasNextTip(Item nextItem) {
            if (nextItem == null) {
                return;
            }
            // Only normal audio articles are flagged; any other item keeps whatever value it
            // already had.
            if (ItemStaticMethod.isNormalAudioArticle(nextItem)) {
                nextItem.putExtraData("key_has_next_tip", "1");
            }
        }

        /**
         * 清除下一条提示音标记
         */
        public static void clearHasNextTip(Item item) {
            if (item == null) {
                return;
            }
            item.putExtraData("key_has_next_tip", "0");
        }

        /**
         * 条目是否带有下一条提示音标记
         */
        public static boolean hasNextTip(Item currentItem) {
            if (currentItem == null) {
                return false;
            }
            // Putting "1" on the left makes a null or "0" value both give false.
            return "1".equals(currentItem.getExtraData("key_has_next_tip"));
        }
    }

    @Override
    public void onBuffer(double buffered, double duration, Object from) {
        // Hub and manager events arrive untyped, and the cast assumes that each source they report
        // is an AudioSource.
        handleBuffer(buffered, duration, (AudioSource) from);
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onPlayStatusChange(int what, Object from) {
        handlePlayStatus(what, (AudioSource) from);
    }

    @Override
    public void onProgressUpdate(double progress, double duration, Object from) {
        handleProgress(progress, duration, (AudioSource) from);
    }

    /**
     * 非提示音的播放状态变为 0/3/4/5 时，清除待执行的回调
     */
    @SuppressLint("SwitchIntDef")
    public void handlePlayStatus(int errorType, AudioSource from) {
        // The tip's own statuses are skipped, so the tip playback cannot cancel the callback it is
        // meant to run.
        if (from != null && "tip_sound_id".equals(from.getAudioId())) {
            return;
        }
        // Despite its name, errorType holds the play status; any other value leaves the callback
        // in place.
        if (0 == errorType
                || 3 == errorType
                || 4 == errorType
                || 5 == errorType) {
            clearCallback();
        }
    }

    public void handleBuffer(double buffer, double duration, AudioSource from) {
    }

    public void handleProgress(double progress, double duration, AudioSource from) {
    }

    public void clearCallback() {
        pendingCallback = null;
    }

    /**
     * Type 3 picks PlainTtsMediaPlayer, type 1 WxTtsMediaPlayer and any other value
     * QttsRequestPlayer; the choice is made only once, so a later change in the selector's type
     * keeps the existing player.
     */
    public final AudioPlayer<AudioSource<String>> preparePlayer() {
        final boolean isNewPlayer = ttsPlayer == null;
        if (isNewPlayer) {
            int playerType = TtsPlayerSelector.getInstance().getPlayerType();
            if (playerType == 3) {
                ttsPlayer = new PlainTtsMediaPlayer();
            } else if (playerType == 1) {
                ttsPlayer = new WxTtsMediaPlayer();
            } else {
                ttsPlayer = new QttsRequestPlayer();
            }
        }
        // This runs on every call, including when an existing player is reused.
        AudioPlayerManager.getInstance().addListener((PlaybackListener) this);
        // The splitter is also set on every call; the fragment listener is added only when the
        // player is created, so a single listener copy runs the callback on one status 6.
        ttsPlayer.setTextSplitter(new TextSplitter() {
            @Override
            public List<String> splitText(String source, String ignorables) {
                return TtsTextSplitter.splitTextLegacy(source, ignorables);
            }
        });
        if (!isNewPlayer) {
            return ttsPlayer;
        }
        ttsPlayer.getFragmentPlayer().addListener(new PlaybackListener<AudioSource<ByteBuffer>>() {
            @Override
            public void onPlayStatusChange(int what, AudioSource<ByteBuffer> from) {
                handlePlayStatus(what, from);
            }

            @Override
            public void onBuffer(double buffered, double duration, AudioSource<ByteBuffer> from) {
                handleBuffer(buffered, duration, from);
            }

            @Override
            public void onProgressUpdate(double progress, double duration, AudioSource<ByteBuffer> from) {
                handleProgress(progress, duration, from);
            }

            protected void handlePlayStatus(int what, AudioSource<ByteBuffer> from) {
                // Only status 6 runs the callback here, while the UriPlayer listener also reacts
                // to 8.
                if (6 == what) {
                    if (pendingCallback != null) {
                        pendingCallback.run();
                    }
                }
            }

            protected void handleBuffer(double buffered, double duration, AudioSource<ByteBuffer> from) {
            }

            protected void handleProgress(double progress, double duration, AudioSource<ByteBuffer> from) {
            }
        });

        return ttsPlayer;
    }

    public final void playTipSound(final String text) {
        preparePlayer().play(new AudioSource<String>() {
            @Override
            public String getAudioId() {
                return "tip_sound_id";
            }

            @Override
            public List<AudioFragment<String>> getAudioFragments() {
                List<AudioFragment<String>> audioFragments = new ArrayList<>();
                audioFragments.add(new TtsFragmentData("tip_sound_id", "tnplayer://tts?text=" + text));
                return audioFragments;
            }

            @Override
            public long getDuration() {
                return 0;
            }

            @Override
            public int getStartIndex() {
                return 0;
            }
        });
    }

    /**
     * 播放提示音
     * @param runnable 回调
     */
    public void playWithCallback(Runnable runnable) {
        // Unlike the TTS tips, this plays the remotely configured URL on the UriPlayer, so
        // statuses 6 or 8 from that player run the callback.
        pendingCallback = runnable;
        typedPlayer.play(
                RemoteConfigValues.getAudioPlayNextItemTipSoundUrl());
    }
}
