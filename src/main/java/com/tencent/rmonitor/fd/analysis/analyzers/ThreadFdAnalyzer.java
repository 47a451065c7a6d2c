/*
 * Counts thread dump entries per name and id pair, keyed as /name/id. An empty list gives an empty
 * map rather than null.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.dump.data.ThreadDumpData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadFdAnalyzer extends BaseFdAnalyzer<List<ThreadDumpData>> {
    public ThreadFdAnalyzer() {

    }

    @Override
    public Map<String, Integer> extractCounts(List<ThreadDumpData> data) {
        Map<String, Integer> map = new HashMap<>();
        for (ThreadDumpData item : data) {
            // Entries that share a name and id land on the same key. For example, two entries
            // named main with id 1 give /main/1 a count of 2.
            String path = String.format("/%s/%s", item.getName(), item.getId());
            increment(map, path);
        }
        return map;
    }

    @Override
    public String getCategory() {
        return "thread";
    }

}
