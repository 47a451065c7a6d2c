/*
 * Carries the device measurements a grader scores, written to an Android Parcel via Parcelize; the
 * core count defaults to the number of CPU entries given.
 */
package com.tencent.news.baseline.grade.api

import android.os.Parcelable
import com.tencent.news.baseline.dump.CpuInfo
import com.tencent.news.baseline.dump.ElfClass
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceGradeFactor(val deviceRamKBytes:Long,
                             val totalJavaHeapKBytes:Long,
                             val totalVssKBytes:Long,
                             val elfClass: ElfClass,
                             val cpuInfo: List<CpuInfo>,
                             val cpuCoreCount:Int = cpuInfo.size) : Parcelable
