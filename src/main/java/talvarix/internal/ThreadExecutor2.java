/*
 * Declares running a Runnable, running one on the main thread, and creating HandlerThreads.
 */
package talvarix.internal;

import android.os.HandlerThread;

public abstract interface ThreadExecutor2
{

	public abstract void execute(Runnable r);

	public abstract void executeOnMain(Runnable r);

	public abstract HandlerThread newHandlerThread(String tag, int priority);
}
