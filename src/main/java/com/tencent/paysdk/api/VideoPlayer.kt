package com.tencent.paysdk.api

/**
 * The host's player as the pay SDK sees it (PlayTarget.currentPlayer).
 */
interface VideoPlayer
