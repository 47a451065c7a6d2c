/*
 * Supplies the root view that contains the focus button.
 */
package com.tencent.news.focus;

import android.view.View;

public interface FocusBtnRootProvider {

    /**
     * 获取有此按钮的View
     */
    View getFocusBtnRoot();
}
