package com.tencent.ilivesdk.supervisionservice_interface;

import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.ilivesdk.supervisionservice_interface.model.BannedUserRecord;

import java.util.List;

/**
 * Removing users from a room: kick out, cancel a kick-out, the kick-out history, the kick reasons
 * and the push that tells this user he was removed.
 */
public interface KickOutInterface {
    void kickOutUser(long masterUid, long roomId, long targetUid, int menuId, ActionCallback callback);

    void cancelKickOutUser(long masterUid, long roomId, long targetUid, ActionCallback callback);

    void queryKickOutHistory(long masterUid, long roomId, int pageNum, int quantity, HistoryCallback callback);

    /** The kick-out reasons; null until they are loaded. */
    List<BanChatItem> getAdminList();

    void addListener(KickOutListener listener);

    interface KickOutListener {
        void onKickOutPush(String msg);
    }

    interface ActionCallback extends ResultCallback {
        void onSuccess(long targetUid);
    }

    interface HistoryCallback extends ResultCallback {
        /** records is null when the page holds no user. */
        void onHistoryLoaded(List<BannedUserRecord> records, int total, boolean isEnd);
    }
}
