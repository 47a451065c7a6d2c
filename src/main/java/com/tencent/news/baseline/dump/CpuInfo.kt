package com.tencent.news.baseline.dump

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 一个 CPU 核的信息：最高频率，单位 kHz
 */
@Parcelize
data class CpuInfo(val freqKhz: Long) : Parcelable
