package com.tencent.news.video.cast.controller

interface CastVisibilityListener : CastControllerBinder {

    /**
     * This receives a show or hide flag for the cast controls and can be bound to a controller.
     */
    fun setControlsVisible(visible: Boolean)
}
