/*
 * Debug cell that reuses DebugInfoItemView's binding, long-press copy and skin, but uses its own
 * layout and shows the item's mRelateDebugInfo with HTML tags stripped and converted to plain
 * text.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.utils.text.StringUtil;

public class RelateDebugItemView extends DebugInfoItemView {


    public RelateDebugItemView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return ResourceIdBlockA.news_list_item_listdebug_d3;
    }

    @Override
    public String buildDebugText(NewsDetailItem item) {
        return String.format("getRelateDebugInfo:\n%s", StringUtil.fromHtmlToText(StringUtil.stripHtmlTags(item.mRelateDebugInfo)));
    }

}
