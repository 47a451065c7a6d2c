/*
 * Listens for the "action_recommend_video" broadcast and forwards the position and like flag from
 * its extras to as many as two listeners. videoListener comes from the constructor, while
 * recommendListener is a public field the owner assigns separately. Either listener may be null
 * and is then skipped.
 */
package com.tencent.news.kkvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.videotab.VideoProgressHost;
import com.tencent.news.kkvideo.videotab.VideoTabHost;

public class RecommendVideoReceiver extends BroadcastReceiver {
    public VideoTabHost videoListener;
    public VideoProgressHost recommendListener;

    public RecommendVideoReceiver(VideoTabHost videoListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11178, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoListener);
            return;
        }
        this.videoListener = videoListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11178, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, intent);
        } else if (intent.getAction().equals("action_recommend_video")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing extras read as 0 and false under Bundle's getInt and getBoolean
                // defaults.
                int position = bundle.getInt("recommend_video_position");
                boolean fromLike = bundle.getBoolean("recommend_video_fromlike");
                // Both listeners receive the same pair of values, videoListener first.
                if (this.videoListener != null) {
                    this.videoListener.onPageState(position, fromLike);
                }
                if (this.recommendListener != null) {
                    this.recommendListener.setProgressState(position, fromLike);
                }
            }
        }
    }
}
