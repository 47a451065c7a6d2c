package com.tencent.news.dlplugin.plugin_interface.article;

import android.os.Bundle;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginArticleService serves on the host side.
 */
public interface IArticleService extends IRuntimeService {

    boolean getReadState(String id);

    void reportDetailRead(int type, Bundle bundle);

    void setReadState(String id, boolean state);
}
