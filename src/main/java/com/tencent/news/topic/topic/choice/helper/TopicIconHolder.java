/*
 * Finds the icon ImageView once in the given view, then swaps its image or visibility. Each method
 * does nothing when the view or the icon was not found.
 */
package com.tencent.news.topic.topic.choice.helper;

import android.view.View;
import android.widget.ImageView;

import com.tencent.news.res.ResIds;
import com.tencent.news.search.SearchDrawableIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicAttrs;

public class TopicIconHolder {
    public ImageView iconView;

    public TopicIconHolder(View view) {
        if (view != null) {
            this.iconView = (ImageView) view.findViewById(ResIds.iconViewId);
        }
    }

    public void setIconVisible(boolean z) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Picks the icon from two flags. With z2 true, z true gives the active topic icon and z false
     * the plain one. With z2 false, z false gives the alternate icon and z true keeps the search
     * drawable. The chosen id is applied through SkinHelper.
     */
    public void updateIcon(boolean z, boolean z2) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            int iconID = SearchDrawableIds.searchDrawableId;
            if (z2) {
                if (z) {
                    iconID = TopicAttrs.TOPIC_ICON_ACTIVE;
                } else {
                    iconID = TopicAttrs.TOPIC_ICON;
                }
            } else if (!z) {
                iconID = TopicAttrs.TOPIC_ICON_ALT;
            }
            SkinHelper.setImageViewRes(imageView, iconID);
        }
    }
}
