/*
 * Contract for any part of the cast UI that needs a CastController to act on.
 */
package com.tencent.news.video.cast.controller

interface CastControllerBinder {
    fun bindController(controller: CastController)
}
