package com.tencent.rdelivery.reshub.impl

import com.tencent.rdelivery.reshub.api.ResHubUpdateListener

/**
 * The update listener the hub uses when the host hands in none.
 */
class DefaultPolicy : ResHubUpdateListener
