package com.tencent.news.gallery.app.imp;

/**
 * A gallery page that is told whether the screen is held in portrait (the picture pages tell the
 * page shown when the orientation lock changes).
 */
public interface GalleryOrientationHost {

    void setOrientationLocked(boolean isPortrait);
}
