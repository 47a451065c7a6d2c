/*
 * Extends NoBlockMediaPlayer with an AudioMediaPlayer that reports which URL it was given, so
 * prepared callbacks for a superseded source can be dropped. The constructor registers this object
 * as the inner player's completion, error and prepared listener. playUrl() and setDataSource()
 * record currentUrl before handing the URL to the superclass. onPrepared() marks the player
 * "prepared" and forwards to the outer preparedListener only when the inner player's data source
 * equals currentUrl, and the forward runs as a task on TaskBridge's dispatcher rather than inside
 * the media callback.
 */
package com.tencent.news.managers.audio;

import android.media.MediaPlayer;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.NoBlockMediaPlayer;

public class StreamAudioPlayer extends NoBlockMediaPlayer {
    /**
     * Last URL given through playUrl() or setDataSource(). After playUrl("a") then playUrl("b"), a
     * late prepared callback for "a" returns early and only "b" is forwarded; while it is still
     * null, every prepared callback is ignored.
     */
    public String currentUrl;

    /**
     * Replaces the inherited mediaPlayer with an AudioMediaPlayer and routes its three callbacks
     * to this object's overrides.
     */
    public StreamAudioPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.mediaPlayer = new AudioMediaPlayer();
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
        }
    }

    /**
     * Returns the inherited preparedListener; the posted Runnable checks this result for null
     * before calling getPreparedListener().
     */
    public static MediaPlayer.OnPreparedListener peekPreparedListener(StreamAudioPlayer streamAudioPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 10);
        return (redirector == null) ? streamAudioPlayer.preparedListener : (MediaPlayer.OnPreparedListener) redirector.redirect((short) 10, streamAudioPlayer);
    }

    /**
     * Returns the same inherited preparedListener field, used for the actual onPrepared call.
     */
    public static MediaPlayer.OnPreparedListener getPreparedListener(StreamAudioPlayer streamAudioPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 11);
        return (redirector == null) ? streamAudioPlayer.preparedListener : (MediaPlayer.OnPreparedListener) redirector.redirect((short) 11, streamAudioPlayer);
    }

    @Override // com.tencent.news.ui.view.NoBlockMediaPlayer, android.media.MediaPlayer.OnErrorListener
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, new Object[]{this, mediaPlayer, what, extra})).booleanValue();
        }
        super.onError(mediaPlayer, what, extra);
        return true;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public void onPrepared(final MediaPlayer mediaPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, mediaPlayer);
            return;
        }
        // A null player is ignored.
        if (mediaPlayer == null) {
            return;
        }
        // Callbacks from any other MediaPlayer type are ignored entirely: no state change and no
        // forward.
        if (mediaPlayer instanceof AudioMediaPlayer) {
            if (mediaPlayer instanceof AudioMediaPlayer) {
                // Ignore callbacks for a source that is no longer the current one.
                String dataSourceUrl = ((AudioMediaPlayer) mediaPlayer).getDataSourceUrl();
                if (dataSourceUrl == null || !dataSourceUrl.equals(this.currentUrl)) {
                    return;
                }
            }
            // The state is set synchronously, before the outer listener is reached on the
            // dispatcher.
            super.setState("prepared");
            TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20370, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, StreamAudioPlayer.this, mediaPlayer);
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20370, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else if (StreamAudioPlayer.peekPreparedListener(StreamAudioPlayer.this) != null) {
                        StreamAudioPlayer.getPreparedListener(StreamAudioPlayer.this).onPrepared(mediaPlayer);
                    }
                }
            });
        }
    }

    /**
     * A null info is ignored; otherwise its URL and source URL go to playUrl().
     */
    public void playInfo(AudioChannelAudioInfo audioChannelAudioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, audioChannelAudioInfo);
        } else if (audioChannelAudioInfo != null) {
            playUrl(audioChannelAudioInfo.getUrl(), audioChannelAudioInfo.getSource_url());
        }
    }

    /**
     * currentUrl is recorded before the superclass sets the source, and the inner player is then
     * tagged with the same URL.
     */
    public void playUrl(String url, String sourceUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, url, sourceUrl);
            return;
        }
        this.currentUrl = url;
        super.setDataSource(url);
        ((AudioMediaPlayer) this.mediaPlayer).setSourceTag(url);
    }

    @Override // com.tencent.news.ui.view.NoBlockMediaPlayer
    public void setDataSource(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, url);
            return;
        }
        this.currentUrl = url;
        super.setDataSource(url);
    }

    public void prepareInfo(AudioChannelAudioInfo audioChannelAudioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20371, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, audioChannelAudioInfo);
        }
    }
}
