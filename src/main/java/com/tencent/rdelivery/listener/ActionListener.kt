/*
 * Single no-argument callback for an action that has been triggered.
 */
package com.tencent.rdelivery.listener

interface ActionListener {

    fun onTrigger()

}
