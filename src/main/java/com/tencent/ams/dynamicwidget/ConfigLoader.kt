/*
 * Host hook that maps an array of IDs to nested string maps, or null.
 */
package com.tencent.ams.dynamicwidget

interface ConfigLoader {
    fun loadConfigMap(udfIdList: Array<String>): Map<String, Map<String, String>>?
}
