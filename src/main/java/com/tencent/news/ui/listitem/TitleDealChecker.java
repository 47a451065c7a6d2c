/*
 * Answers, for one item, whether its title needs extra handling.
 */
package com.tencent.news.ui.listitem;

import com.tencent.news.model.pojo.Item;

public interface TitleDealChecker {
    boolean needDealTitle(Item item);
}
