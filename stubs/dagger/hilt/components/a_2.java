// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the singleton (application) component, joined to the served one.
package dagger.hilt.components;

public interface a_2 extends SingletonComponent {
}
