/*
 * A WeiboUserTopView variant that swaps in its own layout, a SMALL2 portrait size and an
 * AltBehaviorConfigThree focus-button behaviour, and turns off the dislike option. After the base
 * class binds an item in setData, it hides mMediaDesc. Each override returns its own value or runs
 * its own body unless a PatchRedirectCenter redirector exists for its id, in which case the
 * redirector is used.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.view.ViewUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 微博详情页面原文
 */
public class WeiboUserTopView4DetailForwarded extends WeiboUserTopView {
    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Layout resource used by this variant in place of the base one.
        return WeiboLayoutIds.layoutS;
    }

    public WeiboUserTopView4DetailForwarded(Context context) {
        super(context);
        // The redirector runs after super(context) and does not return early, so base construction
        // always happens first.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboUserTopView4DetailForwarded(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboUserTopView4DetailForwarded(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 3);
        if (redirector != null) {
            // With four values, the arguments go as one Object array with defStyle boxed.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Base setup runs first, so AltBehaviorConfigThree is the value mFocusBtnConfigBehavior
        // holds when initView returns.
        super.initView(context);
        mFocusBtnConfigBehavior = new AltBehaviorConfigThree();
    }

    @NotNull
    @Override
    public PortraitSize getPortraitSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 7);
        if (redirector != null) {
            return (PortraitSize) redirector.redirect((short) 7, this);
        }
        // Fixed portrait size for every item this view shows.
        return PortraitSize.SMALL2;
    }

    @Override
    public void setData(Item item, String channelId, ListItemHost listItemHost, int adapterPosition, boolean isWeiboDetailPage, boolean showFocusBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, channelId, listItemHost, Integer.valueOf(adapterPosition),
                    Boolean.valueOf(isWeiboDetailPage), Boolean.valueOf(showFocusBtn));
            return;
        }
        super.setData(item, channelId, listItemHost, adapterPosition, isWeiboDetailPage, showFocusBtn);
        // Done after the base binding, so mMediaDesc ends hidden whatever the base call set.
        ViewUtils.setVisibilityValue(mMediaDesc, View.GONE);
    }

    @Override
    public boolean canShowWeiboDislike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5352, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Dislike is never offered on this view unless redirected.
        return false;
    }
}
