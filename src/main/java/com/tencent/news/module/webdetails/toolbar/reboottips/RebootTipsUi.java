/*
 * Contract the manager uses to show a reboot tip and hide it.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import com.tencent.news.ui.BaseActivity;

public interface RebootTipsUi {
    void hide();

    void show(BaseActivity baseActivity, String str);
}
