/*
 * Binds a list entry to a KkVideoDetailDarkModeItemView and passes list lifecycle calls on to it.
 * Every method first asks PatchRedirectCenter for a redirector under fixed keys; if one is
 * returned, the call is handed to it and the method's own body is skipped. Otherwise onBindContent
 * casts the entry to BaseVideoModel, and bindVideoData gives the view the item logic as its
 * operator handler before the item and its position. List hides, write-back events and refresh all
 * go on to the view stored by the constructor.
 */
package com.tencent.news.framework.list.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.Refreshable;
import com.tencent.news.framework.list.model.video.BaseVideoModel;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.video.list.cell.VideoListCell;

public class KkVideoDarkModeViewHolder extends BaseViewHolder implements Refreshable {
    /**
     * Assigned only by the constructor when no redirector takes the call, so it stays null in that
     * case. The null check in onReceiveWriteBackEvent covers this.
     */
    public KkVideoDetailDarkModeItemView darkModeItemView;

    public KkVideoDarkModeViewHolder(KkVideoDetailDarkModeItemView itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        darkModeItemView = itemView;
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerView, channelId);
            return;
        }
        super.onListHide(recyclerView, channelId);
        // The superclass handling runs first, and then the view gets its own hide notice.
        darkModeItemView.onListHide();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        if (darkModeItemView != null) {
            darkModeItemView.onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Example: a view of class KkVideoDetailDarkModeItemView gives
        // "KKVideoDarkModeViewHolder/KkVideoDetailDarkModeItemView". A subclass of the view shows
        // its own simple name instead.
        return "KKVideoDarkModeViewHolder/" + itemView.getClass().getSimpleName();
    }


    @Override
    public void onBindContent(@NonNull ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // An entry that is not a BaseVideoModel throws ClassCastException here.
        bindVideoData((BaseVideoModel) item);
    }

    public KkVideoDetailDarkModeItemView getItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 3);
        if (redirector != null) {
            return (KkVideoDetailDarkModeItemView) redirector.redirect((short) 3, this);
        }
        return darkModeItemView;
    }

    public void bindVideoData(BaseVideoModel baseVideoModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, baseVideoModel);
            return;
        }
        // The handler is set before setData, so it is in place before the view takes the new item.
        // An item logic that is not a VideoListCell throws ClassCastException, while a null item
        // logic passes the cast.
        darkModeItemView.setVideoItemOperatorHandler((VideoListCell) getItemLogic());
        darkModeItemView.setData(baseVideoModel.getItem(), baseVideoModel.getPosition());
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12538, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Refreshing runs the view's recycle hook instead of binding the data again.
        darkModeItemView.onViewRecycler();
    }

}
