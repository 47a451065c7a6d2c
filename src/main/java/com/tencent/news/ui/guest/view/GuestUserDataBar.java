/*
 * Data bar for the guest page that inflates guest_user_data_bar instead of the parent's layout.
 * After the parent's initView, it drops the divider line and bolds the four count texts.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.user.LayoutIds;
import com.tencent.news.ui.view.UserDataBar;
import com.tencent.news.utils.view.ViewUtils;

public class GuestUserDataBar extends UserDataBar {

    public GuestUserDataBar(@NonNull Context context) {
        super(context);
    }

    public GuestUserDataBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuestUserDataBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.guest_user_data_bar;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // Runs first so that the count text views exist before they are styled.
        super.initView();
        setHasLine(false);
        ViewUtils.setBoldFont(mFocusCountText);
        ViewUtils.setBoldFont(mPublishCountText);
        ViewUtils.setBoldFont(mFansCountText);
        ViewUtils.setBoldFont(mThumbUpCountText);
    }
}
