/*
 * A startup task that starts PerfDog with the data version and suffix. It then schedules a second
 * task with a delay of 20_000, only when AppStartService is found. That task reports the device
 * grade result as a Beacon event. The nested task reaches the private report method through the
 * companion's runDeviceGradeReport.
 */
package com.tencent.news.startup

import com.tencent.news.baseline.dump.ElfClass
import com.tencent.news.baseline.grade.api.GradeResult
import com.tencent.news.boot.Task2
import com.tencent.news.model.GsonProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.DataVersionUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.appstart.AppStartService
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.perf.PerfDogManager

class MonitorInitTask : Task2("InitMonitorTask") {
    override fun execute7() {
        PerfDogManager.startPerfDogs(AppUtil.getGlobalApplication(), DataVersionUtil.getDataVersionWithSuffix())

        // 上报设备等级
        Services.get(AppStartService::class.java)?.scheduleTask(object : Task2("device_grade_stat") {
            override fun execute7() {
                runDeviceGradeReport(this@MonitorInitTask)
            }
        }, 20_000)
    }

    private fun reportDeviceGrade() {
        // With no grade result, no event is sent.
        val gr: GradeResult = AppEnv.getConfig().getGradeResult() ?: return
        // Any class other than ELF32 is reported as elf64.
        val elfClass = if (gr.factor.elfClass == ElfClass.ELF32) "elf32" else "elf64"
        // cpuMaxFreq is the highest freqKhz among the cpuInfo entries, or 0 when the list is
        // empty. The full list is also sent as a JSON string.
        BeaconEventBuilder("device_grade_stat")
            .put2("score", gr.score)
            .put2("grade", gr.tag)
            .put2("ramKb", gr.factor.deviceRamKBytes)
            .put2("javaHeapKb", gr.factor.totalJavaHeapKBytes)
            .put2("elfClass", elfClass)
            .put2("cpuCoreCount", gr.factor.cpuCoreCount)
            .apply { put2("cpuMaxFreq", gr.factor.cpuInfo.maxByOrNull { it.freqKhz }?.freqKhz ?: 0L) }
            .put2("cpuInfo", GsonProvider.getGsonInstance().toJson(gr.factor.cpuInfo))
            .report()
    }

    companion object {
        /**
         * Lets the anonymous Task2 call the private reportDeviceGrade on the outer instance.
         */
        fun runDeviceGradeReport(task: MonitorInitTask) {
            task.reportDeviceGrade()
        }
    }
}
