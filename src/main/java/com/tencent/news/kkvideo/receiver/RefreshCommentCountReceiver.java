/*
 * Turns the short-video comment-count broadcast into an updateCommentCount call on a
 * VideoTabAdapter. The constructor never sets commentCountListener, so the owner must assign it,
 * or every broadcast is dropped.
 */
package com.tencent.news.kkvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.videotab.VideoTabAdapter;

public class RefreshCommentCountReceiver extends BroadcastReceiver {
    public VideoTabAdapter commentCountListener;

    public RefreshCommentCountReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11179, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11179, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, intent);
        } else if (intent.getAction().equals("action_short_video_refresh_comment_count")) {
            String itemId = intent.getStringExtra("action_short_video_comment_intent_id");
            // A missing count extra reads as 0, so an intent without one pushes a count of zero.
            int count = intent.getIntExtra("action_short_video_comment_count", 0);
            // A null or empty item id skips the update, because the adapter needs an id to find
            // the item.
            if (this.commentCountListener != null && itemId != null && itemId.length() > 0) {
                this.commentCountListener.updateCommentCount(itemId, count);
            }
        }
    }
}
