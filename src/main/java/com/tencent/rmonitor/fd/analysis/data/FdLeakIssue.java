package com.tencent.rmonitor.fd.analysis.data;

import java.util.Map;

/** What one analyzer found in a dump: its category and the leak's features (counts by path). */
public class FdLeakIssue {

    private final String category;
    private Map<String, Integer> features;

    public FdLeakIssue(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, Integer> getFeatures() {
        return features;
    }

    public void setFeatures(Map<String, Integer> features) {
        this.features = features;
    }
}
