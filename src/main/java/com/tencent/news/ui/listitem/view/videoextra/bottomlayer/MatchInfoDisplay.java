/*
 * Contract for the view that shows match information: a controller pushes day and night icon URLs,
 * texts with a label color and theme images into it, and it tells an item's type.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;

public interface MatchInfoDisplay {

    void updateIcon(String url, String urlNight, @DrawableRes @ColorRes int defaultIcon);

    void updateMessage(String title, CharSequence message, String more, @ColorRes int moreColorRes);

    void updateTheme(String url, String urlNight);

    int getType(@NonNull Item item);

}
