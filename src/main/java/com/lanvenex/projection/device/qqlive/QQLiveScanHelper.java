/*
 * Declares static notify helpers that take a scan listener and a scan type; their bodies contain
 * no statements, so calls have no effect.
 */
package com.lanvenex.projection.device.qqlive;

public final class QQLiveScanHelper {

    public static void notifyScanStart(QQLiveScanListener scanListener, QQLiveScanType type) {
    }

    public static void notifyScanStop(QQLiveScanListener scanListener, QQLiveScanType type) {
    }

    public static void notifyDevicesFound(QQLiveScanListener scanListener, QQLiveScanType type) {
    }
}
