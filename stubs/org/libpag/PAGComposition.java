// Stand-in for libpag (outside code, not served): a composition to play; this stand-in renders nothing, so a composition has no frames and lasts no time.
package org.libpag;

public class PAGComposition {

    protected long durationMicros;

    /** Length in microseconds. */
    public long duration() {
        return durationMicros;
    }
}
