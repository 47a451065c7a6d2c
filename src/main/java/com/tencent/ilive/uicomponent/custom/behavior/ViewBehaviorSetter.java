/*
 * An action run on a view that ViewBehaviorApplier finds.
 */
package com.tencent.ilive.uicomponent.custom.behavior;

import android.view.View;

public interface ViewBehaviorSetter
{
    void apply(View view);
}
