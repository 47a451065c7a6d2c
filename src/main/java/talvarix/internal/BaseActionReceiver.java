package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver whose handling never throws into the system: a failure of onReceiveAction is logged
 * and dropped.
 */
public abstract class BaseActionReceiver extends BroadcastReceiver {

    public abstract void onReceiveAction(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            onReceiveAction(context, intent);
        } catch (Throwable throwable) {
            AppLog.logErrorWithTrace("BaseActionReceiver", "onReceive failed", throwable);
        }
    }
}
