/*
 * Callbacks through which AudienceRoomController tells its owner about feed changes on entry, room
 * exit, play over and pause changes.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller;

import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.news.model.pojo.Item;

/**
 * roomController事件回调
 */
public interface RoomControllerListener {

    void onFeedChanged(boolean enterRoom, RoomDataStore roomDataStore, Item object);

    void onRoomExit();

    void onPlayOver();

    void onPauseChanged(boolean isPause);
}
