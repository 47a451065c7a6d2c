/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.tencent.bugly.proguard;

public interface MarkerInterface {
}
