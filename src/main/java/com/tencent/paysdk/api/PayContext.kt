package com.tencent.paysdk.api

/**
 * What a purchase started from a player is about, as the pay SDK's callers hand it on to the
 * player (NewsVideoPlayer.purchaseVideo); the app only passes it through.
 */
interface PayContext
