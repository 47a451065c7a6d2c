/*
 * Supplies a pure-text rank style that draws ResColors.pureTextThreeColor text over
 * pureTextBackground, the background shared by the other PureText styles.
 */
package com.tencent.news.rank.styles;

import androidx.annotation.DrawableRes;

import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.res.ResColors;

/**
 * 纯文字排名样式
 */
public class PureTextStyleThree implements RankStyleSpec {
    @Override
    @DrawableRes
    public int getBackground() {
        return ResColors.pureTextBackground;
    }

    @Override
    public int getTextColor() {
        return ResColors.pureTextThreeColor;
    }
}
