/*
 * Drives two recommendation experiments on the dark-mode video detail page, triggered by playback
 * progress. handleProgress receives the playback position along with the fragment and keeps the
 * fragment for all later calls. Depending on which experiment applies, it requests one
 * recommendation to insert after the playing row, or a pair to show inside the playing cell. Each
 * request goes through loadRecommend, which sends the ids already present as exclusions to a
 * loader built with this controller. addRecommendItem and insertRecommendPair apply results and
 * update the counters and lists that later eligibility checks read, and reset clears them all and
 * drops the fragment.
 */
package com.tencent.news.kkvideo.detail.experiment.videodetail;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.list.cell.VideoPlayCell;

import java.util.ArrayList;
import java.util.List;

public class ExperimentVideoDetailController {

    public String channelId;
    /**
     * Number of recommendations inserted into the list; it is capped by getMaxInsertNumber and
     * also widens the range of rows isPositionValid accepts.
     */
    public int insertCount;
    /**
     * Rows whose playback already started a list request, so each row requests at most once until
     * reset.
     */
    public List<Item> insertedItems;
    /**
     * Number of pairs shown inside cells, compared against the same cap as list inserts.
     */
    public int pairCount;
    /**
     * Cell items whose playback already started a pair request, so each cell item requests at most
     * once until reset.
     */
    public List<Item> shownItems;
    /**
     * Ids of items shown as pairs; buildExcludeIds puts them first in the exclusion list of the
     * next request.
     */
    public List<String> shownIds;

    public KkVideoDetailDarkModeFragment fragment;

    public ExperimentVideoDetailController(String channelId) {
        this.insertCount = 0;
        this.insertedItems = new ArrayList<>();
        this.pairCount = 0;
        this.shownItems = new ArrayList<>();
        this.shownIds = new ArrayList<>();
        this.channelId = channelId;
    }

    /**
     * Meant to be called repeatedly during playback with position and duration in milliseconds; a
     * null fragment ends the call without replacing the stored one.
     */
    public void handleProgress(long currentPosition, long duration, KkVideoDetailDarkModeFragment fragment) {
        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
        String schemeFrom = getSchemeFrom();

        // When experiment 1 applies, the method returns whether or not it inserted, so experiment
        // 2 is then never checked. The threshold is one third: duration 30000 and position 10000
        // give 30000 >= 30000, so a list item is requested.
        if (ExperimentVideoDetailHelper.shouldInsertForExperiment1(schemeFrom, fragment.getVideoHeight())) {
            boolean shouldInsertList = currentPosition * 3 >= duration;
            if (shouldInsertList) {
                insertListItem();
            }
            return;
        }

        if (ExperimentVideoDetailHelper.shouldInsertForExperiment2(schemeFrom, fragment.getVideoHeight())) {
            // Integer division truncates, so 10999 ms left counts as 10 s. For example, duration
            // 60000 and position 51000 leave 9 s, which falls in the 8 to 10 window and requests a
            // pair. Videos of 10 s or less never qualify.
            long remainingSeconds = (duration - currentPosition) / 1000;
            boolean shouldInsertCell = duration > 10 * 1000 && remainingSeconds <= 10 && remainingSeconds >= 8;
            if (shouldInsertCell) {
                insertCellItem();
            }
        }
    }

    public final void insertListItem() {
        if (!canInsertListItem()) {
            return;
        }

        DarkModeDetailAdapter2 adapter = getListAdapter();
        if (adapter == null) {
            return;
        }

        Item currentItem = adapter.getItemAt(getCurrentPosition());
        // Asks for one recommendation. The row is recorded right after the request starts, so
        // later progress ticks on the same row fail canInsertListItem.
        loadRecommend(currentItem, 1);
        insertedItems.add(currentItem);
    }

    public final void insertCellItem() {
        if (!canInsertCellItem()) {
            return;
        }

        ExperimentVideoDetailCallback currentCell = getCurrentCell();
        if (currentCell == null) {
            return;
        }

        Item currentItem = currentCell.getDataItem();
        // Asks for two items, matching the pair that showRecommendPair displays in the cell.
        loadRecommend(currentItem, 2);
        shownItems.add(currentItem);
    }

    public void addRecommendItem(Item recommendItem) {
        insertRecommendItem(recommendItem);
    }

    /**
     * Places one recommended item in the row after the playing one, then freezes list scrolling
     * while the insert animates.
     */
    public final void insertRecommendItem(Item item) {
        if (!isPositionValid()) {
            return;
        }

        if (item == null) {
            LogFacade.errorMessage(ExperimentVideoDetailHelper.TAG, "数据错误，无法插入推荐视频到当前视频Item之后");
            return;
        }

        isDuplicate(item);

        LogFacade.warnMessage(ExperimentVideoDetailHelper.TAG, "插入推荐视频到当前视频Item之后");

        insertIntoAdapter(item);

        lockScrollTemporarily();

        insertCount++;
    }

    public void insertRecommendPair(Item leftItem, Item rightItem) {
        showRecommendPair(leftItem, rightItem);
    }

    public final void showRecommendPair(Item leftItem, Item rightItem) {
        if (!hasCurrentCell()) {
            return;
        }

        if (leftItem == null || rightItem == null) {
            LogFacade.errorMessage(ExperimentVideoDetailHelper.TAG, "数据错误，无法在当前视频Item中显示推荐视频");
            return;
        }

        isDuplicate(leftItem);
        isDuplicate(rightItem);

        ExperimentVideoDetailCallback currentCell = getCurrentCell();
        if (currentCell == null) {
            return;
        }

        if (fragment != null) {
            // The video tab data is told about each pair item before the cell displays them.
            fragment.getVideoTabData().onPlayingItemChanged(0, null, leftItem);
            fragment.getVideoTabData().onPlayingItemChanged(0, null, rightItem);
        }

        currentCell.showItemPair(leftItem, rightItem);

        LogFacade.warnMessage(ExperimentVideoDetailHelper.TAG, "在当前视频Item中显示推荐视频");

        currentCell.retry();

        // These ids feed buildExcludeIds, and pairCount is checked against the cap in
        // canInsertCellItem.
        shownIds.add(leftItem.getId());
        shownIds.add(rightItem.getId());

        pairCount++;
    }

    public final void insertIntoAdapter(Item item) {
        DarkModeDetailAdapter2 listAdapter = getListAdapter();
        // The target is the row after the playing one, and it is written only if that index
        // already exists. In a list of 5 with row 2 playing, index 3 goes to changePlayingItem;
        // with row 4 playing, index 5 is out of range and nothing happens.
        int insertPos = getCurrentPosition() + 1;
        if (listAdapter != null && insertPos < listAdapter.getDataCount()) {
            listAdapter.changePlayingItem(insertPos, null, item);
            LogFacade.warnFormatted(ExperimentVideoDetailHelper.TAG,
                    "插入推荐文章（有动画）：[%d] %s", insertPos, ItemStaticMethod.getDebugStr(item));
        }
    }

    public final void lockScrollTemporarily() {
        if (fragment != null) {
            // Scrolling is blocked through both the trigger flag and setCanScrollList until the
            // delayed task restores both.
            fragment.getBindRecyclerView().mDisableTrigScroll = true;
            fragment.getBindRecyclerView().setCanScrollList(false);
        }

        // 插入动画结束后再恢复列表滚动
        int delay = RemoteValueConfig.getListAnimNotifyDelay();
        // Runs after the remote animation delay plus 200 ms. It re-reads the fragment field, so if
        // reset has nulled it meanwhile, the restore step is skipped.
        TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ExperimentVideoDetailController.this.fragment != null) {
                    ExperimentVideoDetailController.this.fragment.onPlaybackEnd();
                    ExperimentVideoDetailController.this.fragment.getBindRecyclerView().mDisableTrigScroll = false;
                    ExperimentVideoDetailController.this.fragment.getBindRecyclerView().setCanScrollList(true);
                }
            }
        }, delay + 200);
    }

    /**
     * Comma-separated ids of pairs already shown, then every item in the list, with no commas at
     * the ends and no repeats removed. Without an adapter it returns only the ids of pairs already
     * shown.
     */
    public final String buildExcludeIds() {
        StringBuilder ids = new StringBuilder();
        for (String shownId : shownIds) {
            if (ids.length() != 0) {
                ids.append(",");
            }

            ids.append(shownId);
        }

        DarkModeDetailAdapter2 listAdapter = getListAdapter();
        if (listAdapter == null) {
            return ids.toString();
        }

        int count = listAdapter.getDataCount();
        for (int i = 0; i < count; i++) {
            KmmBaseFeedsItem item = listAdapter.getItemAt(i);
            if (item != null && item.getId() != null) {
                if (ids.length() != 0) {
                    ids.append(",");
                }

                ids.append(item.getId());
            }
        }

        return ids.toString();
    }

    /**
     * Returns true when the adapter already holds the item; debug builds also show a 3-second
     * toast with its title.
     */
    public final boolean isDuplicate(Item item) {
        ListDebugAdapter listAdapter = getListAdapter();
        if (listAdapter != null && listAdapter.containsItem(item)) {
            String dupWarning = "插入推荐数据与列表中重复：" + item.getTitle();
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showWithDuration(dupWarning, 3000);
            }
            LogFacade.warnMessage(ExperimentVideoDetailHelper.TAG, dupWarning);
            return true;
        }
        return false;
    }

    public final void loadRecommend(Item item, int count) {
        if (item == null) {
            return;
        }
        LogFacade.warnMessage(ExperimentVideoDetailHelper.TAG, "加载推荐数据,"
                + " ItemID:" + item.getId()
                + " 条数:" + count);
        String excludeIds = buildExcludeIds();
        // A new loader is created for each request, bound to this controller and to the channel
        // given at construction.
        ExperimentVideoDetailRecommendDataLoader recommendDataLoader = new ExperimentVideoDetailRecommendDataLoader(this, channelId);
        recommendDataLoader.startRecommendRequest(item.getId(), count, excludeIds);
    }

    /**
     * Nulling the fragment also makes any pending scroll-restore task do nothing.
     */
    public void reset() {
        this.insertCount = 0;
        this.insertedItems.clear();
        this.pairCount = 0;
        this.shownItems.clear();
        this.shownIds.clear();
        this.fragment = null;
    }

    public final String getSchemeFrom() {
        return fragment != null ? fragment.getSchemeFrom() : "";
    }

    /**
     * Allows a list request only when the position is valid, the cap is not reached, the playing
     * row exists in the adapter, and that row has not already requested.
     */
    public final boolean canInsertListItem() {
        int insertPos = getCurrentPosition();
        if (!isPositionValid()) {
            return false;
        }

        boolean rach = insertCount >= ExperimentVideoDetailHelper.getMaxInsertNumber();
        if (rach) {
            return false;
        }

        DarkModeDetailAdapter2 listAdapter = getListAdapter();
        if (listAdapter == null || insertPos >= listAdapter.getDataCount()) {
            return false;
        }

        Item currentItem = listAdapter.getItemAt(insertPos);
        return !insertedItems.contains(currentItem);
    }

    /**
     * Same gate for cells, using pairCount and shownItems in place of insertCount and
     * insertedItems.
     */
    public final boolean canInsertCellItem() {
        if (!hasCurrentCell()) {
            return false;
        }

        boolean rach = pairCount >= ExperimentVideoDetailHelper.getMaxInsertNumber();
        if (rach) {
            return false;
        }

        ExperimentVideoDetailCallback currentCell = getCurrentCell();
        if (currentCell == null) {
            return false;
        }

        Item currentItem = currentCell.getDataItem();
        return !shownItems.contains(currentItem);
    }

    public final boolean isPositionValid() {
        int insertPos = getCurrentPosition();
        // Accepts only the first insertCount+1 rows: with no insertions only row 0, and after one
        // insertion rows 0 and 1. Each insertion therefore lets playback move one row further down
        // and still qualify.
        return insertPos >= 0 && insertPos <= insertCount;
    }

    public final boolean hasCurrentCell() {
        return getCurrentCell() != null;
    }

    public final DarkModeDetailAdapter2 getListAdapter() {
        return fragment != null ? fragment.getRelatedAdapter() : null;
    }

    public final ExperimentVideoDetailCallback getCurrentCell() {
        VideoPlayCell videoPlayCell = null;
        if (fragment != null) {
            videoPlayCell = fragment.getVideoPlayerCell();
        }

        // Only a player cell implementing the experiment callback counts; any other cell type
        // gives null, which blocks every pair path.
        return videoPlayCell instanceof ExperimentVideoDetailCallback ? (ExperimentVideoDetailCallback) videoPlayCell : null;
    }

    public final int getCurrentPosition() {
        // Without a fragment the position reads as row 0.
        return fragment != null ? fragment.getListPosition() : 0;
    }
}
