// Stand-in (compile-time only), as IApplicationThread beside it: the hidden IActivityManager members that the
// baseline ANR dispatchers read. Stub codes are android-all 15's values (inlined); the pre-O names are the device's.
package android.app;

public abstract class IActivityManager {
    public static int FINISH_RECEIVER_TRANSACTION;
    public static int START_SERVICE_TRANSACTION;
    public static int PUBLISH_SERVICE_TRANSACTION;
    public static int SERVICE_DONE_EXECUTING_TRANSACTION;
    public static int UNBIND_FINISHED_TRANSACTION;
    public static int SET_SERVICE_FOREGROUND_TRANSACTION;
    public static String descriptor;

    public abstract static class Stub {
        public static final String DESCRIPTOR = "android.app.IActivityManager";
        public static final int TRANSACTION_finishReceiver = 24;
        public static final int TRANSACTION_startService = 34;
        public static final int TRANSACTION_publishService = 40;
        public static final int TRANSACTION_serviceDoneExecuting = 62;
        public static final int TRANSACTION_unbindFinished = 73;
        public static final int TRANSACTION_setServiceForeground = 75;
    }
}
