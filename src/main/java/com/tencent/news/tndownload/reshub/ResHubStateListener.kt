package com.tencent.news.tndownload.reshub

import com.tencent.rdelivery.reshub.api.ResHubUpdateListener

/**
 * Told by ResHub how resource updates go.
 */
class ResHubStateListener : ResHubUpdateListener
