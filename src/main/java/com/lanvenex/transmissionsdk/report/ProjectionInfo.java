/*
 * Holds per-session identifiers, duration and URL that the report helper copies into event
 * parameters.
 */
package com.lanvenex.transmissionsdk.report;

public class ProjectionInfo {
    public String sessionId;
    public String vid;
    public String cid;
    //直播id
    public String lid;
    public long duration;
    public String url;

    public ProjectionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
