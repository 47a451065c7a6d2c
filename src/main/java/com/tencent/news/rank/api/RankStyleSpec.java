/*
 * Pairs a background drawable and a text color resource for a rank.
 */
package com.tencent.news.rank.api;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * 表示一种排名序号的样式
 */
public interface RankStyleSpec
{
    @DrawableRes
    int getBackground();

    @ColorRes
    int getTextColor();
}
