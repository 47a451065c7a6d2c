/*
 * Declares callbacks for SIM changes, queries, batch get and set over integer lists, and reports;
 * DualSimBridge.start looks it up through ServiceLocator2.
 */
package talvarix.internal;

import java.util.List;

public interface SimEventListener {
    void onSimChange(int subSim);

    void onQuery(int subSim, BaseCommandHandler handler);

    void onBatchGet(List<Integer> list, BaseCommandHandler handler);

    void onBatchSet(List<Integer> list, BaseCommandHandler handler);

    void onReport(long guidLow, long guidHigh, int serviceId, int payloadType, int reportType, int status);
}
