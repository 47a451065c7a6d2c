package com.tencent.paysdk.api

/**
 * The auth controller a [PayPlayerCallback] hands to the pay SDK: the host's [ApiProvider] for
 * that player (the news app's VideoAuthController is one).
 */
typealias PayAuthController = ApiProvider
