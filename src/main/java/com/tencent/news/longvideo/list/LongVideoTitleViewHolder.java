/*
 * List row view holder for long-video title rows. bind() stores the channel and position, feeds
 * the item to LongVideoInfoBinder and refreshes labels through ListItemCommonPart, whose list
 * context is supplied once setItemLogic receives a ListItemHost. On a write-back event,
 * applyAlterToAudioEvent may run a callback that re-binds the labels with the stored channel and
 * position, marks the item read and recolors the title from the list item's style config.
 */
package com.tencent.news.longvideo.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.longvideo.presenter.LongVideoInfoBinder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.video.VideoResourceIds;

public class LongVideoTitleViewHolder extends BaseNewsViewHolder {

    /**
     * Channel and position are cached at bind time so that later write-back events can re-bind the
     * labels.
     */
    public String channel;
    public int position;
    public Item currentItem;
    public TextView titleView;
    public LongVideoInfoBinder presenter;
    public ViewGroup container;
    public ListItemCommonPart listItemHelper;

    public LongVideoTitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findViewById2(ResIds.title);
        container = (ViewGroup) findViewById2(VideoResourceIds.infoContainer);
        presenter = new LongVideoInfoBinder(this, titleView, container);

        // Label helper, created without a list context; setItemLogic supplies one later.
        listItemHelper = new ListItemCommonPart(itemView, null);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String scene) {
        super.onListHide(recyclerView, scene);
        presenter.onScrollIdle(recyclerView, scene);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String scene) {
        super.onListShow(recyclerView, scene);
        presenter.onScrollStart(recyclerView, scene);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        // Base handling runs first, then the row's own refresh.
        super.onReceiveWriteBackEvent(event);
        dispatchWriteBack(event, currentItem, channel, position, getCurrentData());
    }

    @Override
    public void setItemLogic(CanInterceptListener listener) {
        super.setItemLogic(listener);
        // Only a ListItemHost listener can give the helper its list context; any other listener
        // leaves it unset.
        if (listItemHelper != null && listener instanceof ListItemHost) {
            listItemHelper.setListContext((ListItemHost) listener);
        }
    }

    public final void dispatchWriteBack(ListWriteBackEvent event, Item item,
                                   String channel, int position, final NewsListItem listItem) {
        // The runnable is handed to applyAlterToAudioEvent, which decides whether to run it for
        // this event and item.
        ListItemUtils.applyAlterToAudioEvent(event, item, new Runnable() {
            @Override
            public void run() {
                bindCommonItem(item, channel, position);
                // Marking read before applyTitleStyle matters, because the style reads the read
                // flag to choose the color.
                NewsReadStore.markItemRead(currentItem);
                applyTitleStyle(listItem);
            }
        });
    }


    @Override
    public void onBindContent(ListItemHolder itemHolder) {
        // Only LongVideoTitleItem rows are expected here; any other holder type fails the cast.
        bind((LongVideoTitleItem) itemHolder);
    }

    public void bind(LongVideoTitleItem item) {
        if (item == null) {
            return;
        }
        currentItem = item.getItem();
        // Channel and position stay at their previous values when no item is present.
        if (currentItem == null) return;

        channel = item.getChannel();
        position = item.getPosition();

        presenter.bind(currentItem, channel);
        bindCommonItem(currentItem, channel, position);
    }

    public final void bindCommonItem(Item item, String channel, int position) {
        // The null check makes label refresh a no-op if the helper is absent.
        if (listItemHelper != null) {
            listItemHelper.updateItem(item, channel, position);
            listItemHelper.refreshLabels();
        }
    }

    public final void applyTitleStyle(@NonNull NewsListItem listItem) {
        if (listItem == null) {
            return;
        }
        ListItemTitleStyleConfig titleConfig = listItem.getTitleStyleConfig();
        if (titleConfig == null) {
            return;
        }

        // Example: for a LongVideoTitleItem, a read item gets readTitleColor and an unread one
        // gets titleColor.
        boolean readed = NewsReadStore.isItemRead(currentItem);
        SkinHelper.setTextColorRes(titleView, readed ? titleConfig.textColorRead : titleConfig.textColor);
    }
}
