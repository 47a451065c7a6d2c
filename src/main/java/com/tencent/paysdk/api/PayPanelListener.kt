package com.tencent.paysdk.api

import android.view.ViewGroup

/**
 * The containers the pay SDK draws its pages into inside the player: the pay button (title bar),
 * the pay panel (above the cover, kept above the player's controls) and the toast (the whole
 * player view).
 */
interface PayPanelListener {

    fun payButtonView(): ViewGroup

    fun payPanelView(): ViewGroup

    fun payToastView(): ViewGroup
}
