/*
 * Click handler for the voice button that toggles the controller's state. From 0 it sets state 1,
 * requests a permission and starts listening. From 1 it sets state 0 and calls
 * switchVoiceInput(true).
 */
package com.tencent.news.ui.voiceinput;

import android.view.View;

import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VoiceButtonClickListener implements View.OnClickListener {
    public final VoiceInputBaseController controller;//final，成员变量

    public VoiceButtonClickListener(VoiceInputBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        VoiceInputBaseController c = controller;
        if (c.state == 0) {
            c.state = 1;

            // State is already 1 before this request. When the call returns true, listening starts
            // here; otherwise it is left to PermissionGrantListener's grant callback.
            if (PermissionHelper.requestPermissionsWithListener(c.context,
                    PermissionConfig.gameCalendar, new PermissionGrantListener(this))) {
                controller.startListening();
            }
        } else if (c.state == 1) {
            c.state = 0;
            c.switchVoiceInput(true);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
