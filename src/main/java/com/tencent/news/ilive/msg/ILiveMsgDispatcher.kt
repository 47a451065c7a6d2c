/*
 * Fans live messages out to local receivers: init publishes this singleton as "ilive_msg_service",
 * the caller invokes onReceiveMsg, and each registered receiver whose matches check accepts the
 * type and id gets the payload.
 */
package com.tencent.news.ilive.msg

import com.tencent.news.dlplugin.ServiceManager
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.ilive.IILiveMsgService

internal object ILiveMsgDispatcher : IILiveMsgService {
    /**
     * This HashSet is iterated directly by onReceiveMsg, so adding or removing receivers from
     * inside onMessage would raise ConcurrentModificationException; adding one receiver twice
     * still delivers once.
     */
    private val receivers: MutableSet<ILiveMsgReceiver> = HashSet()

    override fun stringOnly(): Boolean = false

    override fun onReceiveMsg(msgType: Int, msgId: Long, data: Map<String, Any>?) {
        for (receiver in receivers) {
            // Non-matching receivers are skipped, and null data is passed on as is.
            receiver.takeIf { it.matches(msgType, msgId) }?.also {
                it.onMessage(data)
            }
        }
    }

    fun registerReceiver(receiver: ILiveMsgReceiver) {
        receivers.add(receiver)
    }

    fun unRegisterReceiver(receiver: ILiveMsgReceiver) {
        receivers.remove(receiver)
    }

    @JvmStatic
    fun init() {
        val provider = ServiceManager.ServiceProvider()
        provider.setService(ILiveMsgDispatcher)
        provider.register("ilive_msg_service")
        provider.addFitCode("0.1")
    }

    override fun invoke(method: String?, args: HashMap<String?, String?>?, responses: IRuntimeService.IRuntimeResponse?): String {
        return ""
    }
}
