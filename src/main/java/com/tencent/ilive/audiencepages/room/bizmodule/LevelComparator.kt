/*
 * Orders streams by ascending index, so a sorted list starts at the lowest level.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfo

/**
 * desc: 线路比较器
 */
class LevelComparator : Comparator<StreamInfo> {
    override fun compare(s1: StreamInfo, s2: StreamInfo): Int {
        return compareValues(s1.index, s2.index)
    }
}
