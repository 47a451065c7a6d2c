// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the activity entry point for the default view model factories, joined to the served one.
package dagger.hilt.android.internal.lifecycle;

public final class a_2 {

    private a_2() {
    }

    /** Hands out the factory maker of the activity's default view model factory. */
    public interface a_3 extends DefaultViewModelFactories.ActivityEntryPoint {
    }
}
