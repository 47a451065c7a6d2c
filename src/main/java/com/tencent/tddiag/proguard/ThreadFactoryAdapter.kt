package com.tencent.tddiag.proguard

import java.util.concurrent.ThreadFactory

internal class ThreadFactoryAdapter(val factory: Function1<Runnable, Thread>) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = factory(r)
}
