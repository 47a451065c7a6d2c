// Stand-in (compile-time only): the hidden platform members that the baseline ANR dispatchers read. The SDK's
// android.jar hides them; android-all holds the Stub codes package-private and the pre-O codes not at all.
// Only kotlinc reads this folder (javac leaves it out, see pom.xml), so the device's own class is the one that runs:
// the Stub codes (android-all 15's values) are inlined, the pre-O codes are read from the device's class.
package android.app;

public abstract class IApplicationThread {
    public static int SCHEDULE_RECEIVER_TRANSACTION;
    public static int SCHEDULE_CREATE_SERVICE_TRANSACTION;
    public static int SCHEDULE_STOP_SERVICE_TRANSACTION;
    public static int SCHEDULE_SERVICE_ARGS_TRANSACTION;
    public static int SCHEDULE_BIND_SERVICE_TRANSACTION;
    public static int SCHEDULE_UNBIND_SERVICE_TRANSACTION;
    public static int SCHEDULE_REGISTERED_RECEIVER_TRANSACTION;
    public static String descriptor;

    public abstract static class Stub {
        public static final String DESCRIPTOR = "android.app.IApplicationThread";
        public static final int TRANSACTION_scheduleReceiver = 1;
        public static final int TRANSACTION_scheduleCreateService = 3;
        public static final int TRANSACTION_scheduleStopService = 4;
        public static final int TRANSACTION_scheduleServiceArgs = 8;
        public static final int TRANSACTION_scheduleBindService = 11;
        public static final int TRANSACTION_scheduleUnbindService = 12;
        public static final int TRANSACTION_scheduleRegisteredReceiver = 14;
    }
}
