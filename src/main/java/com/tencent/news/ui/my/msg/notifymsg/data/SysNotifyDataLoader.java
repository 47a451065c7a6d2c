package com.tencent.news.ui.my.msg.notifymsg.data;

import android.content.SharedPreferences;

import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyActivity;
import com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyAdapter;
import com.tencent.news.utils.AppUtil;

import java.util.List;

/**
 * Hands one page of system notifications to the list: marks the ones newer than the last read time
 * as unread, fills (refresh) or extends (load more) the adapter, remembers the newest time as read,
 * and tells the callback.
 */
public class SysNotifyDataLoader {
    private static final String PREFS_NAME = "sys_notify_msg";
    private static final String KEY_LAST_READ = "LastReadMsg_SystemNotify";

    public final MyMsgSysNotifyAdapter listener;
    public final SysNotifyMsgCallback<SysNotifyMsgResponse> callback;

    public SysNotifyDataLoader(MyMsgSysNotifyAdapter listener, SysNotifyMsgCallback<SysNotifyMsgResponse> callback) {
        this.listener = listener;
        this.callback = callback;
    }

    public static String getPrefString(String key) {
        return prefs().getString(key, "");
    }

    public static void setPrefString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return AppUtil.getSharedPreferences(PREFS_NAME, 0);
    }

    public void onRefresh(SysNotifyMsgResponse response) {
        List<MyMsgSysNotifyDataItem> list = response.getDataList();
        markUnread(list);
        if (listener != null) {
            listener.initData(list);
        }
        // The newest item of a refresh is the latest message the user has now seen.
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).pub_time != null) {
            setPrefString(KEY_LAST_READ, list.get(0).pub_time);
        }
        if (callback != null) {
            callback.onDataLoaded(response, response.hasMoreData());
        }
    }

    public void onLoadMore(SysNotifyMsgResponse response) {
        List<MyMsgSysNotifyDataItem> list = response.getDataList();
        markUnread(list);
        if (listener != null) {
            listener.addData(list);
        }
        if (callback != null) {
            callback.onDataLoaded(response, response.hasMoreData());
        }
    }

    private static void markUnread(List<MyMsgSysNotifyDataItem> list) {
        if (list == null) {
            return;
        }
        long lastRead = toLong(MyMsgSysNotifyActivity.mLatestReadTime);
        for (MyMsgSysNotifyDataItem item : list) {
            if (item != null) {
                item.unread = toLong(item.pub_time) > lastRead;
            }
        }
    }

    private static long toLong(String value) {
        try {
            return value == null || value.isEmpty() ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
