package com.tencent.news.kkvideo.detail.data;

/**
 * Page data of a loaded video detail list, handed to BaseVideoDetailController.onListDataReady.
 * Its one receiver (IpAlbumDetailController) reads no member of it.
 */
public class VideoDetailPageData {
}
