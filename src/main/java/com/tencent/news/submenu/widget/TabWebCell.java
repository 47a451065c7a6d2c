/*
 * Child the button shows in web mode, loading the model's web URL through loadUrl.
 */
package com.tencent.news.submenu.widget;

import android.view.View;

import androidx.annotation.NonNull;

public interface TabWebCell {

    void loadUrl(String assetName);

    @NonNull
    View getView();

    void setInteractive(boolean interactive);

    void setContentDescription(String desc);

}
