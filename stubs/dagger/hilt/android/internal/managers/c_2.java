// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the provider of the activity-retained lifecycle.
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class c_2 {

    private c_2() {
    }

    /** A new lifecycle for one activity-retained component. */
    public static ActivityRetainedLifecycle ʻ() {
        return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
}
