/*
 * Computes on-screen pixel sizes from the system display metrics and exposes them as Float getters
 * and square Size presets. Each private lazy multiplies a fixed number by either scaledDensity,
 * which includes the user's font-size setting, or density, which does not. A getter reads its
 * lazy's value, so the first call does the work and caches the result for the life of the process.
 * Later changes to font scale or density are not picked up. The Size presets call the getters, so
 * reading a preset also initializes the dimension it uses, and each Alias function just delegates
 * to its target.
 */
package com.tencent.news.portrait.api.size

import android.content.res.Resources

/**
 * Int times Float gives a Float, so nothing is rounded. At density 2.0 with font scale 1.0,
 * scaledDensity is 2.0 and this yields 24f; with font scale 1.3 it yields 31.2f.
 * Resources.getSystem() reads system-wide metrics, not any app or activity configuration.
 */
private val d12 = lazy {
    ((12 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d8 = lazy {
    ((8 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

/**
 * The NoScale variants use density, so they ignore the font-size setting. At density 3.0 this
 * stays 24f whatever font scale the user picks.
 */
private val d8NoScale = lazy {
    ((8 * Resources.getSystem().getDisplayMetrics().density))
}

private val d10 = lazy {
    ((10 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d13 = lazy {
    ((13 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d14 = lazy {
    ((14 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d16 = lazy {
    ((16 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d16NoScale = lazy {
    ((16 * Resources.getSystem().getDisplayMetrics().density))
}

private val d18 = lazy {
    ((18 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d20 = lazy {
    ((20 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d20NoScale = lazy {
    ((20 * Resources.getSystem().getDisplayMetrics().density))
}

private val d22 = lazy {
    ((22 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d24 = lazy {
    ((24 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d24NoScale = lazy {
    ((24 * Resources.getSystem().getDisplayMetrics().density))
}

private val d28 = lazy {
    ((28 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d28NoScale = lazy {
    ((28 * Resources.getSystem().getDisplayMetrics().density))
}

private val d30 = lazy {
    ((30 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d30NoScale = lazy {
    ((30 * Resources.getSystem().getDisplayMetrics().density))
}

private val d32 = lazy {
    ((32 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d33 = lazy {
    ((33 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d36 = lazy {
    ((36 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d36NoScale = lazy {
    ((36 * Resources.getSystem().getDisplayMetrics().density))
}

/**
 * d48, d42, d40 and d72 use density even without the NoScale suffix, so they do not follow font
 * scale.
 */
private val d48 = lazy {
    ((48 * Resources.getSystem().getDisplayMetrics().density))
}

private val d42 = lazy {
    ((42 * Resources.getSystem().getDisplayMetrics().density))
}

private val d40 = lazy {
    ((40 * Resources.getSystem().getDisplayMetrics().density))
}

private val d54 = lazy {
    ((54 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d54NoScale = lazy {
    ((54 * Resources.getSystem().getDisplayMetrics().density))
}

private val d60 = lazy {
    ((60 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d60NoScale = lazy {
    ((60 * Resources.getSystem().getDisplayMetrics().density))
}

private val d72 = lazy {
    ((72 * Resources.getSystem().getDisplayMetrics().density))
}

private val d76NoScale = lazy {
    ((76 * Resources.getSystem().getDisplayMetrics().density))
}

private val d114NoScale = lazy {
    ((114 * Resources.getSystem().getDisplayMetrics().density))
}

/**
 * d90 uses scaledDensity and d90NoScale uses density, so at font scale 1.0 the two give the same
 * number.
 */
private val d90 = lazy {
    ((90 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

private val d90NoScale = lazy {
    ((90 * Resources.getSystem().getDisplayMetrics().density))
}

private val d114 = lazy {
    ((114 * Resources.getSystem().getDisplayMetrics().scaledDensity))
}

/**
 * Passes the same value as both arguments, giving a square preset. Going through getD24 means the
 * first read here also computes d24.
 */
private val defaultSmall0 = lazy {
    (Size(getD24(), getD24()))
}

private val defaultSmall0NoScale = lazy {
    (Size(getD24NoScale(), getD24NoScale()))
}

private val defaultSmall1 = lazy {
    (Size(getD28(), getD28()))
}

private val defaultSmall2 = lazy {
    (Size(getD32(), getD32()))
}

private val defaultMiddle1Exp = lazy {
    (Size(getD36(), getD36()))
}

/**
 * Reads d40.value directly because no getD40 getter exists; the result is the same density-based
 * Float as the other values.
 */
private val defaultMiddle1 = lazy {
    (Size(d40.value, d40.value))
}

private val defaultMiddle2 = lazy {
    (Size(getD48(), getD48()))
}

private val defaultLarge1 = lazy {
    (Size(getD60(), getD60()))
}

/**
 * Built on getD72, which uses density, so this preset stays the same size when the user changes
 * font scale.
 */
private val defaultLarge2 = lazy {
    (Size(getD72(), getD72()))
}

/**
 * Built on getD90, which uses scaledDensity, so this preset grows with the user's font scale,
 * unlike defaultLarge2.
 */
private val defaultLarge3 = lazy {
    (Size(getD90(), getD90()))
}

/**
 * The lazy already holds a Float, so toFloat changes nothing; the first call runs the lazy block.
 */
fun getD8(): Float =
	d8.value.toFloat()

/**
 * Returns exactly the cached value of getD8, so the two can be swapped freely.
 */
fun getD8Alias(): Float =
	getD8()

/**
 * Density-based, so it returns the same number at any font scale.
 */
fun getD8NoScale(): Float =
	d8NoScale.value.toFloat()

fun getD8NoScaleAlias(): Float =
	getD8NoScale()

fun getD10(): Float =
	d10.value.toFloat()

fun getD10Alias(): Float =
	getD10()

fun getD12(): Float =
	d12.value.toFloat()

fun getD12Alias(): Float =
	getD12()

fun getD13(): Float =
	d13.value.toFloat()

fun getD14(): Float =
	d14.value.toFloat()

fun getD14Alias(): Float =
	getD14()

fun getD16(): Float =
	d16.value.toFloat()

fun getD16Alias(): Float =
	getD16()

fun getD16NoScale(): Float =
	d16NoScale.value.toFloat()

fun getD16NoScaleAlias(): Float =
	getD16NoScale()

fun getD18(): Float =
	d18.value.toFloat()

fun getD18Alias(): Float =
	getD18()

fun getD20(): Float =
	d20.value.toFloat()

fun getD20Alias(): Float =
	getD20()

fun getD20NoScale(): Float =
	d20NoScale.value.toFloat()

fun getD20NoScaleAlias(): Float =
	getD20NoScale()

fun getD22(): Float =
	d22.value.toFloat()

fun getD22Alias(): Float =
	getD22()

/**
 * Also feeds defaultSmall0; calling either one first computes d24 for both.
 */
fun getD24(): Float =
	d24.value.toFloat()

fun getD24Alias(): Float =
	getD24()

fun getD24NoScale(): Float =
	d24NoScale.value.toFloat()

fun getD24NoScaleAlias(): Float =
	getD24NoScale()

fun getD28(): Float =
	d28.value.toFloat()

fun getD28Alias(): Float =
	getD28()

fun getD28NoScale(): Float =
	d28NoScale.value.toFloat()

fun getD28NoScaleAlias(): Float =
	getD28NoScale()

fun getD30(): Float =
	d30.value.toFloat()

fun getD30Alias(): Float =
	getD30()

fun getD30NoScale(): Float =
	d30NoScale.value.toFloat()

fun getD30NoScaleAlias(): Float =
	getD30NoScale()

fun getD32(): Float =
	d32.value.toFloat()

fun getD32Alias(): Float =
	getD32()

fun getD33(): Float =
	d33.value.toFloat()

fun getD33Alias(): Float =
	getD33()

fun getD36(): Float =
	d36.value.toFloat()

fun getD36Alias(): Float =
	getD36()

fun getD36NoScale(): Float =
	d36NoScale.value.toFloat()

fun getD36NoScaleAlias(): Float =
	getD36NoScale()

fun getD48(): Float =
	d48.value.toFloat()

fun getD48Alias(): Float =
	getD48()

fun getD42(): Float =
	d42.value.toFloat()

fun getD42Alias(): Float =
	getD42()

fun getD54(): Float =
	d54.value.toFloat()

fun getD54Alias(): Float =
	getD54()

fun getD54NoScale(): Float =
	d54NoScale.value.toFloat()

fun getD54NoScaleAlias(): Float =
	getD54NoScale()

fun getD60(): Float =
	d60.value.toFloat()

fun getD60Alias(): Float =
	getD60()

fun getD60NoScale(): Float =
	d60NoScale.value.toFloat()

fun getD60NoScaleAlias(): Float =
	getD60NoScale()

fun getD72(): Float =
	d72.value.toFloat()

fun getD72Alias(): Float =
	getD72()

fun getD76NoScale(): Float =
	d76NoScale.value.toFloat()

fun getD76NoScaleAlias(): Float =
	getD76NoScale()

fun getD114NoScale(): Float =
	d114NoScale.value.toFloat()

fun getD114NoScaleAlias(): Float =
	getD114NoScale()

fun getD90(): Float =
	d90.value.toFloat()

fun getD90Alias(): Float =
	getD90()

fun getD90NoScale(): Float =
	d90NoScale.value.toFloat()

fun getD90NoScaleAlias(): Float =
	getD90NoScale()

/**
 * Every call returns the same object held by the lazy; no new Size is built after the first call.
 */
fun getDefaultSmall0(): Size =
	defaultSmall0.value

/**
 * Square preset from getD24NoScale, so its sides depend only on density.
 */
fun getDefaultSmall0NoScale(): Size =
	defaultSmall0NoScale.value

fun getDefaultSmall1(): Size =
	defaultSmall1.value

fun getDefaultSmall2(): Size =
	defaultSmall2.value

fun getDefaultMiddle1Exp(): Size =
	defaultMiddle1Exp.value

/**
 * Returns the preset built from d40, which is density-based and independent of font scale.
 */
fun getDefaultMiddle1(): Size =
	defaultMiddle1.value

fun getDefaultMiddle2(): Size =
	defaultMiddle2.value

fun getDefaultLarge1(): Size =
	defaultLarge1.value

fun getDefaultLarge2(): Size =
	defaultLarge2.value

/**
 * Returns the cached 90-unit square preset; the first call also computes d90.
 */
fun getDefaultLarge3(): Size =
	defaultLarge3.value
