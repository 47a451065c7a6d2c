/*
 * Chained builder for one report carrying an event name, category, action, label and free
 * key-values; sendTo delivers it through the given DataReporter.
 */
package com.tencent.falco.base.libapi.datareport;

public interface ReportBuilder {

    ReportBuilder addKeyValue(String key, String value);
    ReportBuilder addKeyValue(String key, long value);
    ReportBuilder addKeyValue(String key, int value);
    ReportBuilder setEventName(String appKey);
    ReportBuilder setCategory(String category);
    ReportBuilder setAction(String action);
    ReportBuilder setLabel(String label);

    ReportBuilder setEnabled(boolean enabled);
    /**
     * Returns void, so it ends a call chain instead of continuing it.
     */
    void setPriority(int priority);
    void send();
    void sendTo(DataReporter reporter);

}
