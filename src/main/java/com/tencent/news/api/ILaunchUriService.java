package com.tencent.news.api;

import android.net.Uri;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Handles the uri the app was opened with (an article launch of the news tab).
 */
@Api
public interface ILaunchUriService {
    void onLaunchUri(Uri uri);
}
