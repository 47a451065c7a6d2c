/*
 * Adapter for a horizontal list whose entries are DataHolder objects, each carrying a news Item or
 * a TopicItem plus a type code. getNormalItemType reads that code, getLayoutViewByViewType creates
 * the matching view for codes 1 to 3, and bindData passes the holder to bindHolder, which hands
 * the Item or TopicItem to that view. updateTopicJoinCount walks the entries, updates matching
 * topic counts through updateTopicItem and reports each changed entry to changeItem.
 * DataHolder.equals treats two entries as the same when their types match and their item ids or
 * topic ids match.
 */
package com.tencent.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.RecyclerListAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.ui.view.PastContentItemView;
import com.tencent.news.ui.view.SimpleNewsListItem;
import com.tencent.news.ui.view.TopicListItem;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class HorizontalNewsListAdapter extends RecyclerListAdapter {

    /**
     * Used to construct the item views in getLayoutViewByViewType.
     */
    public Context context;

    public HorizontalNewsListAdapter(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    @Override
    public View getLayoutViewByViewType(ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, parent, viewType);
        }
        View view = null;
        // 1 is a simple news row, 2 a topic row and 3 a past-content row; any other code,
        // including the -1 given for a null holder, returns null.
        switch (viewType) {
            case 1:
                view = new SimpleNewsListItem(context);
                break;
            case 2:
                view = new TopicListItem(context);
                break;
            case 3:
                view = new PastContentItemView(context);
                break;
        }
        return view;
    }

    @Override
    public int getNormalItemType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, position);
        }
        // The entry at position is cast to DataHolder, so every entry in this adapter must be one;
        // a null entry maps to type -1.
        final DataHolder item = (DataHolder) getItem(position);
        return item != null ? item.type : -1;
    }

    @Override
    public void bindData(RecyclerViewHolderEx viewHolder, Object data, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, viewHolder, data, Integer.valueOf(position)});
            return;
        }
        // The data is cast to DataHolder; null data reaches bindHolder and binds nothing.
        bindHolder(viewHolder, (DataHolder) data, position);
    }

    public void bindHolder(RecyclerViewHolderEx viewHolder, final DataHolder dataHolder, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, viewHolder, dataHolder, Integer.valueOf(pos)});
            return;
        }
        if (dataHolder != null && viewHolder != null && viewHolder.itemView != null) {
            // The type is read again from the adapter at pos rather than from dataHolder.type;
            // when the created view is not of the expected class, the instanceof checks skip
            // binding instead of throwing.
            int type = getNormalItemType(pos);
            switch (type) {
                // Types 1 and 3 show mItem, and type 2 shows mTopicItem.
                case 1:
                    if (viewHolder.itemView instanceof SimpleNewsListItem) {
                        ((SimpleNewsListItem) viewHolder.itemView).setData(dataHolder.mItem);
                    }
                    break;
                case 2:
                    if (viewHolder.itemView instanceof TopicListItem) {
                        ((TopicListItem) viewHolder.itemView).setData(dataHolder.mTopicItem);
                    }
                    break;
                case 3:
                    if (viewHolder.itemView instanceof PastContentItemView) {
                        ((PastContentItemView) viewHolder.itemView).setData(dataHolder.mItem);
                    }
                    break;
            }
        }
    }

    public void updateTopicJoinCount(final String tpid, final String subCount, final long tpjoincount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, tpid, subCount, Long.valueOf(tpjoincount)});
            return;
        }
        // An empty topic id matches nothing, so the walk is skipped.
        if (TextUtils.isEmpty(tpid)) {
            return;
        }

        // pos counts every entry the iterator yields, null ones included, so it stays the index of
        // the current entry; every entry with the same topic id is updated, not only the first.
        int pos = 0;
        final IteratorReadOnly<DataHolder> it = getListIterator();
        while (it.hasNext()) {
            final DataHolder dataHolder = it.next();
            final TopicItem topicItem = dataHolder != null ? dataHolder.mTopicItem : null;
            final boolean ret = updateTopicItem(topicItem, tpid, subCount, tpjoincount);
            if (ret) {
                // changeItem receives the holder and its index after the TopicItem has already
                // been changed in place.
                changeItem(dataHolder, pos);
            }
            pos++;
        }
    }

    public final boolean updateTopicItem(final TopicItem topic, final String tpid, final String subCount, final long tpjoincount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15274, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, topic, tpid, subCount, Long.valueOf(tpjoincount));
        }
        // Topic ids match ignoring case, and a null topic matches nothing.
        if (!TextUtils.isEmpty(tpid) && topic != null && tpid.equalsIgnoreCase(topic.getTpid())) {
            // An empty subCount leaves the stored value alone.
            if (!StringUtil.isEmpty(subCount)) {
                topic.setSubCount(subCount);
            }

            // A negative count such as -1 keeps the old one, while 0 is stored. The method still
            // returns true on an id match even when neither value changed, for example with
            // subCount empty and tpjoincount -1.
            if (tpjoincount >= 0) {
                topic.tpjoincount = tpjoincount;
            }
            return true;
        }
        return false;
    }

    /**
     * Row model for this adapter; type picks whether the row shows mItem or mTopicItem.
     */
    public static class DataHolder implements Serializable {
        public Item mItem;
        public TopicItem mTopicItem;
        public int type;

        public DataHolder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15273, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        private boolean isItemEqual(final Item item, final Item itemTarget) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15273, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, item, itemTarget);
            }
            // Empty or missing ids never match, so two items without ids are unequal.
            if (item != null && itemTarget != null && !TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(itemTarget.getId())
                    && item.getId().equalsIgnoreCase(itemTarget.getId())) {
                return true;
            }
            return false;
        }

        private boolean isTopicItemEqual(final TopicItem topicItem, final TopicItem topicItemTarget) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15273, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, topicItem, topicItemTarget);
            }
            // Same rule for topics: both tpids must be non-empty and equal ignoring case.
            if (topicItem != null && topicItemTarget != null && !TextUtils.isEmpty(topicItem.getTpid()) && !TextUtils.isEmpty(topicItemTarget.getTpid())
                    && topicItem.getTpid().equalsIgnoreCase(topicItemTarget.getTpid())) {
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15273, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this, o);
            }
            if (o == null || !(o instanceof DataHolder)) {
                return false;
            }

            final DataHolder target = (DataHolder) o;
            // Example: two type-2 holders with tpid "ABC" and "abc" are equal, while a type-1 and
            // a type-2 holder never are, whatever they carry. Either an Item match or a TopicItem
            // match is enough.
            return type == target.type && (isItemEqual(mItem, target.mItem) || isTopicItemEqual(mTopicItem, target.mTopicItem));
        }
    }
}
