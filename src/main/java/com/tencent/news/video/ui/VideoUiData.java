/*
 * Holds the playlist that BaseVideoUiManager.setUiData forwards to setPlayerInfo.
 */
package com.tencent.news.video.ui;

import com.tencent.news.qnplayer.Playlist;

public class VideoUiData {

    public Playlist playerInfo;
}
