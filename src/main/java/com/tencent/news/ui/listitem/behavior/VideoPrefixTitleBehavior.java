/*
 * Prefixes the parent title with a video label for video items when a remote style flag is on.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class VideoPrefixTitleBehavior extends TitleTextBehavior {

    @Override
    public CharSequence buildTitle(String channelId, Item item) {
        CharSequence title = super.buildTitle(channelId, item);
        // Both conditions must hold; the concatenation turns the result into a plain String, which
        // drops any spans from the parent title.
        if (ListItemUtils.isVideoTypeItem(item) && RemoteValues.isArticleEndRelateNewsStyle1()) {
            title = "视频 | " + title;
        }
        return title;
    }

    @Override
    public CharSequence buildText(String channelId, Object objectData) {
        return buildTitle(channelId, (Item) objectData);
    }
}
