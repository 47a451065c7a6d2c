package com.tencent.ilivesdk.messagefilterservice;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterServiceCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 聊天消息过滤服务: 按删除推送记下的消息id和用户id过滤后到的消息; 每类名单只处理序号更新的推送
 */
public class MessageFilterService implements com.tencent.ilivesdk.messagefilterserviceinterface.MessageFilterService {

    private static final String TAG = "MessageFilterService";

    private MessageFilterServiceCallback callback;
    private Runnable filterListener;
    private final Set<String> filteredMessages = Collections.synchronizedSet(new HashSet<>());
    private final Set<Long> filteredUsers = Collections.synchronizedSet(new HashSet<>());
    private long messageSeq = -1;
    private long userSeq = -1;

    public void setCallback(MessageFilterServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setFilterListener(Runnable listener) {
        filterListener = listener;
    }

    private void notifyFilterChanged() {
        Runnable listener = filterListener;
        if (listener != null) {
            HandlerUtils.runOnMain(listener);
        }
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public boolean isFiltered(String messageId, long speakerUid) {
        return (messageId != null && filteredMessages.contains(messageId)) || filteredUsers.contains(speakerUid);
    }

    @Override
    public synchronized void removeMessages(long seq, List<String> messageIds) {
        if (seq <= messageSeq) {
            log("skip message list, seq=" + seq + ", last=" + messageSeq);
            return;
        }
        messageSeq = seq;
        if (messageIds != null) {
            filteredMessages.addAll(messageIds);
            notifyFilterChanged();
        }
    }

    @Override
    public synchronized void removeUsers(long seq, List<Long> uids) {
        if (seq <= userSeq) {
            log("skip user list, seq=" + seq + ", last=" + userSeq);
            return;
        }
        userSeq = seq;
        if (uids != null) {
            filteredUsers.addAll(uids);
            notifyFilterChanged();
        }
    }

    private void log(String msg) {
        LogInterface log = callback == null ? null : callback.getLog();
        if (log != null) {
            log.i(TAG, msg);
        }
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public synchronized void onDestroy() {
        filteredMessages.clear();
        filteredUsers.clear();
        messageSeq = -1;
        userSeq = -1;
        filterListener = null;
    }
}
