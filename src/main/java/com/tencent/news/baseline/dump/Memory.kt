package com.tencent.news.baseline.dump

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * 设备与进程的内存读数，单位 KB，供设备分级使用
 */
object Memory {

    private const val KB_PER_GB = 1024L * 1024L

    /** 设备总内存 (RAM)，读不到时为 0 */
    fun totalMemory(context: Context): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.totalMem / 1024L
    }

    /** 本应用可用的 Java 堆上限：声明了 largeHeap 时取 largeMemoryClass */
    fun memoryClass(context: Context): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return Runtime.getRuntime().maxMemory() / 1024L
        val largeHeap = (context.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_LARGE_HEAP != 0
        val mb = if (largeHeap) am.largeMemoryClass else am.memoryClass
        return mb * 1024L
    }

    /** 进程可用的虚拟地址空间：32 位进程 4GB，64 位进程 512GB (39 位地址) */
    fun totalVss(): Long {
        return if (Cpu.elfClass() == ElfClass.ELF64) 512L * KB_PER_GB else 4L * KB_PER_GB
    }
}
