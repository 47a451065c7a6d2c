/*
 * Holds the string keys that identify the tabs shown under the album module.
 */
package com.tencent.news.ui.guest.config;

/**
 * 专辑 module 下面的 tab
 */
public @interface AudioAlbumTab {
    String audio                = "album_audio";
    String audio_album          = "album_audio_album";
    String audio_album_new      = "album_info";
}
