package com.tencent.mtt.hippy.adapter.dt;

import android.view.View;

import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;

/**
 * Stand-in for the Hippy engine's exposure-report adapter: the engine hands the host a rendered
 * page to walk, its page and element report parameters, element clicks and the report parents
 * of its elements.
 */
public interface HippyDtAdapter {

    void setDtPage(Object object, HippyMap params);

    void setDtElement(Object object, HippyMap params);

    void onDtElementClick(Object object, HippyMap params);

    void traversePage(View rootView, HippyMap params);

    void setDtElementVParent(Object object, HippyArray elementVParents);
}
