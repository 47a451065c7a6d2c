/*
 * Wraps a vertical video channel view in a list holder. Construction keeps the view and wires its
 * dislike button, binding pushes a topic placeholder's item and title into it, and list write-back
 * events update its play count, join count and focus state. Each event goes through the play-count
 * handler, then the topic handler, then the focus check, and each of these filters by its own
 * event code. A dislike tap opens the dislike panel with an action that reports the item and
 * position captured at tap time through the cell-click path.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.model.video.TopicPlaceholderModel;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelItem;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelItem4Topic;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.DislikeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;

public class VerticalVideoItemViewHolder extends BaseViewHolder {
    /**
     * Assigned only in the constructor; the redirected constructor path returns before the
     * assignment and leaves it null, so the handlers check it for null.
     */
    public VerticalVideoChannelItem channelItem;
    /**
     * Found by the dislike id inside the channel view, and used as both the report element and the
     * click target.
     */
    public View dislikeButton;

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, listWriteBackEvent);
            return;
        }
        // Each handler tests the event code itself, so only the one whose code matches (17, 4 or
        // 3) acts on a given event.
        handlePlayCountWriteBack(listWriteBackEvent);
        handleTopicWriteBack(listWriteBackEvent);
        // Code 3 refreshes the focus state without checking the event key.
        if (listWriteBackEvent != null && listWriteBackEvent.getCode() == 3) {
            VerticalVideoChannelItem verticalVideoChannelItem = this.channelItem;
            if (verticalVideoChannelItem != null) {
                verticalVideoChannelItem.setFocusStatus();
            }
        }
    }

    public VerticalVideoItemViewHolder(VerticalVideoChannelItem verticalVideoChannelItem) {
        super(verticalVideoChannelItem);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, verticalVideoChannelItem);
            // The redirected path returns before channelItem and the dislike button are set.
            return;
        }
        this.channelItem = verticalVideoChannelItem;
        bindDislikeView(verticalVideoChannelItem);
    }

    /**
     * Static accessor used by the delayed runnable in handlePlayCountWriteBack, so that the
     * runnable reads the field at the moment it runs.
     */
    public static VerticalVideoChannelItem getChannelItemOf(VerticalVideoItemViewHolder verticalVideoItemViewHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 11);
        if (iPatchRedirector != null) {
            return (VerticalVideoChannelItem) iPatchRedirector.redirect((short) 11, verticalVideoItemViewHolder);
        }
        return verticalVideoItemViewHolder.channelItem;
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, listItemHolder);
            return;
        }
        // The holder must be a TopicPlaceholderModel.
        bindVideo((TopicPlaceholderModel) listItemHolder);
    }

    public final void bindDislikeView(VerticalVideoChannelItem verticalVideoChannelItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, verticalVideoChannelItem);
            return;
        }
        // The element report and the click listener are both attached to whatever findViewById
        // returns for the dislike id.
        this.dislikeButton = verticalVideoChannelItem.findViewById(ResIds.dislike);
        new ElementReporter.Builder().setElementWithId(this.dislikeButton, "em_dislike").report();
        // The listener captures the channel view passed in here, not the field.
        ViewUtils.setOnClickListener(this.dislikeButton, view -> onDislikeClicked(verticalVideoChannelItem, view));
    }

    public void bindVideo(TopicPlaceholderModel topicPlaceholderModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, topicPlaceholderModel);
            return;
        }
        // Requires channelItem to be set, which the redirected constructor path skips.
        this.channelItem.setData(topicPlaceholderModel.getItem(), topicPlaceholderModel.getTitle());
    }

    public final void updateJoinCount2(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, listWriteBackEvent);
            return;
        }
        // Non-positive values clamp to zero: a value of -5 becomes 0, while 120 passes through
        // unchanged.
        long longValue = listWriteBackEvent.getLongValue();
        long joinCount = 0;
        if (longValue > 0) {
            joinCount = longValue;
        }
        VerticalVideoChannelItem verticalVideoChannelItem = this.channelItem;
        // Only a VerticalVideoChannelItem4Topic receives the join count; for any other channel
        // view the value is dropped.
        if (verticalVideoChannelItem != null && (verticalVideoChannelItem instanceof VerticalVideoChannelItem4Topic)) {
            ((VerticalVideoChannelItem4Topic) verticalVideoChannelItem).updateJoinCount(joinCount);
        }
    }

    public final void handleTopicWriteBack(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, listWriteBackEvent);
            return;
        }
        // Code 4 events apply only when the bound topic has a non-blank tpid equal to the event
        // key, ignoring case, so the key "AB12" matches the tpid "ab12".
        if (listWriteBackEvent != null && listWriteBackEvent.getCode() == 4 && getData2() != null) {
            BaseItem item = ((TopicPlaceholderModel) getData2()).getItem();
            if (item != null && item.getNewsModule() != null && item.getNewsModule().getTopicItem() != null) {
                String tpid = item.getNewsModule().getTopicItem().getTpid();
                if (!StringUtil.isBlank(tpid) && listWriteBackEvent.getKey() != null && listWriteBackEvent.getKey().equalsIgnoreCase(tpid)) {
                    updateJoinCount2(listWriteBackEvent);
                }
            }
        }
    }

    public final void handlePlayCountWriteBack(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, listWriteBackEvent);
            return;
        }
        // Code 17 events apply only when the event key equals the bound item's id, ignoring case,
        // and a channel view exists.
        if (listWriteBackEvent != null && listWriteBackEvent.getCode() == 17 && getData2() != null) {
            KmmBaseFeedsItem item = ((TopicPlaceholderModel) getData2()).getItem();
            if (item != null && listWriteBackEvent.getKey() != null && listWriteBackEvent.getKey().equalsIgnoreCase(item.getId()) && this.channelItem != null) {
                // The play count is refreshed 1000 ms later through the dispatcher; channelItem is
                // null-checked only at posting time, and the runnable reads the field again when
                // it runs.
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16184, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, VerticalVideoItemViewHolder.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16184, (short) 2);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 2, this);
                            return;
                        }
                        VerticalVideoItemViewHolder.getChannelItemOf(VerticalVideoItemViewHolder.this).updatePlayCount();
                    }
                }, 1000L);
            }
        }
    }

    private void onDislikeClicked(VerticalVideoChannelItem verticalVideoChannelItem, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, verticalVideoChannelItem, view);
            return;
        }
        // The two EventCollector calls bracket the handler, so the collector sees the tap even
        // when no holder is bound.
        EventCollector.getInstance().onViewClickedBefore(view);
        // With no bound holder, the tap does nothing beyond the two collector calls.
        ListItemHolder currentHolder = getData2();
        if (currentHolder != null) {
            int position = currentHolder.getPosition();
            Item item = NewsListItem.getItemOf(currentHolder);
            // The lambda passed to showDislikeView as the dislike action uses the position and
            // item captured here, not values read when it runs.
            DislikeHelper.INSTANCE.showDislikeView(item, this.dislikeButton, getDataKey(), () -> dislikeItem(verticalVideoChannelItem, item, position));
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Returns Unit so it fits the Kotlin callback type of the lambda; the value actually returned
     * is null.
     */
    private Unit dislikeItem(VerticalVideoChannelItem verticalVideoChannelItem, Item item, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16185, (short) 10);
        if (iPatchRedirector != null) {
            return (Unit) iPatchRedirector.redirect((short) 10, new Object[]{this, verticalVideoChannelItem, item, Integer.valueOf(i)});
        }
        // The item logic is converted with asVideoCell before the click is reported with the
        // captured item and position.
        VideoListUtils.notifyCellClick(verticalVideoChannelItem, VideoListUtils.asVideoCell(getItemLogic()), item, i);
        return null;
    }
}
