package com.tencent.news.dlplugin.plugin_interface.item;

import android.os.Parcelable;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginTopicItemService serves on the host side.
 */
public interface ITopicItemService extends IRuntimeService {

    void copyRef(int token);

    int fromJson(String json);

    int getItemToken(Parcelable p);

    String getJson(int token);

    int newInstance();
}
