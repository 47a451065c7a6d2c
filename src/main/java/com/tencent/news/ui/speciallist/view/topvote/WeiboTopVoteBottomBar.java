/*
 * Draws the bottom bar of a vote card whose root background is a skin resource that follows skin
 * switches. initView finds the root container and starts with the default background. setBgType
 * only records which background to use, and that choice reaches the screen when setData or a skin
 * change calls applySkin. Attaching to the window binds the skin and detaching unbinds it. Each
 * method that fetches a redirector hands the call to it when one is present and skips its own
 * body.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.speciallist.view.voteglobal.WeiboVoteBottomBar;

/**
 * 微投票 底部bar,背景随皮肤切换
 */
public class WeiboTopVoteBottomBar extends WeiboVoteBottomBar implements Skinnable {

    /**
     * 根容器视图
     */
    public ViewGroup mBarRootViewGroup;

    /**
     * 背景资源id
     */
    public int mRootViewBackResId;

    public WeiboTopVoteBottomBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboTopVoteBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.weiboTopVoteBottomBar;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.initView();
        // The layout from getLayoutId must hold barRootView, because applySkin paints the
        // background on this container.
        mBarRootViewGroup = (ViewGroup) this.findViewById(ListResourceIds.barRootView);
        // Resets the background choice, so a setBgType call made before initView runs is
        // overwritten here.
        mRootViewBackResId = ResIdsPrimary.bgDefault;
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onAttachedToWindow();
        // Registers this view so that later skin switches call applySkin. The matching unbind on
        // detach stops a removed bar from still being repainted.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Uses whatever resource id setBgType or initView last stored, so the background matches
        // the current skin.
        SkinHelper.setViewBackgroundRes(mBarRootViewGroup, mRootViewBackResId);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    /**
     * 根据类型设置背景
     */
    public void setBgType(String bgType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, bgType);
            return;
        }
        // The constant comes first, so a null bgType falls to the default. For example, "bg_card"
        // selects bgCard, while null or "card" selects bgDefault.
        if ("bg_card".equals(bgType)) {
            mRootViewBackResId = ResIdsPrimary.bgCard;
        } else {
            mRootViewBackResId = ResIdsPrimary.bgDefault;
        }
    }

    @Override
    public void setData(Item item, CommentClickListener commentClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27949, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, commentClickListener);
            return;
        }
        super.setData(item, commentClickListener);
        // Applied after super.setData so that a background chosen by setBgType before binding
        // shows at once, without waiting for a skin change.
        applySkin();
    }
}
