/*
 * A news list view for topic pages that passes row binding and exposure on to an optional
 * ItemActionListener and can change a row's comment count in place. The constructor builds a
 * TopicChoiceViewHolderCreator and gives it the channel id, so the views for topic row types are
 * created there. Each refresh method ends in notifyDataSetChanged, which redraws the whole list.
 */
package com.tencent.news.topic.topic.choice.adapter;

import android.text.TextUtils;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ChannelListManager;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;

/**
 * 话题列表adapter，绑定和曝光时回调 {@link ItemActionListener}
 */
public class TopicChoiceAdapter extends NewsListView {

    /**
     * May be null; every callback checks it before calling.
     */
    public TopicChoiceAdapter.ItemActionListener listener;

    public interface ItemActionListener {
        void onItemClick(RecyclerViewHolderEx viewHolder, ListItemHolder listItemHolder, int pos);

        void onItemExpose(RecyclerViewHolderEx viewHolder, ListItemHolder listItemHolder, int pos);
    }

    public String topicId;

    public TopicChoiceAdapter(String channelId, TopicChoiceAdapter.ItemActionListener listener) {
        super("", new TopicChoiceViewHolderCreator());

        this.listener = listener;

        // Casts the inherited creator only when it is a TopicChoiceViewHolderCreator. The creator
        // later passes the channel id to the horizontal topic rows it builds.
        if (creator instanceof TopicChoiceViewHolderCreator) {
            ((TopicChoiceViewHolderCreator) creator).setChannelId(channelId);
            ((TopicChoiceViewHolderCreator) creator).setTopicId(topicId);
        }
    }

    public TopicChoiceAdapter refresh() {
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void bindItemView(RecyclerViewHolderEx viewHolder, ListItemHolder listItemHolder, int pos) {
        // The framework binds the row first, then the listener's onItemClick receives the same
        // holder and position.
        super.bindItemView(viewHolder, listItemHolder, pos);
        if (this.listener != null) {
            this.listener.onItemClick(viewHolder, listItemHolder, pos);
        }
    }

    @Override
    public void exposeItem(RecyclerViewHolderEx viewHolder, ListItemHolder listItemHolder, int pos) {
        super.exposeItem(viewHolder, listItemHolder, pos);

        if (this.listener != null) {
            this.listener.onItemExpose(viewHolder, listItemHolder, pos);
        }
    }

    @Override
    public void doExposureWhenBindData(RecyclerViewHolderEx viewHolder, Object data, int pos) {
        // Exposure during binding goes through exposeItem, so the listener's onItemExpose also
        // fires here. data must be a ListItemHolder, or the cast throws ClassCastException.
        this.exposeItem(viewHolder, (ListItemHolder) data, pos);
    }

    @Override
    public ChannelListManager refresh2() {
        // Returns this adapter after a full notifyDataSetChanged.
        return refresh();
    }

    @Override
    public ChannelListManager refreshFrom(int pos) {
        // pos is not read; the whole data set is marked changed.
        notifyDataSetChanged();
        return this;
    }

    /**
     * Finds the first row whose item matches and stores the new count. With a non-empty repId it
     * matches comment-type items by reply id and sets reply_num. Otherwise it compares id with the
     * item's comment id or item id. For example, id "A" with commentNum 5 updates an item whose
     * getId() is "A" and whose count string is not "5".
     */
    public void updateCommentCount(final String id, final String repId, final long commentNum) {
        for (int i = 0; i < getDataCount(); ++i) {
            Item item = null;
            // Only NewsListItem holders yield an Item; other holders leave item null and are
            // skipped.
            ListItemHolder holder = (ListItemHolder) getItem(i);
            if (holder != null) {
                if (holder instanceof NewsListItem) {
                    item = ((NewsListItem) holder).getItem();
                }
                if (item == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(repId)) {
                    if (item.isCommentDataType() && repId.equals(item.getCommentData().getReplyId())) {
                        item.getCommentData().setReply_num(String.valueOf(commentNum));
                        notifyDataSetChanged();
                        break;
                    }
                } else {
                    if (null != item && (TextUtils.equals(item.getCommentid(), id)
                            || TextUtils.equals(item.getId(), id))) {
                        // The count is compared as a string, so the redraw is skipped when the
                        // value is unchanged. For example, a stored "12" with commentNum 12 leaves
                        // the list untouched.
                        if (!TextUtils.equals(item.getCommentNum(), String.valueOf(commentNum))) {
                            item.setCommentNum(commentNum);
                            notifyDataSetChanged();
                        }
                        // Returns on the first id match even when nothing changed, so later rows
                        // with the same id are not examined.
                        return;
                    }
                }
            }
        }
    }

}
