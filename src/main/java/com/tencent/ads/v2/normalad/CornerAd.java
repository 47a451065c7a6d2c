/*
 * NormalAd type that declares no members of its own.
 */
package com.tencent.ads.v2.normalad;

public interface CornerAd extends NormalAd {

}
