package com.tencent.rdelivery.reshub.api

/**
 * Where the hub keeps cached resources.
 */
interface CacheProvider
