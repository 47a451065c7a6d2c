/*
 * Contract for behaviors that set up a list item through its root view.
 */
package com.tencent.news.ui.listitem.behavior;

import android.view.View;

import com.tencent.news.list.framework.behavior.BehaviorMarker;

public interface ViewBindingBehavior extends BehaviorMarker {
    void bindView(View rootView);
}
