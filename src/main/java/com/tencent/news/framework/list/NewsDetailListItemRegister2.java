/*
 * List-item factory for a few news-detail cells. resolveItem turns an Item into an
 * IndexedCardModel tagged with a layout id, and createViewHolder builds the matching ListItemView
 * for such an id and wraps its view in a NewsItemViewHolder2. isSupported leaves the question of
 * whether an object belongs here to ListItemHelper2.canHandleItem. The constructor and both
 * factory methods first yield to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsResIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.ui.listitem.ItemModuleTypeChecker;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.ArticleEndShareZanEntry;
import com.tencent.news.ui.listitem.type.FocusButtonListItemView;
import com.tencent.news.ui.listitem.type.NewsDetailArticleEndShareEntry;
import com.tencent.news.ui.listitem.type.NewsDetailListItem;
import com.tencent.news.ui.listitem.type.NewsExtraZanListItem;
import com.tencent.news.ui.listitem.type.TopicSubtitleItemHolder;

@RegListItemRegister(
        priority = 1001
)
public class NewsDetailListItemRegister2 implements ListItemFactory {

    public NewsDetailListItemRegister2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5004, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns null for non-Item objects and for Items that match none of the three checks. The
     * checks run in order and the first hit wins, so an item that is both module type 16 and a
     * post-H5 topic bar gets newsExtraZanItem.
     */
    @Nullable
    @Override
    public ListItemHolder resolveItem(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5004, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, object);
        }
        if (!(object instanceof Item)) return null;
        final Item item = (Item) object;


        if (ItemModuleTypeChecker.isModuleType16(item)) {
            return new IndexedCardModel(item, NewsResIds.newsExtraZanItem);
        }
        if (item.isNewsDetailTopicBar2AfterH5()) {
            return new IndexedCardModel(item, NewsResIds.detailTopicBarItem);
        }

        if (item.isRelatedPeopleCell()) {
            return new IndexedCardModel(item, WeiboLayoutIds.relatedPeopleCell);
        }
        return null;
    }

    /**
     * Maps a view type to a ListItemView subclass built with the given context. resolveItem in
     * this class assigns only the first three of these ids; the share-entry, share-zan and
     * detail-list-item branches cover ids it never assigns. Any other view type yields null.
     */
    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5004, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        ListItemView listItemView = null;
        if (viewType == NewsResIds.newsExtraZanItem) {
            NewsExtraZanListItem newsExtraZanListItem = new NewsExtraZanListItem(context);
            listItemView = newsExtraZanListItem;
        } else if (viewType == NewsResIds.detailTopicBarItem) {
            TopicSubtitleItemHolder topicSubtitleItemHolder = new TopicSubtitleItemHolder(context);
            listItemView = topicSubtitleItemHolder;
        } else if (viewType == WeiboLayoutIds.relatedPeopleCell) {
            FocusButtonListItemView focusBtnItem = new FocusButtonListItemView(context);
            listItemView = focusBtnItem;
        } else if (viewType == NewsResIds.articleEndShareEntry) {
            NewsDetailArticleEndShareEntry newsDetailArticleEndShareEntry = new NewsDetailArticleEndShareEntry(context);
            listItemView = newsDetailArticleEndShareEntry;
        } else if (viewType == NewsResIds.articleEndShareZanEntry) {
            ArticleEndShareZanEntry articleEndShareZanEntry = new ArticleEndShareZanEntry(context);
            listItemView = articleEndShareZanEntry;
        } else if (viewType == DetailLayoutIds.detailListItemLayout) {
            NewsDetailListItem detailListItem = new NewsDetailListItem(context);
            listItemView = detailListItem;
        }

        if (listItemView != null) {
            // Tagging the item view with its ListItemView lets code that holds only the View get
            // back the object that renders it. Here the bare item view, with no wrapper, becomes
            // the holder's root.
            listItemView.getItemView().setTag(listItemView);
            return new NewsItemViewHolder2(listItemView.getItemView());
        }
        return null;
    }

    /**
     * This method has no redirector check; the answer comes straight from ListItemHelper2.
     */
    @Override
    public Boolean isSupported(Object object) {
        return ListItemHelper2.canHandleItem(this, object);
    }
}
