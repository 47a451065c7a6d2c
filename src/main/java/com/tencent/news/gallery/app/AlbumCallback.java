package com.tencent.news.gallery.app;

/** Told on the main thread when the AlbumController has read the albums, or could not. */
public interface AlbumCallback {
    void onAlbumsLoaded(boolean isComplete);

    void onAlbumsFailed();
}
