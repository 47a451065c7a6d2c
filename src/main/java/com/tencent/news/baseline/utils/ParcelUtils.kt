package com.tencent.news.baseline.utils

import android.content.res.CompatibilityInfo
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.baseline.di.RobustServiceLocator
import java.lang.reflect.Method

/** 通用克服 Parcel 兼容性工具 */
@RobustInternalApi
object ParcelUtils {

    /** 反射获取隐藏的 Parcel.obtain(long) */
    private val obtainMethod: Method? by lazy {
        // If the hidden method is missing, this throws inside lazy, so nothing is cached and every
        // later access throws again; obtainParcel's runCatching turns that into null.
        Parcel::class.java.getDeclaredMethod("obtain", Long::class.javaPrimitiveType).apply {
            isAccessible = true
        }
    }

    /** 将 Parcel 相关的隐藏 API 加入豁免名单，只执行一次 */
    private val _bypassHiddenApi_: Unit by lazy {
        // Lazy with a Unit value, so the exemption list is registered once per process, on first
        // access from either reader below.
        HiddenApiExempter.addExemptions(
            listOf(
                "Landroid/content/res/CompatibilityInfo", // 用于 Parcel 反序列化
                "Landroid/content/pm/ParceledListSlice",
                "Landroid/content/pm/BaseParceledListSlice",
                "Landroid/os/Parcel",
            ),
        )
    }

    /** 读取 CompatibilityInfo */
    fun readCompatibilityInfo(parcel: Parcel?): CompatibilityInfo? {
        // Reading the property only forces the one-time exemption; it must run before
        // CompatibilityInfo's creator is touched.
        _bypassHiddenApi_
        return parcel.readTyped(CompatibilityInfo.CREATOR)
    }

    /** 从 Parcel 池中获取新对象 */
    fun obtainParcel(nativePtr: Long): Parcel? = runCatching {
        _bypassHiddenApi_
        // The method is static, so the receiver argument is not used for dispatch. Any reflection
        // failure or non-Parcel result comes back as null rather than an exception.
        obtainMethod?.invoke(Parcel::class.java, nativePtr) as? Parcel
    }.getOrNull()

    /** 抹平 Parcel.Creator 的 boolean 反序列化问题 */
    fun Parcel.readBooleanCompat(): Boolean {
        // readBoolean exists only from Q; below that, any nonzero int counts as true, e.g. 2 reads
        // as true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            readBoolean()
        } else {
            readInt() != 0
        }
    }

    /** 兼容读取 Parcelable */
    fun <T> Parcel?.readTyped(creator: Parcelable.Creator<T>): T? {
        // On O and later, a null receiver yields null without calling the creator.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this?.readTypedObject(creator)
        } else {
            // Below O a null parcel yields null; otherwise the parcel goes straight to the creator
            // with no presence marker read first, as the pre-O binder stubs write none.
            if (this != null) creator.createFromParcel(this) else null
        }
    }

    fun Parcel.visitParcel(visitor: Parcel.() -> Unit) {
        // The start position is saved so the visitor can read ahead freely; the finally block
        // rewinds, leaving the caller's read position unchanged.
        val initPosition = dataPosition()
        try {
            visitor()
        } catch (throwable: Throwable) {
            RobustLogger.error("ParcelUtil", "visit parcel error", throwable)
            RobustServiceLocator.getService()?.reportFatalError("ParcelUtil", "visit parcel error", throwable)
        } finally {
            // This runs even after a failure, so a half-read parcel is always rewound.
            setDataPosition(initPosition)
        }
    }
}
