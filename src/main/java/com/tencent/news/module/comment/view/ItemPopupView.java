/*
 * Binds an Item to a popup's view, and hides the popup.
 */
package com.tencent.news.module.comment.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;

public interface ItemPopupView {
    void bindView(View view, @NonNull Item item);

    void hide();
}
