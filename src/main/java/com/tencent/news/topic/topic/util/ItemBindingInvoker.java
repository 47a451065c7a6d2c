/*
 * Captures every argument of TopicBottomBarHelper.handleCommentAction at construction and replays
 * them unchanged whenever the object is invoked as a Kotlin Function0. All fields are final, so
 * each invoke passes the same item, views, holders and properties. There is no return value, so
 * invoke returns null.
 */
package com.tencent.news.topic.topic.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import kotlin.jvm.functions.Function0;

/**
 * Invoker to bind item.
 */
public final class ItemBindingInvoker implements Function0 {

    public final Context context;
    public final TextView titleView;
    public final LottieAnimationView animView;
    public final TextView tipView;
    public final View anchorView;
    public final View iconView;
    public final ListItemHolder listContext;
    public final PropertiesSafeWrapper properties;

    /**
     * The helper that receives the forwarded call; it is called on every invoke, with no guard
     * against repeated calls.
     */
    public final TopicBottomBarHelper owner;
    public final Item item;
    public final String key;
    public final ItemClickListener holder;
    public final ItemActionCallback cellHolder;

    public ItemBindingInvoker(TopicBottomBarHelper owner, Item item, String key,
                              ItemClickListener holder, ItemActionCallback cellHolder, Context context, TextView titleView,
                              LottieAnimationView animView, TextView tipView,
                              View anchorView, View iconView,
                              ListItemHolder listContext, PropertiesSafeWrapper properties) {
        this.owner = owner;
        this.item = item;
        this.key = key;
        this.holder = holder;
        this.cellHolder = cellHolder;
        this.context = context;
        this.titleView = titleView;
        this.animView = animView;
        this.tipView = tipView;
        this.anchorView = anchorView;
        this.iconView = iconView;
        this.listContext = listContext;
        this.properties = properties;
    }

    /**
     * Arguments are forwarded in the constructor's order to the owner. Adding a parameter
     * means updating both the field list and this call.
     */
    @Override
    public final Object invoke() {
        // The values come straight from the fields, so views that were recycled after construction
        // are still passed as captured.
        owner.handleCommentAction(
                item, key,
                holder, cellHolder,
                context,
                titleView, animView, tipView,
                anchorView, iconView,
                listContext, properties);
        // handleCommentAction yields no value, so null is returned as the Function0 result.
        return null;
    }
}
