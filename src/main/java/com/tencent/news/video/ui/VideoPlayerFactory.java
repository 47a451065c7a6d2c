/*
 * Picks the UI manager for a video view from the channel id: channels 31 and 32 get a
 * VerticalVideoPlayer and every other id gets a VideoPlayerLayer, both built from the same
 * context, id and view.
 */
package com.tencent.news.video.ui;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPlayer;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerLayer;

public class VideoPlayerFactory {

    public static VideoUiManager createPlayer(Context context, int channelId, TNVideoView tnVideoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17981, (short) 2);
        if (redirector != null) {
            return (VideoUiManager) redirector.redirect((short) 2, context, channelId, tnVideoView);
        }
        // Any id outside the two cases falls out of the switch to the default layer below.
        switch (channelId) {
            case 31:
            case 32:
                return new VerticalVideoPlayer(context, channelId, tnVideoView);
        }
        return new VideoPlayerLayer(context, channelId, tnVideoView);
    }
}
