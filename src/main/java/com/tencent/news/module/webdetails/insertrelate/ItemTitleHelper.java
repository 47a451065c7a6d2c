/*
 * Picks the title to show for a news Item, preferring a special or topic name when one is present
 * and otherwise using the plain title.
 */
package com.tencent.news.module.webdetails.insertrelate;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;

public class ItemTitleHelper {

    /**
     * 获取展示标题：专题优先取专题标题，话题文章优先取话题名，其余取标题
     */
    public static String getDisplayTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20386, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, item);
        }
        // A null item yields an empty string, never null.
        if (item == null) {
            return "";
        }
        if (item.isSpecial() || ItemStaticMethod.isSpecialV2(item)) {
            // A special item falls back to the plain title when its special title is empty.
            return StringUtil.isEmpty(item.getSpecialTitle()) ? item.getTitle() : item.getSpecialTitle();
        } else if (item.isTopicArticle()) {
            TopicItem topicItem = ListItemUtils.getTopicItem(item);
            // A topic article with no topic item, or with an empty topic name, falls through to
            // the plain title.
            if (topicItem != null && !StringUtil.isEmpty(topicItem.getTpname())) {
                return topicItem.getTpname();
            }
        }
        return item.getTitle();
    }
}
