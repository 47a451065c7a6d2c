/*
 * Contract for a host that attaches video views and checks an item's video data.
 */
package com.tencent.news.album.album.preview;

import android.view.View;

import com.tencent.news.album.album.model.AlbumItem;

public interface VideoHost {

    void attachVideoView(View videoView);

    boolean checkVideoData(AlbumItem item);
}
