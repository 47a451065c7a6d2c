/*
 * Receives native crash reports through three handleNativeException overloads and funnels each one
 * into the fullest overload, which hands every argument to the native exception handler held in
 * BuglyCore's components via handleNativeException2. The shorter overloads fill in the signal
 * details they lack with fixed values, and pass a null memoryInfo. A process-wide instance is
 * created lazily by getInstance(Context), and the no-argument getInstance returns null until that
 * has run. The tomb directory is kept under the instance lock, but none of the forwarding methods
 * read it.
 */
package com.tencent.feedback.eup.jni;

import android.content.Context;

import com.tencent.bugly.proguard.BuglyCore;
import com.tencent.feedback.eup.CrashHandleListener;

public class NativeExceptionHandlerRqdImp implements NativeExceptionHandler
{
	private String tombDir = null;
	public Context context = null;
	public static CrashHandleListener listener = null;

	/**
	 * Set only by getInstance(Context): the first context passed is kept, and contexts from later
	 * calls are ignored.
	 */
	public static NativeExceptionHandlerRqdImp instance = null;

	private NativeExceptionHandlerRqdImp(Context context)
	{
		this.context = context;
	}

	/**
	 * Both getInstance methods lock on the class, so threads racing on the first call still end up
	 * sharing one instance.
	 */
	synchronized public static NativeExceptionHandlerRqdImp getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new NativeExceptionHandlerRqdImp(context);
		}
		return instance;
	}

	synchronized public static NativeExceptionHandlerRqdImp getInstance()
	{
		return instance;
	}

	synchronized public String getTombDir()
	{
		return this.tombDir;
	}

	synchronized public void setTombDir(String newTombDir)
	{
		this.tombDir = newTombDir;
	}

	@Override
	public void handleNativeException(final int level, final int category, final long time,
			final long pid, final String threadName, final String externMsg, final String sepcialTag,
			final String path, final String logPath)
	{
        // This overload has no signal, abort or version details, so it passes fixed values for
        // them and continues through the next overload.
        handleNativeException(level, category, time, pid, threadName, externMsg, sepcialTag, path, logPath,
                -1234567890, "", -1, -1, -1, "", "unknown" );

	}

    @Override
    public void handleNativeException(final int level, final int category, final long time,
                                      final long pid, final String threadName, final String externMsg, final String sepcialTag,
                                      final String path, final String logPath, final int signal, final String signalName,
                                      final int codex, final int pc, final int sigCode, final String abortMsg,
                                      final String sdkVersion){
        // memoryInfo is not available at this level, so null is passed.
        handleNativeException(level, category, time, pid, threadName, externMsg, sepcialTag, path, logPath,
                signal, signalName,codex, pc, sigCode, abortMsg,sdkVersion, null);
    }
    @Override
    public void handleNativeException(final int level, final int category, final long time,
                                      final long pid, final String threadName, final String externMsg, final String sepcialTag,
                                      final String path, final String logPath, final int signal, final String signalName,
                                      final int codex, final int pc, final int sigCode, final String abortMsg,
                                      final String sdkVersion,final String[] memoryInfo){
        // Arguments are passed through unchanged; neither the context field nor tombDir takes part
        // in the call.
        BuglyCore.getInstance().components.getNativeExceptionHandler().handleNativeException2(
                level, category, time, pid, threadName, externMsg, sepcialTag,
                path, logPath, signal, signalName,
                codex, pc, sigCode, abortMsg,
                sdkVersion, memoryInfo);
    }
}
