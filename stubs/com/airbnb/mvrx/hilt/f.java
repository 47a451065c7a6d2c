// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the builder of a view model component.
package com.airbnb.mvrx.hilt;

public interface f {

    e build();
}
