/*
 * Callback with one method, invoked when a combo-gift animation ends.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public interface CGAnimaListener {
    void onAnimationEnd();
}
