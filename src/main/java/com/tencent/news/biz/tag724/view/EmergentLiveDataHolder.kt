/*
 * Keeps a single file-level EmergentLiveData slot: the setter replaces it, null clears it, and the
 * getter returns it.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.pollmodulelive.api.EmergentLiveData

private var emergentLiveData: EmergentLiveData? = null

fun getEmergentLiveData(): EmergentLiveData? {
    return emergentLiveData
}

fun setEmergentLiveData(data: EmergentLiveData?) {
    emergentLiveData = data
}
