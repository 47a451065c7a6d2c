package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.CacheProvider

/**
 * The cache the hub uses when the host hands in none.
 */
class DefaultCacheProvider : CacheProvider
