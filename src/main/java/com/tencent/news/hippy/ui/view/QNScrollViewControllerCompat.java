/*
 * Serves Hippy "ScrollView" nodes, building either a horizontal or a vertical scroll view
 * depending on the node's props. Both createViewImpl overloads and the constructor first hand the
 * call to a redirector registered under class key 3847, if one is returned. Without a redirector,
 * only the overload that takes a props map builds a view.
 */
package com.tencent.news.hippy.ui.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.views.scroll.HippyVerticalScrollView;
import com.tencent.news.hippy.framework.view.QNScrollViewController;
import com.tencent.news.hippy.list.HippyMapModelKt;

@HippyController(name = "ScrollView")
public class QNScrollViewControllerCompat extends QNScrollViewController {
    public QNScrollViewControllerCompat() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3847, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public View createViewImpl(Context context, HippyMap hippyMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3847, (short) 2);
        // A horizontal view is built only when the props map exists, contains "horizontal", and
        // that value reads true. A null map, a missing key or false all give
        // HippyVerticalScrollView. For example, {horizontal: true} gives
        // QNHorizontalScrollViewCompat.
        return iPatchRedirector != null ? (View) iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) hippyMap) : (hippyMap == null || !hippyMap.containsKey("horizontal") || !HippyMapModelKt.getBoolean(hippyMap, "horizontal", false)) ? new HippyVerticalScrollView(context) : new QNHorizontalScrollViewCompat(context);
    }

    @Override
    public View createViewImpl(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3847, (short) 3);
        // Without a redirector the context-only overload returns null, so a view is built only by
        // the overload that takes the props map.
        return iPatchRedirector != null ? (View) iPatchRedirector.redirect((short) 3, (Object) this, (Object) context) : null;
    }
}
