/*
 * Wraps a search front-page Item as a list entry with view type bizLayoutId7. The constructor
 * picks its list behaviors from the item's title and section, and getMaxCount caps the entry count
 * by section. The primary behavior is low priority for untitled or section-101 items, and
 * otherwise a default behavior raised to priority 2. Titled items also get a high-priority
 * secondary behavior.
 */
package com.tencent.news.ui.search.frontpage.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.DefaultBehavior;
import com.tencent.news.list.framework.behavior.HighPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.search.api.SearchSectionChecker;
import com.tencent.news.search.biz.BizLayoutIds;

@RegListPreBindRegistry
public class SearchFrontPageNewsModel extends NewsListItem {
    public SearchFrontPageNewsModel(Item item) {
        super(item);
        // The checks are joined by or, so an untitled item gets the low-priority behavior whether
        // or not it is in section 101.
        if (TextUtils.isEmpty(item.getTitle()) || SearchSectionChecker.isSection101(item)) {
            setBehavior(new LowPriorityBehavior());
        } else {
            setBehavior(new DefaultBehavior() {
                @Override
                public int getPriority() {
                    return 2;
                }
            });
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            setSecondaryBehavior(new HighPriorityBehavior());
        }
    }

    @Override
    @NonNull
    public int getMaxCount() {
        // Sections are tested in the order 4, 7, 8, and the first match sets the cap. An item
        // matching none of them falls back to the parent's limit.
        if (SearchSectionChecker.isSection4(getItem())) {
            return 10;
        } else if (SearchSectionChecker.isSection7(getItem())) {
            return 21;
        } else if (SearchSectionChecker.isSection8(getItem())) {
            return 23;
        }
        return super.getMaxCount();
    }

    @Override
    public int getViewType() {
        return BizLayoutIds.bizLayoutId7;
    }
}
