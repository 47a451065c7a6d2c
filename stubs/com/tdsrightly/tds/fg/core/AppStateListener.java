// Stand-in for the TDS foreground detector (outside code, not served): told of each change of state (1 foreground, 2 background).
package com.tdsrightly.tds.fg.core;

import com.tdsrightly.tds.fg.observer.AppStateObserver;

public interface AppStateListener {

    void onStateChanged(int state, AppStateObserver observer);
}
