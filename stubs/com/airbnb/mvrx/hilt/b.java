// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the application component's way to start a view model component.
package com.airbnb.mvrx.hilt;

public interface b {

    f createMavericksBuilder();
}
