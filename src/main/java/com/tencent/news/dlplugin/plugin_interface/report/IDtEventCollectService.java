/*
 * Runtime service contract whose single method receives a clicked View for event collection.
 */
package com.tencent.news.dlplugin.plugin_interface.report;

import android.view.View;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

public interface IDtEventCollectService extends IRuntimeService {
    String name = "dteventcollect_name_service";
    String code = "0.1";

    void onViewClicked(View v);
}
