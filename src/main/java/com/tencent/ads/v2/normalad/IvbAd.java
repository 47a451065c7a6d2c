/*
 * Another NormalAd type with no methods beyond those it inherits.
 */
package com.tencent.ads.v2.normalad;

public interface IvbAd extends NormalAd {
}
