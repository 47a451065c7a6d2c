package com.tencent.tddiag.protocol

internal class ColorStateLongTerm {
    @JvmField
    var enabled: Boolean = false
    @JvmField
    @LogLevel
    var level: Int = 7
}
