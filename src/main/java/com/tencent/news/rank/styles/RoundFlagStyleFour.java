package com.tencent.news.rank.styles;

import androidx.annotation.DrawableRes;

import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.res.Colors;
import com.tencent.news.res.Drawables;

/**
 * 圆角标排名样式
 */
public class RoundFlagStyleFour implements RankStyleSpec {
    @Override
    @DrawableRes
    public int getBackground() {
        // This background drawable is the one field that separates this round flag style from the
        // others.
        return Drawables.roundFlagFourBackground;
    }

    @Override
    public int getTextColor() {
        // The text colour is shared by all flag styles, so it must stay legible on this background
        // too.
        return Colors.flagTextColor;
    }
}
