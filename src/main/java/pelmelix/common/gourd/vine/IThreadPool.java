package pelmelix.common.gourd.vine;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks by urgency and hands out the core looper and safe handlers.
 */
public interface IThreadPool {
    boolean addNonUrgentTask(Runnable runnable, String s);

    boolean addSafeTask(Runnable runnable, String s);

    boolean addTask(Runnable runnable, String s);

    boolean addUrgentTask(Runnable runnable, String s);

    Looper getCoreLooper();

    Handler getSafeHandler(Looper looper);
}
