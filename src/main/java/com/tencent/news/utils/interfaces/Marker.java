/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.tencent.news.utils.interfaces;

public interface Marker {
}
