// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the retained component manager's entry points, joined to the served ones so Hilt's own managers find them.
package dagger.hilt.android.internal.managers;

public final class b {

    private b() {
    }

    /** Hands out the builder of the activity-retained component. */
    public interface b_2 extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    }

    /** Hands out the lifecycle of the activity-retained component. */
    public interface d extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
    }
}
