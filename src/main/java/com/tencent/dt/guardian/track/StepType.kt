package com.tencent.dt.guardian.track

/**
 * The type string is used as the parameter key when steps are collected.
 */
enum class StepType(val type: String) {
    TYPE_INPUT("t_m"), // 输入源, 请使用业务名 + 输入源定义
    TYPE_BACK("t_r"), // 回退, 请使用业务名 + 回退节点
    TYPE_INTERRUPT("t_e"), // 中断, 请使用业务名 + 中断节点
    TYPE_OUTPUT("t_n") // 输出节点, 请使用业务名 + 输出节点的方式
}
