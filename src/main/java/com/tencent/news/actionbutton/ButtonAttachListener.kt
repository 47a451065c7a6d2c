/*
 * Attach and detach callbacks that the presenter passes to its view in bind.
 */
package com.tencent.news.actionbutton

interface ButtonAttachListener {
    fun onAttach()
    fun onDetach()
}
