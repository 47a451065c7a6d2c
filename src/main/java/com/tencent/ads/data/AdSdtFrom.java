/*
 * Declares an annotation type with no elements, used only as a holder for the String constants in
 * its body, which are implicitly public, static and final.
 */
package com.tencent.ads.data;

public @interface AdSdtFrom {
    /**
     * 开屏广告sdtfrom
     */
    String SPLASH_AD = "v5266";

    /**
     * feed广告sdtfrom
     */
    String FEED_AD = "v5270";

    /**
     * 贴片广告sdtfrom
     */
    String ROLL_AD = "v5274";

    /**
     * 暂停广告sdtfrom
     */
    String PAUSE_AD = "v5278";

    /**
     * 激励广告sdtfrom
     */
    String REWARD_AD = "v5282";
}
