/*
 * Extends RoomService with calls to enter a room by id, optional password and listener, to exit
 * it, and to attach a BarrageListener.
 */
package com.tencent.ilivesdk.newsroomservice_interface;

import androidx.annotation.NonNull;

import com.tencent.ilivesdk.roomservice_interface.RoomService;

public interface NewsRoomService extends RoomService {
    void onEnterRoom(@NonNull String roomId, String pwd, NewsRoomListener listener);

    void onExitRoom();

    void setLottieService(@NonNull BarrageListener adapter);
}
