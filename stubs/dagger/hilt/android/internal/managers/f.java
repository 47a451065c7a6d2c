// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the module of the activity-retained lifecycle, named in the component's module list (the graph itself
// gets the lifecycle from c_2).
package dagger.hilt.android.internal.managers;

public final class f {

    private f() {
    }
}
