/*
 * Declares a lookup from an int vipLevel to the VipStyle for it.
 */
package com.tencent.news.portrait.api.info;

import com.tencent.news.portrait.api.vip.VipStyle;

public interface VipResourceProvider {

    VipStyle getVipResource(int vipLevel);
}
