/*
 * Item text behavior whose title is the item's special title, falling back to the regular title
 * when the special title is empty.
 */
package com.tencent.news.ui.listitem.behavior;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

public class SpecialTitleBehavior extends ItemTextBehavior {
    @Override
    public String chooseTitleText(String channelId, Item item) {
        String specialTitle = item.getSpecialTitle();
        return StringUtil.isEmpty(specialTitle) ? item.getTitle() : specialTitle;
    }
}
