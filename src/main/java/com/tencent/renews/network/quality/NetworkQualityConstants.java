/*
 * Declares an empty final class with no constants or methods.
 */
package com.tencent.renews.network.quality;

public final class NetworkQualityConstants {
}
