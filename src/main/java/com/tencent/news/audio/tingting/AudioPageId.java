/*
 * Holds three page-id strings as constants of an annotation type.
 */
package com.tencent.news.audio.tingting;

public @interface AudioPageId {
    String MyAudio = "myAudio";
    String AlbumCategory = "btn_radio_cate_hot";
    String AlbumRank = "btn_radio_album_rank";
}
