package com.tencent.news.boss;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.LogUtil;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the user's most recent operations (pages created, shown and destroyed, channel and tab
 * switches, searches, login clicks). The recent list travels with every request in the
 * "RecentUserOperation" header and is written to the log when the app goes to the background or
 * the home page closes.
 */
public final class UserOperationRecorder {

    private static final String TAG = "UserOperationRecorder";
    private static final int MAX_OPERATIONS = 10;

    private static final Deque<String> sOperations = new ArrayDeque<>();

    private UserOperationRecorder() {
    }

    /** The page an operation happened on. */
    public interface OperationPageProvider {
        String getOperationPageType();
    }

    /** A page (activity or fragment) whose operations are recorded, with what it shows. */
    public interface OperationRecorderListener extends OperationPageProvider {
        Item getOperationArticle();

        default String getOperationChannelId() {
            return "";
        }

        default String getOperationTabId() {
            return "";
        }

        default String getOperationExtraId() {
            return "";
        }

        default Context getOperationContext() {
            return null;
        }
    }

    public enum ActionType {
        createPage,
        showPage,
        destroyPage,
        showChannel,
        showTab,
        showSearch,
    }

    /** An operation that belongs to no page of its own; its page type is set by the caller. */
    public static class ActionInfo implements OperationPageProvider {
        public String pageType = "";

        @Override
        public String getOperationPageType() {
            return pageType;
        }
    }

    /** An ActionInfo kept by a caller to record several operations on the same page. */
    public static class Recorder extends ActionInfo {
    }

    public static void record(Object page, ActionType action) {
        add(pageTypeOf(page) + ":" + action.name());
    }

    public static void recordAction(Object page, ActionType action) {
        record(page, action);
    }

    public static void onPageCreated(Object page) {
        record(page, ActionType.createPage);
    }

    public static void recordChannelSwitch(String from, String to) {
        add("channel:" + from + "->" + to);
    }

    public static void recordTrackedChannelSwitch(String from, String to) {
        add("trackedChannel:" + from + "->" + to);
    }

    public static void reportLoginClick(String channel, String type) {
        add("loginClick:" + channel + ":" + type);
    }

    public static void onAppForeground() {
        add("appForeground");
    }

    /** Writes the recent operations to the log (the app went to the background). */
    public static void record() {
        LogUtil.i(TAG, "recent operations: " + getRecentOperations());
    }

    /** Writes the recent operations to the log when the home page closes. */
    public static void flush() {
        record();
    }

    /** The recent operations, oldest first, separated by "|". */
    public static String getRecentOperations() {
        synchronized (sOperations) {
            return TextUtils.join("|", sOperations);
        }
    }

    private static String pageTypeOf(Object page) {
        if (page instanceof OperationPageProvider) {
            String type = ((OperationPageProvider) page).getOperationPageType();
            if (!TextUtils.isEmpty(type)) {
                return type;
            }
        }
        return page == null ? "" : page.getClass().getSimpleName();
    }

    private static void add(String operation) {
        String entry = System.currentTimeMillis() / 1000 + "_" + operation;
        synchronized (sOperations) {
            sOperations.addLast(entry);
            while (sOperations.size() > MAX_OPERATIONS) {
                sOperations.removeFirst();
            }
        }
    }
}
