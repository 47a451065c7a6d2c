// Stand-in for Hilt's application component manager under the shrunk name the app's generated code uses
// (outside code): asks its supplier for the component once, on first use, and hands out that one
// component from then on.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;

public final class d implements GeneratedComponentManager<Object> {

    private final Object lock = new Object();
    private final e supplier;
    private volatile Object component;

    public d(e supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
