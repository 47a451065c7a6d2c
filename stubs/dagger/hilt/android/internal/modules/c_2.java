// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the activity module (activity as context), named in the component's module list.
package dagger.hilt.android.internal.modules;

public final class c_2 {

    private c_2() {
    }
}
