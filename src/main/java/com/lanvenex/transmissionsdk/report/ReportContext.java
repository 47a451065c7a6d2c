/*
 * Groups the protocol, transport type and target device that the report helper adds to projection
 * events.
 */
package com.lanvenex.transmissionsdk.report;

import com.lanvenex.icsdk.common.DeviceInfo2;
import com.lanvenex.transmissionsdk.report.beacon.ProjectPro;
import com.lanvenex.transmissionsdk.utils.TransportType;

public class ReportContext {
    public ProjectPro projectPro;
    public TransportType transportType;
    public DeviceInfo2 device;
}
