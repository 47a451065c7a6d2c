package com.tencent.ads.common.offlineservice;

import java.util.List;

/**
 * Keeps the ads of videos watched offline up to date.
 */
public interface OfflineService {

    void update(OfflineVideoInfo offlineVideoInfo);

    void update(List<OfflineVideoInfo> infos);
}
