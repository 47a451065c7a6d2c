/*
 * View id constants that initView uses to find the animation container and message text.
 */
package com.tencent.ilive.loading;

public final class LoadingViewIds {

    public static final int loadingContainerView = 2131304302;

    public static final int loadingMessageView = 2131304997;

}
