/*
 * Declares a single factory method that builds a Lottie animation view object for a given Android
 * Context.
 */
package com.tencent.ilivesdk.newslottieservice_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;

public interface NewsLottieService extends Component2 {

    LottieAnimationViewInterface createLottieView(Context context);
}
