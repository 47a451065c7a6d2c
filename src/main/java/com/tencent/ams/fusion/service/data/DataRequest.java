package com.tencent.ams.fusion.service.data;

/**
 * Marker of the request a DataSource2 fetches or loads; each source names its own request type.
 */
public interface DataRequest {
}
