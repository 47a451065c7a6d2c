/*
 * Runnable that NormalVideoListener.onVideoStart posts 2000 ms after playback starts. When it
 * runs, it marks the owning container's mVideoItem as played and writes a video log line.
 */
package com.tencent.news.widget.nb.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListItemLabelBinder;

public class NormalVideoPlayedTask implements Runnable {
    /**
     * Listener whose this$0 container provides mVideoItem and getLogTag.
     */
    public final NormalVideoListener this$1;

    public NormalVideoPlayedTask(NormalVideoListener this$1) {
        this.this$1 = this$1;
        // Redirector id 15965: index 1 is the constructor and index 2 is run. A redirector
        // returned in run skips the local body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15965, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, this$1);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15965, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The item is read at run time, so it is whatever the container holds about 2 s after
        // start.
        this.this$1.this$0.mVideoItem.setVideoPlayed(true);
        // The %s is filled by ItemStaticMethod.getDebugStr of that item, and the line is logged
        // under the container's tag.
        ListItemLabelBinder.logVideo(this.this$1.this$0.getLogTag(), "记录普通直播文章已播放：%s", ItemStaticMethod.getDebugStr(this.this$1.this$0.mVideoItem));
    }
}
