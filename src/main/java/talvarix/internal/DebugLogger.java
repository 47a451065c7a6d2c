package talvarix.internal;

import android.util.Log;

/**
 * The sink that Logger2.setDebug(true) installs: writes each message to Android's log at the
 * level given (2 verbose, 4 info, 5 for errors) under the caller's tag.
 */
public final class DebugLogger extends SharkCallback {

    @Override
    public final void log(int level, String tag, String msg) {
        Log.println(level, tag, String.valueOf(msg));
    }
}
