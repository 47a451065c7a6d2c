/*
 * A page activity that adds a key-value DataStore kept in memory and wraps each touch dispatch
 * with EventCollector reports before and after, also passing configuration changes to the
 * collector.
 */
package com.tencent.news.basebiz

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class BasePageActivity: ActivityEventDispatchActivity(), DataStore {
    /**
     * HashMap accepts a null key, and getValue returns null both for a missing key and for a
     * stored null.
     */
    protected val valueStore: MutableMap<DataKey?, Any?> = HashMap()

    override fun getValue(key: DataKey?): Any? {
        return valueStore[key]
    }

    override fun setValue(key: DataKey?, any: Any?) {
        valueStore[key] = any
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }
}
