// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the activity module of the default view model factories, named in the component's module list.
package dagger.hilt.android.internal.lifecycle;

public final class d {

    private d() {
    }
}
