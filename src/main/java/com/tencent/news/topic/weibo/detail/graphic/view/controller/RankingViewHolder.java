/*
 * Shows one of two ranking badges for a weibo item, each inflated from a ViewStub the first time
 * it is needed. updateRanking first asks shouldHideRanking whether any badge applies. It then
 * picks the at-rank badge (at-rank item, non-compact layout) or the regular rank badge, hides the
 * other, and fills text from the item's ranking info. The view fields are shared state: they stay
 * null until their stub is inflated and are reused on later calls. Every method first looks up a
 * redirector and, when one exists, hands it the call and skips its own body.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboDrawableIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class RankingViewHolder {
    /**
     * Null until the at-rank stub is inflated in updateRanking; atRankTextView is set in the same
     * step.
     */
    public View atRankView;
    public TextView atRankTextView;
    /**
     * Null until the rank stub is inflated; the three text views below come from that same
     * inflation.
     */
    public View rankView;
    public TextView rankNameTextView;
    public TextView rankTextView;
    public TextView rankHintTextView;

    public RankingViewHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Click handler of the at-rank view; only reports the click
    public static void onAtRankViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Called once right after the at-rank badge is inflated, so the new views take the current
     * skin's background and text color.
     */
    public final void applyAtRankSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(this.atRankView, ResIdsPrimary.atRankBackground);
        SkinHelper.setTextColorRes(this.atRankTextView, AttrRes2.rankTextColor);
    }

    /**
     * Does for the regular rank badge what applyAtRankSkin does for the at-rank badge, run once
     * after its inflation.
     */
    public final void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        SkinHelper.setTextColorRes(this.rankNameTextView, AttrRes2.rankTextColor);
        SkinHelper.setTextColorRes(this.rankTextView, AttrRes2.rankTextColor);
        SkinHelper.setTextColorRes(this.rankHintTextView, AttrRes2.rankTextColor);
        SkinHelper.setViewBackgroundRes(this.rankView, WeiboDrawableIds.rankBackground);
    }

    /**
     * Entry point for the full layout: the same as updateRanking with compact set to false.
     */
    public void bindRanking(View view, Item item, String channel, boolean checkRankingEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view, item, channel, Boolean.valueOf(checkRankingEnabled));
            return;
        }
        this.updateRanking(view, item, channel, checkRankingEnabled, false);
    }

    public void updateRanking(View view, Item item, String channel, boolean checkRankingEnabled, boolean compact) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, item, channel, Boolean.valueOf(checkRankingEnabled), Boolean.valueOf(compact));
            return;
        }
        // 8 is View.GONE; both badges are hidden when no ranking should be shown.
        if (this.shouldHideRanking(view, item, checkRankingEnabled)) {
            ViewUtils.setVisibilityValue(this.atRankView, 8);
            ViewUtils.setVisibilityValue(this.rankView, 8);
            return;
        }
        // In compact mode an at-rank item falls through to the regular badge instead, where it
        // gets the at-rank hint string.
        if (item.getRankingInfo().isAtRank() && !compact) {
            // The null check stops the stub from being inflated twice; a ViewStub can be inflated
            // only once and replaces itself in the hierarchy.
            if (this.atRankView == null) {
                ViewStub stub = (ViewStub)view.findViewById(ResIds.atRankStub);
                if (stub != null) {
                    this.atRankView = stub.inflate();
                    this.atRankTextView = (TextView)this.atRankView.findViewById(ResIds.atRankText);
                    this.applyAtRankSkin();
                }
                // The listener is set only while atRankView was still null, so once inflation
                // succeeds the badge gets one listener and is not given another.
                ViewUtils.setClickListenerSafe(this.atRankView, clickedView -> onAtRankViewClick(clickedView));
            }
            // 0 is View.VISIBLE; the regular badge is hidden so that only one badge shows.
            ViewUtils.setVisibilityValue(this.atRankView, 0);
            ViewUtils.setVisibilityValue(this.rankView, 8);
            ViewUtils.setTextValue(this.atRankTextView, item.getRankingInfo().bestRankingText);
            return;
        }
        if (this.rankView == null) {
            ViewStub stub = (ViewStub)view.findViewById(WeiboViewIds.rankStub);
            if (stub != null) {
                this.rankView = stub.inflate();
                this.rankNameTextView = (TextView)this.rankView.findViewById(ResIds.rankName);
                this.rankTextView = (TextView)this.rankView.findViewById(WeiboViewIds.rankText);
                this.rankHintTextView = (TextView)this.rankView.findViewById(WeiboViewIds.rankHint);
                // Width and height read the same dimension, so the badge is square.
                ViewUtils.setHeightFromDimen(this.rankView, ResourceIds.rankViewSize);
                ViewUtils.setWidthFromDimen(this.rankView, ResourceIds.rankViewSize);
                // The margin is decided only at inflation time: if the first call is compact,
                // later non-compact calls keep the badge without the right margin.
                if (!compact) {
                    ViewUtils.setRightMarginFromDimen(this.rankView, ResourceIds.rankViewRightMargin);
                }
                this.applySkin();
            }
        }
        ViewUtils.setVisibilityValue(this.atRankView, 8);
        ViewUtils.setVisibilityValue(this.rankView, 0);
        ViewUtils.setTextValue(this.rankNameTextView, item.getRankingInfo().bestRankingName);
        ViewUtils.setTextValue(this.rankTextView, item.getRankingInfo().bestRanking);
        // The hint follows isAtRank: a compact call on an at-rank item shows the at-rank hint, and
        // an item that is not at rank shows the default hint.
        ViewUtils.setTextValue(this.rankHintTextView,
                AppUtil.getString(item.getRankingInfo().isAtRank() ? WeiboStyleIds.rankHintAtRank : WeiboStyleIds.rankHintDefault));
    }

    /**
     * Returns true unless every condition holds: non-null view and item, item not a forwarded
     * weibo, ranking info present and legal, ranking enabled on the item (checked only when
     * checkRankingEnabled is true), and no hot-trace entry. For example, a legal ranking on an
     * item with ranking disabled is shown when checkRankingEnabled is false and hidden when it is
     * true.
     */
    public final boolean shouldHideRanking(View view, Item item, boolean checkRankingEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5461, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{this, view, item, Boolean.valueOf(checkRankingEnabled)});
        }
        return !(view != null && item != null && !item.isForwardedWeibo() && item.getRankingInfo() != null
                && item.getRankingInfo().isLegal() && (!checkRankingEnabled || item.isEnableRankingInfo())
                && !item.hasHotTraceEntry());
    }
}
