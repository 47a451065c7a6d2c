/*
 * Callback contract telling an implementer when a behavior pauses or resumes.
 */
package com.tencent.news.video.playlogic.behavior

interface BehaviorStateListener {
    fun onBehaviorPause()

    fun onBehaviorResume()
}
