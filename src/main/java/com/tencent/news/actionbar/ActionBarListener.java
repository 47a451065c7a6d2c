/*
 * Callbacks an action bar uses to report a removed button and to hand click and long-click events
 * on a button view to a handler.
 */
package com.tencent.news.actionbar;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;

public interface ActionBarListener {
    /**
     * 按钮被移除时回调
     */
    void onButtonRemoved(@NonNull ActionButtonConfigView configView);

    interface ButtonClickListener {
        /**
         * 处理按钮点击事件
         */
        void onClick(@NonNull View actionButton);

        /**
         * 处理按钮长按事件
         */
        void onLongClick(@NonNull View actionButton);
    }
}
