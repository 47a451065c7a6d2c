/*
 * Per-entry detail record for harvest results, with no fields.
 */
package com.tencent.ilivesdk.liveoverservice_interface.model;

public class HarvestDetailItem {
}
