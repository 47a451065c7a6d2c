/*
 * Maps topic feed items to data holders and builds the matching row views for the list framework.
 * resolveItem inspects an Item's style and wraps it in one of three data holders, and each
 * holder's getViewType returns a layout id that createViewHolder turns back into the matching view
 * class. Each method first asks PatchRedirectCenter for a redirector under class id 8769 and its
 * own method index. When one exists, the call is handed to it and its result is returned instead
 * of running the body.
 */
package com.tencent.news.topic.listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.NewsListItemFactory;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.listitem.dataholder.FocusTopicDataHolder;
import com.tencent.news.topic.listitem.dataholder.TopicArticleDataHolder;
import com.tencent.news.topic.listitem.dataholder.TopicNewsDataHolder;
import com.tencent.news.topic.listitem.type.AttentionColdStartGridItem;
import com.tencent.news.topic.listitem.type.TopicPicVariantViewHolder;
import com.tencent.news.topic.listitem.type.TopicPicViewHolder;
import com.tencent.news.ui.listitem.ListItemView;

@RegListItemRegister(priority = 1200)
public class TopicItemRegister implements ListItemFactory {
    public TopicItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8769, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8769, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, obj);
        }
        // Anything other than an Item, including null, is not handled here.
        if (!(obj instanceof Item)) {
            return null;
        }

        Item item = (Item) obj;
        // The large-picture test runs first, so it wins over the picShowType tests that follow.
        if (AttentionColdStartGridItem.isLargePicItem(item)) {
            return new FocusTopicDataHolder(item);
        }
        // For example, an Item with picShowType 151 gives TopicNewsDataHolder, whose view type
        // TOPIC_LAYOUT_29 comes back here as a TopicPicViewHolder; 152 gives
        // TopicArticleDataHolder and then TopicPicVariantViewHolder.
        if (TopicPicViewHolder.isPicStyleOneItem(item)) {
            return new TopicNewsDataHolder(item);
        } else if (TopicPicVariantViewHolder.isPicStyleOneItem(item)) {
            return new TopicArticleDataHolder(item);
        }
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8769, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3, new Object[]{this, context, parent, Integer.valueOf(layoutId)});
        }
        ListItemView listItemView = null;

        if (layoutId == TopicLayouts.TOPIC_LAYOUT_37) {
            listItemView = new AttentionColdStartGridItem(context);
        } else if (layoutId == TopicLayouts.TOPIC_LAYOUT_29) {
            listItemView = new TopicPicViewHolder(context);
        } else if (layoutId == TopicLayouts.TOPIC_LAYOUT_31) {
            listItemView = new TopicPicVariantViewHolder(context);
        }

        // Layout ids other than the three above yield null.
        if (listItemView == null) {
            return null;
        }

        // Both the inner item view and the touch-layout wrapper are tagged with the ListItemView,
        // so code holding either view can reach it.
        View rootView = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
        listItemView.getItemView().setTag(listItemView);
        rootView.setTag(listItemView);
        return new NewsItemViewHolder2(rootView);
    }

    @Override
    public Boolean isSupported(Object obj) {
        return ListItemHelper2.canHandleItem(this, obj);
    }
}
