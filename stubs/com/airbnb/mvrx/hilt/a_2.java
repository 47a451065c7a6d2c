// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// a factory that builds one kind of view model from its initial state, joined to the served factory type.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

public interface a_2<VM extends MavericksViewModel<S>, S extends MavericksState> extends AssistedViewModelFactory<VM, S> {

    VM ʻ(S state);

    @Override
    default VM create(S state) {
        return ʻ(state);
    }
}
