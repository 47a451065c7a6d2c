/*
 * Runnable that NormalVideoListener.onVideoStop posts 2000 ms after a stop. When run, it marks the
 * container's mVideoItem as played and logs that, doing the same as NormalVideoPlayedTask.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListItemLabelBinder;

public class NormalVideoPlayedRepeatTask implements Runnable {
    /**
     * Listener that posted this task; its this$0 container supplies mVideoItem and the log tag.
     */
    public final NormalVideoListener this$1;

    public NormalVideoPlayedRepeatTask(NormalVideoListener this$1) {
        this.this$1 = this$1;
        // Redirector id 15966, with index 1 for construction and index 2 for run. A returned
        // redirector in run replaces the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15966, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, this$1);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15966, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // mVideoItem is read when run, not when posted, so the mark applies to the item the
        // container holds at that moment.
        this.this$1.this$0.mVideoItem.setVideoPlayed(true);
        // Logs the format string, with %s filled by ItemStaticMethod.getDebugStr of that item,
        // under the container's log tag.
        ListItemLabelBinder.logVideo(this.this$1.this$0.getLogTag(), "记录普通直播文章已播放：%s", ItemStaticMethod.getDebugStr(this.this$1.this$0.mVideoItem));
    }
}
