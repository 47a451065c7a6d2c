/*
 * Keeps a horizontal strip of topic cards with their join counts up to date. setItems wraps each
 * TopicItem in a type-2 DataHolder, records the category name and a comma-joined id string, and
 * hands the list to the base class's setData. init also registers a SubCountSyncListener with the
 * MyFocusCache singleton. Count changes arrive two ways: write-back events with code 4 through
 * onReceiveWriteBackEvent, and sync lists through that listener. Both end in updateTopicData,
 * which forwards to the adapter's updateTopicJoinCount. As elsewhere, each method defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.decoration.EdgeSpacingDecoration;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.res.ResDimens;
import com.tencent.news.ui.adapter.HorizontalNewsListAdapter;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

public class TopicHorizontalNewsListContainerView extends AbsHorizontalNewsListContainerView implements WriteBackEventListener {
    public static final boolean DEBUG = true;
    public static final int FROM_NEWS_DETAIL = 1;
    public static final int FROM_TOPIC_DETAIL = 2;
    /**
     * Overwritten for every item in setItems, so it holds the category of the last item in the
     * most recent list.
     */
    private String mCatName;
    public String mChannel;
    public String mCurrentId;
    public int mFromForBoss;
    private SubCountSyncListener mOnCpAndTpChangeListener;
    /**
     * setItems only appends to this string, and only reset() clears it. Call reset() before
     * loading a new list or the ids from both lists run together.
     */
    private String mTopicIDs;

    @Override
    public EdgeSpacingDecoration getItemDecoration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 6);
        if (redirector != null) {
            return (EdgeSpacingDecoration) redirector.redirect((short) 6, this);
        }
        // Spacing between items comes from a resource dimension; the second constructor argument
        // is passed as 0.
        return new EdgeSpacingDecoration(getResources().getDimension(ResDimens.horizontal_list_item_spacing), 0.0f);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listWriteBackEvent);
            return;
        }
        // Only code 4 is handled. The event carries just a key and a long value, so an empty
        // string is passed as the sub count.
        if (listWriteBackEvent.getCode() == 4) {
            updateTopicData(listWriteBackEvent.getKey(), "", listWriteBackEvent.getLongValue());
        }
    }

    public TopicHorizontalNewsListContainerView(Context context) {
        // These constructors have no return after the redirect call, though nothing follows it, so
        // the base constructor's work always stands.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicHorizontalNewsListContainerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TopicHorizontalNewsListContainerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The base setup runs first; the count listener is registered only after it.
        super.init();
        regTpCountChange();
    }

    private void regTpCountChange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The listener is kept in a field and handed to the shared MyFocusCache instance, which
        // calls it back on count syncs.
        this.mOnCpAndTpChangeListener = new SubCountSyncListener();
        MyFocusCache.getInstance().addSubListener(this.mOnCpAndTpChangeListener);
    }

    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        this.mTopicIDs = "";
    }

    public void setItems(List<TopicItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // An empty list, as CollectionUtils judges it, returns early and leaves the current data,
        // category name and id string as they were.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<HorizontalNewsListAdapter.DataHolder> linkedList = new LinkedList<>();
        for (TopicItem topicItem : list) {
            HorizontalNewsListAdapter.DataHolder dataHolder = new HorizontalNewsListAdapter.DataHolder();
            // Type 2 marks the holder as a topic card for HorizontalNewsListAdapter; only
            // mTopicItem is filled.
            dataHolder.type = 2;
            dataHolder.mTopicItem = topicItem;
            linkedList.add(dataHolder);
            this.mCatName = topicItem.getCatName();
            // Each id is followed by a comma. Items with ids 12 and 34 after reset() give
            // "12,34,", which the trim below cuts to "12,34".
            this.mTopicIDs += topicItem.getTpid() + ",";
        }
        // The length check keeps a lone "," (one item with an empty id) from being cut to an empty
        // string. A single id "7," still becomes "7".
        if (this.mTopicIDs.length() > 1) {
            String str = this.mTopicIDs;
            this.mTopicIDs = str.substring(0, str.length() - 1);
        }
        setData(linkedList);
    }

    private void updateTopicData(String str, String str2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15747, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, str, str2, Long.valueOf(j)});
            return;
        }
        // The adapter comes from the base class and may be absent before data is set; then the
        // count change is dropped.
        HorizontalNewsListAdapter horizontalNewsListAdapter = this.mAdapter;
        if (horizontalNewsListAdapter != null) {
            horizontalNewsListAdapter.updateTopicJoinCount(str, str2, j);
        }
    }

    public class SubCountSyncListener implements MyFocusCache.SubSyncListener {
        public SubCountSyncListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15746, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TopicHorizontalNewsListContainerView.this);
            }
        }

        @Override
        public void syncSubItem(SubSimpleItem subSimpleItem) {
            // Forwards directly to SubListNotifier with no redirector check.
            SubListNotifier.notifySubItem(this, subSimpleItem);
        }

        @Override
        public void syncSubCount(List<SubSimpleItem> list) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15746, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, list);
                return;
            }
            // Only entries of type 0 with a non-null id update a card. Each one passes its id,
            // sub-count string and join count on to updateTopicData.
            if (list != null && list.size() > 0) {
                for (SubSimpleItem subSimpleItem : list) {
                    String id = subSimpleItem.getId();
                    int type = subSimpleItem.getType();
                    String subCount = subSimpleItem.getSubCount();
                    long tpjoincount = subSimpleItem.getTpjoincount();
                    if (id != null && type == 0) {
                        TopicHorizontalNewsListContainerView.this.updateTopicData(id, subCount, tpjoincount);
                    }
                }
            }
        }
    }
}
