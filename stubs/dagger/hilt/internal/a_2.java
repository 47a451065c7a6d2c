// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// the marker of a generated component, joined to the served one.
package dagger.hilt.internal;

public interface a_2 extends GeneratedComponent {
}
