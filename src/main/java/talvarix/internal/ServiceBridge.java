/*
 * Declares a service connection's operations: start and stop, a readiness check, issuing and
 * cancelling requests, and registering a completion callback.
 */
package talvarix.internal;

import android.os.Bundle;

public interface ServiceBridge {
    public int cancel(Singleton<CommandHandler> callback);

    public void start();

    public void stop();

    public void addCallback(Callback2 callback2);

    public boolean isReady();

    public int request(int what, int arg1, Singleton<CommandHandler> callback);

    public int sendRequest(int operation, int seq, Bundle requestBundle,
            Bundle responseBundle);

    static interface Callback2 {
        public void onDone();
    }
}
