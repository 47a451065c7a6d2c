/*
 * Declares the e-commerce UI component, which is set up with a host adapter and an audience flag.
 * Setters supply a jump URL, a program id, the bubble's ViewStub and a bubble listener, and
 * recommendCommodity, cancelRecommend and setGoodNum drive the recommended-goods display.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent_interface;

import android.view.ViewStub;

import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.model.RecommendCommodity;

public interface ECommerceComponent extends UIOuter {

    String SHOP_LIST_FRAGMENT_TAG = "shopListFragmentTag";

    void init(ECommerceAdapter adapterImpl, boolean isAudience);

    void setJumpUrl(String url);

    void setProgramId(String programId);

    void setGoodsBubbleView(ViewStub viewStub);

    void setOnRecommendBubbleListener(RecommendBubbleListener listener);

    void setIsAudience();

    void recommendCommodity(RecommendCommodity commodity);

    void cancelRecommend();

    void setGoodNum(int num);

    void setECommerceEnable(boolean enable);
}
