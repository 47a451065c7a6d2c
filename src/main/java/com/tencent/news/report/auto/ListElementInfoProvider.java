/*
 * Supplies the element details an auto-report call needs for one list item view: the view itself
 * is the element, the event id depends on whether the item counts as top news, and isEnable
 * combines several item checks. Subclasses add the unique id and params.
 */
package com.tencent.news.report.auto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.api.ReportElementInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.utils.AppUtil;

/**
 * item的曝光或点击，都出自于一个View的element信息, 该类提供必要的信息
 */
public abstract class ListElementInfoProvider implements ReportElementInfo {

    @NonNull
    public View view;

    @Nullable
    public Item item;

    public ListElementInfoProvider(@NonNull View view, @Nullable Item item) {
        this.item = item;
        this.view = view;
    }

    @NonNull
    @Override
    public String toString() {
        // In debug mode the text calls every reporting getter, so subclasses build their params
        // map each time toString runs.
        if (AppUtil.isDebugMode()) {
            return "ListElementInfoProvider{" +
                    "\n params = " + getParams() +
                    "\n enable = " + isEnable() +
                    "\n element = " + getElement() +
                    "\n id = " + getEventId() +
                    "\n uniqueId = " + getUniqueId() +
                    '}';
        }
        return super.toString();
    }

    @Override
    public boolean isEnable() {
        // Any one of three checks is enough: a known picture show type, the list utilities judging
        // the item exposable, or top-news status. A null item is handed directly to the first two
        // helpers.
        return ListModuleHelper.isKnownPicShowType(item) || ListItemUtils.shouldExposeItem(item) || isTopNews();
    }

    public Object getElement() {
        return view;
    }

    public String getEventId() {
        if (item != null && isTopNews()) {
            return "em_mod_top_news";
        }
        return "em_item_article";
    }

    public final boolean isTopNews() {
        // Top news needs a non-null item whose article type is "90001" and whose context type is
        // "top_rec_news". getEventId uses this result to pick between its two ids.
        return item != null && "90001".equals(item.getArticleType()) && "top_rec_news".equals(item.getContextInfo().getContextType());
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }
}
