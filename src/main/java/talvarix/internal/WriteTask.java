/*
 * Task posted by EventStatsReporter.recordString that appends one "time|value$" entry under the id
 * key in store with no duplicate check, or sends the value to PlayController.report when
 * isReportEnabled is true for the id.
 */
package talvarix.internal;

public final class WriteTask implements Runnable {
    public final int type;
    public final String value;
    public final KeyValueStore store;
    public final boolean reset;

    public WriteTask(EventStatsReporter r, int id, String code, KeyValueStore kv) {
        this.type = id;
        this.value = code;
        this.store = kv;
        this.reset = false;
    }

    @Override
    public final void run() {
        try {
            if (EventStatsReporter.isReportEnabled(type)) {
                PlayController.report(type, new String[]{this.value});
                return;
            }
            String key = value;
            if (key == null || key.length() <= 0) {
                return;
            }
            String id = EventStatsReporter.idToString(type);
            String data = store.getStringOr(id, null);
            // A missing stored value counts as empty, and reset, when true, starts the entry
            // string over.
            String tmpData = data == null || this.reset ? "" : data;

            StringBuilder sb = new StringBuilder();
            sb.append(tmpData);
            sb.append(System.currentTimeMillis()).append("|").append(value).append("$");
            // An append that would push the string past 16384 characters is dropped and the stored
            // data is kept.
            if (sb.length() > 16384) {
                return;
            }
            store.putString(id, sb.toString());
        } catch (Throwable ignore) {
        }
    }

}
