/*
 * Turns the given view into an exit button: once bound, a tap calls quit on the controller with
 * CastQuitMode.MANUAL.
 */
package com.tencent.news.video.cast.controller

import android.view.View

internal class CastQuitController(view: View) : CastControllerBinder {

    private lateinit var rootView: View

    init {
        rootView = view
    }

    override fun bindController(controller: CastController) {
        rootView.setOnClickListener { controller.quit(CastQuitMode.MANUAL) }
    }
}
