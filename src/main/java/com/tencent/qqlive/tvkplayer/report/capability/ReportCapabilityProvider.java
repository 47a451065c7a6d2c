/*
 * Supplies reporting capabilities as a JSON array, which may be null.
 */
package com.tencent.qqlive.tvkplayer.report.capability;

import androidx.annotation.Nullable;

import org.json.JSONArray;

public interface ReportCapabilityProvider {
    @Nullable
    JSONArray getCapabilities();
}
