// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the activity component manager's entry point, joined to the served one.
package dagger.hilt.android.internal.managers;

public final class a_2 {

    private a_2() {
    }

    /** Hands out the builder of the activity component. */
    public interface a_3 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    }
}
