// Stand-in for Hilt's component manager interface under the shrunk name the app's generated code uses
// (outside code): a holder that hands out its generated component.
package dagger.hilt.internal;

public interface b extends GeneratedComponentManager<Object> {
}
