/*
 * Static helpers that adjust channel bar views for the current skin. They set icon padding
 * according to whether bar skin is enabled, pass search-box height, pressed and toggle styling on
 * to SearchBoxSkinUtils, and set a group's height and its children's top margins. They keep no
 * state, so they can be called in any order.
 */
package com.tencent.news.ui.view.channelbar;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.utils.SearchBoxSkinUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class ChannelBarViewHelper {

    /**
     * Returns a resource id from NewsListIds rather than a resolved color value.
     */
    public static int getDefaultBgColor() {
        return NewsListIds.listBgId;
    }

    public static void applyBarSkin(View mBarLeftIcon, View mBarRightIcon) {
        // 皮肤模式下使用不同的左内边距
        if (BarSkinManager.isSkinEnabled()) {
            // Only the left icon's padding changes here; the right icon argument is not touched.
            ViewUtils.setPaddingLeft(mBarLeftIcon, DimenUtils.getDimens(ResourceIds.skinBarIconPadding));
        } else {
            ViewUtils.setPaddingLeft(mBarLeftIcon, DimenUtils.getDimens(ResourceIds.barIconPadding));
        }
    }

    public static void applyViewSkin(View mSearchBarLayer) {
        SearchBoxSkinUtils.applyBoxHeight(mSearchBarLayer);
    }

    public static void applyGroupSkin(ViewGroup mWeatherContainer) {
        ViewUtils.setHeightFromDimen(mWeatherContainer, getDefaultBgColor());
        // Only direct children get the margin, each the same value; for an empty group only the
        // height is set.
        for (int i = 0; i < mWeatherContainer.getChildCount(); i++) {
            ViewUtils.setTopMarginFromDimen(mWeatherContainer.getChildAt(i), ResourceIds.groupChildTopMargin);
        }
    }

    public static void applyPressSkin(View mSearchBarLayer) {
        SearchBoxSkinUtils.applyPressedSkin(mSearchBarLayer);
    }

    public static void applyToggleSkin(View mBarLeftIcon, boolean showImage) {
        SearchBoxSkinUtils.applySearchBoxSkin(mBarLeftIcon, showImage);
    }
}
