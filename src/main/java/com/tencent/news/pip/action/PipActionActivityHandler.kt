/*
 * Turns ActionItem lists into RemoteActions on the picture-in-picture params and sends taps on
 * them back to an ActionCallback. Each action fires a broadcast PendingIntent whose intent action
 * is the name built by setActionSuffix, so setActionSuffix must run before updateActions. A
 * runtime receiver registered for that name passes each intent to handleIntent, which reads
 * control_type and calls onAction. stop unregisters that receiver.
 */
package com.tencent.news.pip.action

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity

import com.tencent.news.pip.content.PipUtils
import com.tencent.news.utils.AppUtil
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor

@RequiresApi(Build.VERSION_CODES.O)
class PipActionActivityHandler(
        private var activity: FragmentActivity,
        private var callback: ActionCallback,
        private var paramsBuilder: PictureInPictureParams.Builder
) : ActionsListener {

    /**
     * Set by setActionSuffix and used both as the action of each outgoing intent and as the
     * receiver's filter, so the two always match.
     */
    private var actionName = ""
    private var receiver: BroadcastReceiver? = null

    override fun updateActions(actions: List<ActionItem>) {
        val actionss = mutableListOf<RemoteAction>()
        actions.forEach { actionItem ->
            // Items without an icon are skipped
            val remoteAction = if (actionItem.iconRes == 0) null else {
                // The control type rides in the intent so handleIntent can tell which button was
                // tapped.
                val intent = Intent(actionName)
                intent.putExtra("control_type", actionItem.controlType)
                actionItem.extras?.forEach { (key, value) -> intent.putExtra(key, value) }
                // All intents share one action, so controlType as the request code is what keeps
                // the PendingIntents of different controls apart.
                val pendingIntent = PendingIntent.getBroadcast(
                        activity, actionItem.controlType, intent, 0
                )
                RemoteAction(Icon.createWithResource(activity, actionItem.iconRes), actionItem.title, actionItem.contentDescription, pendingIntent)
            }
            if (remoteAction != null) {
                actionss.add(remoteAction);
            }
        }
        applyActions(actionss)
    }

    fun setActionSuffix(actionSuffix: String) {
        // For example, the suffix "a" gives "pip_receiver_a".
        actionName = "pip_receiver_$actionSuffix"
        registerReceiver(actionName);
    }

    fun stop() {
        unregisterReceiver();
    }

    fun handleIntent(intent: Intent?) {
        intent?.let {
            if (actionName == intent.action) {
                // If the extra is missing, the control type is -1, and that value is passed to
                // onAction unchanged.
                val controlType = intent.getIntExtra("control_type", -1);
                callback.onAction(controlType, null)
            }
        }
    }

    fun registerReceiver(actionName: String) {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                handleIntent(intent)
            }
        }
        // Registered on the application context rather than the activity, so it stays live until
        // unregisterReceiver runs.
        PandoraMonitor.registerReceiver(AppUtil.getGlobalApplication(), receiver, IntentFilter(actionName))
    }

    fun unregisterReceiver() {
        // Returns early when nothing is registered, so repeated stop calls do nothing.
        receiver?:return
        PandoraMonitor.unregisterReceiver(AppUtil.getGlobalApplication(), receiver)
        receiver = null
    }


    fun applyActions(actions: MutableList<RemoteAction>) {
        // An empty list returns early, so the actions set before stay on the params and are not
        // cleared.
        if (actions.isEmpty()) return
        paramsBuilder.setActions(actions);
        PipUtils.applyPipParams(paramsBuilder, activity)
    }
}
