package com.tencent.news.newslist.behavior.style;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;

/**
 * Item 的style 样式行为
 */
public interface ItemStyleBehavior<T extends ListItemStyleConfig> {

    /**
     * 设置样式
     * return true 表示应用了特殊样式， false 表示没有样式或者用默认样式
     */
    boolean applyStyle(@NonNull View itemView, @NonNull NewsListItem newsListItem);

    /**
     * 应用了特殊样式（applyStyle 返回 true）后，对 itemView 做的样式设置
     */
    default void applyViewHolder(@NonNull View itemView, @NonNull NewsListItem newsListItem) {
    }

    /**
     * 回退态样式重置
     */
    void resetStyle(@NonNull View itemView, @NonNull NewsListItem newsListItem);
}
