package com.tencent.news.dlplugin.plugin_interface.internal;

import android.app.Activity;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that ActivityStack serves on the host side.
 */
public interface IActivityStack extends IRuntimeService {

    Activity getPreActivity(Activity current);
}
