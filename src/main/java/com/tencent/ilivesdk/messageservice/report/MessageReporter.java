package com.tencent.ilivesdk.messageservice.report;

import com.tencent.falco.base.libapi.datareport.DataReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the room's chat traffic: each sent message as it is answered, and, on release, how many
 * messages of each kind (0 a user entered, 3 chat) arrived from each client type.
 */
public class MessageReporter {

    public static final String EVENT_SEND = "chat_message_send";
    public static final String EVENT_RECEIVE = "chat_message_receive";

    public final DataReporter dataReporter;
    public final int clientType;
    /** "type_clientType" to the number of messages counted. */
    public final Map<String, Integer> counts = new HashMap<>();

    public MessageReporter(DataReporter dataReporter, int clientType) {
        this.dataReporter = dataReporter;
        this.clientType = clientType;
    }

    public void record(int type, int fromClientType) {
        String key = type + "_" + fromClientType;
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    public void report(String content, String msgId, String newRet) {
        if (dataReporter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("msgid", msgId);
        params.put("ret", newRet);
        params.put("client_type", String.valueOf(clientType));
        dataReporter.reportEvent(EVENT_SEND, params, false);
    }

    /** Sends the counts kept so far and forgets them. */
    public void release() {
        if (dataReporter != null && !counts.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            params.put("client_type", String.valueOf(clientType));
            dataReporter.reportEvent(EVENT_RECEIVE, params, false);
        }
        counts.clear();
    }
}
