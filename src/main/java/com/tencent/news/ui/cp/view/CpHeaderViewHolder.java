/*
 * Holds the header row added to a title bar and fills it with a guest's portrait and nickname.
 * bindTitleBar must run first: it creates the row and finds the nickname and portrait views inside
 * it. updateUserInfo does nothing until all three views are set.
 */
package com.tencent.news.ui.cp.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.view.titlebar.abs.TitleBarViewBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import javax.annotation.Nullable;

/**
 * Public fields are set only by bindTitleBar and stay null before it runs.
 */
public class CpHeaderViewHolder {
    /**
     * 根节点
     */
    public View rootView;
    /**
     * 昵称
     */
    public TextView nickView;
    /**
     * 头像
     */
    public PortraitView portraitView;

    public void bindTitleBar(TitleBarViewBuilder titleBarViewBuilder) {
        // The row returned by the builder becomes the root, and both child views are looked up
        // inside it.
        rootView = titleBarViewBuilder.addRowWithWeight(true, true);
        nickView = rootView.findViewById(BaseBizDimens.nickText);
        portraitView = rootView.findViewById(ResIds.portrait);
    }

    @Nullable
    public View getRootView() {
        return rootView;
    }

    @Nullable
    public TextView getNickView() {
        return nickView;
    }

    public void updateUserInfo(GuestInfo info) {
        // Returns early if bindTitleBar has not run or either child view was missing from the row.
        if (rootView == null || nickView == null || portraitView == null) {
            return;
        }
        info.debuggingPortrait();
        String headUrl = info.getHead_url();
        // With no head URL the portrait is hidden, but the nickname below is still written.
        if (StringUtil.isEmpty(headUrl)) {
            ViewUtils.setVisibilityValue(portraitView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(portraitView, View.VISIBLE);
            // A default image is set first so the view shows something while the head URL loads.
            portraitView.setPortraitImageHolder(ResIdsPrimary.defaultPortrait);
            portraitView.setData(
                    VipPortraitBuilder.create4()
                            .setTag(headUrl)
                            .setText(info.getNick())
                            .setSizeConfig(PortraitSize.SMALL2)
                            .setVipResource(info.getVipTypeNew())
                            .setLiveRoomInfo2(info.liveInfo)
                            .setVipFlag(info.vip_place)
                            .build()
            );
        }
        nickView.setText(info.getNick());
    }
}
