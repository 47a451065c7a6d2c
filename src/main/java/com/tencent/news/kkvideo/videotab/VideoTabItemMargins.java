/*
 * Exposes a list item together with its relative top and bottom margins.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.model.pojo.Item;

public interface VideoTabItemMargins {
    Item getItem();

    int getRelativeBottomMargin();

    int getRelativeTopMargin();
}
