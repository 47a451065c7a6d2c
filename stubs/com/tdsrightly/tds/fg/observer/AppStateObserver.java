// Stand-in for the TDS foreground detector (outside code, not served): a named source of app-state readings.
package com.tdsrightly.tds.fg.observer;

public class AppStateObserver {

    private final String name;

    public AppStateObserver(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
