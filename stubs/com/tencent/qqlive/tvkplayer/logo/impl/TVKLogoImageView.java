package com.tencent.qqlive.tvkplayer.logo.impl;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the video player SDK's logo image view: a plain ImageView the app subclasses.
 */
public class TVKLogoImageView extends ImageView {
    public TVKLogoImageView(Context context) {
        super(context);
    }
}
