/*
 * Receives the current list of picture-in-picture controls to show; by default the list is
 * ignored.
 */
package com.tencent.news.pip.action

interface ActionsListener {
    fun updateActions(actions: List<ActionItem>) {}
}
