// Stand-in for Mavericks-Hilt (outside code): the example view model the generated view model map builds from an ExampleState.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksViewModel;

public class ExampleViewModel extends MavericksViewModel<ExampleState> {

    public ExampleViewModel(ExampleState initialState) {
        super(initialState, com.airbnb.mvrx.Mavericks.INSTANCE.getViewModelConfigFactory());
    }
}
