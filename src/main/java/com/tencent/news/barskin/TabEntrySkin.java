package com.tencent.news.barskin;

import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;

import com.tencent.news.R;
import com.tencent.news.submenu.widget.BarSkin;
import com.tencent.news.utils.view.ColorUtils;

/**
 * The two built-in looks of the bottom tab entries: NONE, the app's own colours, and WHITE, white
 * text over a special channel's dark bar. Every tab (owner key) gets the same colours; the skin
 * key (empty for NONE) picks the entry's lottie assets.
 */
public enum TabEntrySkin implements BarSkin {
    NONE("", R.color.tab_entry_text_normal, R.color.tab_entry_text_selected,
            R.color.tab_entry_text_normal_night, R.color.tab_entry_text_selected_night),
    WHITE("white", R.color.tab_entry_text_white_normal, R.color.tab_entry_text_white_selected,
            R.color.tab_entry_text_white_normal, R.color.tab_entry_text_white_selected);

    private final String skinKey;
    private final int normalColor;
    private final int selectedColor;
    private final int nightNormalColor;
    private final int nightSelectedColor;

    TabEntrySkin(String skinKey, @ColorRes int normalColor, @ColorRes int selectedColor,
            @ColorRes int nightNormalColor, @ColorRes int nightSelectedColor) {
        this.skinKey = skinKey;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.nightNormalColor = nightNormalColor;
        this.nightSelectedColor = nightSelectedColor;
    }

    @Override
    public ColorStateList getTextColor(String ownerKey) {
        return stateList(normalColor, selectedColor);
    }

    @Override
    public ColorStateList getTextNightColor(String ownerKey) {
        return stateList(nightNormalColor, nightSelectedColor);
    }

    @Override
    public String getSkinKey() {
        return skinKey;
    }

    private static ColorStateList stateList(@ColorRes int normal, @ColorRes int selected) {
        int normalValue = ColorUtils.getColor(normal);
        return new ColorStateList(new int[][]{
                {android.R.attr.state_selected},
                {}
        }, new int[]{ColorUtils.getColor(selected), normalValue});
    }
}
