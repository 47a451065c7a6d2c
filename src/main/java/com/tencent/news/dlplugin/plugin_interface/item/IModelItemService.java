package com.tencent.news.dlplugin.plugin_interface.item;

import android.os.Parcelable;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginItemService serves on the host side.
 */
public interface IModelItemService extends IRuntimeService {

    void copyRef(int token);

    int fromJson(String json);

    <T> T getField(int token, String field, T defvalue);

    int getItemToken(Parcelable p);

    String getJson(int token);

    int newInstance();

    <T> void setField(int token, String field, T value);
}
