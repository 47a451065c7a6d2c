/*
 * Adapts the shared topic header presenter to TopicHeaderView, switching the layout between
 * ranking mode, video topics and plain topics. Ranking mode is just the inherited hideReadNum
 * flag. When it is set, the search space opens, the user content margin grows, the extra text
 * shows a ranking score, the focus button and user group are hidden, and the data wrapper margin
 * takes the view's own path. Video topics, read through checkVideoTopic, drive the mask, the
 * extended background, the bottom head and the identify height. bindTopic is the main entry: it
 * updates the mask before the base binding, then adapts the view, the background, any deferred
 * margin and the focus button. Most methods first ask PatchRedirectCenter for a redirector and,
 * when one is returned, delegate to it and skip their own body.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderView;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class TopicHeaderPresenter extends BaseTopicHeaderPresenter {
    /**
     * Focus guide tip, created lazily by isFocusGuideEnabled and added to the header root once; it
     * is hidden by hideTipTask or by onDestroy.
     */
    public CustomTipView tipView;
    /**
     * Created once on the first guide showing and posted with a 4000 ms delay on every showing;
     * while it is non-null, onDestroy has a pending post to cancel.
     */
    public Runnable hideTipTask;
    /**
     * Set when applyUserContentMargin runs before item is bound; bindTopic checks it so the margin
     * is applied again once data arrives.
     */
    public boolean needsMarginUpdate;

    public TopicHeaderPresenter(@NonNull TopicHeaderView headerView) {
        super(headerView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, headerView);
        }
    }

    @Override
    public int getMaxIdentifyY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        // Non-video TopicHeaderView headers report the extended margin top as the limit; video
        // topics, or a header of another type, report the full main content height.
        if (!checkVideoTopic() && headerView instanceof TopicHeaderView) {
            return ((TopicHeaderView) headerView).getExtendMarginTop();
        } else {
            return headerView.getMainContentHeight();
        }
    }


    @Override
    public boolean shouldUseBgImage(@NonNull TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, topicItem);
        }
        // A background image is used only for topic types "0" and "12"; every other type returns
        // false.
        return StringUtil.equalsAny(topicItem.topicType, "0", "12");
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // The tip is hidden only when a hide task exists, because the task is created in the same
        // call that shows the tip; removing the callback first stops a later post from touching
        // the view after destruction.
        if (hideTipTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(hideTipTask);
            hideTipTask = null;

            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
        super.onDestroy();
    }


    @Override
    public void setFocusable(boolean focusable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, focusable);
            return;
        }
        super.setFocusable(focusable);
        // Ranking mode opens the search expand space and other modes close it; setShowSearchStyle
        // can open it again.
        if (isRankingMode()) {
            if (headerView instanceof TopicHeaderView) {
                ((TopicHeaderView) headerView).setSearchExpandSpace(View.VISIBLE);
            }
        } else {
            if (headerView instanceof TopicHeaderView) {
                ((TopicHeaderView) headerView).setSearchExpandSpace(View.GONE);
            }
        }
    }

    // The search style, like ranking mode, opens the space the expanded search box takes.
    @Override
    public void setShowSearchStyle(boolean showSearchStyle) {
        super.setShowSearchStyle(showSearchStyle);
        if (headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).setSearchExpandSpace(showSearchStyle || isRankingMode() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void applyUserContentMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (item == null) {
            // 数据还没绑定时先做标记，等 bindTopic 时再处理
            needsMarginUpdate = true;
            return;
        }
        // Clearing the flag here means a later bindTopic does not apply the margin a second time.
        needsMarginUpdate = false;

        int marginTop = userContentMarginTop;
        // In ranking mode the inherited userContentMarginTop grows by the D31 dimension; otherwise
        // it is used unchanged.
        if (isRankingMode()) {
            marginTop += DimenUtils.getDimenPx(ResourceIds.D31);
        }

        headerView.setUserContentMarginTop(marginTop);
    }


    public void adaptHeaderView(boolean isUgcMainTopic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, isUgcMainTopic);
            return;
        }
        // Only pendant topics adapt, since bindTopic passes isPendant here; the view is told
        // whether the topic is a video and whether its description is non-empty.
        if (isUgcMainTopic && topicItem != null && headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).adaptView(checkVideoTopic(), !StringUtil.isEmpty(topicItem.getDesc()));
        }
    }

    @Override
    public boolean isFocusGuideEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        ScrollHeaderViewPager hostPager = getScrollPager();
        // The guide shows only when the pager exists and is scrolled to the top, the topic is not
        // subscribed in TopicFocusCache, ranking mode is off, and the topic is neither V8 nor a
        // keyword topic; returning false leaves any tip already shown as it is.
        if (hostPager == null || hostPager.getCurY() != 0
                || TopicFocusCache.getInstance().isSubscribedId(topicItem.getTpid())
                || isRankingMode() || topicItem.isV8() || topicItem.isKeyword()) {
            return false;
        }

        // Built once and attached to the header root, aligned right with a D5 right margin; later
        // calls only show and reposition it.
        if (tipView == null) {
            CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder()
                    .context(headerView.getContext())
                    .text("关注话题，时刻了解最近动态")
                    .setWidth(65);

            tipView = new CustomTipView(builder);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, 0, DimenUtils.getDimenPxInt(ResourceIds.D5), 0);

            headerView.mRootAddView(tipView, params);
        }

        tipView.setVisibility(View.VISIBLE);
        // Places the tip D16 above the bottom of the user root, using the user root height
        // measured at call time.
        tipView.setY(headerView.mUserRootGetHeight() - DimenUtils.getDimenPx(ResourceIds.D16));

        // The arrow x is the tip's real width minus half the focus button width; with a 200 px tip
        // and a 60 px button it sits at 170.
        int arrowPosition = tipView.getRealWidth() - headerView.mCustomFocusBtnGetWidth() / 2;
        tipView.setArrowPosition(arrowPosition);
        // The task is created once and reused, so the removeCallbacks call below can find an
        // earlier post of the same object.
        if (hideTipTask == null) {
            hideTipTask = new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9105, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TopicHeaderPresenter.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9105, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    // Only hides the tip; the task object stays, ready for the next showing.
                    if (tipView != null) {
                        tipView.setVisibility(View.GONE);
                    }
                }
            };
        }
        // Each call cancels any earlier post of the hide task before posting it again, so the tip
        // stays for the full latest 4 seconds.
        TaskBridge.getDispatcher().removeCallbacks(hideTipTask);
        TaskBridge.getDispatcher().postDelayed(hideTipTask, 4000L);

        return true;
    }

    @Override
    public boolean isLightStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        // Light style follows the video topic check alone.
        return checkVideoTopic();
    }

    @Override
    public String buildExtraText(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this, item);
        }
        // Ranking mode shows the ranking score in place of the inherited extra text.
        if (isRankingMode()) {
            return formatCount(item.ranking_score, "热度");
        }
        return super.buildExtraText(item);
    }

    public boolean isRankingMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // Ranking mode has no state of its own; it is the inherited hideReadNum flag.
        return hideReadNum;
    }

    public final ScrollHeaderViewPager getScrollPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 3);
        if (redirector != null) {
            return (ScrollHeaderViewPager) redirector.redirect((short) 3, this);
        }
        // Returns null when no page host is attached, which makes isFocusGuideEnabled decline.
        return pageHost != null ? pageHost.getScrollHeaderViewPager() : null;
    }

    public final void updateExtendBg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Video topics get the video variant of the extended wrapper background.
        if (headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).setExtendWrapperBg(topicItem.isVideoTopic());
        }
    }

    public final boolean checkVideoTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // A presenter with no topic bound counts as not video.
        return topicItem != null && topicItem.isVideoTopic();
    }

    public final void updateVideoMask(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, topicItem);
            return;
        }
        // Uses the parameter rather than the field because bindTopic calls this before
        // super.bindTopic.
        if (topicItem == null) {
            return;
        }
        if (headerView instanceof TopicHeaderView && headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).updateMask(topicItem.isVideoTopic());
        }
    }

    @Override
    public void bindTopic(TopicItem topicItem, boolean isPendant, String fromChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, topicItem, Boolean.valueOf(isPendant), fromChannel});
            return;
        }
        // The steps after super.bindTopic read the topicItem field rather than the argument, which
        // is why only the mask update comes before it.
        updateVideoMask(topicItem);
        super.bindTopic(topicItem, isPendant, fromChannel);
        adaptHeaderView(isPendant);
        updateExtendBg();
        // Applies a margin that was requested before data was bound.
        if( needsMarginUpdate ) {
            applyUserContentMargin();
        }

        // Keyword topics and ranking mode hide the focus button, the same cases in which
        // isFocusGuideEnabled declines.
        boolean shouldHideBtn = this.topicItem.isKeyword() || isRankingMode();
        headerView.mCustomFocusBtnSetVisibility(shouldHideBtn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindHostInfo(GuestInfo host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, host);
            return;
        }
        super.bindHostInfo(host);
        // In ranking mode the user group is hidden after the base binding, so this setting wins
        // over whatever the base sets.
        if (hideReadNum) {
            headerView.userGroupViewSetVisibility(View.GONE);
        }
    }

    @Override
    public void bindReadInfo(TopicItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item);
            return;
        }
        // Clears any V8 count before the base binding; bindCounts sets it again for V8 topics.
        if (headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).hideV8Count();
        }
        super.bindReadInfo(item);
    }

    @Override
    public void bindCounts(TopicItem topic, boolean is8301Topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, topic, Boolean.valueOf(is8301Topic)});
            return;
        }
        // V8 topics show the owner's nick and tpjoincount through the V8 count instead of the base
        // counts, so getOwner_info must be non-null for them.
        if (topic.isV8()) {
            String host = topic.getOwner_info().nick;
            long readCount = topic.tpjoincount;
            if (headerView instanceof TopicHeaderView) {
                ((TopicHeaderView) headerView).setV8Count(host, readCount);
            }
        } else {
            super.bindCounts(topic, is8301Topic);
        }
    }

    @Override
    public void refreshDataWrapperMargin(TopicItem topicItem, String tpid, boolean is8301Topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, topicItem, tpid, Boolean.valueOf(is8301Topic)});
            return;
        }
        // Ranking mode uses the view's own margin setting and skips the base calculation.
        if (isRankingMode()) {
            headerView.mDataWrapperSetMarginTop();
        } else {
            super.refreshDataWrapperMargin(topicItem, tpid, is8301Topic);
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9106, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, visible);
            return;
        }
        super.setHeaderVisible(visible);

        // After the base toggle, the bottom head and the extended wrapper minimum height are
        // adjusted for video topics and the new visibility.
        if (headerView instanceof TopicHeaderView) {
            ((TopicHeaderView) headerView).updateBottomHead(checkVideoTopic());
            ((TopicHeaderView) headerView).setExtendWrapperMinHeight(checkVideoTopic(), visible);
        }
    }
}
