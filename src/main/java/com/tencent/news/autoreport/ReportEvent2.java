/*
 * Holds one custom event (a source object, an id and a param map) and sends it to VideoReport.
 * ReportEventBuilder starts a fresh event, fills its fields through the static accessors, and then
 * report or reportImmediately reads them back and sends them. The immediate variant builds an
 * EventData marked EventAgingType.IMMEDIATE instead of calling the three-argument reportEvent.
 * Most methods first look up a PatchRedirectCenter redirector and, when one is returned, pass the
 * call to it and skip their own body.
 */
package com.tencent.news.autoreport;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.common.EventAgingType;
import com.tencent.qqlive.module.videoreport.common.EventData;
import com.tencent.qqlive.module.videoreport.utils.BaseUtils;

import java.util.Map;

public class ReportEvent2 {
    public Object source;
    public String id;
    /**
     * Starts as an empty ArrayMap in the constructor; builder steps add to it through getParams.
     */
    public Map<String, Object> params;

    public static class ReportEventBuilder {
        public ReportEvent2 event;

        public ReportEventBuilder() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
                return;
            }
            // Each builder owns one event. Steps accumulate into it, and report does not reset it.
            this.event = new ReportEvent2();
        }

        public ReportEventBuilder putProperties(PropertiesSafeWrapper properties) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 5);
            if (iPatchRedirector != null) {
                return (ReportEventBuilder) iPatchRedirector.redirect((short) 5, this, properties);
            }
            // Skipped when BaseUtils.isEmpty reports the properties empty.
            if (!BaseUtils.isEmpty(properties)) {
                for (Map.Entry entry : properties.entrySet()) {
                    // Only String keys are copied and the others are dropped. Example: {"a"=1,
                    // 7=2} adds only "a"=1. A repeated key overwrites the earlier value.
                    if (entry.getKey() instanceof String) {
                        ReportEvent2.getParams(this.event).put((String) entry.getKey(), entry.getValue());
                    }
                }
            }
            return this;
        }

        public ReportEventBuilder putParam(String key, Object value) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 6);
            if (iPatchRedirector != null) {
                return (ReportEventBuilder) iPatchRedirector.redirect((short) 6, this, key, value);
            }
            // Writes straight into the event's live map, overwriting any earlier value for the
            // key.
            ReportEvent2.getParams(this.event).put(key, value);
            return this;
        }

        public ReportEventBuilder putParams(Map<String, Object> params) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 4);
            if (iPatchRedirector != null) {
                return (ReportEventBuilder) iPatchRedirector.redirect((short) 4, this, params);
            }
            // Skipped when empty. Otherwise entries are merged, with this call's values winning on
            // shared keys.
            if (!BaseUtils.isEmpty(params)) {
                ReportEvent2.getParams(this.event).putAll(params);
            }
            return this;
        }

        public ReportEventBuilder setId(String id) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 3);
            if (iPatchRedirector != null) {
                return (ReportEventBuilder) iPatchRedirector.redirect((short) 3, this, id);
            }
            ReportEvent2.setId(this.event, id);
            return this;
        }

        public ReportEventBuilder setSource(@Nullable Object source) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 2);
            if (iPatchRedirector != null) {
                return (ReportEventBuilder) iPatchRedirector.redirect((short) 2, this, source);
            }
            ReportEvent2.setSource(this.event, source);
            return this;
        }

        public void report() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 8);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 8, this);
                return;
            }
            // Sends the fields as they stand now. Calling report again resends the same event
            // together with any params added in between.
            VideoReport.reportEvent(ReportEvent2.getId(this.event), ReportEvent2.getSource(this.event),
                    ReportEvent2.getParams(this.event));
        }

        public void reportImmediately() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34212, (short) 9);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 9, this);
                return;
            }
            // Carries the same source, id and params as report, but through the EventData builder
            // so the event can be marked IMMEDIATE.
            VideoReport.reportEvent(EventData.builder().withSource(ReportEvent2.getSource(this.event))
                    .withId(ReportEvent2.getId(this.event)).withParams(ReportEvent2.getParams(this.event))
                    .withType(EventAgingType.IMMEDIATE).build());
        }
    }

    public static Object getSource(ReportEvent2 event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 7);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 7, event);
        }
        return event.source;
    }

    public static Object setSource(ReportEvent2 event, Object source) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 3);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 3, event, source);
        }
        event.source = source;
        return source;
    }

    public static String getId(ReportEvent2 event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, event);
        }
        return event.id;
    }

    public static String setId(ReportEvent2 event, String id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, event, id);
        }
        event.id = id;
        return id;
    }

    /**
     * Returns the live map, not a copy; the builder's put steps depend on that.
     */
    public static Map getParams(ReportEvent2 event) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 5);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 5, event);
        }
        return event.params;
    }

    public ReportEvent2() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34213, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // Only params is initialized. Source and id stay null until the builder sets them.
        this.params = new ArrayMap<>();
    }
}
