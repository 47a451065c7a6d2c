package com.tencent.ilive.roomadminlistcomponent_interface;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.roomadminlistcomponent_interface.model.AdminUserItem;

import java.util.List;

/**
 * What the admin list dialog asks of its component: the room's admins, page by page, and the
 * logger and image loader it draws them with.
 */
public interface RoomAdminListController {
    LogInterface getLogger();

    ImageLoader getImageLoader();

    /** Fetches the next page of the room's admins. */
    void fetchAdminList(RoomAdminListCallback callback);

    interface RoomAdminListCallback {
        default void onSuccess(List<AdminUserItem> items, boolean hasMore) {
        }

        default void onFail(int code, String msg) {
        }
    }
}
