/*
 * Keeps IvbAdView behaviour but lengthens the rich-media removal timeout to 30 seconds.
 */
package com.tencent.ads.v2.normalad.ivb;

import android.content.Context;

public class ClickBuyAdView extends IvbAdView {

    public ClickBuyAdView(Context context) {
        super(context);
    }

    /**
     * 30S for clickBuy ad
     */
    @Override
    public int getRomoveRichMediaViewTimeout() {
        return 30 * 1000;
    }

}
