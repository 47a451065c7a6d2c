/*
 * Tunes autoplay in the video tab feed on top of PlayerBizTLAutoPlay. It reports the visible
 * screen height below the status bar and the feed's top header, a screen ratio of 1.0, and a play
 * state taken from getSpacing. A child that the base class rejects can still autoplay when it is
 * the tab's very first video at the top of the list, unless a remote config switch turns this
 * extra check off. Each method first hands the call to a PatchRedirectCenter redirector under
 * class id 11054 when one exists.
 */
package com.tencent.news.kkvideo.player;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.FeedVideoPlayLogic;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;

public class VideoTabPlayController extends PlayerBizTLAutoPlay {
    public VideoTabPlayController(VideoPlayer player, AbstractVideoPlayLogic playLogic) {
        // super runs first, so the redirector below only sees the call after the base constructor
        // has finished and cannot skip it.
        super(player, playLogic);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, player, playLogic);
        }
    }

    @Override
    public int getScreenVisibleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11054, (short) 3);
        if (redirector != null) {
            return (int) redirector.redirect((short) 3, this);
        }
        // playLogic must be a FeedVideoPlayLogic or this cast throws ClassCastException; for
        // example, a usable height of 2000, a status bar of 80 and a header of 150 give 1770.
        FeedVideoPlayLogic playLogic = ((FeedVideoPlayLogic) this.playLogic);
        return ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication()) - playLogic.getTopHeaderHeight();
    }

    @Override
    public boolean isViewAutoPlayable(ViewGroup container, View childView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11054, (short) 5);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 5, this, container, childView);
        }
        // The base rule decides first, and the check below can only allow more views to autoplay,
        // never fewer.
        if (super.isViewAutoPlayable(container, childView)) {
            return true;
        }

        // When the switch is on, only the base rule applies.
        if (ConfigSwitchUtil.getDisableCpFirstVideoIntercept()) {
            return false;
        }

        // Only VideoTabPlayer holders that have a video view reach the first-item check; any other
        // holder returns false.
        VideoPlayable videoHolder = VideoItemViewUtils.getItemViewHolder(childView);
        if (videoHolder instanceof VideoTabPlayer) {
            VideoTabPlayer videoItemView = (VideoTabPlayer) videoHolder;
            BaseItem item = videoItemView.getItem();
            if (videoItemView.getVideoView() != null) {
                // Allows autoplay only when the item's video sits at or below the container top,
                // the player's dataPosition is 1 and the item is first in all data. item is assumed to be
                // non-null here.
                return videoItemView.getRelativeTopMargin() >= container.getTop() && player.dataPosition == 1 && item.getContextInfo()
                        .getPosInAllData() == 1;
            }
        }

        return false;
    }

    @Override
    public int getPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11054, (short) 2);
        if (redirector != null) {
            return (int) redirector.redirect((short) 2, this);
        }
        // The play state is whatever getSpacing returns.
        return getSpacing();
    }

    @Override
    public float getScreenRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11054, (short) 4);
        if (redirector != null) {
            return (float) redirector.redirect((short) 4, this);
        }
        // The screen ratio is fixed at 1.0 unless a redirector answers.
        return 1.0F;
    }
}
