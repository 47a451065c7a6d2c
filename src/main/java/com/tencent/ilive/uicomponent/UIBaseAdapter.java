package com.tencent.ilive.uicomponent;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;

/** The host services every UI component may use: log, image loading and HTTP. */
public interface UIBaseAdapter {

    LogInterface getLog();

    ImageLoader getImageLoader();

    HttpInterface getHttp();
}
