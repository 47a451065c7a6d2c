package com.tencent.dt.guardian

/**
 * Holds the guardian of the process; until one is initialized, a disabled one with default
 * settings.
 */
object GuardianHolder {

    @JvmStatic
    @Volatile
    var instance: Guardian = Guardian(GuardianConfig.Builder().build())
}
