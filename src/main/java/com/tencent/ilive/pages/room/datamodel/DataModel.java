package com.tencent.ilive.pages.room.datamodel;

/**
 * The room page's state flags: dataModelFlag is raised once the room's data was loaded (the
 * controller reports the room only then), isSmallWindow while the room plays in the small window,
 * switching while the screen turns between portrait and landscape, accompanyWatching while the
 * room is in accompany-watch mode (see RoomStateModule).
 */
public class DataModel {

    public boolean dataModelFlag;

    public boolean isSmallWindow;

    public boolean switching;

    public boolean accompanyWatching;
}
