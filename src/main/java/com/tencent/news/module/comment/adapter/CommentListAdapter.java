/*
 * Shows a list of comment groups in a pull-refresh recycler view and sends the user's taps, long
 * presses and touches to a separately supplied action helper. Incoming Comment[] arrays are
 * partitioned by listType into CommentGroup objects held in commentItems, which replace, prepend,
 * append and the remove methods change before calling refreshFrom or initData. buildDisplayList
 * turns commentItems into row holders after tags and an activity header are applied, and
 * bindItemData applies a timed highlight to the row whose reply id was set. commentViewHelper is
 * built during construction with a callback into this adapter, while commentActionHandler stays
 * null, and its actions do nothing, until setCommentActionHandler is called. Text layout for
 * comment groups is computed in a task posted to the UI pool that holds the adapter only weakly.
 */
package com.tencent.news.module.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.base.ContextScopes;
import com.tencent.news.boss.CommentExposeReporter;
import com.tencent.news.comment.Guide;
import com.tencent.news.comment.api.CommentNavigator;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.debug.H5CellDebugUtils;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RoseComment;
import com.tencent.news.module.comment.CommentHolderFactory;
import com.tencent.news.module.comment.binder.CommentBindable;
import com.tencent.news.module.comment.commentlist.CommentListView;
import com.tencent.news.module.comment.commentlist.activity.CommentActivityHeaders;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.partitioner.ConfiguredPartitioner;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentHelper;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.comment.view.CommentTagHelper;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.UiMarker;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two helpers with crossed names: commentActionHandler is a CommentActionHelper that
 * performs user actions, and commentViewHelper is a CommentActionHandler that handles cell touches
 * and reports back through createCommentCallback.
 */
public class CommentListAdapter extends NewsListView implements View.OnTouchListener,
        AbsPullRefreshRecyclerView.OnScrollPositionListener {

    public Context context;
    /**
     * The recycler this adapter draws into; it also delivers onScroll callbacks and supplies the
     * attached children walked by recycleImages and updateVisibleChildren.
     */
    public PullRefreshRecyclerView pullRefreshView;
    public CommentListView commentListView;
    /**
     * Used in place of commentListView when that is null for the reply insert and reset callbacks;
     * its adapter's commentViewHelper becomes the parent handler of this one.
     */
    public CommentListView fallbackCommentListView;
    public Item currentItem;
    /**
     * When non-empty, getChannel returns this instead of the inherited channel.
     */
    public String channelId;
    /**
     * Selects the partitioner and the holder factory; a value of 0 together with a UiMarker
     * context turns exposure reporting off.
     */
    public int listType;
    public View.OnClickListener clickListener2;
    public View.OnClickListener replyClickListener;
    public View.OnClickListener expandClickListener;
    /**
     * Null until setCommentActionHandler is called; every method that delegates to it checks for
     * null first, so clicks are ignored before then.
     */
    public CommentActionHelper commentActionHandler;
    public ThemeSettingsHelper themeHelper;
    /**
     * Created in initCommentList, so it is non-null once either constructor has finished.
     */
    public CommentActionHandler commentViewHelper;
    /**
     * Half of the usable screen width, for example 1080 px usable gives 540.
     */
    public int halfScreenWidth;

    /**
     * Each of the three paddings is read from resources in initCommentList only while it is still
     * 0, so a value set earlier is kept.
     */
    public int firstPaddingPx = 0;
    public int secondPaddingPx = 0;
    public int thirdPaddingPx = 0;

    public Guide guide;
    /**
     * Backing list of groups; stays null until the first replace, prepend or append, which is why
     * those methods and copyCommentItems check for null.
     */
    public List<CommentGroup> commentItems;
    /**
     * When its reply id equals the second-to-last comment of a bound group, bindItemData cuts that
     * group down to one comment.
     */
    public RoseComment roseComment = null;
    public boolean hasScrolled = false;
    public boolean tipsEnabled = true;
    /**
     * The last visible range seen by onScroll, kept so that the comment list service is called
     * only when the range changes.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public String highlightReplyId;
    /**
     * Holds the result of the most recent applyHighlight call, not a per-row state; clearHighlight
     * resets it.
     */
    public boolean highlighted;

    /**
     * Passes an empty channel and list type 0, so getChannel falls back to the inherited channel
     * until bindItem sets one.
     */
    public CommentListAdapter(Context context, PullRefreshRecyclerView pullRefreshView) {
        this(context, pullRefreshView, "", 0);
        hasScrolled = false;
    }

    /**
     * context and listType must be stored before initCommentList runs, because it reads resources
     * from context and passes listType to the new CommentActionHandler.
     */
    public CommentListAdapter(Context context, PullRefreshRecyclerView pullRefreshView, String channel, int listType) {
        // 5dp in pixels is computed and not kept, like the text-mode read below.
        DimenUtils.dpToPx(5);
        new SeekBar.OnSeekBarChangeListener() {
            public int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekBar.setProgress(startProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        this.context = context;
        this.pullRefreshView = pullRefreshView;
        setRecyclerView(pullRefreshView);
        setNeedBindItemClickListener(true);
        this.listType = listType;
        this.channelId = channel;
        setChannel(channel);
        this.themeHelper = ThemeSettingsHelper.getInstance();
        this.creator = new com.tencent.news.module.comment.CommentListAdapter();
        // Registers this adapter so that onScroll and onScrollStateChanged receive the recycler's
        // scroll updates.
        this.pullRefreshView.setOnScrollPositionListener(this);
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        if (settingInfo != null) {
            settingInfo.isIfTextMode();
        }
        this.halfScreenWidth = ScreenUtils.getUsableWidth() / 2;
        // Fills the recycled view pool and the paddings, and creates commentViewHelper;
        // updateFootTips then runs against the same recycler.
        initCommentList();
        CommentActionHelper.updateFootTips(pullRefreshView);
    }

    /**
     * Static accessors used by the anonymous callback so that each access reads the current field
     * value on the outer adapter.
     */
    public static CommentActionHelper commentActionHandlerOf(CommentListAdapter adapter) {
        return adapter.commentActionHandler;
    }

    public static CommentListView commentListViewOf(CommentListAdapter adapter) {
        return adapter.commentListView;
    }

    public static CommentListView fallbackCommentListViewOf(CommentListAdapter adapter) {
        return adapter.fallbackCommentListView;
    }

    /**
     * Returns the inherited channel field that setChannel writes, not channelId, so it can differ
     * from getChannel.
     */
    public static String channelOf(CommentListAdapter adapter) {
        return adapter.channel;
    }

    public void onResume() {
    }

    /**
     * Runs 2000 ms after a highlighted bind; clearing the id and notifying makes rows bind again
     * with the default background.
     */
    private void clearHighlight() {
        highlighted = false;
        highlightReplyId = null;
        notifyDataChanged();
    }

    @Override
    public void bindData(RecyclerViewHolderEx holder, Object data, int position) {
        bindItemData(holder, (ListItemHolder) data, position);
    }

    @Override
    public String getChannel() {
        if (!StringUtil.isEmpty(channelId)) {
            return channelId;
        } else {
            return super.getChannel();
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        if (event.getCode() != 56) {
            return;
        }
        Object value = event.getValue();
        if (!(value instanceof Item)) {
            return;
        }
        String idOnList = (getCurrentItem() == null) ? "" : getCurrentItem().getIdentifyId();
        String idWriteBack = event.getKey();

        if (StringUtil.isSameOrBothEmpty(idOnList, idWriteBack)) {
            removeAdItem((Item)value);
        }
    }

    @Override
    public void onScroll(RecyclerViewEx pullRefreshlistView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisiblePosition != firstVisibleItem || lastVisiblePosition != pullRefreshlistView.getLastVisiblePosition()) {
            Services.call(CommentListService2.class).bindCommentList(pullRefreshlistView, this);
        }
        // Stored after the comparison so that the next callback compares against this range.
        firstVisiblePosition = firstVisibleItem;
        lastVisiblePosition = pullRefreshlistView.getLastVisiblePosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerViewEx pullRefreshlistView, int scrollState) {
        if (!hasScrolled) {
            hasScrolled = true;
        }
    }

    /**
     * Sets up the view pool, paddings and commentViewHelper, then installs the click listeners;
     * the callback passed to commentViewHelper routes its events back to this adapter.
     */
    public final void initCommentList() {
        initRecycledViewPool();

        SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub6);
        if (firstPaddingPx == 0) {
            firstPaddingPx = context.getResources().getDimensionPixelOffset(CommentListDrawables.FIRST_PADDING);
        }
        if (secondPaddingPx == 0) {
            secondPaddingPx = context.getResources().getDimensionPixelOffset(CommentListDrawables.SECOND_PADDING);
        }
        if (thirdPaddingPx == 0) {
            thirdPaddingPx = context.getResources().getDimensionPixelOffset(CommentListDrawables.THIRD_PADDING);
        }

        this.commentViewHelper = new CommentActionHandler(context, listType, "commentlist");
        commentViewHelper.setActionListener(createCommentCallback());

        // With no item animator, changeItem and data refreshes redraw rows without RecyclerView's
        // default change animations.
        getPullRefreshView().setItemAnimator(null);

        setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The click handler runs between the collector's before and after calls so that
                // the reporting sees the click around the action.
                EventCollector.getInstance().onViewClickedBefore(view);
                onItemClick(view);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        setLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                EventCollector.getInstance().onViewLongClickedBefore(view);
                boolean clicked = onItemLongClick2(view);
                EventCollector.getInstance().onViewLongClicked(view);
                return clicked;
            }
        });
    }

    @Deprecated
    public void initRecycledViewPool() {
        initMaxRecycledViewsByViewType(CommentListStrings.VIEW_TYPE_COMMENT, 8);
        initMaxRecycledViewsByViewType(CommentListStrings.VIEW_TYPE_REPLY, 4);
        initMaxRecycledViewsByViewType(CommentListStrings.VIEW_TYPE_HEADER, 2);
        initMaxRecycledViewsByViewType(CommentListStrings.VIEW_TYPE_FOOTER, 3);
        CommentListService2 commentListService = Services.get(CommentListService2.class);
        if (commentListService != null) {
            initMaxRecycledViewsByViewType(commentListService.getStreamItemId(null), 3);
        }
        initMaxRecycledViewsByViewType(CommentListStrings.VIEW_TYPE_LOAD_MORE, 3);
    }

    /**
     * Translates CommentActionHandler events into adapter calls; note that popWritingCommentWindow
     * maps to closeCommentWindow, downComment to hideCommentPanel and upComment to
     * showCommentPanel.
     */
    public final CommentActionHandler.CommentActionListener createCommentCallback() {
        return new CommentActionHandler.CommentActionListener() {

            @Override
            public void moreClick(int section, Comment[] comments, View view) {
                CommentListAdapter.this.onMoreClick(section, comments, view);
            }

            @Override
            public void setClickedReplyItemData(int section, Comment replyItemData, View replyItemView) {
                CommentListAdapter.this.onReplyClick(section, replyItemData, replyItemView);
            }

            @Override
            public void commentTextFold() {
                // Reads commentActionHandler at the moment of the event, so shares requested
                // before setCommentActionHandler are ignored.
                if (commentActionHandlerOf(CommentListAdapter.this) != null) {
                    commentActionHandlerOf(CommentListAdapter.this).shareSelectedComment("cell");
                }
            }

            @Override
            public void shareComment() {
                CommentListAdapter.this.shareComment();
            }

            @Override
            public void popWritingCommentWindow() {
                CommentListAdapter.this.closeCommentWindow();
            }

            @Override
            public void getQQNewsCommentThird(String oMid, String pMid, int zanType) {
                if (commentListViewOf(CommentListAdapter.this) != null) {
                    commentListViewOf(CommentListAdapter.this).getQQNewsCommentThird(oMid, pMid, zanType);
                }
            }

            // Tries the primary list view and then the fallback; nothing happens when neither has
            // a presenter.
            @Override
            public void insertOrigReplyToComment(String pReplyId, int replyLength, Object otherItem) {
                CommentListView commentListView = commentListViewOf(CommentListAdapter.this);
                if (commentListView == null) {
                    commentListView = fallbackCommentListViewOf(CommentListAdapter.this);
                }
                if (commentListView != null && commentListView.getPresenter() != null) {
                    commentListView.getPresenter().insertOrigReplyToComment(pReplyId, replyLength, otherItem);
                }
            }

            @Override
            public void resetOrigReplyToComment(String newsId, int type) {

                CommentListView commentListView = commentListViewOf(CommentListAdapter.this);
                if (commentListView == null) {
                    commentListView = fallbackCommentListViewOf(CommentListAdapter.this);
                }
                if (commentListView != null && commentListView.getPresenter() != null) {
                    commentListView.getPresenter().resetOrigReplyToComment(newsId, type);
                }
            }

            @Override
            public void downComment() {
                CommentListAdapter.this.hideCommentPanel();
            }

            @Override
            public void upComment() {
                CommentListAdapter.this.showCommentPanel();
            }
        };
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
    }

    public void setTipsVisible(boolean isVisible) {
    }

    /**
     * Order: optional debug insertion, posting the layout pre-pass, partitioning into groups, then
     * a full refresh from the new commentItems.
     */
    public void replaceComments(List<Comment[]> commentArray, boolean isOnChannel) {
        // In debug mode the passed list is given to H5CellDebugUtils before preprocessing and
        // partitioning, so any change it makes to the list is partitioned too.
        logCommentsIfDebug(commentArray, false);
        preprocessData(commentArray, 0);
        commentItems = partitionComments(commentArray);
        refreshFrom(-1);
    }

    /**
     * New groups are inserted as a block at index 0, so they appear first and keep their own
     * order.
     */
    public void prependComments(List<Comment[]> commentArray) {
        preprocessData(commentArray, 0);

        if (commentItems == null) {
            commentItems = new ArrayList<>();
        }
        List<CommentGroup> commentItemArray = partitionComments(commentArray);
        commentItems.addAll(0, commentItemArray);
        refreshFrom(-1);
    }

    /**
     * The posted pre-pass covers indices 0 to commentArray.size() of the list at the time it runs,
     * not the newly appended indices; appending 5 groups to 20 processes groups 0 to 4.
     */
    public void appendComments(List<Comment[]> commentArray) {
        logCommentsIfDebug(commentArray, true);
        preprocessData(commentArray, 0);

        List<CommentGroup> commentItemArray = partitionComments(commentArray);
        if (commentItems == null) {
            commentItems = new ArrayList<>();
        }
        commentItems.addAll(commentItemArray);
        refreshFrom(-1);
    }

    public void logCommentsIfDebug(List<Comment[]> commentArray, boolean append) {
        if (AppUtil.isDebugMode()) {
            H5CellDebugUtils.insertH5CellComment(commentArray);
        }
    }

    /**
     * Finds the first row whose last comment has both ids, writes the new reply count into it and
     * redraws that row; idx counts every holder, including rows that are not comments.
     */
    public void updateReplyNum(String oId, String pid, int newViewReplyNum) {
        if (!canHighlight(oId, pid, newViewReplyNum)) {
            return;
        }

        IteratorReadOnly<ListItemHolder> iter = getListIterator();
        int idx = -1;
        Comment[] itemData = null;
        Comment viewComment = null;
        while (iter.hasNext()) {
            idx++;
            ListItemHolder listData = iter.next();
            CommentGroup commentItem = toCommentItem(listData);
            if (commentItem != null) {
                itemData = commentItem.getComments();
            }
            if (itemData == null) {
                continue;
            }
            if (itemData.length >= 1) {
                viewComment = itemData[itemData.length - 1];
            }
            // A group whose last comment is null ends the whole search instead of skipping to the
            // next row.
            if (viewComment == null) {
                return;
            }
            if (oId.equals(viewComment.getCommentID()) && pid.equals(viewComment.getReplyId())) {
                viewComment.setRefresh_reply_num(newViewReplyNum);
                super.changeItem(listData, idx);
                break;
            }
        }
    }

    /**
     * False when either id is empty or the count is 0; for example ("a", "b", 0) is false, while a
     * negative count passes.
     */
    public boolean canHighlight(String oId, String pid, int newViewReplyNum) {
        return !(TextUtils.isEmpty(oId) || TextUtils.isEmpty(pid) || (newViewReplyNum == 0));
    }

    /**
     * Nothing is posted for a null or empty list; a negative start is raised to 0, and end is the
     * size of the passed list.
     */
    public void preprocessData(List<Comment[]> commentArray, int start) {
        if (commentArray == null || commentArray.size() == 0) {
            return;
        }

        int end = commentArray.size();
        if (start < 0) {
            start = 0;
        }

        // The task receives only the index range and reads the adapter's comment arrays again when
        // it runs.
        DataPreprocessTask task = new DataPreprocessTask(this, start, end);
        task.setThreadName("CommentListAdapter#dataPreprocessing");
        TaskDispatcher.postToUiPool(task);
    }

    /**
     * Holds the adapter through a WeakReference so that a pending task does not keep it alive; the
     * task stops as soon as the adapter is collected.
     */
    public static final class DataPreprocessTask extends NamedPriorityTask {

        public WeakReference<CommentListAdapter> adapterRef;
        public int startIndex;
        public int endIndex;

        public DataPreprocessTask(CommentListAdapter adapter, int start, int end) {
            if (adapter != null) {
                adapterRef = new WeakReference<>(adapter);
            }
            startIndex = start;
            endIndex = end;
        }

        @Override
        public void run() {
            if (adapterRef == null) {
                return;
            }
            CommentListAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // A fresh snapshot of the displayed comment arrays; endIndex is clamped to it, e.g.
            // end 10 with 6 groups gives 6.
            List<Comment[]> commentArray = adapter.getCommentArrays();
            int size = commentArray.size();
            if (endIndex > size) {
                endIndex = size;
            }

            boolean isTextMode = SettingObservable.getInstance().getSettingInfo().isIfTextMode();
            for (int i = startIndex; i < endIndex; i++) {
                if (adapterRef == null) {
                    return;
                }
                adapter = adapterRef.get();
                if (adapter == null) {
                    return;
                }
                Comment[] itemData;
                try {
                    itemData = commentArray.get(i);
                } catch (IndexOutOfBoundsException ignored) {
                    return;
                }
                if (itemData == null) {
                    continue;
                }
                // Only groups for which getGroupViewType returns -1 get their text measured; every
                // other view type is skipped.
                int viewType = CommentHelper.getGroupViewType(-1, itemData);
                if (viewType != -1) {
                    continue;
                }
                // Measures the comment text with the text-mode setting read once before the loop
                // and the maximum line width from the adapter's context.
                CommentContent.commentTextCalculatet(itemData, false, isTextMode, null,
                        CommentContent.getMaxLineWidth(adapter.context, 0));
            }
        }
    }

    /**
     * A new partitioner is created for every call, configured by the current listType.
     */
    public List<CommentGroup> partitionComments(List<Comment[]> commentArray) {
        return ConfiguredPartitioner.create(listType).partition(commentArray);
    }

    /**
     * Compares by identity over a copy of the list data and redraws only the first holder that
     * wraps this exact group.
     */
    public void refreshItem(CommentGroup commentItem) {
        for (ListItemHolder dataItem : (List<ListItemHolder>) cloneListData()) {
            if (toCommentItem(dataItem) == commentItem) {
                changeItem(dataItem);
                break;
            }
        }
    }

    /**
     * Empties the list in place, keeping the same list object, and does not refresh the view.
     */
    public void clearCommentItems() {
        if (commentItems != null) {
            commentItems.clear();
        }
    }

    /**
     * Built from the displayed holders, whereas copyCommentItems copies the backing commentItems;
     * non-comment rows are left out.
     */
    public List<CommentGroup> getAllCommentItems() {
        List<ListItemHolder> cloneList = this.cloneListData();
        List<CommentGroup> commentItemList = new ArrayList<>();
        CommentGroup commentItem;
        for (ListItemHolder dataHolder : cloneList) {
            commentItem = toCommentItem(dataHolder);
            if (commentItem == null) {
                continue;
            }
            commentItemList.add(commentItem);
        }
        return commentItemList;
    }

    public final List<CommentGroup> copyCommentItems() {
        ArrayList<CommentGroup> copy = new ArrayList<>();
        if (commentItems == null) {
            return copy;
        }
        copy.addAll(commentItems);
        return copy;
    }

    /**
     * Reports both the comment from getComment and the last comment of the group; a null one is
     * skipped.
     */
    public final void reportPojoComments(CommentGroup commentItem) {
        if (commentItem == null) {
            return;
        }

        Comment itemViewComment = CommentHelper.getComment(commentItem);
        Comment viewComment = CommentHelper.getLastComment(commentItem);
        if (itemViewComment != null) {
            reportCommentEvent(commentItem.getType(), itemViewComment);
        }
        if (viewComment != null) {
            reportCommentEvent(commentItem.getType(), viewComment);
        }
    }

    /**
     * The article and comment ids come from currentItem; each one that is empty is taken from the
     * comment instead. Reporting is disabled when the unwrapped context is a UiMarker and listType
     * is 0.
     */
    public final void reportCommentEvent(int type, Comment comment) {
        if (comment == null) {
            return;
        }
        String articleId = "";
        String commentId = "";
        if (currentItem != null) {
            articleId = currentItem.getId();
            commentId = currentItem.getCommentid();
        }

        if (TextUtils.isEmpty(articleId)) {
            articleId = comment.article_id;
        }
        if (TextUtils.isEmpty(commentId)) {
            commentId = comment.commentid;
        }

        boolean flag = true;
        Context realContext = ContextScopes.unwrapContext(getContext());
        if (realContext instanceof UiMarker && listType == 0) {
            flag = false;
        }
        CommentExposeReporter.getInstance()
                .createExposeInfo(getChannel(), currentItem, comment)
                .setIds(articleId, commentId)
                .setEnabled(flag)
                .setCommentListType(listType)
                .submitAsComment();
    }

    /**
     * Tags and the activity header are applied to commentItems before holders are built, so the
     * header becomes a row; refreshView is an empty hook in this class.
     */
    public final List<ListItemHolder> buildDisplayItems() {
        CommentTagHelper.markStickyAndLiked(commentItems);
        CommentActivityHeaders.insertActivityHeader(getListCacheKey(), commentItems, currentItem);
        refreshView();

        List<ListItemHolder> displayItems = CommentHolderFactory.createDataHolders(commentItems, listType);

        return displayItems;
    }

    @Override
    public List<ListItemHolder> buildDisplayList() {
        return buildDisplayItems();
    }

    public List<ListItemHolder> toDisplayItems(List<CommentGroup> commentItems) {
        return CommentHolderFactory.createDataHolders(commentItems, listType);
    }

    /**
     * After the base bind, the group may be shortened for roseComment and the first comment
     * decides the highlight.
     */
    @Override
    public void bindItemData(RecyclerViewHolderEx holder, ListItemHolder dataHolder, int position) {
        super.bindItemData(holder, dataHolder, position);

        View itemView = holder.itemView;
        CommentGroup commentItem = toCommentItem(dataHolder);
        Comment[] itemData = (commentItem == null) ? null : commentItem.getComments();
        Services.call(CommentListService2.class).onItemClick(itemView);

        if (itemData != null && itemData.length > 1) {
            Comment viewComment = (roseComment == null) ? null : roseComment;
            // With group [A, B] and roseComment's reply id equal to A's, the group becomes [B];
            // the local itemData still points to [A, B], so A is used for the highlight below.
            if (viewComment != null && viewComment.getReplyId().equals(itemData[itemData.length - 2].getReplyId())) {
                commentItem.setComments(new Comment[]{itemData[1]});
            }
        }

        if (itemData != null && itemData.length > 0) {
            applyHighlight(itemView, itemData[0]);
        }
    }

    /**
     * Highlights when the reply id equals highlightReplyId, or, for commentType 13, when
     * relatedReplyIdForDivider does; the highlight colour is attrGroup9, otherwise the default
     * background.
     */
    public final void applyHighlight(View itemView, Comment itemData) {
        if (itemData == null) {
            return;
        }
        // Nothing is highlighted while no highlight id is set.
        highlighted = StringUtil.isEqualNonEmpty(highlightReplyId, itemData.reply_id);
        if (!highlighted && 13 == itemData.commentType) {
            String relatedReplyIdForDivider = itemData.relatedReplyIdForDivider;
            if (relatedReplyIdForDivider != null) {
                highlighted = StringUtil.isEqualNonEmpty(highlightReplyId, relatedReplyIdForDivider);
            }
        }
        SkinHelper.setViewBackgroundRes(itemView,
                (highlighted) ? AttrRes2.attrGroup9 : SkinBackgroundHelper.getDefaultBgColor());
        if (highlighted) {
            // Each highlighted bind schedules its own clear 2000 ms later on the main thread.
            AppUtil.postToMainThreadDelayed(this::clearHighlight, 2000L);
        }
    }

    @Override
    public void onItemShown(ListItemHolder dataHolder) {
        super.onItemShown(dataHolder);
        CommentGroup commentItem = toCommentItem(dataHolder);
        if (commentItem != null) {
            reportPojoComments(commentItem);
        }
    }

    public void refreshView() {
    }

    /**
     * Visits only the children attached now, recycles the head image of each CommentItemViewHolder
     * tag, then clears commentViewHelper's reply map.
     */
    public void recycleImages() {
        if (pullRefreshView == null) {
            return;
        }

        int count = pullRefreshView.getChildCount();
        View item;
        for (int i = 0; i < count; i++) {
            item = pullRefreshView.getChildAt(i);
            Object tag = item.getTag();
            if (tag != null && tag instanceof CommentItemViewHolder) {
                AsyncImageView headImg = ((CommentItemViewHolder) tag).headImage;
                if (headImg != null) {
                    headImg.recycle();
                }
            }
        }

        if (commentViewHelper != null) {
            commentViewHelper.clearReplyMap();
        }
    }

    /**
     * Each of the delegating methods below does nothing while commentActionHandler is null.
     */
    public void onMoreClick(int section, Comment[] itemData, View view) {
        if (commentActionHandler != null) {
            commentActionHandler.onReplyViewClick(section, itemData, view);
        }
    }

    public void onItemClick(View view) {
        if (commentActionHandler != null) {
            commentActionHandler.onItemClick(view);
        }
    }

    public boolean onItemLongClick2(View view) {
        return (commentActionHandler != null) ? commentActionHandler.onItemLongClick(view) : false;
    }

    public void closeCommentWindow() {
        if (commentActionHandler != null) {
            commentActionHandler.startWriteComment(false);
        }
    }

    public void onCommentSecondaryClick(int section, Comment[] itemData, View view) {
        if (commentActionHandler != null) {
            commentActionHandler.setCommentInfo(section, itemData, view);
        }
    }

    public void onReplyClick(int section, Comment itemData, View view) {
        if (commentActionHandler != null) {
            commentActionHandler.setReplyInfo(section, itemData, view);
        }
    }

    public void shareComment() {
        if (commentActionHandler != null) {
            commentActionHandler.shareCurrentComment();
        }
    }

    /**
     * The view's Integer tag serves as both reply index and list position; any other tag, a
     * negative value or a row with no comments returns false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int replyIndex = -1;
        int postionIndex = -1;

        if (view == null) {
            return false;
        }

        Object tag = view.getTag();

        if (tag instanceof Integer) {
            replyIndex = (Integer) tag;
            postionIndex = replyIndex;
        }

        if (postionIndex < 0 || replyIndex < 0) {
            return false;
        }

        Comment[] itemData = getCommentsAt(postionIndex);
        if (itemData == null || itemData.length == 0) {
            return false;
        }

        Comment itemViewComment = itemData[itemData.length - 1];
        // Only a last comment whose support-message flag is not "1" is handled; its info is
        // recorded with the action handler before commentViewHelper processes the touch.
        if (itemViewComment != null && ! itemViewComment.getIsSupportMsg().trim().equals("1")) {
            onCommentSecondaryClick(replyIndex, itemData, view);
            return commentViewHelper.onTouch(replyIndex, view, motionEvent, itemViewComment, themeHelper);
        } else {
            return false;
        }
    }

    /**
     * Dismisses the popup with a delay and sends a thumb value of true; hideCommentPanel does the
     * same with false.
     */
    public void showCommentPanel() {
        if (commentActionHandler != null) {
            commentActionHandler.dismissPopupDelayed();
            commentActionHandler.sendThumb(true);
        }
    }

    public void hideCommentPanel() {
        if (commentActionHandler != null) {
            commentActionHandler.dismissPopupDelayed();
            commentActionHandler.sendThumb(false);
        }
    }

    /**
     * Walks only the attached children whose tag is a CommentBindable.
     */
    public void updateVisibleChildren(String replyId, String newNum, int zanType, int numberType) {
        if (pullRefreshView == null) {
            return;
        }

        int count = pullRefreshView.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = pullRefreshView.getChildAt(i);
            Object tag = item.getTag();
            if (tag instanceof CommentBindable) {
                String id = ((CommentBindable) tag).getReplyId();
                // Only the child showing this reply gets the new count. Every other visible
                // comment view is released, which assumes getReplyId never returns null.
                if (id.equals(replyId)) {
                    ((CommentBindable) tag).updateCount(newNum, zanType, numberType);
                } else {
                    ((CommentBindable) tag).release();
                }
            }
        }
    }

    public CommentActionHandler getCommentViewHelper() {
        return commentViewHelper;
    }

    /**
     * Matches against the last comment of each group, that is, the reply.
     */
    public CommentGroup findCommentItem(String replyId) {
        return findFirstCommentItem(replyId, true);
    }

    /**
     * Returns null both for an empty id and when no group matches.
     */
    public final CommentGroup findFirstCommentItem(String replyId, boolean isReply) {
        List<CommentGroup> findResult = findCommentItemsByReplyId(replyId, isReply, true);
        return (findResult == null || findResult.size() == 0) ? null : findResult.get(0);
    }

    public CommentActionHelper getCommentActionHandler() {
        return commentActionHandler;
    }

    /**
     * commentViewHelper receives the page name only when both helpers are present.
     */
    public void setCommentActionHandler(CommentActionHelper handler) {
        this.commentActionHandler = handler;
        if (commentViewHelper != null && commentActionHandler != null) {
            commentViewHelper.setPageType(commentActionHandler.getPageName());
        }
    }

    public void setCommentListView(CommentListView newsRecycler) {
        commentListView = newsRecycler;
    }

    public CommentListView getCommentListView() {
        return commentListView;
    }

    /**
     * Returns the fallback list view's recycler, or null when no fallback is set.
     */
    public RecyclerView getRecyclerView3() {
        return (fallbackCommentListView != null) ? fallbackCommentListView.getmListView() : null;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    public void onItemAction(Item item) {
        if (commentActionHandler != null) {
            commentActionHandler.setItem(item);
        }
    }

    public PullRefreshRecyclerView getPullRefreshView() {
        return pullRefreshView;
    }

    public int getHalfScreenWidth() {
        return halfScreenWidth;
    }

    /**
     * Stores the item and channel in this adapter, in the inherited channel and in
     * commentViewHelper, then installs a new reply click listener.
     */
    public void bindItem(Item item, String channel) {
        currentItem = item;
        channelId = channel;
        if (commentViewHelper != null) {
            commentViewHelper.setItemAndChannel(item, channel);
        }
        setChannel(channel);
        initReplyClickListener();
    }

    /**
     * Adapters that share one real context share this key, e.g. hash 12345 gives
     * "12345comment_list_adapter"; it is passed to CommentActivityHeaders.
     */
    public String getListCacheKey() {
        return getRealContext().hashCode() + "comment_list_adapter";
    }

    public void setClickListener(View.OnClickListener clickListener) {
        clickListener2 = clickListener;
    }

    public Context getRealContext() {
        // Unwraps a ProxyActivity to its real activity; any other context is returned as it is.
        return context instanceof ProxyActivity ? ((ProxyActivity)context).getRealActivity() : context;
    }

    /**
     * The listener reads currentItem and the channel when it is clicked, not when it is created.
     */
    public final void initReplyClickListener() {
        setReplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                Services.call(CommentNavigator.class).openCommentList(
                        context, currentItem, channelOf(CommentListAdapter.this), false);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public View.OnClickListener getReplyClickListener() {
        return replyClickListener;
    }

    public void setReplyClickListener(View.OnClickListener listener) {
        replyClickListener = listener;
    }

    public View.OnClickListener getExpandClickListener() {
        return expandClickListener;
    }

    public void setExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    /**
     * When commentViewHelper exists the argument must be non-null, because its adapter is read;
     * that adapter's helper becomes the parent of this one.
     */
    public void setFallbackCommentListView(CommentListView fallbackCommentListView) {
        this.fallbackCommentListView = fallbackCommentListView;
        if (commentViewHelper != null && fallbackCommentListView.getAdapter() != null) {
            commentViewHelper.setParentHandler(fallbackCommentListView.getAdapter().getCommentViewHelper());
        }
    }

    public ThemeSettingsHelper getThemeHelper() {
        return themeHelper;
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    /**
     * Notifying makes rows bind again so that applyHighlight can mark the matching row.
     */
    public void setHighlightReplyId(String replyId) {
        this.highlightReplyId = replyId;
        notifyDataChanged();
    }

    public void onReplyUpdated(String replyId, String commentID) {
    }

    /**
     * searchReplyList compares the last comment of each group, otherwise the first; group [A, B]
     * matches "B" only with searchReplyList true. An empty id returns null rather than an empty
     * list.
     */
    public List<CommentGroup> findCommentItemsByReplyId(String targetReplyId, boolean searchReplyList,
            boolean toGetFirstOnly) {
        if (TextUtils.isEmpty(targetReplyId)) {
            return null;
        }
        IteratorReadOnly<ListItemHolder> iter = getListIterator();
        List<CommentGroup> findCommentItems = new ArrayList<>();
        CommentGroup commentItem;
        Comment[] itemData = null;
        while(iter.hasNext()) {
            ListItemHolder listData = iter.next();

            if (listData == null) {
                continue;
            }

            commentItem = toCommentItem(listData);
            // itemData is reset for holders that are not comment groups, so they never match.
            itemData = (commentItem == null) ? null : commentItem.getComments();
            int index = searchReplyList ? ((itemData == null) ? 0 : itemData.length - 1) : 0;
            if (itemData == null || itemData.length == 0
                    || !targetReplyId.equals(itemData[index].getReplyId())) {
                continue;
            }
            findCommentItems.add(commentItem);

            // With toGetFirstOnly the search stops at the first match, so the list holds at most
            // one group.
            if (toGetFirstOnly) {
                break;
            }
        }

        return findCommentItems;
    }

    /**
     * Returns null for any holder that is not a CommentDataHolder.
     */
    public CommentGroup toCommentItem(ListItemHolder dataHolder) {
        return (dataHolder instanceof CommentDataHolder) ? ((CommentDataHolder) dataHolder).getCommentItem() : null;
    }

    /**
     * One array per displayed comment group, in display order; non-comment rows are left out.
     */
    public List<Comment[]> getCommentArrays() {
        List<Comment[]> commentArray = new ArrayList<>();
        List<ListItemHolder> cloneList = cloneListData();
        CommentGroup commentItem;
        if (cloneList == null) {
            return commentArray;
        }
        for (ListItemHolder dataHolder : cloneList) {
            commentItem = toCommentItem(dataHolder);
            if (commentItem == null) {
                continue;
            }
            commentArray.add(commentItem.getComments());
        }
        return commentArray;
    }

    /**
     * Returns null for positions whose holder is not a comment row.
     */
    public Comment[] getCommentsAt(int position) {
        CommentGroup commentItem = toCommentItem((ListItemHolder) getItem(position));
        if (commentItem != null) {
            return commentItem.getComments();
        } else {
            return null;
        }
    }

    public boolean getTipsEnabled() {
        return tipsEnabled;
    }

    /**
     * Only empties the backing list; no refresh follows.
     */
    public void resetComments() {
        this.clearCommentItems();
    }

    /** Whether the list shows only the sofa (no comments yet), and only the ad sofa; set by the list views. */
    public boolean sofaLonely;
    public boolean adSofaLonely;
    /** The user whose comments the list shows (uid and uin), set by CommentListView. */
    public String uid;
    public String uin;

    public void setSofaLonely(boolean sofaLonely) {
        this.sofaLonely = sofaLonely;
    }

    public void setAdSofaLonely(boolean adSofaLonely) {
        this.adSofaLonely = adSofaLonely;
    }

    public void setUidAndUin(String uid, String uin) {
        this.uid = uid;
        this.uin = uin;
    }

    /**
     * Drops the comment groups whose comment the user has reported (CommentUpDownStore), then
     * redraws the list.
     */
    public void filterReport() {
        if (CollectionUtils.isEmpty(commentItems)) {
            return;
        }
        Iterator<CommentGroup> iterator = commentItems.iterator();
        while (iterator.hasNext()) {
            // The check uses the group's comment from getComment, so a reported comment removes
            // its whole group.
            Comment comment = CommentHelper.getComment(iterator.next());
            if (comment != null && CommentUpDownStore.isReported(comment.getCommentID(), comment.getReplyId())) {
                iterator.remove();
            }
        }
        refreshFrom(-1);
    }

    /**
     * Groups are matched by the ad Item on their first comment; the loop does not break, so if
     * several groups carry the same ad id, the last one is removed.
     */
    public void removeAdItem(Item adItem) {
        if (adItem == null) {
            return;
        }
        if (CollectionUtils.isEmpty(commentItems)) {
            return;
        }

        CommentGroup targetItem = null;
        for (CommentGroup item : commentItems) {
            if (item != null
                    && item.getComments() != null
                    && item.getComments().length > 0
                    && item.getComments()[0] != null
                    && item.getComments()[0].adPoJo instanceof Item) {
                Item curItem = (Item) item.getComments()[0].adPoJo;
                if (StringUtil.isSameOrBothEmpty(adItem.getId(), curItem.getId())) {
                    targetItem = item;
                }
            }
        }

        if (targetItem == null) {
            return;
        }

        //同时移除紧随其后的类型为111的条目
        int index = commentItems.indexOf(targetItem);
        // The following group is checked only when the target is not the last element.
        if (index > -1 && commentItems.size() > index + 1) {
            CommentGroup headerItem = commentItems.get(index + 1);
            if (headerItem != null && headerItem.getType() == 111) {
                commentItems.remove(headerItem);
            }
        }

        commentItems.remove(targetItem);

        // Rebuilds the holders straight from commentItems, so buildDisplayItems, with its tags and
        // header insertion, is not run again here.
        List<ListItemHolder> dataHolderList = toDisplayItems(commentItems);

        initData(dataHolderList);
    }

    /**
     * commentItems must be non-null here; a group that is not in the list leaves the list
     * unchanged.
     */
    public void removeCommentItem(CommentGroup item) {
        if (item == null) {
            return;
        }

        //同时移除紧随其后的类型为111的条目
        int index = commentItems.indexOf(item);
        if (index > -1 && commentItems.size() > index + 1) {
            CommentGroup headerItem = commentItems.get(index + 1);
            // The follower is removed before the target so that index + 1 still points to the
            // group right after it.
            if (headerItem != null && headerItem.getType() == 111) {
                commentItems.remove(headerItem);
            }
        }
        commentItems.remove(item);

        List<ListItemHolder> dataHolderList = toDisplayItems(commentItems);

        initData(dataHolderList);
    }
}
