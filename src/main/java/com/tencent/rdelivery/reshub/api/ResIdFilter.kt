package com.tencent.rdelivery.reshub.api

/**
 * Keeps the resource ids a batch can load: blank ids are dropped.
 */
object ResIdFilter {
    fun filter(resIds: Set<String>): Set<String> = resIds.filterTo(LinkedHashSet()) { it.isNotBlank() }
}
