/*
 * A title bar whose back button keeps the hidden text color whatever the hidden flag. After each
 * base refresh it shows the share button and re-enables the right button.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import androidx.annotation.NonNull;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class PlainTitleBar extends BaseTitleBar2 {
    public PlainTitleBar(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    public void applyBackButtonColor() {
        SkinHelper.setTextColorRes(backButton, AttrRes2.hiddenTextColor);
    }

    @Override
    public void bindViews(TitleBarHolder holder) {
        super.bindViews(holder);
        // initTitleBar runs after this in the constructor and resets rightButton to the normal
        // text color.
        SkinHelper.setTextColorRes(backButton, AttrRes2.hiddenTextColor);
        SkinHelper.setTextColorRes(rightButton, AttrRes2.hiddenTextColor);
    }

    @Override
    public void refreshTitleBar() {
        super.refreshTitleBar();
        titleBar.showShareBtn();
        rightButton.setEnabled(true);
        rightButton.setClickable(true);
        actionContainer.setClickable(false);
    }

}
