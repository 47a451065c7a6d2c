/*
 * Gates a feedback cell by time and exposure count, keeping the counters and the next allowed show
 * time in the cell's scene store. Exposures of hippy feedback cells are counted, and reaching the
 * configured count pushes the next show time out by the no-answer interval. shouldShow requires
 * that time to have passed. If feedback was already answered, it pushes the time out by the answer
 * interval and refuses. markShown pushes the time out by the dislike interval.
 */
package com.tencent.news.feedbackcell.strategy;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.feedbackcell.FeedbackConfigHelper;
import com.tencent.news.feedbackcell.data.FeedbackSceneStore;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

/**
 * 间隔N次曝光展示
 */
public class TimedFeedbackStrategy implements FeedbackStrategy {
    public String cellId;

    public TimedFeedbackStrategy(String cellId) {
        this.cellId = cellId;
    }

    @Override
    public void onExposed(int pos, String cellID) {
        if (StringUtil.contains(cellID, "FEED_BACK_HIPPY_CELL_ID_")) {
            long index = getCellData().recordExposure();
            // Equality sets the cooldown once, when the count reaches the threshold, not on every
            // later exposure.
            if (index == getResetTime()) {
                getCellData().setNextShowTime(System.currentTimeMillis() + getDelayTime());
            }
        }
    }

    @Override
    public boolean shouldShow() {
        // Only debug builds can bypass every limit, and only through the shared-preferences flag.
        if (isDebugNoLimit()) return true;
        boolean canShow = isCooldownOver();
        // isCooldownOver runs first, so a lapsed cooldown resets the stored state before the done
        // check reads it.
        return canShow && !tryConsumeShow();
    }

    @Override
    public void markShown() {
        getCellData().setNextShowTime(System.currentTimeMillis() + FeedbackConfigHelper.getDislikeNoShowMillis(cellId));
    }

    public static boolean isDebugNoLimit() {
        return AppUtil.isDebugMode() && AppUtil.getSharedPreferences("sp_config", 0)
                .getBoolean("sp_feedback_debug_nolimit_show", false);
    }

    /**
     * 反馈间隔时间
     */
    public long getShowInterval() {
        return FeedbackConfigHelper.getAnswerIntervalMillis(cellId);
    }

    /**
     * 重置曝光时间临界点
     */
    public long getResetTime() {
        return FeedbackConfigHelper.getExposureCount(cellId);
    }

    public long getDelayTime() {
        return FeedbackConfigHelper.getNoAnswerIntervalMillis(cellId);
    }

    /**
     * 相关持久化信息存储
     */
    public FeedbackSceneStore getCellData() {
        return FeedbackSceneStore.getScene(cellId);
    }

    public final boolean tryConsumeShow() {
        boolean isDone = getCellData().isFeedbackDone();
        if (isDone) {
            getCellData().setNextShowTime(System.currentTimeMillis() + getShowInterval());
        }
        return isDone;
    }

    @VisibleForTesting
    public boolean isCooldownOver() {
        long time = getCellData().getNextShowTime();
        boolean isCoolDownOver = System.currentTimeMillis() > time;
        // A stored time of 0 counts as no cooldown and reports over without a reset. A real past
        // time clears the exposure count, the next show time and the status.
        if (isCoolDownOver && time > 0) {
            LogFacade.info("feedback_", cellId + " 时间解封,reset:" + DateUtils2.formatDateTime(time));
            resetCellState();
        }
        return isCoolDownOver;
    }

    public final void resetCellState() {
        getCellData().resetExposureCount();
        getCellData().resetNextShowTime();
        getCellData().resetStatus();
    }

}
