package com.tencent.rfix.loader.safemode;

/**
 * The hot-fix loader's safe-mode guard; CrashMaker takes the class loader that loaded the loader
 * from it.
 */
public class RFixSafeModeKeeper {
}
