/*
 * Binds a search topic model to a vote presenter built around an emoji group view. The constructor
 * creates the view wrapper and the presenter once. Binding passes the model's item and title to
 * the presenter. Attaching to the window subscribes to vote events, and detaching unsubscribes, so
 * each subscribe is paired with an unsubscribe. Each method first asks PatchRedirectCenter for a
 * redirector under its own id pair; if one is returned, the call goes to it and the rest of the
 * body is skipped.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.search.frontpage.model.SearchTopicModel;
import com.tencent.news.ui.search.hotlist.presenter.SearchHotVotePresenter;
import com.tencent.news.ui.search.hotlist.view.EmojiGroupViewHolder;

public class HotSearchViewHolder extends BaseNewsViewHolder {

    /**
     * Both fields stay null when the constructor's redirector handles construction, because the
     * assignments after it are then skipped.
     */
    public SearchHotVotePresenter presenter;
    public EmojiGroupViewHolder hotListView;

    public HotSearchViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7320, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        hotListView = new EmojiGroupViewHolder(itemView);
        presenter = new SearchHotVotePresenter(hotListView);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7320, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder);
            return;
        }
        super.onAttachedToWindow(holder);
        // Subscribes only after the base attach work has run; onDetachedFromWindow undoes this
        // through unsubscribe.
        presenter.subscribeVoteEvents();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7320, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, holder);
            return;
        }
        super.onDetachedFromWindow(holder);
        presenter.unsubscribe();
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7320, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        // The cast requires data to be a SearchTopicModel; any other ListItemHolder throws
        // ClassCastException here.
        setHotSearchData((SearchTopicModel) data);
    }

    public void setHotSearchData(SearchTopicModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7320, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, model);
            return;
        }
        // A null model gives a null item and an empty recall string, so the presenter is still
        // bound and its recall argument is never null.
        Item item = model != null ? model.getItem() : null;
        String recall = (model != null && model.getTitle() != null) ? model.getTitle() : "";
        presenter.bind(item, recall);
        // Clearing runs after bind, so click listeners on the emoji group are removed, including
        // any that bind may have set.
        hotListView.clearClickListeners();
    }

}
