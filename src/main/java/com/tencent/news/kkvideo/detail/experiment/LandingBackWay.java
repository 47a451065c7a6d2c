/*
 * Source-retained annotation whose three string constants are the accepted landing back ways.
 */
package com.tencent.news.kkvideo.detail.experiment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LandingBackWay {

    String BACK_BUTTON = "backbutton";
    String FROM_DEVICE = "fromdevice";
    String LEFT_SLIDE = "leftslide";

}
