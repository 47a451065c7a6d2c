/*
 * Contract for the outer poster frame: it exposes its root view, takes the item, and wraps an
 * inner body view.
 */
package com.tencent.news.share.view.poster;

import android.view.View;

import com.tencent.news.model.pojo.Item;

public interface PosterCard {
    View getView();

    void setData(Item item);

    void setInnerView(View innerView);
}
