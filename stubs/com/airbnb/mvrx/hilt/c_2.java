// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the module of the view model component, named in the component's module list.
package com.airbnb.mvrx.hilt;

public final class c_2 {

    private c_2() {
    }
}
