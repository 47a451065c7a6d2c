package com.tencent.news.dlplugin.plugin_interface.internal;

import android.os.Parcelable;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that TypeIdentifyService serves on the host side.
 */
public interface ITypeIdentifyService extends IRuntimeService {

    Parcelable getConvertedParcelable(Parcelable p, ClassLoader loader);
}
