/*
 * Video list item that switches its look between playing and idle states. setItemData reads the
 * item's play status, and setPlayingState writes the flag back to the status when the status
 * allows playing, then calls updatePlayingUi. That method swaps the highlight, corner label and
 * play count views, recolors the title and author text, and refreshes text size.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.R;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 带播放状态显示的列表Item
 */

public class PlayingListItemView extends BaseAuthorPlayCountItem {

    /**
     * Click handling follows this flag, which starts false.
     */
    public boolean playable;

    public PlayingListItemView(Context context) {
        super(context);

        themeHelper = ThemeSettingsHelper.getInstance();
    }

    public static int getCoverHeight() {
        // Also used by ModuleItemView to size its content area, so changing it resizes those
        // modules as well.
        return DimenUtils.getDimenPixelSize(R.dimen.D201);
    }

    @Override
    public void setItemData(Item item, String pageId, int channelType) {
        super.setItemData(item, pageId, channelType);
        // Playing only when the item has a play status that reports playing; a null item or status
        // gives the idle state.
        setPlayingState(item != null && null != item.getPlayStatus() && item.getPlayStatus().isPlaying());

        // Runs after setPlayingState, so this call has the last word on play count visibility
        // during a bind.
        setPlayCountVisible(item != null && item.getFeatureMovie() == 1);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.news.list.R.layout.d105_author_video_item;
    }

    @Override
    public boolean isClickEnabled() {
        if (!playable) {
            return false;
        }
        return true;
    }

    public void updatePlayingUi(boolean isPlaying) {
        if (isPlaying) {
            ViewUtils.setVisibilityValue(highlightContainer, View.VISIBLE);
            ViewUtils.setVisibilityValue(playCountView, View.GONE);
            ViewUtils.setVisibilityValue(cornerLabel, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(highlightContainer, View.GONE);
            // When idle, the corner label takes priority and the play count is shown only if there
            // is no corner label.
            if (null != cornerLabel) {
                ViewUtils.setVisibilityValue(cornerLabel, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(playCountView, View.VISIBLE);
            }
        }

        //title颜色设置 播放中使用指定颜色 否则走正常处理流程
        if (isPlaying) {
            SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub13);
            SkinHelper.setTextColorRes(authorInfoView, AttrRes2.attrGroup4Sub13);
        } else {
            // The base title color is applied first and then replaced by fixed color pairs for
            // title and author.
            super.updateTitleColor();
            SkinHelper.setTextColors(titleText, Color.parseColor("#222222"), Color.parseColor("#dfe2e6"));
            SkinHelper.setTextColors(authorInfoView, Color.parseColor("#848e98"), Color.parseColor("#a4abb3"));
        }

        // Runs after the color changes on both branches.
        refreshTextSize();
    }

    /**
     * 设置播放状态
     * 正在播放 or 未播放
     */
    public void setPlayingState(boolean playing) {
        // The flag is written only when the status allows playing, but the UI below updates either
        // way.
        if (item != null && null != item.getPlayStatus() && item.getPlayStatus().canPlay()) {
            item.getPlayStatus().setPlaying(playing);
        }

        updatePlayingUi(playing);
    }
}
