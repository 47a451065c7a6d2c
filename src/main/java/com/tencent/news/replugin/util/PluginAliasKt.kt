/*
 * Converts plugin names to and from a per-source form. Names listed in pluginNames get an
 * underscore plus the PluginPackageResolver source appended, and stripSuffix undoes this.
 * getPluginInfo looks up RePlugin's record for a ResHub item using the stripped name.
 */
package com.tencent.news.replugin.util

import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import com.tencent.news.so.PluginPackageResolver
import com.tencent.rdelivery.reshub.api.ResHubItem

// 需要按插件源区分的插件名
private val pluginNames = setOf<String>()

// 只有在插件名里面的才进行插件源进行拼接
fun appendSuffix(name: String): String {
    // Example: with source "x" and "foo" in pluginNames, "foo" becomes "foo_x"; any other name is
    // returned unchanged.
    return if (pluginNames.contains(name)) {
        name + processSuffix()
    } else {
        name
    }
}

fun processSuffix(): String {
    return "_" + PluginPackageResolver.getSource()
}


// 对于插件名中我们可以剥离掉
fun stripSuffix(name: String): String {
    val suffix = processSuffix()

    return if (name.endsWith(suffix)) {
        val nameWithoutSuffix = name.removeSuffix(suffix)
        // A name ending in the suffix is only stripped when its base is listed, so stripSuffix
        // undoes appendSuffix and nothing more.
        if (pluginNames.contains(nameWithoutSuffix)) {
            nameWithoutSuffix
        } else {
            name
        }
    } else {
        name
    }
}

// 对同一个插件源的插件，我们区分开来

fun String.resolvePluginName(): String {
    return appendSuffix(this)
}

fun ResHubItem.getPluginInfo(): PluginInfo? = RePlugin.getPluginInfo(stripSuffix(this.getResId()))
