/*
 * Delegates a read-only property to an intent extra, keyed by key or else the property name; an
 * absent intent or extras gives null.
 */
package com.tencent.news.extension

import android.app.Activity
import kotlin.reflect.KProperty

class ActivityExtraDelegate<out T : Any?>(var key: String? = null) {
    operator fun getValue(activity: Activity, property: KProperty<*>): T? = activity.intent?.extras?.getBundleValue(key
            ?: property.name)
}
