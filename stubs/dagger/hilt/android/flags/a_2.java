// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the module of the fragment getContext fix flag, named in the component's module list.
package dagger.hilt.android.flags;

public final class a_2 {

    private a_2() {
    }
}
