/*
 * Callback that takes a command index, an error code and two Bundles, and returns an int.
 */
package talvarix.internal;

import android.os.Bundle;

public interface ResultCallback4 {

    public int onResult(int serviceCmdIndex, int errorCode, Bundle args,
                        Bundle ret);

}
