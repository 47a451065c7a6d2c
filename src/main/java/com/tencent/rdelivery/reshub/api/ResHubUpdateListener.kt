package com.tencent.rdelivery.reshub.api

/**
 * Told by the hub how resource updates go.
 */
interface ResHubUpdateListener
