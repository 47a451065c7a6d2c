package com.tencent.news.baseline.grade

import com.tencent.news.baseline.dump.ElfClass
import com.tencent.news.baseline.grade.api.DeviceGradeFactor
import com.tencent.news.baseline.grade.api.DeviceGrader
import com.tencent.news.baseline.grade.api.GradeResult

/**
 * The accumulator outlives a single call, so each grade call resets it to meanScore before adding
 * the terms.
 */
class ScoreBasedGrader(private val criteria: ScoreBasedGradeCriteria = getDefaultCriteria()) : DeviceGrader {
    // created once per grader and reset at the start of each grade call
    private val accumulator = ScoreAccumulator()

    override fun grade(deviceGradeFactor: DeviceGradeFactor): GradeResult {
        with(accumulator) {
            value = criteria.meanScore
            // ELF32 32-bit device not good
            if (deviceGradeFactor.elfClass == ElfClass.ELF32) add(-1f)
            // cpu core count
            add((deviceGradeFactor.cpuCoreCount - criteria.meanCpuCoreCount) * 0.5f)
            // cpu max freq
            if (deviceGradeFactor.cpuInfo.isNotEmpty()) {
                // Frequencies are in kHz, so a 2300000 kHz gap counts as 2.3 points.
                val max = deviceGradeFactor.cpuInfo.maxOf { it.freqKhz }
                // A zero or negative maximum adds nothing instead of pulling the score down by the
                // full mean.
                if (max > 0) add((max - criteria.meanMaxCpuCoreKHz) / 1000f / 1000f)
            }
            // ram, MB as unit, and 0.2 scaled
            add((deviceGradeFactor.deviceRamKBytes - criteria.meanRamKbytes) / 1024f / 1024f * 0.2f)
            // heap size, MB as unit, and 0.01 scaled
            add((deviceGradeFactor.totalJavaHeapKBytes - criteria.meanHeapKBytes) / 1024f * 0.01f)

            // Tiers are checked highest first; a score equal to a threshold falls into the higher
            // tier.
            return classify(deviceGradeFactor)
        }
    }

    /**
     * Starts at meanScore, so the added terms are offsets from the average device.
     */
    private inner class ScoreAccumulator(var value: Float = criteria.meanScore) {
        fun classify(factor: DeviceGradeFactor): GradeResult {
            return if (value >= criteria.outstanding) GradeResult.OutstandingGrade(value, factor) else if (value >= criteria.normal) GradeResult.NormalGrade(value, factor) else GradeResult.PoorGrade(value, factor)
        }

        fun add(f: Float) {
            value += f
        }
    }
}
