/*
 * Tracks in-flight tasks keyed by an integer id, each with a TaskState holding flag bits, a type,
 * a result code and a message. registerTask, reached through beginTask and startTask, stores a
 * fresh state. updateTask and updateTaskStep, and setStatus, setProgress and reportBatch on top of
 * them, set flag bits and result codes. finishTask removes the entry and derives a final code from
 * its flags. A network-state listener registered in the constructor marks every live task as
 * expired, which finishTask later reads. The tasks, sessionIds and resultCodes collections are
 * each guarded by synchronizing on the collection itself, and a task must be registered before
 * updates or finishTask have any effect.
 */
package talvarix.internal;

import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.BitSet;
import java.util.Map;

public final class TaskTracker
{
    /**
     * Bit indices into TaskState.flags read by finishTask: bit 50 becomes its return value, and
     * bit 36 forces a nonzero result code to -2700.
     */
    private static final int STATUS_READY = 50;
    private static final int STATUS_EXECUTING = 51;
    private static final int STATUS_CANCELED = 36;

    /**
     * Checked in finishTask; when it is null, or the task is hidden, the reporting branch is
     * skipped.
     */
    public LocalStore listener;
    /**
     * Left null when the service lookup in the constructor fails; registerTask checks for null
     * before using it.
     */
    public PowerManager powerManager;

    /**
     * Live tasks by id; every read and write, including the network listener's iteration,
     * synchronizes on this wrapper, so the map is never walked while another thread adds or
     * removes an entry.
     */
    public MapWrapper<Integer, TaskState> tasks;
    /**
     * Maps a task id to registerTask's second argument, and is filled only when that call's
     * session flag is true; finishTask deletes the entry and hasSessions reports whether any
     * remain.
     */
    public SparseIntArray sessionIds;
    /**
     * Keyed by a byte widened to int; getResultCode returns -1 for an absent key.
     */
    public SparseIntArray resultCodes;
    
    public TaskTracker(final LocalStore listener, SharkEngine engine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener, engine);
            return;
        }
        this.tasks = new MapWrapper<Integer, TaskState>();
        this.sessionIds = new SparseIntArray();
        this.listener = null;
        this.powerManager = null;
        this.resultCodes = new SparseIntArray();

        this.listener = listener;
        // Any failure in the lookup, including an unset appContext, is swallowed and leaves
        // powerManager null.
        try {
            this.powerManager = (PowerManager)ConnectionHub.appContext.getSystemService("power");
        }
        catch (Throwable t) {}

        final NetworkStateMonitor stateMonitor = NetworkStateMonitor.getInstance();
        // Marks every pending task as expired when the network state changes.
        final NetworkStateMonitor.StateListener stateListener = new NetworkStateMonitor.StateListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(39084, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TaskTracker.this);
                }
            }

            @Override
            public final void onStateChanged() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39084, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Takes the same lock as the task methods; with an empty map nothing is touched.
                synchronized (TaskTracker.this.tasks) {
                    if (TaskTracker.this.tasks.map.size() > 0) {
                        for (final Map.Entry<Integer, TaskState> entry : TaskTracker.this.tasks.map.entrySet()) {
                            entry.getValue().expired = true;
                        }
                    }
                }
            }
        };
        // Registration happens under the monitor's own lock and is skipped if the list already
        // contains this listener.
        synchronized (stateMonitor.lock) {
            if (!stateMonitor.stateListeners.contains(stateListener)) {
                stateMonitor.stateListeners.add(stateListener);
            }
        }
    }
    
    public final void removeResultCode(final byte b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Byte.valueOf(b)});
            return;
        }
        // Deleting an absent key does nothing; negative bytes remain distinct keys after widening.
        synchronized (this.resultCodes) {
            this.resultCodes.delete(b);
        }
    }
    
    public final void setStatus(final int n, final int n2, final int n3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7,
                    new Object[]{this, Integer.valueOf(n), Integer.valueOf(n2), Integer.valueOf(n3)});
            return;
        }
        // The arguments shift one place: n is the task type, n2 the task id, n3 the flag bit, and
        // the code is 0. For example, setStatus(5, 7, 50) sets bit 50 on task 7 and, since 50 is
        // not 41, 33 or 52, resets its result code to 0.
        this.updateTask(n, n2, n3, 0, null);
    }
    
    public final void updateTask(final int taskType, final int n, final int n2, final int n3, final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(taskType), Integer.valueOf(n), Integer.valueOf(n2),
                    Integer.valueOf(n3), s);
            return;
        }
        TaskState taskState;
        synchronized (this.tasks) {
            // The state is fetched under the lock but changed outside it, so concurrent updates to
            // one task can interleave.
            taskState = this.tasks.get(n);
        }
        // Unknown ids return silently, so updates made before registerTask or after finishTask are
        // lost.
        if (taskState == null) {
            return;
        }
        taskState.taskType = taskType;
        // The flag must be non-negative or BitSet throws IndexOutOfBoundsException.
        taskState.flags.set(n2, true);
        // Flags 41, 33 and 52 only set their bit; any other flag also overwrites the result code,
        // so flag 36 with n3 = -1 stores -1.
        if (n2 != 41 && n2 != 33) {
            if (n2 != 52) {
                taskState.resultCode = n3;
            }
        }
        System.currentTimeMillis();
    }
    
    public final void beginTask(final int n, final int n2, final long n3, final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(n), Integer.valueOf(n2), Long.valueOf(n3), s);
            return;
        }
        // Registers a visible task with no session entry and a null message.
        this.startTask(n, n2, n3, s, false);
    }
    
    public final void startTask(final int n, final int n2, final long n3, final String s, final boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(n), Integer.valueOf(n2), Long.valueOf(n3), s,
                    Boolean.valueOf(b));
            return;
        }
        // Like beginTask, but the caller chooses hidden; the session flag is always false here, so
        // hasSessions never counts tasks started this way.
        this.registerTask(n, n2, n3, s, b, false, null);
    }
    
    public final void registerTask(final int n, final int n2, final long cancelTick, final String phrase, final boolean hidden, final boolean b, final String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(n), Integer.valueOf(n2), Long.valueOf(cancelTick),
                    phrase, Boolean.valueOf(hidden), Boolean.valueOf(b), message);
            return;
        }
        // A new state replaces any earlier state under the same id, discarding its flags, code and
        // expired mark.
        final TaskState taskState = new TaskState((byte) 0);
        // A null message replaces the empty default set by the TaskState constructor.
        taskState.message = message;
        taskState.hidden = hidden;
        final PowerManager manager = this.powerManager;
        if (manager != null) {
            try {
                manager.isScreenOn();
            }
            catch (Throwable t) {}
        }
        synchronized (this.tasks) {
            this.tasks.put(n, taskState);
        }
        // Only with b true is id n mapped to n2; SparseIntArray.append keeps keys sorted, falling
        // back to an ordinary insert when n is not above the last key.
        if (b) {
            synchronized (this.sessionIds) {
                this.sessionIds.append(n, n2);
            }
        }
    }
    
    public final void setProgress(final int n, final int n2, final int n3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9,
                    new Object[]{this, Integer.valueOf(n), Integer.valueOf(n2), Integer.valueOf(n3)});
            return;
        }
        // Flag 62 is not excluded, so the code is always stored: setProgress(3, 9, 120) gives task
        // 9 type 3, sets bit 62 and stores result code 120.
        this.updateTaskStep(n, n2, 62, n3, null);
    }
    
    public final void setTaskMessage(final int n, final String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, n, message);
            return;
        }
        TaskState taskState;
        synchronized (this.tasks) {
            taskState = this.tasks.get(n);
        }
        // An unknown id is ignored; a null message is stored as it is.
        if (taskState != null) {
            taskState.message = message;
        }
    }
    
    public final void updateTaskStep(final int taskType, final int n, final int n2, final int n3, final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(taskType), Integer.valueOf(n), Integer.valueOf(n2),
                    Integer.valueOf(n3), s);
            return;
        }
        TaskState taskState;
        synchronized (this.tasks) {
            taskState = this.tasks.get(n);
        }
        if (taskState == null) {
            return;
        }
        taskState.taskType = taskType;
        taskState.flags.set(n2, true);
        // Differs from updateTask only in the excluded flags: here flag 33 does overwrite the
        // result code, while 41 and 52 still do not.
        if (n2 != 41 && n2 != 52) {
            taskState.resultCode = n3;
        }
        System.currentTimeMillis();
    }
    
    public final void reportBatch(final int n, final SharkNetworkManager.PendingRequest2 pendingRequest2, final int n2, final int n3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(n), pendingRequest2, Integer.valueOf(n2),
                    Integer.valueOf(n3));
            return;
        }
        // A null request, a null list or an empty list returns before any work.
        if (pendingRequest2 == null || pendingRequest2.items == null || pendingRequest2.items.size() <= 0) {
            return;
        }
        final int size = pendingRequest2.items.size();
        for (final DataBlock dataBlock : pendingRequest2.items) {
            if (dataBlock != null) {
                String format;
                // The list size is the denominator, so n3 = 2 over 5 items gives "2/5" for every
                // block; an n3 of 0 or less gives null.
                if (n3 > 0) {
                    format = String.format("%d/%d", Integer.valueOf(n3), Integer.valueOf(size));
                }
                else {
                    format = null;
                }
                // Each block is treated as a task whose id is its version and whose type is its
                // type, and it receives flag n and code n2.
                this.updateTask(dataBlock.type, dataBlock.version, n, n2, format);
            }
        }
    }
    
    public final boolean hasSessions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        synchronized (this.sessionIds) {
            // True when at least one registerTask call with b true has not yet been finished.
            return this.sessionIds.size() > 0;
        }
    }
    
    public final boolean finishTask(final int n, final boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(n), Boolean.valueOf(b)});
        }
        final TaskState taskState;
        synchronized (this.tasks) {
            taskState = this.tasks.get(n);
        }
        // Returns false for an unknown id; otherwise the task and its session entry are removed,
        // and the return value is whether flag 50 was ever set, whatever the result code.
        if (taskState == null) {
            return false;
        }
        // Removal uses a second locked block, separate from the lookup above.
        synchronized (this.tasks) {
            this.tasks.map.remove(n);
        }
        synchronized (this.sessionIds) {
            this.sessionIds.delete(n);
        }
        final boolean value = taskState.flags.get(STATUS_READY);
        taskState.flags.get(STATUS_EXECUTING);
        final boolean value2 = taskState.flags.get(STATUS_CANCELED);
        int resultCode = taskState.resultCode;
        // A zero code is kept. A nonzero code becomes -2700 when flag 36 is set. Otherwise, if its
        // ErrorCodes base is -50000 and the network changed while the task was live, it shifts by
        // -500000, because subtracting -50000 and then 550000 nets to that amount: a code of
        // -50012 with base -50000 becomes -550012.
        if (resultCode != 0) {
            if (value2) {
                resultCode = -2700;
            }
            else {
                final int errorCode = ErrorCodes.baseCode(resultCode);
                if (errorCode == -50000 && taskState.expired) {
                    resultCode = resultCode - errorCode - 550000;
                }
            }
        }
        final LocalStore listener = this.listener;
        if (listener != null && !taskState.hidden) {
            int n3 = taskState.taskType;
            // Types strictly between 10000 and 20000 are reduced by 10000, so 10794 is tested as
            // 794 and falls in the excluded set, while 10000 and 20000 stay as they are.
            if (n3 > 10000 && n3 < 20000) {
                n3 -= 10000;
            }
            if (n3 != 999 && n3 != 794 && n3 != 797 && n3 != 782 && (resultCode == 0 || b)) {
                TextUtils.isEmpty(taskState.message);
            }
        }
        return value;
    }
    
    public final int getResultCode(final byte b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39086, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, new Object[]{this, Byte.valueOf(b)});
        }
        synchronized (this.resultCodes) {
            // Returns -1 when b has no entry, which cannot be told apart from a stored -1.
            return this.resultCodes.get(b, -1);
        }
    }
    
    /**
     * Mutable per-task record; its public fields are changed without a lock once the state has
     * been fetched from tasks.
     */
    public static final class TaskState
    {
        /**
         * Bit positions are the flag values passed to updateTask and updateTaskStep; this class
         * only ever sets bits, and never clears them during a task's life.
         */
        public BitSet flags;
        public int taskType;
        public String message;
        /**
         * Set by the network listener and read only by finishTask's -50000 rule.
         */
        public boolean expired;
        public int resultCode;
        /**
         * When true, finishTask skips the listener branch.
         */
        public boolean hidden;
        
        public TaskState() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39085, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            this.flags = new BitSet();
            taskType = 0;
            message = "";
            expired = false;
            resultCode = 0;
            System.currentTimeMillis();
            System.currentTimeMillis();
            hidden = false;
        }

        public TaskState(final byte b) {
            // Runs the no-argument constructor first, then consults its own redirector without
            // returning early; the byte is used only as a redirector argument.
            this();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39085, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Byte.valueOf(b)});
            }
        }
    }
}
