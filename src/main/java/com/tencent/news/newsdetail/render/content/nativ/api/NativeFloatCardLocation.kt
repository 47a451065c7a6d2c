/*
 * Holds where a native float card sits and what it carries: an id, a position and size as the
 * Float values x, y, w and h, a float type, an index, a text-mode flag and a JSON payload. The
 * constructor copies every argument into private fields. It also prepares four lazy pixel values,
 * which convert x, y, w and h through AdaptStrategy.DensityUtils.systemDpToPx on first read.
 * Getters expose the raw fields and the cached pixels. equals, hashCode and toString cover all
 * nine stored fields but none of the pixel caches. Each member first asks PatchRedirectCenter and
 * returns a redirector's result when one is present.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.adapt.AdaptStrategy
import org.json.JSONObject

/**
 * 浮层位置信息
 */
class NativeFloatCardLocation(
    id: String,
    x: Float,
    y: Float,
    w: Float,
    h: Float,
    floatType: String,
    index: Int,
    textMode: Boolean,
    data: JSONObject
) {
    /**
     * These fields are assigned only in the local branch of init and never reassigned afterwards,
     * which keeps the cached pixel values consistent with the raw ones.
     */
    private lateinit var mId: String
    private var mX: Float = 0f
    private var mY: Float = 0f
    private var mW: Float = 0f
    private var mH: Float = 0f
    private lateinit var mFloatType: String
    private var mIndex: Int = 0
    private var mTextMode: Boolean = false
    private lateinit var mData: JSONObject
    /**
     * Each Lazy computes its Int once, on the first read of the matching px getter, and keeps it.
     * Kotlin's default lazy is synchronized, so concurrent first reads still compute it only once.
     */
    private lateinit var mXPx: Lazy<Int>
    private lateinit var mYPx: Lazy<Int>
    private lateinit var mWidthPx: Lazy<Int>
    private lateinit var mHeightPx: Lazy<Int>

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, id, x, y, w, h, floatType, index, textMode, data)
        } else {
            mId = id
            mX = x
            mY = y
            mW = w
            mH = h
            mFloatType = floatType
            mIndex = index
            mTextMode = textMode
            mData = data
            // Inside the lambda, this is the NativeFloatCardLocation itself. this.x therefore goes
            // through the public x getter, and any redirector on it, rather than reading mX
            // directly.
            mXPx = lazy {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30131, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as Int
                } else {
                    AdaptStrategy.DensityUtils.systemDpToPx(this.x)
                }
            }
            // Same pattern for y. Each of the four lazies does its own PatchRedirectCenter lookup,
            // separate from the one its getter makes.
            mYPx = lazy {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30132, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as Int
                } else {
                    AdaptStrategy.DensityUtils.systemDpToPx(this.y)
                }
            }
            mWidthPx = lazy {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30130, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as Int
                } else {
                    AdaptStrategy.DensityUtils.systemDpToPx(this.w)
                }
            }
            mHeightPx = lazy {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30129, 2.toShort())
                if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as Int
                } else {
                    AdaptStrategy.DensityUtils.systemDpToPx(this.h)
                }
            }
        }
    }

    /**
     * Returns the stored JSONObject itself, so edits made through it change this location's data
     * and its toString output.
     */
    val data: JSONObject
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 11.toShort())
            if (redirector != null) {
                return redirector.redirect(11.toShort(), this) as JSONObject
            }
            return mData
        }

    val floatType: String
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), this) as String
            }
            return mFloatType
        }

    val h: Float
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 7.toShort())
            if (redirector != null) {
                return redirector.redirect(7.toShort(), this) as Float
            }
            return mH
        }

    /**
     * 获取浮层卡片的高度（px）
     */
    val heightPx: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 15.toShort())
            if (redirector != null) {
                return redirector.redirect(15.toShort(), this) as Int
            }
            return mHeightPx.value
        }

    /**
     * 获取 id
     */
    val id: String
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as String
            }
            return mId
        }

    val index: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 9.toShort())
            if (redirector != null) {
                return redirector.redirect(9.toShort(), this) as Int
            }
            return mIndex
        }

    val textMode: Boolean
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 10.toShort())
            if (redirector != null) {
                return redirector.redirect(10.toShort(), this) as Boolean
            }
            return mTextMode
        }

    val w: Float
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as Float
            }
            return mW
        }

    /**
     * 获取浮层卡片的宽度（px）
     */
    val widthPx: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 14.toShort())
            if (redirector != null) {
                return redirector.redirect(14.toShort(), this) as Int
            }
            return mWidthPx.value
        }

    /**
     * Raw x exactly as passed to the constructor; xPx holds its converted Int form.
     */
    val x: Float
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Float
            }
            return mX
        }

    /**
     * 获取 x 轴坐标（px）
     */
    val xPx: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this) as Int
            }
            return mXPx.value
        }

    val y: Float
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this) as Float
            }
            return mY
        }

    /**
     * 获取 y 轴坐标（px）
     */
    val yPx: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 13.toShort())
            if (redirector != null) {
                return redirector.redirect(13.toShort(), this) as Int
            }
            return mYPx.value
        }

    /**
     * Compares the nine stored values field by field. Floats use compareTo, which treats NaN as
     * equal to NaN and 0.0f as different from -0.0f. This matches floatToIntBits in hashCode, so
     * equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 29.toShort())
        if (redirector != null) {
            return redirector.redirect(29.toShort(), this, other) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is NativeFloatCardLocation) {
            return false
        }
        if (mId != other.mId) {
            return false
        }
        if (mX.compareTo(other.mX) != 0) {
            return false
        }
        if (mY.compareTo(other.mY) != 0) {
            return false
        }
        if (mW.compareTo(other.mW) != 0) {
            return false
        }
        if (mH.compareTo(other.mH) != 0) {
            return false
        }
        if (mFloatType != other.mFloatType) {
            return false
        }
        if (mIndex != other.mIndex) {
            return false
        }
        if (mTextMode != other.mTextMode) {
            return false
        }
        // org.json's JSONObject does not override equals, so this is an identity check. Two
        // locations with equal fields but separately built data objects that look the same are not
        // equal.
        if (mData != other.mData) {
            return false
        }
        return true
    }

    /**
     * A 31-multiplier fold over the same nine fields, in the order equals checks them; Int
     * overflow simply wraps. For example, if only mId differs, the two results differ by the mId
     * hash difference times 31^8, modulo 2^32.
     */
    override fun hashCode(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 28.toShort())
        if (redirector != null) {
            return redirector.redirect(28.toShort(), this) as Int
        }
        var result = mId.hashCode()
        result = result * 31 + java.lang.Float.floatToIntBits(mX)
        result = result * 31 + java.lang.Float.floatToIntBits(mY)
        result = result * 31 + java.lang.Float.floatToIntBits(mW)
        result = result * 31 + java.lang.Float.floatToIntBits(mH)
        result = result * 31 + mFloatType.hashCode()
        result = result * 31 + mIndex
        result = result * 31 + (if (mTextMode) 1 else 0)
        // JSONObject's hashCode is identity-based, which is consistent with the identity
        // comparison of mData in equals.
        return result * 31 + mData.hashCode()
    }

    /**
     * Lists the nine stored fields in declaration order, using the raw Float values, not the px
     * ones. data is concatenated through JSONObject.toString, so it prints as compact JSON text.
     */
    override fun toString(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(30133, 27.toShort())
        if (redirector != null) {
            return redirector.redirect(27.toShort(), this) as String
        }
        return "NativeFloatCardLocation(id=" + mId + ", x=" + mX + ", y=" + mY + ", w=" + mW + ", h=" + mH +
            ", floatType=" + mFloatType + ", index=" + mIndex + ", textMode=" + mTextMode + ", data=" + mData + ")"
    }
}
