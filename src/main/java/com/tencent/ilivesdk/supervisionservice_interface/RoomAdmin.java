package com.tencent.ilivesdk.supervisionservice_interface;

/**
 * Room admins: whether a user is admin of a room, and the push that grants or removes this user's
 * admin rights.
 */
public interface RoomAdmin {
    void isAdmin(long hostId, long roomId, long uId, IsAdminCallback callback);

    void addListener(AdminListener listener);

    interface AdminListener {
        void onAdminChanged(boolean isAdmin, String msg);
    }

    interface IsAdminCallback extends ResultCallback {
        void onSuccess(long uid, boolean isAdmin);
    }
}
