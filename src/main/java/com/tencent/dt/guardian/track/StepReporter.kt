/*
 * Builds report parameters from step counts grouped by StepType. collectParams() writes the input
 * and output totals as plain numbers. It writes the interrupt and back steps as Gson JSON of
 * name-to-count plus a total key. Then it clears all stored steps, so each call covers only what
 * was gathered since the previous one.
 */
package com.tencent.dt.guardian.track

import com.google.gson.Gson
import com.tencent.dt.guardian.track.StepType.TYPE_BACK
import com.tencent.dt.guardian.track.StepType.TYPE_INPUT
import com.tencent.dt.guardian.track.StepType.TYPE_INTERRUPT
import com.tencent.dt.guardian.track.StepType.TYPE_OUTPUT
import java.util.concurrent.ConcurrentHashMap

class StepReporter(val output: () -> Unit)  {
    private val steps: MutableMap<StepType, List<Step>> = ConcurrentHashMap()
    private val gson = Gson()

    private fun buildParams(type: StepType): String {
        val res: List<Step> = getSteps(type)
        // associate keeps the last count for a repeated name, but totalCount sums every entry, so
        // interrupt steps a=2 and a=3 give {"a":3,"e_total":5}.
        val stepNames = res.associate {
            it.name to it.count
        }
        val params = stepNames.toMutableMap()
        val totalCount = res.sumBy { it.count }
        params[when(type) { // 加上total统计
            TYPE_INPUT -> "in_total" // 输入源
            TYPE_BACK -> "r_total" // 退回
            TYPE_INTERRUPT -> "e_total" // 中断
            TYPE_OUTPUT -> "out_total" // 输出
        }] = totalCount // 放置total统计值
        return gson.toJson(params)
    }

    /**
     * An absent type yields an empty list, so its total is 0 and its JSON holds only the total
     * key.
     */
    private fun getSteps(type: StepType): List<Step> {
        return steps.getOrElse(type) {
            mutableListOf()
        }
    }

    private fun countTotal(type: StepType): Int {
        return getSteps(type).sumBy { it.count }
    }

    fun collectParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params[TYPE_INPUT.type] = countTotal(TYPE_INPUT).toString()
        params[TYPE_INTERRUPT.type] = buildParams(TYPE_INTERRUPT)
        params[TYPE_BACK.type] = buildParams(TYPE_BACK)
        params[TYPE_OUTPUT.type] = countTotal(TYPE_OUTPUT).toString()
        // Runs after all four values are read, so the returned map is unaffected.
        clear() // 清理数据
        return params
    }

    // 清除所有数据
    fun clear() {
        steps.clear()
    }

    companion object
}
