package com.tencent.falco.base.libapi.lottie;

/**
 * One image of a lottie animation, as the lottie view asks the host's image loader for it: its size,
 * its id in the animation, its file name and the folder of the animation's images.
 */
public class LottieImageInfo {

    public final int width;
    public final int height;
    public final String id;
    public final String fileName;
    public final String dirName;

    public LottieImageInfo(int width, int height, String id, String fileName, String dirName) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.fileName = fileName;
        this.dirName = dirName;
    }
}
