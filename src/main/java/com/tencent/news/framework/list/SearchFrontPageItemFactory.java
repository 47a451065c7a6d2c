/*
 * Turns Item data on the search front page into list models and builds the view holders for its
 * layouts. The class is registered through RegListItemRegister with priority 1100. isSupported
 * passes the decision to the framework's ListItemHelper2. resolveItem picks a model from the first
 * type check that matches. createViewHolder maps a layout id either to a ListItemView wrapped in a
 * touch layout or to a holder built from an inflated layout, and it returns null for any other id.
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
import com.tencent.news.framework.list.model.NewsTypeListItem;
import com.tencent.news.framework.list.view.DividerViewHolder;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.search.frontpage.cell.ThingDetailRelatedItemData;
import com.tencent.news.ui.search.frontpage.cell.ThingDetailRelatedItemViewHolder;
import com.tencent.news.ui.search.frontpage.model.SearchEntityModel;
import com.tencent.news.ui.search.frontpage.model.SearchEventModel;
import com.tencent.news.ui.search.frontpage.model.SearchFrontPageNewsModel;
import com.tencent.news.ui.search.frontpage.model.SearchRecommendModel;
import com.tencent.news.ui.search.frontpage.model.SearchTopicModel;
import com.tencent.news.ui.search.frontpage.view.HotSearchViewHolder;
import com.tencent.news.ui.search.frontpage.view.HotWordBaseView;
import com.tencent.news.ui.search.frontpage.view.HotWordImageView;
import com.tencent.news.ui.search.frontpage.view.HotWordItemView;
import com.tencent.news.ui.search.frontpage.view.SearchFrontHotEventView;

@RegListItemRegister(priority = 1100)
public class SearchFrontPageItemFactory implements ListItemFactory {

    public SearchFrontPageItemFactory() {
        // Unlike the other methods, the constructor does not return after redirecting, because it
        // has no body to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7276, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Boolean isSupported(Object data) {
        // This calls com.tencent.news.list.framework.ListItemHelper2, a different class from the
        // one with the same simple name in this package.
        return ListItemHelper2.canHandleItem(this, data);
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7276, (short) 3);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 3, this, data);
        }
        // A null result means this factory does not handle the data.
        if (!(data instanceof Item)) {
            return null;
        }

        Item item = (Item)data;
        // The checks run in a fixed order and the first match wins, so an item that passes both
        // the detail hot-word check and the hot-word check becomes a SearchEventModel.
        if (item.checkSatisfySearchHotWordForDetail()) {
            return new SearchEventModel(item);
        } else if (HotWordBaseView.isHotWordItem(item)) {
            return new SearchEntityModel(item);
        } else if (HotWordImageView.isHotWordImageItem(item)) {
            return new SearchRecommendModel(item);
        } else if (SearchFrontHotEventView.isHotEventItem(item)) {
            return new SearchFrontPageNewsModel(item);
        } else if (ItemStaticMethod.isDynamicDividerEmpty(item)) {
            return new NewsTypeListItem(item);
        } else if (SearchTopicModel.isSpecialPicItem(item)) {
            return new SearchTopicModel(item);
        } else if (com.tencent.news.data.ItemDataUtils.isThingDetailRelatedItem(item)) {
            return new ThingDetailRelatedItemData(item);
        }

        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7276, (short) 4);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 4,
                    new Object[]{this, context, parent, Integer.valueOf(type)});
        }
        // Four layout ids build a ListItemView and continue to the wrapping below, and three
        // return holders directly. An unknown id returns before the wrapping, so pickListItemView
        // is never null at the wrap step.
        ListItemView pickListItemView = null;
        if (type == BizLayoutIds.layoutHotWordItem) {
            pickListItemView = new HotWordItemView(context);
        } else if (type == BizLayoutIds.layoutHotWordBase) {
            pickListItemView = new HotWordBaseView(context);
        } else if (type == BizLayoutIds.layoutHotWordImage) {
            pickListItemView = new HotWordImageView(context);
        } else if (type == BizLayoutIds.layoutHotEvent) {
            pickListItemView = new SearchFrontHotEventView(context);
        } else if (type == NewsListResourceIds.layoutDynamicDivider) {
            // The divider, hot search and related-thing holders use the layout id itself as the
            // resource to inflate.
            return new DividerViewHolder(inflateView(context, parent, type));
        } else if (type == BizLayoutIds.layoutHotSearch) {
            return new HotSearchViewHolder(inflateView(context, parent, type));
        } else if (type == BizLayoutIds.layoutThingDetailRelated) {
            return new ThingDetailRelatedItemViewHolder(inflateView(context, parent, type));
        } else {
            return null;
        }

        // Both the wrapper and the inner item view are tagged with the same ListItemView, so code
        // holding either view can reach it.
        View pickListTouchWrap = NewsListItemFactory.wrapWithTouchLayout(context, pickListItemView.getItemView());
        pickListItemView.getItemView().setTag(pickListItemView);

        pickListTouchWrap.setTag(pickListItemView);
        return new NewsItemViewHolder2(pickListTouchWrap);
    }

    public static View inflateView(@NonNull Context context, @Nullable ViewGroup parent, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7276, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, context, parent, layoutId);
        }
        // With attachToRoot false, parent only supplies layout params and the new view is not
        // added to it here.
        return LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
    }
}
