package com.tencent.news.ui.view.channelbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentRes;

/**
 * The home channel bar's look: its height, the backgrounds of the bar and of its button group,
 * and the channel entry button.
 */
public final class ChannelBarStyle {

    private ChannelBarStyle() {
    }

    public static int getBarHeightRes() {
        return ResourceIds.channel_bar_height;
    }

    public static void initBackground(View channelBarContainer) {
        SkinHelper.setViewBackgroundRes(channelBarContainer, ResColors.navBackground);
    }

    /**
     * While a bar skin is shown the group stays see-through when clearWhenSkinned is set, so the
     * skin image shows behind it; otherwise it takes the nav background.
     */
    public static void setContainerBackground(View view, boolean clearWhenSkinned) {
        if (view == null) {
            return;
        }
        if (clearWhenSkinned && BarSkinManager.isSkinActive()) {
            SkinHelper.setViewBackgroundRes(view, ResColors.transparent);
        } else {
            SkinHelper.setViewBackgroundRes(view, ResColors.navBackground);
        }
    }

    public static void adaptGravity(ViewGroup container) {
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public static void bindEntryIcon(IconFontView manageButton, ImageView entryImage) {
        SkinHelper.setViewBackgroundRes(entryImage, ComponentRes.channelEntryBg);
        SkinHelper.setTextColorRes(manageButton, ResColors.iconColor);
    }
}
