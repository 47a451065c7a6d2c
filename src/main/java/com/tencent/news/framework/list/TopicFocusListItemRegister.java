/*
 * Maps topic and focus list data to models, and view-type ids to holders, as a ListItemFactory
 * registered with priority 3300. resolveItem recognizes two kinds of Item, and createViewHolder
 * builds views for two layout ids. Each method first hands the call to a redirector for its own
 * slot when one exists.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.focus.FocusLiveItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.view.TopicBannerItem;
import com.tencent.news.topic.topic.view.TopicTipViewHolder;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.MyAttentionListItem;

@RegListItemRegister(priority = 3300)
public class TopicFocusListItemRegister implements ListItemFactory {
    public TopicFocusListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Boolean isSupported(Object obj) {
        return ListItemHelper2.canHandleItem(this, obj);
    }

    @Override
    @Nullable
    public ListItemHolder resolveItem(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5846, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, obj);
        }
        if (!(obj instanceof Item)) {
            return null;
        }
        Item item = (Item) obj;
        // Calling equals on the constant keeps a null article type from throwing. Because this
        // check runs first, an item that is also a focus card becomes a TopicBannerItem.
        if ("560".equals(item.getArticletype())) {
            return new TopicBannerItem(item);
        }
        if (MyAttentionListItem.isFocusCardItem(item)) {
            return new FocusLiveItem(item);
        }
        return null;
    }

    @Override
    @Nullable
    public BaseViewHolder<?> createViewHolder(Context context, ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5846, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder<?>) redirector.redirect((short) 3,
                    new Object[]{this, context, viewGroup, Integer.valueOf(i)});
        }
        ListItemView listItemView;
        // RECOMMEND_LAYOUT_ID_9 goes through the shared wrapping below, while
        // RECOMMEND_LAYOUT_ID_12 returns its holder directly, with no touch wrapper or tag.
        if (i == RecommendLayoutIds.RECOMMEND_LAYOUT_ID_9) {
            listItemView = new MyAttentionListItem(context);
        } else if (i == RecommendLayoutIds.RECOMMEND_LAYOUT_ID_12) {
            return new TopicTipViewHolder(inflateLayout(viewGroup.getContext(), viewGroup, i));
        } else {
            listItemView = null;
        }
        if (listItemView != null) {
            // The item view is wrapped in a touch layout, and the tag is set on both the inner
            // item view and the wrapper, so the ListItemView can be read from either one. The
            // holder receives the wrapper.
            View view = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            view.setTag(listItemView);
            return new NewsItemViewHolder2(view);
        }
        return null;
    }

    /**
     * Inflating with attachToRoot false and a non-null viewGroup gives the view the parent's
     * layout params without adding it to the parent. A null viewGroup, which the annotation
     * allows, inflates without those params.
     */
    public static View inflateLayout(@NonNull Context context, @Nullable ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5846, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, context, viewGroup, i);
        }
        return LayoutInflater.from(context).inflate(i, viewGroup, false);
    }
}
