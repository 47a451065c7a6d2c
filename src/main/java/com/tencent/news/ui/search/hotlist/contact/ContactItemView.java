/*
 * View contract for one option cell, which ContactPresenterImpl fills with data and whose content
 * view takes the clicks.
 */
package com.tencent.news.ui.search.hotlist.contact;

import android.view.View;

public interface ContactItemView {
    void bindInfo(String str, boolean z, boolean z2);

    View getContentView();

    void setAlpha(float f);

    void setProgress(float f, boolean z);

    void setSelected(boolean z);

    void setTitle(String str);

    void stopAnimation();
}
