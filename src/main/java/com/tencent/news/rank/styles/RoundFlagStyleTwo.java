/*
 * Supplies a round-flag rank style with the roundFlagTwoBackground drawable and
 * ResColors.flagTextColor, the text color that the other round-flag and straight-flag styles also
 * use.
 */
package com.tencent.news.rank.styles;

import androidx.annotation.DrawableRes;

import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;

/**
 * 圆角标排名样式
 */
public class RoundFlagStyleTwo implements RankStyleSpec {
    @Override
    @DrawableRes
    public int getBackground() {
        return ResDrawables.roundFlagTwoBackground;
    }

    @Override
    public int getTextColor() {
        return ResColors.flagTextColor;
    }
}
