package com.tencent.qqlive.module.videoreport.report.element;

import com.tencent.qqlive.module.videoreport.exposure.AreaInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the exposure area of elements by their unique id (see ReportUtils.calcElementUniqueId).
 */
public interface IExposureRecorder {

    void updateAreaInfo(long elementUniqueId, AreaInfo areaInfo);

    AreaInfo getAreaInfo(long elementUniqueId);

    final class Factory {

        private static final IExposureRecorder INSTANCE = new IExposureRecorder() {
            private final Map<Long, AreaInfo> areas = new ConcurrentHashMap<>();

            @Override
            public void updateAreaInfo(long elementUniqueId, AreaInfo areaInfo) {
                if (areaInfo == null) {
                    areas.remove(elementUniqueId);
                } else {
                    areas.put(elementUniqueId, areaInfo);
                }
            }

            @Override
            public AreaInfo getAreaInfo(long elementUniqueId) {
                return areas.get(elementUniqueId);
            }
        };

        private Factory() {
        }

        public static IExposureRecorder getInstance() {
            return INSTANCE;
        }
    }
}
