// Stand-in for Hilt (outside code) under the shrunk name the app's generated component code uses:
// makes the factory maker behind an activity's default view model factory.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

public final class b {

    private b() {
    }

    /** The factory maker for the view models keyed by keys, built through builder. */
    public static DefaultViewModelFactories.InternalFactoryFactory ʻ(Set<String> keys, ViewModelComponentBuilder builder) {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
    }
}
