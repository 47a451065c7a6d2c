package com.lanvenex.transmissionsdk.report.beacon;

/**
 * The protocol a cast goes over; {@link #type} is the value reported as project_pro.
 */
public enum ProjectPro {
    PRIVATE("private"),
    DLNA("dlna");

    public final String type;

    ProjectPro(String type) {
        this.type = type;
    }
}
