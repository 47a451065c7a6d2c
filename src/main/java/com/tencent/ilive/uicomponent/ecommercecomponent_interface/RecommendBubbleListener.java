/*
 * Callbacks told when the recommended-goods bubble is shown or hidden.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent_interface;

public interface RecommendBubbleListener {
    void onBubbleShow();
    void onBubbleHide();
}
