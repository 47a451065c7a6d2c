/*
 * Supplies a straight-flag rank style with the straightFlagTwoBackground drawable and
 * ResColors.flagTextColor, the text color that the other straight-flag and round-flag styles also
 * use.
 */
package com.tencent.news.rank.styles;

import androidx.annotation.DrawableRes;

import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;

/**
 * 直头排名样式
 */
public class StraightFlagStyleTwo implements RankStyleSpec {
    @Override
    @DrawableRes
    public int getBackground() {
        return ResDrawables.straightFlagTwoBackground;
    }

    @Override
    public int getTextColor() {
        return ResColors.flagTextColor;
    }
}
