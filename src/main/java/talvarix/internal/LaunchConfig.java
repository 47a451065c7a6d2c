package talvarix.internal;

import android.os.Bundle;

/**
 * One process's end of the SDK's link between the main and the proxy process: handleBundle takes
 * a bundle that arrived from the other process, send passes one to it.
 */
public abstract class LaunchConfig {
    public abstract void handleBundle(Bundle bundle);

    public abstract void send(Bundle bundle);
}
