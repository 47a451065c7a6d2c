/*
 * Contract for registering CommandHandler singletons by id, looking them up, and receiving results
 * as request and response Bundles.
 */
package talvarix.internal;

import android.os.Bundle;

public interface RemoteCallback {
    CommandHandler getChannel(int id);

    void onResult(int id, int resultCode, Bundle request, Bundle response);

    void register(int id, Singleton<CommandHandler> callback);
}
