package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Link events of a splash click: the click itself, the click info request of an effect order
 * (start and result with its cost) and the app opened by a click. Each event carries the order
 * keys and is sent at once.
 */
public class ClickLinkReportHelper {
    private static final String TAG = "ClickLinkReportHelper";

    /**
     * Marks the ints that say which action a click took (2 opens the bonus page); they are sent
     * as "click_action_type".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickActionType {
    }

    /**
     * Event ids posted as "ei"; the last three digits give the step.
     */
    public @interface EventId {
        int CLICK = 4001001;
        int CLICK_INFO_START = 4001002;
        int CLICK_INFO_SUCCESS = 4001003;
        int CLICK_INFO_FAILURE = 4001004;
        int APP_OPEN = 4001005;
    }

    public static void reportClickLink(TadOrder order, @ClickActionType int clickActionType) {
        SLog.i(TAG, "reportClickLink, clickActionType: " + clickActionType + ", order: " + order);
        LinkReporter.getInstance().reportEventWithBiz(order, EventId.CLICK,
                new String[] {"click_action_type"}, new Object[] {clickActionType});
    }

    public static void reportClickStart(TadOrder order, @ClickActionType int clickActionType) {
        SLog.i(TAG, "reportClickStart, clickActionType: " + clickActionType + ", order: " + order);
        LinkReporter.getInstance().reportEventWithBiz(order, EventId.CLICK_INFO_START,
                new String[] {"click_action_type"}, new Object[] {clickActionType});
    }

    public static void reportClickResult(TadOrder order, boolean isSuccess,
            @ClickActionType int clickActionType, long costMillis) {
        SLog.i(TAG, "reportClickResult, isSuccess: " + isSuccess + ", cost: " + costMillis);
        LinkReporter.getInstance().reportEventWithBiz(order,
                isSuccess ? EventId.CLICK_INFO_SUCCESS : EventId.CLICK_INFO_FAILURE,
                new String[] {"click_action_type", "cost_time"}, new Object[] {clickActionType, costMillis});
    }

    public static void reportAppOpen(TadOrder order) {
        SLog.i(TAG, "reportAppOpen, order: " + order);
        LinkReporter.getInstance().reportEventWithBiz(order, EventId.APP_OPEN, null, null);
    }
}
