// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// a factory that builds one kind of view model from its initial state.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

public interface a_2<VM extends MavericksViewModel<S>, S extends MavericksState> {

    VM ʻ(S state);
}
