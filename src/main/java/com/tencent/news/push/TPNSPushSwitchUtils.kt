/*
 * Decides once per process, through a lazy value, whether the combined TPNS initialisation is on,
 * and shares that decision through one preferences file. The main process stores its flag with
 * saveMainProcessSwitch, then reads it back and copies it to push_process_switch. The TPNS process
 * reads push_process_switch, and any other process gets false. Both keys default to true when
 * unset.
 */
package com.tencent.news.push

import android.annotation.SuppressLint

import com.tencent.news.perf.dog.robust.isEnableOptTpnsRegister
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.sp.DefaultSpHelper
import com.tencent.news.utils.status.ProcessStatus

/**
 * TPNS Push开关工具类
 */
object TPNSPushSwitchUtils {

    /**
     * 获取SP
     */
    private val sp by lazy {
        DefaultSpHelper.getSharedPreferences(AppUtil.getAppContext(), "sp_push_register_optimize", 4)
    }

    /**
     * 是否启用TPNS初始化合一操作
     */
    private val optTpns by lazy {
        // Being lazy, this is computed once, so a flag saved by saveMainProcessSwitch after the
        // first read does not change isOptTpns in this process.
        when {
            ProcessStatus.isMainProcess() -> {
                //主进程同步最新开关状态
                syncMainSwitchToPush()
            }
            ProcessStatus.isTpnsProcess() -> {
                //TPNS进程读SP值
                isPushProcessSwitchOn()
            }
            else -> false
        }
    }

    /**
     * 是否可优化TPNS
     */
    @JvmStatic
    val isOptTpns: Boolean
        get() = optTpns

    /**
     * 保存主进程开关状态
     */
    fun saveMainProcessSwitch() {
        //主进程保存开关状态
        sp.edit().putBoolean("main_process_switch", isEnableOptTpnsRegister).apply()
    }

    /**
     * 同步进程开关状态
     */
    @SuppressLint("ApplySharedPref")
    private fun syncMainSwitchToPush(): Boolean {
        //读取主进程开关状态
        val mainSwitch = sp.getBoolean("main_process_switch", true)
        //同步给TPNS进程
        sp.edit().putBoolean("push_process_switch", mainSwitch).commit()
        // The copy was written with commit, which finishes the disk write before returning, unlike
        // the apply used in saveMainProcessSwitch.
        return mainSwitch
    }

    /**
     * TPNS进程获取Push开关状态
     */
    private fun isPushProcessSwitchOn() = sp.getBoolean("push_process_switch", true)

}
