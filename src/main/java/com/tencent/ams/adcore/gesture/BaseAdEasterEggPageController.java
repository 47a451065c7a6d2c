/*
 * Page-level hooks: whether to show tips, reading the launch intent, and handling a skip click.
 */
package com.tencent.ams.adcore.gesture;

import android.content.Intent;

public interface BaseAdEasterEggPageController {

    boolean shouldShowTips();

    void parseParams(Intent intent);

    void onSkipClick();

}
