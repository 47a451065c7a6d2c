/*
 * Treats a five-slot IntArray as a scroll state: the trigger type, the remaining x and y, and the
 * x and y it started with. The consume helpers take handled distance off slots 1 and 2 in place,
 * and slots 3 and 4 keep the starting values.
 */
package com.tencent.news.qndetail.scroll

@get:TriggerType
val IntArray.triggerType get() = get(0)

val IntArray.x get() = get(1)
val IntArray.y get() = get(2)
val IntArray.originX get() = get(3)
val IntArray.originY get() = get(4)
fun IntArray.consumeX(x: Int) {
    set(1, this.x - x)
}

fun IntArray.consumeY(y: Int) {
    set(2, this.y - y)
}

fun IntArray.consumeAllX() {
    set(1, 0)
}

fun IntArray.consumeAllY() {
    set(2, 0)
}

fun IntArray.consumeAbsX(x: Int) {
    // The abs variants move the value toward zero. For example, y = -10 with consumeAbsY(4) gives
    // -6, and y = 10 gives 6.
    val _x = if (this.x >= 0) this.x - x else this.x + x
    set(1, _x)
}

fun IntArray.consumeAbsY(y: Int) {
    val _y = if (this.y >= 0) this.y - y else this.y + y

    set(2, _y)
}

val IntArray.log get() = "${this.hashCode()}  x:$x, y:$y"

/**
 * The clone takes the current remaining x and y as its new origin, so the origin slots of the
 * source are not carried over.
 */
fun IntArray.cloneScrollState(): IntArray {
    return create(triggerType, x, y)
}

@JvmOverloads
fun create(@TriggerType triggerType: Int, x: Int = 0, y: Int = 0): IntArray {
    return intArrayOf(
        triggerType,
        x,
        y,
        x,
        y
    )
}
