/*
 * Memoizes the device grade for the process. The first call gathers memory and CPU facts into a
 * DeviceGradeFactor and asks the classifier, and later calls return that result and ignore their
 * arguments.
 */
package com.tencent.news.baseline.api

import android.content.Context
import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.baseline.dump.Cpu
import com.tencent.news.baseline.dump.Memory
import com.tencent.news.baseline.grade.api.DeviceGradeFactor
import com.tencent.news.baseline.grade.api.DeviceGrader
import com.tencent.news.baseline.grade.api.GradeResult

@RobustInternalApi
object RobustGradeCache {

    private var cachedGrade: GradeResult? = null

    fun resolveGrade(context: Context, classifier: DeviceGrader): GradeResult {
        cachedGrade?.let {
            return it
        }
        val factor = DeviceGradeFactor(
            Memory.totalMemory(context),
            Memory.memoryClass(context),
            Memory.totalVss(),
            Cpu.elfClass(),
            Cpu.cpuInfo()
        )
        val grade = classifier.grade(factor)
        // The result is stored only after grade returns, so a throwing classifier leaves the cache
        // empty.
        cachedGrade = grade
        return grade
    }
}
