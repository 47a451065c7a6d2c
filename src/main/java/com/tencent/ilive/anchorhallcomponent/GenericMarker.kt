package com.tencent.ilive.anchorhallcomponent

/**
 * Declares no members; it only tags types with a type parameter T.
 */
interface GenericMarker<T> {}
