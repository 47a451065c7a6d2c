// Stand-in for Hilt's component supplier under the shrunk name the app's generated code uses
// (outside code): builds the component when the manager first asks for it.
package dagger.hilt.android.internal.managers;

public interface e {

    Object get();
}
