/*
 * Holds the parsed result of a search suggestion request: a return code plus a list of suggestion
 * items. Each item carries a title and optional hot-hit icons for day and night themes.
 * getSugStrList reduces the items to their non-empty titles.
 */
package com.tencent.news.ui.search.guide;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索sug返回结果
 */
public class SearchSugResult implements Serializable {
    private static final long serialVersionUID = -6077426658186848505L;


    private List<SugItem> list;
    private int ret;

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<SugItem> getList() {
        return list;
    }

    /**
     * 获取返回码
     */
    public int getRet() {
        return ret;
    }

    /**
     * 获取关键字推荐列表
     */
    public List<String> getSugStrList() {
        // Returns a new empty list rather than null when there are no items, so callers can
        // iterate directly.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        ArrayList<String> sugStrList = new ArrayList<>();
        for (SugItem item : list) {
            // Null items and items whose title is empty are left out, so the result can be shorter
            // than the list.
            if (item != null && !TextUtils.isEmpty(item.title)) {
                sugStrList.add(item.title);
            }
        }
        return sugStrList;
    }

    @VisibleForTesting
    public void setList(List<SugItem> list) {
        this.list = list;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class SugItem implements Serializable {
        private static final long serialVersionUID = -6077426658196848505L;

        public SugItem() {
        }

        public SugItem(String title) {
            this.title = title;
        }

        public String title;
        /**
         * Optional; when absent, both icon getters return "".
         */
        public HitHot hit_hot;

        public String getDayIcon() {
            // Returns "" only when hit_hot is missing. A present hit_hot with no rec_icon still
            // yields null.
            return hit_hot == null ? "" : hit_hot.rec_icon;
        }

        public String getNightIcon() {
            return hit_hot == null ? "" : hit_hot.rec_night_icon;
        }
    }

    public static class HitHot implements Serializable {
        private static final long serialVersionUID = -6077426658196848515L;
        public String rec_icon;
        public String rec_night_icon;
    }
}
