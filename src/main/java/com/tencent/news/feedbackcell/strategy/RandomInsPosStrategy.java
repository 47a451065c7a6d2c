/*
 * Picks a feedback cell's insert index from a bounded history of past positions, stored per cell
 * as a comma-joined string and reloaded by the constructor. reset() starts a new round. On the
 * next findInsertPos it recomputes currentPos from a randomly scaled average, and on the next
 * onExposed it appends the exposed position. Later exposures in the same round only raise that
 * last entry. Every change to the history is saved back to the scene store.
 */
package com.tencent.news.feedbackcell.strategy;

import android.text.TextUtils;

import com.tencent.news.feedbackcell.FeedbackConfigHelper;
import com.tencent.news.feedbackcell.data.FeedbackSceneStore;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.algorithm.BoundedQueue;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;
import java.util.Random;

public class RandomInsPosStrategy implements IFbInsPosStrategy {

    public String cellId;
    /**
     * Holds past insert positions, with capacity taken from the cell's average-days config; it is
     * filled by initQueue and averaged when a new round starts.
     */
    public BoundedQueue<Integer> queue;
    /**
     * Until reset() sets this, findInsertPos keeps returning currentPos, which starts at 0.
     */
    public boolean needRecalc = false;
    public boolean needInitialAdd = false;
    public int currentPos;

    public RandomInsPosStrategy(String cellId) {
        try {
            this.cellId = cellId;
            queue = new BoundedQueue<>(FeedbackConfigHelper.getAverageDays(cellId));
            initQueue();
        } catch (Throwable throwable) {
            LogFacade.errorWithThrowable("feedback_",cellId + " RandomInsPosStrategy initialize error！", throwable);
        }
    }

    @Override
    public int findInsertPos(List<Item> list) {
        if (needRecalc) {
            needRecalc = false;
            int averagePos = averageQueuePos();
            // An empty history averages to 0, so the position falls back to the larger of 9 and
            // the configured minimum minus one.
            if (averagePos <= 0) {
                currentPos = Math.max(9, FeedbackConfigHelper.getMinInsertPos(cellId) - 1);
            } else {
                currentPos = randomizePos(averagePos);
            }
        }
        logDebug("insertPos:" + currentPos);
        return currentPos;
    }

    @Override
    public void reset() {
        needInitialAdd = true;
        needRecalc = true;
    }

    @Override
    public void onExposed(int pos, String cellId) {
        if (needInitialAdd) {
            needInitialAdd = false;
            queue.add(pos);
            saveQueue(queue);
        } else {
            // Within a round only the largest exposed position is kept: with a last entry of 12,
            // pos 15 replaces it while pos 8 is ignored.
            Integer last = queue.getLast();
            if (last != null && last < pos) {
                queue.replaceLast(pos);
                saveQueue(queue);
            }
        }
    }

    public int averageQueuePos() {
        logDebug("queue:" + queue.toString());
        int size = queue.size();
        if (size <= 0) return 0;
        int totalPos = 0;
        for (Integer pos : queue) totalPos += pos;
        // Integer division truncates, so 10, 20 and 25 average to 55/3 = 18.
        return totalPos / size;
    }

    public int randomizePos(int averagePos) {
        int randomPercentLevel = randomPercentLevel();
        float randomPercent;
        switch (randomPercentLevel) {
            case 0:
                randomPercent = 0.9f;
                break;
            case 1:
                randomPercent = 0.5f;
                break;
            case 2:
                randomPercent = 0.1f;
                break;
            default:
                randomPercent = 1.0f;
                break;
        }
        logDebug("averagePos:" + averagePos +" randomPercent:" + randomPercent);
        // Levels 0, 1 and 2 scale the average to 90%, 50% or 10%; an average of 18 at level 1
        // gives 9, which is then floored at the minimum insert position minus one.
        return Math.max((int) (averagePos * randomPercent), FeedbackConfigHelper.getMinInsertPos(cellId) - 1);
    }

    public static int randomPercentLevel() {
        return new Random().nextInt(3);
    }

    public final FeedbackSceneStore getCellData() {
        return FeedbackSceneStore.getScene(cellId);
    }

    public final void initQueue() {
        String positions = getCellData().getPos();
        String[] split = positions.split(",");
        for (String s : split) {
            // Empty pieces are skipped, so a stored "12,,30" adds only 12 and 30, and an empty
            // string adds nothing.
            if (!TextUtils.isEmpty(s)) queue.add(StringUtil.parseIntOrZero(s));
        }
        logDebug("==initialQueue==:" + queue.toString());
    }

    public final void logDebug(String msg) {
        LogFacade.info("feedback_",cellId + ": " + msg);
    }

    public void saveQueue(BoundedQueue<Integer> queue) {
        // An empty queue writes nothing, so the stored string stays as it was.
        if (!CollectionUtils.isEmpty(queue)) {
            String joined = StringUtil.joinIntegers(queue.toArray(new Integer[0]), ",");
            getCellData().setPos(joined);
        }
    }
}
