/*
 * Supplies handlers with a nullable string and a SimpleNewsDetail on request.
 */
package com.tencent.news.webview.selection.actionbar;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.SimpleNewsDetail;

public interface IActionBarDataProvider {


    @Nullable
    String getString();

    SimpleNewsDetail getSimpleDetail();
}
