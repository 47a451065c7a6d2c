// Stand-in for Mavericks-Hilt (outside code) under the shrunk name the app's generated component code uses:
// the view model component (a marker the component class implements).
package com.airbnb.mvrx.hilt;

public interface e {
}
