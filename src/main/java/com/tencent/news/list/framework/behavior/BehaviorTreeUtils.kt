/*
 * Flattens nested BehaviorProvider lists in pre-order, so a provider A holding B and C yields A,
 * B, C. forEachBehavior then runs the action on each flattened entry that is an instance of the
 * given class.
 */
@file:JvmName("BehaviorTreeUtils")

package com.tencent.news.list.framework.behavior

/**
 * 将多级的[BehaviorProvider]树形结构拍平
 */
fun flattenBehaviors(list: List<BehaviorListener>?): List<BehaviorListener> {
    val results = mutableListOf<BehaviorListener>()
    list?.toList()?.forEach {
        results.add(it)
        if (it is BehaviorProvider) {
            it.behaviors?.toList()?.let { f -> results.addAll(flattenBehaviors(f)) }
        }
    }

    return results
}

fun <T> forEachBehavior(
    behavior: BehaviorProvider?,
    clazz: Class<T>,
    action: T.() -> Unit
) {
    behavior ?: return
    val flattenBehaviors = flattenBehaviors(behavior.behaviors?.toList())
    flattenBehaviors.forEach {
        if (clazz.isInstance(it)) {
            action(clazz.cast(it))
        }
    }
}
