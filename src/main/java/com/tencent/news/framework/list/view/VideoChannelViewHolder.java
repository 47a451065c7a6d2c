/*
 * Binds a video channel entry to a VideoChannelListItemView and passes write-back events and
 * refresh on to the view. As in the other holders, each method first defers to a
 * PatchRedirectCenter redirector when one exists. onBindContent casts the entry to BaseVideoModel.
 * bindChannelData hands the view the channel title, this holder, the adapter, the item logic, and
 * the item with its position, then hides the divider.
 */
package com.tencent.news.framework.list.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.Refreshable;
import com.tencent.news.framework.list.model.video.BaseVideoModel;
import com.tencent.news.kkvideo.videotab.VideoChannelListItemView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;

public class VideoChannelViewHolder extends BaseViewHolder implements Refreshable {
    /**
     * Assigned only by the constructor, and only when no redirector takes that call.
     */
    public VideoChannelListItemView channelItemView;

    public VideoChannelViewHolder(VideoChannelListItemView itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        channelItemView = itemView;
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recyclerView, channelId);
            return;
        }
        // Only the superclass sees list hides here. Unlike in the dark-mode holder, the channel
        // view gets no notice.
        super.onListHide(recyclerView, channelId);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        // The item view receives the event if it is a listener. Its tag is tried only when the
        // view is not.
        if (itemView instanceof WriteBackEventListener) {
            ((WriteBackEventListener) itemView).onReceiveWriteBackEvent(listWriteBackEvent);
        } else if (itemView.getTag() instanceof WriteBackEventListener) {
            ((WriteBackEventListener) itemView.getTag()).onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns just the item view's simple class name, with no holder prefix.
        return itemView.getClass().getSimpleName();
    }

    @Override
    public void onBindContent(@NonNull ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // An entry of another type throws ClassCastException.
        bindChannelData((BaseVideoModel) item);
    }

    public void bindChannelData(BaseVideoModel baseVideoModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, baseVideoModel);
            return;
        }
        channelItemView.setChannel(baseVideoModel.getTitle());
        // The holder, adapter and handler are set before setData, so they are in place when the
        // data arrives.
        channelItemView.setHolder(this);
        channelItemView.setAdapter(baseVideoModel.getAdapter());
        channelItemView.setItemOperatorHandler(getItemLogic());
        channelItemView.setData(baseVideoModel.getItem(), baseVideoModel.getPosition());
        // The divider is hidden again on every bind, after setData has run.
        channelItemView.hideDivider();
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12539, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Refreshing runs the view's recycle hook instead of binding the data again.
        channelItemView.onViewRecycler();
    }

}
