/*
 * Presents a KmmAdOrder through IKmmAdOrderAction, so callers can read and change its action
 * button, jump actions, app-open, reservation, form and mini-program fields. Almost every property
 * passes reads and writes straight through to the order, so a change made through either object is
 * seen by the other. landingUrl is the only property with its own backing value.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.tads.constants.AdJumpAction

class KmmAdOrderActionDto(val order: KmmAdOrder) : IKmmAdOrderAction, IKmmKeep {
    override var actionBtn: AdActionBtn?
        get() = order.action_btn
        set(value) {
            order.action_btn = value
        }
    override var jumpActions: List<AdJumpAction>?
        get() = order.jump_actions
        set(value) {
            order.jump_actions = value
        }
    override val adHalfScreenCardInfo: AdHalfScreenCardInfo?
        get() = order.landing_page_info?.adHalfScreenCardInfo

    override val originLandingUrl: String get() = order.url

    // Falls back to the order's url while no landing url has been set
    override var landingUrl: String = ""
        get() {
            // An empty value is refilled from order.url on each read, so assigning an empty string
            // brings back the fallback. A non-empty value is kept even if order.url changes later.
            if (field.isEmpty()) {
                field = order.url
            }
            return field
        }

    override var openPkg: String
        get() = order.open_pkg
        set(value) {
            order.open_pkg = value
        }

    override var openScheme: String
        get() = order.open_scheme
        set(value) {
            order.open_scheme = value
        }

    override var appointData: AdAppointData?
        get() = order.reserve_info
        set(value) {
            order.reserve_info = value
        }

    override var formComponent: AdFormComponentInfo?
        get() = order.form_component_info
        set(value) {
            order.form_component_info = value
        }

    override var wxMiniProgram: IWxMiniProgram?
        get() = order.open_mini_program
        set(value) {
            // Any IWxMiniProgram that is not an AdWxMiniProgram casts to null, which clears the
            // order's mini-program.
            order.open_mini_program = value as? AdWxMiniProgram
        }

    override val hideAdIcon: Boolean get() = order.hideIcon != 0
}
