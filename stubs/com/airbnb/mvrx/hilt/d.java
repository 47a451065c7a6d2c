// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the entry point that hands out the view model factories by view model class.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksViewModel;

import java.util.Map;

public interface d {

    Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories();
}
