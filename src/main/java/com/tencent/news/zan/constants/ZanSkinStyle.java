package com.tencent.news.zan.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a like (zan) skin is shown; {@link From} marks the int style values the zan text and
 * animation lookups take.
 */
public final class ZanSkinStyle {

    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
    }

    private ZanSkinStyle() {
    }
}
