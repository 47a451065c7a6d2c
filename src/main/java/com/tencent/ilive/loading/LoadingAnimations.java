/*
 * Supplies the loading Lottie animation's asset path, which is assigned once in the static
 * initializer.
 */
package com.tencent.ilive.loading;

public class LoadingAnimations {
    /**
     * Public and not final, so any code can replace the path before getAnimationPath is read.
     */
    public static String animationPath;

    static  {
        animationPath = "lottie_anims/loading_white.json";
    }

    public static String getAnimationPath() {
        return animationPath;
    }
}
