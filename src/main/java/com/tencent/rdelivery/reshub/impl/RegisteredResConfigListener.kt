package com.tencent.rdelivery.reshub.impl

import com.tencent.rdelivery.reshub.api.ResConfigListener
import com.tencent.rdelivery.reshub.core.ResHubFactory

/**
 * A listener of changed resource configs that joins the hub's listeners as soon as it is made.
 */
abstract class RegisteredResConfigListener : ResConfigListener {
    init {
        ResHubFactory.configListeners.add(this)
    }
}
