/*
 * Wraps a ResultCallback3. Each result goes first to the wrapped callback and is then broadcast
 * under an action carrying the package name, limited to that package and to ConnectionHub's
 * permission. The broadcast carries the app key, code and string as extras, and its failures are
 * swallowed rather than passed to the caller.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;

public final class VidResultBroadcaster implements ResultCallback3 {
    public final ResultCallback3 callback;
    public final SharkNetworkManager manager;

    public VidResultBroadcaster(SharkNetworkManager sharkNetworkManager, ResultCallback3 resultCallback3) {
        this.manager = sharkNetworkManager;
        this.callback = resultCallback3;
    }

    @Override // talvarix.internal.ResultCallback3
    public final void onResult(int i, String str) {
        this.callback.onResult(i, str);
        Context context = this.manager.context;
        String str2 = this.manager.engine.config.appKey;
        try {
            Intent intent = new Intent(String.format("action.vid.got:%s", context.getPackageName()));
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", str2);
            intent.putExtra("k.rc", i);
            intent.putExtra("k.v", str);
            context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
        } catch (Throwable th) {
        }
    }
}
