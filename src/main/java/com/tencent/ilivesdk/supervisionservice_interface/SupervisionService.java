package com.tencent.ilivesdk.supervisionservice_interface;

import com.tencent.ilivesdk.supervisionservice_interface.model.BanChatItem;
import com.tencent.ilivesdk.supervisionservice_interface.model.BannedUserRecord;

import java.util.List;

/**
 * Chat-ban supervision: allowing or banning a user's chat in a room, the banned-user history and
 * a user's chat status, plus the ban reasons loaded from the server.
 */
public interface SupervisionService {
    /** Sets the user's chat status to allowed (lifts a ban). */
    void banChat(long masterUid, long roomId, long uid, BanChatCallback callback);

    /** Bans the user's chat with the chosen reason of the ban menu. */
    void banChatWithMenu(long masterUid, long roomId, long uid, int reasonId, BanChatCallback callback);

    void queryBannedHistory(long masterUid, long roomId, int pageNo, int pageSize, BannedHistoryCallback callback);

    void isBanned(long masterUid, long roomId, long uid, ChatStatusCallback callback);

    /** The ban reasons; null until they are loaded. */
    List<BanChatItem> getBannedList();

    interface BanChatCallback extends ResultCallback {
        void onSuccess(long uid);
    }

    interface BannedHistoryCallback extends ResultCallback {
        /** bannedList is null when the page holds no user. */
        void onLoaded(List<BannedUserRecord> bannedList, int total, boolean isEnd);
    }

    interface ChatStatusCallback extends ResultCallback {
        void onSuccess(long uid, boolean isBanned);
    }
}
