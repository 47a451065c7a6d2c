/*
 * Component contract for finding the current Activity and the tracked Activities, and for
 * registering foreground/background listeners.
 */
package com.tencent.falco.base.libapi.activitylife;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;

import java.lang.ref.WeakReference;
import java.util.List;

public interface ActivityTracker extends Component2 {

    Activity getCurrentActivity();

    /**
     * Entries are weak references, so each may return null once its Activity is collected.
     */
    List<WeakReference<Activity>> getActivities();

    void addListener(AppStateListener listener);

    void removeListener(AppStateListener listener);
}
