/*
 * Runtime service for loading images described by a Bundle. The caller fills a Bundle with the
 * KEY_ entries and calls setUrl or startGif with a callback. That callback gets either onFail, or
 * onSuccess with a string and a Bitmap. A Bundle is later passed to release.
 */
package com.tencent.news.dlplugin.plugin_interface.image;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IImageLoaderService extends IRuntimeService {
    public static final String KEY_Req_height = "reqHeight";
    public static final String KEY_Req_width = "reqWidth";
    /**
     * The id and url entries are strings, as their constant names state, while autoPlayGif is a
     * boolean.
     */
    public static final String KEY_String_id = "id";
    public static final String KEY_String_url = "url";
    public static final String KEY_boolean_autoPlayGif = "autoPlayGif";
    public static final String code = "0.1";
    public static final String name = "imageloader_service";

    public static interface IImageLoaderCallback extends IRuntimeService.IRuntimeResponse {
        void onFail();

        void onSuccess(String str, Bitmap bitmap);
    }

    void release(Bundle bundle);

    void setUrl(Bundle bundle, IImageLoaderCallback iImageLoaderCallback);

    void startGif(Bundle bundle, IImageLoaderCallback iImageLoaderCallback);
}
