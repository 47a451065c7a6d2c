package com.tencent.news.share.secretcode.firework

import com.tencent.news.rx.RxBus
import com.tencent.news.share.secretcode.CodeShareData

/**
 * A firework share code waiting for a page to show it: posted sticky, so the page that
 * FireworkManger attaches to next receives it; unregistered once shown.
 */
class FireworkHolder(val shareData: CodeShareData) {

    class Registrar {
        fun register(data: CodeShareData) {
            RxBus.getDefault().postSticky(FireworkHolder(data))
        }

        fun unregister() {
            RxBus.getDefault().removeStickyEvent(FireworkHolder::class.java)
        }
    }

    companion object {
        @JvmField
        val registrar = Registrar()
    }
}
