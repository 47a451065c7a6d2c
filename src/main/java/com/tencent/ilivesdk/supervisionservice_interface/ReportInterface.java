package com.tencent.ilivesdk.supervisionservice_interface;

import java.util.List;

/**
 * Reporting a user: the report reasons per kind of reported user, and the report request.
 */
public interface ReportInterface {
    /** The reasons for reporting a user of the given kind; null before they are loaded. */
    List<String> getReasons(ReportType reportType);

    void reportUser(long masterUid, long roomId, long subRoomId, long targetUid, String reason, ReportCallback callback);

    interface ReportCallback extends ResultCallback {
        void onSuccess(long targetUid);
    }

    /**
     * The kind of reported user; its value is a bit of the request's source mask and the source
     * of each reason menu the server returns.
     */
    enum ReportType {
        TYPE_UNKNOWN(0),
        TYPE_ANCHOR(1),
        TYPE_VISITOR(2);

        private final int value;

        ReportType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The kind of a menu source; an unknown source is TYPE_UNKNOWN. */
        public static ReportType valueOf(int value) {
            for (ReportType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return TYPE_UNKNOWN;
        }
    }
}
