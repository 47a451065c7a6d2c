/*
 * Top-of-page play logic that adds click handling and fixed answers to the PlayLogic base. Without
 * a redirector it reports full screen as active, plays muted, keeps playing, uses the channel
 * "news_video_top" and seeks to the fixed 3. Its margins are the bare top and bottom margins, with
 * no extra margin added. Each method first gives its call to a redirector from PatchRedirectCenter
 * when one exists and then skips its own body.
 */
package com.tencent.news.kkvideo.playlogic;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shareprefrence.SmallWindowPrefs;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopVideoPlayLogic extends PlayLogic implements View.OnClickListener {
    private static final String CHANNEL = "news_video_top";

    public TopVideoPlayLogic(PlayerHost playerHost, VideoPage videoPage) {
        super(playerHost, videoPage);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, playerHost, videoPage);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, view);
            return;
        }
        // The two EventCollector calls bracket the handler: the before hook runs first, and
        // onViewClicked runs last, after the item is refreshed and marked.
        EventCollector.getInstance().onViewClickedBefore(view);
        // The item field is preferred; the page logic's item is the fallback, and only when a page
        // logic exists.
        Item currentItem = this.currentItem;
        if (currentItem == null && getPageLogic() != null) {
            currentItem = getPageLogic().getCurrentItem();
        }
        // A missing item throws only in debug builds; in other builds the null item is passed on
        // to refreshAdapterItem and getVideoVid.
        if (currentItem == null && AppUtil.isDebugMode()) {
            throw new NullPointerException("GlobalVideoPlayMgr onClick(): item == null !!!");
        }
        refreshAdapterItem(currentItem);
        // The small-window click is recorded under the item's video id.
        SmallWindowPrefs.markSmallWindowClicked(getVideoVid(currentItem));
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public int getActiveIndex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 11);
        // The bottom margin as is, e.g. 20 px returns 20.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 11, (Object) this)).intValue() : getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 10);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 10, (Object) this)).intValue() : getTopMargin();
    }

    @Override
    public void initPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        // Only the base setup runs here; no offset, views, player attach or progress listener.
        super.initPlayer();
    }

    @Override
    public boolean isFullScreenActive() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 12);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 12, (Object) this)).booleanValue() : true;
    }

    @Override
    public boolean isMute() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 8);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue() : true;
    }

    @Override
    public void setFullScreen(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, Boolean.valueOf(z));
        } else {
            super.setFullScreen(z);
        }
    }

    @Override
    public String getChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : CHANNEL;
    }

    @Override
    public boolean shouldKeepPlaying() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 7);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue() : true;
    }

    @Override
    public int getSeekPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11172, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : 3;
    }
}
