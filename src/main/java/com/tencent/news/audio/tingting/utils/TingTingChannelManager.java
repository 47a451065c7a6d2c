/*
 * Keeps process-wide state for audio channels in static fields. The channels list acts as a
 * registry that findOrCreateChannel fills lazily, and currentChlid holds a channel id. Other
 * methods read play state from the PlayListManager singleton, normalize channel ids against
 * hot-spot and album audio configuration, and persist the last channel id in the app's default
 * SharedPreferences. Whenever PatchRedirectCenter provides a redirector, a method returns the
 * redirector's result instead of running its body.
 */
package com.tencent.news.audio.tingting.utils;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.page.AlbumAudioTTChannel;
import com.tencent.news.audio.list.pojo.HotSpotChannelListConfig;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;

public class TingTingChannelManager {

    public static String currentChlid;
    /**
     * A shared mutable list; this class only appends to it, through findOrCreateChannel, and never
     * removes entries.
     */
    public static ArrayList<TingTingChannel> channels;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            // If the static block is redirected, both fields stay null until they are set
            // elsewhere.
            currentChlid = "";
            channels = new ArrayList<>();
        }
    }

    @Nullable
    public static TingTingChannel findOrCreateChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 2);
        if (redirector != null) {
            return (TingTingChannel) redirector.redirect((short) 2, channelId);
        }
        // Null or empty ids return null, so callers must handle the Nullable result.
        if (StringUtil.isEmpty(channelId)) {
            return null;
        }
        TingTingChannel channel = null;
        // A linear scan by chlid in which the first match wins, so an existing channel is reused
        // rather than duplicated.
        for (TingTingChannel channel1 : channels) {
            if (channelId.equals(channel1.chlid)) {
                channel = channel1;
                break;
            }
        }
        // An unknown id gets a new channel named from HotSpotChannelListConfig, and that channel
        // is registered. A second call with the same id therefore returns this same object.
        if (channel == null) {
            channel = new TingTingChannel();
            channel.chlid = channelId;
            channel.chlname = HotSpotChannelListConfig.getChannelName(channelId);
            channels.add(channel);
        }
        return channel;
    }

    @NonNull
    public static String resolveChlid(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, chlid);
        }
        // Album audio channel ids pass through unchanged even when they have no hot-spot config.
        if (AlbumAudioTTChannel.isAlbumAudioChannel(chlid)) {
            return chlid;
        }
        // Any other id without hot-spot config falls back to "news_news_top". For example, an id
        // with no config entry resolves to that default.
        if (!HotSpotChannelListConfig.hasHotSpot(chlid)) {
            chlid = "news_news_top";
        }
        return chlid;
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 4);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 4);
        }
        return AppEnv.getDefaultPrefs();
    }

    public static boolean isCurrentlyPlaying(TingTingChannel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, channel);
        }
        // True only when both channels exist, their unique ids match, and isPlaying reports a
        // playing state.
        TingTingChannel playChannel = PlayListManager.getInstance().getChannel();
        return playChannel != null
                && channel != null
                && channel.getUniqueId().equals(playChannel.getUniqueId())
                && isPlaying();
    }

    public static boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        int audioStatus = PlayListManager.getInstance().getPlayStatus();
        // Status codes 3 and 1 count as playing; any other status returns false.
        return audioStatus == 3 || audioStatus == 1;
    }

    public static void saveLastChlid(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23152, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, chlid);
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        getPrefs().edit()
                .putString("tingting_last_chlid", chlid)
                .apply();
    }
}
