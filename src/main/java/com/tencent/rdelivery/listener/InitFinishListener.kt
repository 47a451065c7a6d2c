/*
 * Single no-argument callback for the end of initialisation.
 */
package com.tencent.rdelivery.listener

interface InitFinishListener {

    fun onInitFinish()

}
