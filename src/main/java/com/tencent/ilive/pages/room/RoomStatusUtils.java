package com.tencent.ilive.pages.room;

import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;

/**
 * The room's state as the room modules ask for it, in the static form that they call: each answer
 * is the one of the room-state functions in RoomStatusUtils.kt, read from the news room info in
 * the room's data. A room without data answers false (and an empty title).
 */
public final class RoomStatusUtils {

    private RoomStatusUtils() {
    }

    public static boolean isRoomLiveStarted(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.isRoomLiveStarted(dataStore);
    }

    public static boolean isRoomRecorded(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.isRoomRecorded(dataStore);
    }

    public static boolean isRoomPlayback(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.isRoomPlayback(dataStore);
    }

    public static String getRoomTitle(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.getRoomTitle(dataStore);
    }

    public static boolean isRoomSubscribed(NewsRoomInfoData data) {
        return data != null && NewsRoomInfoHelper.isNotPersonalLive(data);
    }

    public static boolean isRoomSubscribed(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.isRoomSubscribed(dataStore);
    }

    public static boolean isRoomSubscribed(RoomBizContext context) {
        return isRoomSubscribed(context == null ? null : context.dataStore);
    }

    public static boolean isAnchorInvalid(NewsRoomInfoData data) {
        return data != null && data.getAnchorInfo() != null && data.getAnchorInfo().invalid();
    }

    public static boolean isAnchorInvalid(RoomDataStore dataStore) {
        return RoomStatusUtilsKt.isAnchorInvalid(dataStore);
    }
}
