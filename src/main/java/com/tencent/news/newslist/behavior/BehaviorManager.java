/*
 * Holds one shared manager that applies every registered list-item style factory to a news item's
 * view. When the holder creates the instance, the instance initializer fills the factory list.
 * bindStyles and unbindStyles then walk that list in the same order, asking each factory for the
 * item's style and then binding or resetting it.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.newslist.behavior.factory.CellStyleFactory;
import com.tencent.news.newslist.behavior.factory.ListItemStyleFactory;
import com.tencent.news.newslist.behavior.factory.SkinBehaviorFactory;
import com.tencent.news.newslist.behavior.factory.TitleStyleFactory;
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior;

import java.util.ArrayList;
import java.util.List;

public class BehaviorManager {

    private BehaviorManager() {
    }

    public static BehaviorManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 通过Holder机制实现单例
     * 保证，在第一次调取getInstance方法时才会初始化
     */
    public static class SingletonHolder {

        public static BehaviorManager instance = new BehaviorManager();

        public static BehaviorManager getInstance() {
            return instance;
        }
    }

    /**
     * The initializer below fills this list when the singleton is built, so styles are bound in
     * this order: title, cell, then skin.
     */
    public List<ListItemStyleFactory> factories = new ArrayList<>();

    {
        factories.add(TitleStyleFactory.getInstance());
        factories.add(CellStyleFactory.getInstance());
        factories.add(SkinBehaviorFactory.INSTANCE);
    }

    public void bindStyles(@NonNull View view, @NonNull NewsListItem item) {
        //绑定所有的行为
        for (ListItemStyleFactory factory : factories) {
            ItemStyleBehavior style = factory.getOrCreateStyle(item);
            // The view-holder step runs only when applyStyle reports success, so a style that
            // declines the view is not bound any further.
            if (style != null && style.applyStyle(view, item)) {
                style.applyViewHolder(view, item);
            }
        }
    }

    public void unbindStyles(View view, NewsListItem item) {
        //释放所有的行为
        for (ListItemStyleFactory factory : factories) {
            ItemStyleBehavior style = factory.getOrCreateStyle(item);
            if (style != null) {
                style.resetStyle(view, item);
            }
        }
    }
}
