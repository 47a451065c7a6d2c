// Stand-in for Mavericks-Hilt (outside code): the example state the generated view model map registers a factory for.
package com.airbnb.mvrx.hilt;

import com.airbnb.mvrx.MavericksState;

public class ExampleState implements MavericksState {
}
