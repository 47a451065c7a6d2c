package com.tencent.news.baseline.dump

import android.os.Build
import android.os.Process
import java.io.File
import java.io.FileInputStream

/**
 * 进程位数与各 CPU 核的最高频率，供设备分级使用
 */
object Cpu {

    private val cpuDirPattern = Regex("cpu[0-9]+")

    /** 读 /proc/self/exe 的 ELF 头 (EI_CLASS: 1 为 32 位，2 为 64 位)，读不到时按进程位数 */
    fun elfClass(): ElfClass {
        val header = ByteArray(5)
        val read = runCatching {
            FileInputStream("/proc/self/exe").use { it.read(header) }
        }.getOrDefault(-1)
        if (read == header.size && header[0] == 0x7f.toByte() && header[1] == 'E'.code.toByte()) {
            when (header[4].toInt()) {
                1 -> return ElfClass.ELF32
                2 -> return ElfClass.ELF64
            }
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Process.is64Bit()) ElfClass.ELF64 else ElfClass.ELF32
    }

    /** 每个核一项：cpufreq/cpuinfo_max_freq (kHz)，读不到的核记 0 */
    fun cpuInfo(): List<CpuInfo> {
        val cores = File("/sys/devices/system/cpu").listFiles { f -> f.isDirectory && cpuDirPattern.matches(f.name) }
            ?.sortedBy { it.name.removePrefix("cpu").toInt() }
        if (cores.isNullOrEmpty()) {
            return List(Runtime.getRuntime().availableProcessors()) { CpuInfo(0L) }
        }
        return cores.map { core ->
            val freq = runCatching {
                File(core, "cpufreq/cpuinfo_max_freq").readText().trim().toLong()
            }.getOrDefault(0L)
            CpuInfo(freq)
        }
    }
}
