/*
 * Declares plugin operations keyed by a plugin name: read its version, install it, stop it and
 * delete it.
 */
package talvarix.internal;

import android.content.Context;

public interface KcLoaderApi {
    public abstract int getPluginVersion(Context context,
            String name);

    public abstract void deletePlugin(String name);

    public abstract int installPlugin(Context context,
            String name, InstallListener listener);

    public abstract void stopPlugin(String name);

    /**
     * Callbacks for an installPlugin call, reporting its start, its progress as current out of
     * total, and its finish.
     */
    public abstract interface InstallListener {
        public abstract void onFinish(long value);

        public abstract void onProgress(long current, long total);

        public abstract void onStart(long value);
    }
}
