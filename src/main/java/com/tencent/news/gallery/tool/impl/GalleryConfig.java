package com.tencent.news.gallery.tool.impl;

import android.os.Environment;

/**
 * The gallery's fixed settings.
 */
public final class GalleryConfig {
    /**
     * The folder under the storage root that holds the camera's "Camera" folder.
     */
    public static final String DIR_NAME = Environment.DIRECTORY_DCIM;

    private GalleryConfig() {
    }
}
