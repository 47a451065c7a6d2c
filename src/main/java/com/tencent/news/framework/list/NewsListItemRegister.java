/*
 * Maps feed objects to list item models and list view types to view holders for a group of news
 * cell styles. resolveItem runs an Item through an ordered chain of style checks and wraps it in
 * the model of the first style that matches. createViewHolder later gets a view type, builds the
 * matching ListItemView, wraps it in a touch layout and hands the wrapper to NewsItemViewHolder2.
 * Each factory method first asks PatchRedirectCenter for a redirector and, when one comes back,
 * lets it answer the call instead of the body. A null result from either factory method means this
 * register does not handle that input.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.BehaviorVariantNewsModel;
import com.tencent.news.framework.list.model.news.ConditionalSubNewsModel;
import com.tencent.news.framework.list.model.news.NewsItemModelTwo;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.AiGcViewHolder;
import com.tencent.news.ui.listitem.type.ColumnBannerDataHolder;
import com.tencent.news.ui.listitem.type.ColumnBannerItemViewHolder;
import com.tencent.news.ui.listitem.type.ColumnBannerViewHolder;
import com.tencent.news.ui.listitem.type.FullTextItem;
import com.tencent.news.ui.listitem.type.FullTextItemView;
import com.tencent.news.ui.listitem.type.FullTextListItemView;
import com.tencent.news.ui.listitem.type.HorizontalVideoMoreHolder;
import com.tencent.news.ui.listitem.type.HotSpotSkipTipDataHolder;
import com.tencent.news.ui.listitem.type.HotSpotSkipTipViewHolder;
import com.tencent.news.ui.listitem.type.ListTypeNewsModel;
import com.tencent.news.ui.listitem.type.NewsBehaviorItem;
import com.tencent.news.ui.listitem.type.NewsEditorRecItem;
import com.tencent.news.ui.listitem.type.NewsListItemColumnDataHolder;
import com.tencent.news.ui.listitem.type.NewsListItemColumnViewHolder;
import com.tencent.news.ui.listitem.type.VerticalVideoHorModuleViewHolder;

@RegListItemRegister(priority = 2100)
public class NewsListItemRegister implements ListItemFactory {
    public NewsListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25902, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Boolean isSupported(Object item) {
        // Unlike the other methods, this one does not ask for a redirector; the decision is left
        // to ListItemHelper2 with this factory passed in.
        return ListItemHelper2.canHandleItem(this, item);
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25902, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, item);
        }
        // A null argument also lands here, since instanceof is false for null, so only real Items
        // reach the style checks.
        if (!(item instanceof Item)) {
            return null;
        }
        Item w = (Item) item;
        // The checks run top to bottom and the first true one wins, so an Item passing both the
        // multi-image-with-description check and the single-image check becomes a
        // NewsItemModelTwo; reordering the branches changes which model such an Item gets.
        if (FullTextListItemView.isShowMultiImageWithDescMode(w)) {//两图左文右图的样式      NewsItemModelTwo
            return new NewsItemModelTwo(w);
        } else if (FullTextItem.isSingleImageMode(w)) {//图文样式1
            return new ConditionalSubNewsModel(w);
        } else if (FullTextItemView.isFullTextItem(w)) {//3张图样片样式 BehaviorVariantNewsModel
            return new BehaviorVariantNewsModel(w);
        } else if (ItemClassifier.isPicType2024(w)) {//文章列表
            return new NewsListItemColumnDataHolder(w);
        } else if (ItemClassifier.isPicShowType2100(w)) {//跳出提示
            return new HotSpotSkipTipDataHolder(w);
        } else if (ItemClassifier.isPicType2022(w)) {//专栏bannerA
            return new ColumnBannerDataHolder(w);
        } else if (ItemClassifier.isPicType2023(w)) {//专栏bannerB
            return new ListTypeNewsModel(w);
        } else if (ItemClassifier.isPicType901(w)) {
            return new NewsBehaviorItem(w);
        } else if (ItemClassifier.isPicShowType630(w)) {//编辑私信item
            return new NewsEditorRecItem(w);
        }
        // An Item that fits none of the styles gets no model from this register.
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder<?> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25902, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder<?>) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        // itemView stays null when viewType equals none of the layout ids below, which leads to
        // the null return at the end.
        ListItemView itemView = null;
        if (viewType == NewsListResourceIds.fullTextListItemLayoutId) {//图阵样式
            itemView = new FullTextListItemView(context);
        } else if (viewType == NewsListResourceIds.fullTextItemLayoutId) {//图文样式1
            itemView = new FullTextItem(context);
        } else if (viewType == NewsListResourceIds.fullTextItemViewLayoutId) {//3张图样片样式   FullTextItemView
            itemView = new FullTextItemView(context);
        } else if (viewType == NewsListResourceIds.newsListItemColumnLayoutId) {//专栏模块type20
            itemView = new NewsListItemColumnViewHolder(context);
        } else if (viewType == NewsListResourceIds.columnBannerLayoutId) {//专栏模块type1
            itemView = new ColumnBannerViewHolder(context);
        } else if (viewType == NewsListResourceIds.columnBannerItemLayoutId) {//专栏模块type2
            itemView = new ColumnBannerItemViewHolder(context);
        } else if (viewType == NewsListResourceIds.hotSpotSkipTipLayoutId) {//跳出提示
            itemView = new HotSpotSkipTipViewHolder(context);
        } else if (viewType == NewsListResourceIds.aiGcLayoutId) {//AI
            itemView = new AiGcViewHolder(context);
        } else if (viewType == NewsListResourceIds.verticalVideoHorModuleLayoutId) {//垂直的视频模块对应的
            itemView = new VerticalVideoHorModuleViewHolder(context);
        } else if (viewType == NewsListResourceIds.horizontalVideoMoreLayoutId) {//水平的视频模块对应的
            itemView = new HorizontalVideoMoreHolder(context);
        }
        // Only views built above reach this point; the caller receives a holder around the
        // wrapper, not around the ListItemView's own view.
        if (itemView != null) {
            // Both the inner view and the touch wrapper are tagged with the same ListItemView, so
            // code holding either view can get back to it through getTag.
            View contentView = NewsListItemFactory.wrapWithTouchLayout(context, itemView.getItemView());
            itemView.getItemView().setTag(itemView);
            contentView.setTag(itemView);
            return new NewsItemViewHolder2(contentView);
        }

        // A view type not listed here is left to be built elsewhere.
        return null;
    }

}
