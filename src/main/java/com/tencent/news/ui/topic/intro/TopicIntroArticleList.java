/*
 * Presents a topic's intro as a one-entry list inside the shared topic article presenter flow.
 * When an item is loaded or exposed, loadMore converts the current topicItem into a list item and
 * sends it to the view as the first page, or sends an empty first page when there is no topic. A
 * click reports an empty further page, and refresh and onDestroy do nothing of their own. Each
 * method first checks PatchRedirectCenter under id 9153 and hands off to a redirector if one is
 * returned.
 */
package com.tencent.news.ui.topic.intro;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class TopicIntroArticleList extends TopicArticlePresenter {
    public TopicIntroArticleList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void loadMore(String channelId, Item takeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, channelId, takeItem);
            return;
        }
        // Without a topic there is nothing to convert, so the view still gets a first-page
        // callback, with no rows, rather than no answer at all.
        if (this.topicItem == null) {
            showTopicPlaceholder();
            return;
        }
        // the topic itself is shown as the single entry of the first page
        List items = new ArrayList<>();
        BaseItem itemModel = TopicItemModelConverter.topicItem2Item(topicItem);
        // Sets the display type that this single topic entry is shown with.
        itemModel.setPicShowType(1004);
        items.add(itemModel);
        // The false flag is passed the same way in every onDataLoaded call here.
        view.onDataLoaded(TopicArticlePresenter.FIRST_PAGE_TYPE, buildListItems(items), false);
    }

    @Override
    public void onItemExpose(String channelId, Item takeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, channelId, takeItem);
        } else {
            // Exposure runs the same load as loadMore, so each exposure rebuilds and redelivers
            // the whole first page.
            loadMore(channelId, takeItem);
        }
    }

    @Override
    public void onItemClick(String channelId, Item takeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, channelId, takeItem);
        } else {
            // Answers a click with an empty further page, so nothing beyond the single topic entry
            // is ever appended.
            view.onDataLoaded(TopicArticlePresenter.MORE_PAGE_TYPE, new ArrayList<>(), false);
        }
    }

    public final void showTopicPlaceholder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this);
            return;
        }
        view.onDataLoaded(TopicArticlePresenter.FIRST_PAGE_TYPE, new ArrayList<ListItemHolder>(), false);
    }

    public List<ListItemHolder> buildListItems(List<Item> newslist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this, newslist);
        }
        // Returns an empty list, never null, for a null or empty input, so callers can hand the
        // result straight to the view.
        List<ListItemHolder> listItems = new ArrayList<>();
        if (newslist == null || newslist.size() == 0) {
            return listItems;
        }
        for (int i = 0; i < newslist.size(); i++) {
            Item item = newslist.get(i);
            if (item != null) {
                // Changes the caller's Item objects in place, so the flag stays set on them after
                // this call; null entries are skipped, so [a, null, b] gives two holders.
                item.setUseTopicTitle(true);
                listItems.add(ItemHolderFactory.createHolder(item));
            }
        }
        return listItems;
    }

    @Override
    public void refresh() {
        // Does not call the superclass refresh, so without a redirector nothing is reloaded here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        }
    }

    @Override
    public void onDestroy() {
        // Does not call the superclass onDestroy, so any cleanup that version does is skipped when
        // no redirector is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9153, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        }
    }
}
