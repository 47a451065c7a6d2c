package com.tencent.falco.base.libapi.lottie;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's lottie service under the name the anchor-state component asks for: it makes a
 * loader (a lottie view) for a context. Every LottieServiceInterface is one.
 */
public interface LottieService extends Component2 {

    LottieLoader createLoader(Context context);
}
