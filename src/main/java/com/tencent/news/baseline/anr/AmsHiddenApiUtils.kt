/*
 * Uses reflection on Android framework internals so the app can tell the activity manager that a
 * broadcast or service operation has finished, and can mark a service as foreground. Each
 * framework Method and the IActivityManager proxy are looked up lazily and cached, and most
 * lookups first trigger the shared hidden-API exemption. The public calls invoke the cached
 * methods on the proxy inside runCatching, so an invocation that fails is ignored. Signatures are
 * chosen by Build.VERSION.SDK_INT, and each calling branch must pass the same number of arguments
 * as the method resolved for that SDK level.
 */
package com.tencent.news.baseline.anr

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import com.tencent.news.baseline.anr.receiver.ReceiverData
import com.tencent.news.baseline.utils.HiddenApiExempter
import com.tencent.news.baseline.utils.ReflectMethodFinder
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
internal object AmsHiddenApiUtils {
    // Lifts the hidden API restrictions for the framework classes used below
    private val bypassHiddenApi by lazy {
        HiddenApiExempter.addExemptions(
            listOf(
                "Landroid/app/ActivityManager",
                "Landroid/app/ActivityThread",
                "Landroid/app/IActivityManager",
                "Landroid/app/IApplicationThread",
                "Landroid/content/IIntentReceiver\$Stub",
                "Landroid/os/Bundle"
            )
        )
    }

    /**
     * Reading the lazy value runs the exemption on first use and afterwards only returns the
     * cached result. It has to happen before the hidden classes below are looked up.
     */
    private fun ensureBypassed() {
        bypassHiddenApi
    }

    /**
     * Gets this process's IApplicationThread from ActivityThread and converts it to its binder
     * through IInterface.asBinder. The result is null if either step fails, including when the
     * first step yields null.
     */
    val applicationThreadBinder: IBinder? by lazy {
        ensureBypassed()
        val mAppThread = (runCatching {
            ActivityThread::class.java.getMethod("getApplicationThread").also {
                it.isAccessible = true
            }.invoke(ActivityThread.currentActivityThread())
        }.getOrNull() as? IInterface)
        runCatching {
            IInterface::class.java.getMethod("asBinder").also {
                it.isAccessible = true
            }.invoke(mAppThread)
        }.getOrNull() as? IBinder
    }

    // The IActivityManager proxy of the system server
    private val amp: Any? by lazy {
        ensureBypassed()
        // From API 26 the proxy comes from ActivityManager.getService, and below that from
        // ActivityManagerNative.getDefault. If that call fails the proxy is null, and later
        // invokes on it fail inside their own runCatching.
        if (Build.VERSION.SDK_INT >= 26) {
            val profileClass = Class.forName("android.app.ActivityManager")
            runCatching {
                profileClass.getMethod("getService").also {
                    it.isAccessible = true
                }.invoke(ReflectMethodFinder)
            }.getOrNull()
        } else {
            val amn = Class.forName("android.app.ActivityManagerNative")
            runCatching {
                amn.getMethod("getDefault").also {
                    it.isAccessible = true
                }.invoke(ReflectMethodFinder)
            }.getOrNull()
        }
    }

    /**
     * Unlike the other invokes, this getMethod is not wrapped in runCatching. A missing method
     * therefore throws out of serviceDoneExecuting, and Kotlin's lazy runs the initializer again
     * on the next access.
     */
    private val serviceDoneExecutingMethod: Method by lazy {
        ensureBypassed()
        Class.forName("android.app.IActivityManager")
            .getMethod(
                "serviceDoneExecuting",
                IBinder::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java
            ).also {
                it.isAccessible = true
            }
    }

    private val finishReceiverMethod: Method? by lazy {
        ensureBypassed()
        // Above API 22, finishReceiver takes one extra trailing int for the intent flags.
        // finishReceiver below chooses its argument list with the same test.
        if (Build.VERSION.SDK_INT > 22) {
            ReflectMethodFinder.findMethodByClassName(
                "android.app.IActivityManager", "finishReceiver",
                IBinder::class.java,
                Int::class.java,
                String::class.java,
                Bundle::class.java,
                Boolean::class.java,
                Int::class.java
            )
        } else {
            ReflectMethodFinder.findMethodByClassName(
                "android.app.IActivityManager", "finishReceiver",
                IBinder::class.java,
                Int::class.java,
                String::class.java,
                Bundle::class.java,
                Boolean::class.java
            )
        }
    }

    private val setAllowFdsMethod: Method? by lazy {
        ReflectMethodFinder.run { Bundle::class.java.findDeclaredMethod("setAllowFds", Boolean::class.java) }
    }

    /**
     * The static IIntentReceiver.Stub.asInterface(IBinder), exposed so callers can wrap a receiver
     * binder.
     */
    val binderAsReceiver: Method? by lazy {
        ReflectMethodFinder.findMethodByClassName(
            "android.content.IIntentReceiver\$Stub",
            "asInterface", IBinder::class.java
        )
    }

    private val setServiceForegroundMethod: Method by lazy {
        ensureBypassed()
        val iam = Class.forName("android.app.IActivityManager")
        (when {
            // From API 29 the signature has two trailing ints, from API 24 one trailing int, and
            // earlier a trailing boolean. The branches in setServiceForeground must stay aligned
            // with these.
            Build.VERSION.SDK_INT >= 29 -> iam.getMethod(
                "setServiceForeground",
                ComponentName::class.java,
                IBinder::class.java,
                Int::class.java,
                Notification::class.java,
                Int::class.java,
                Int::class.java
            )

            Build.VERSION.SDK_INT >= 24 -> iam.getMethod(
                "setServiceForeground",
                ComponentName::class.java,
                IBinder::class.java,
                Int::class.java,
                Notification::class.java,
                Int::class.java
            )

            else -> iam.getMethod(
                "setServiceForeground",
                ComponentName::class.java,
                IBinder::class.java,
                Int::class.java,
                Notification::class.java,
                Boolean::class.java
            )
        }).also {
            it.isAccessible = true
        }
    }

    /**
     * Looks up the receiver binder as a token in ActivityThread's private mServices map. Returns
     * null if the field cannot be read or no entry exists for that token.
     */
    fun IBinder.findService(): Service? {
        ensureBypassed()
        val r = ActivityThread.currentActivityThread()
        return runCatching {
            ActivityThread::class.java.getDeclaredField("mServices")
                .also {
                    it.isAccessible = true
                }.get(r) as? Map<*, *>
        }.getOrNull()?.get(this) as Service?
    }

    /**
     * Reports the broadcast as finished, forwarding the result code, data and extras from rd.
     * Example: on API 30, with an intent whose flags are 16, the call is finishReceiver(token,
     * code, data, extras, resultAbort, 16); a null intent sends 0 instead. Nothing happens if the
     * method was not found.
     */
    fun finishReceiver(
        token: IBinder,
        resultAbort: Boolean,
        rd: ReceiverData
    ) {
        if (Build.VERSION.SDK_INT > 22) {
            val intent = rd.intent
            val flag = intent?.flags ?: 0
            finishReceiverMethod?.let { method ->
                val target = amp
                runCatching {
                    method.isAccessible = true
                    method.invoke(
                        target,
                        token,
                        rd.resultCode,
                        rd.data,
                        rd.extras,
                        resultAbort,
                        flag
                    )
                }
            }
        } else {
            finishReceiverMethod?.let { method ->
                val target = amp
                runCatching {
                    method.isAccessible = true
                    method.invoke(target, token, rd.resultCode, rd.data, rd.extras, resultAbort)
                }
            }
        }
    }

    /**
     * Passes type, startId and res to the activity manager unchanged; any error from the
     * invocation itself is discarded.
     */
    fun serviceDoneExecuting(token: IBinder, type: Int, startId: Int, res: Int) {
        ensureBypassed()
        val method = serviceDoneExecutingMethod
        val target = amp
        runCatching {
            method.isAccessible = true
            method.invoke(target, token, type, startId, res)
        }
    }

    /**
     * Returns what the hidden Bundle.setAllowFds returns. Returns false if the method is absent,
     * the call throws, or the result is not a Boolean.
     */
    fun Bundle.setAllowFds(allowFds: Boolean): Boolean {
        ensureBypassed()
        return setAllowFdsMethod?.let { method ->
            runCatching {
                method.isAccessible = true
                method.invoke(this@setAllowFds, allowFds) as? Boolean
            }.getOrNull()
        } ?: false
    }

    fun IBinder.setServiceForeground(
        intent: Intent,
        componentName: ComponentName
    ) {
        ensureBypassed()
        val cn = componentName.clone()
        // Sends id 0 and a null notification, with the receiver binder as the service token.
        // Example: on API 26 the middle branch runs and sends (cloned component, token, 0, null,
        // 0).
        val id = 0
        val notification = null
        if (Build.VERSION.SDK_INT >= 29) {
            val method = setServiceForegroundMethod
            val target = amp
            runCatching {
                method.isAccessible = true
                method.invoke(target, cn, this@setServiceForeground, id, notification, 1, 0)
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            val method = setServiceForegroundMethod
            val target = amp
            runCatching {
                method.isAccessible = true
                method.invoke(target, cn, this@setServiceForeground, id, notification, 0)
            }
        } else {
            val method = setServiceForegroundMethod
            val target = amp
            runCatching {
                method.isAccessible = true
                method.invoke(target, cn, this@setServiceForeground, id, notification, true)
            }
        }
    }
}
