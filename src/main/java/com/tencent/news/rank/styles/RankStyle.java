package com.tencent.news.rank.styles;

import com.tencent.news.rank.api.RankStyleSpec;

/**
 * 排名样式：纯文字、圆角标、直角标，各有红、橙、金、灰四种（依次对应第一、二、三名及其后）
 */
public final class RankStyle {

    private RankStyle() {
    }

    /**
     * 纯文字样式
     */
    public static final class PureText {
        public static final RankStyleSpec RED_TEXT = new PureTextStyleOne();
        public static final RankStyleSpec ORANGE_TEXT = new PureTextStyleTwo();
        public static final RankStyleSpec GOLDEN_TEXT = new PureTextStyleThree();
        public static final RankStyleSpec GREY_TEXT = new PureTextStyleFour();
    }

    /**
     * 圆角标样式
     */
    public static final class RoundFlag {
        public static final RankStyleSpec RED_BACKGROUND = new RoundFlagStyleOne();
        public static final RankStyleSpec ORANGE_BACKGROUND = new RoundFlagStyleTwo();
        public static final RankStyleSpec GOLDEN_BACKGROUND = new RoundFlagStyleThree();
        public static final RankStyleSpec GREY_BACKGROUND = new RoundFlagStyleFour();
    }

    /**
     * 直角标样式
     */
    public static final class StraightFlag {
        public static final RankStyleSpec RED_BACKGROUND = new StraightFlagStyleOne();
        public static final RankStyleSpec ORANGE_BACKGROUND = new StraightFlagStyleTwo();
        public static final RankStyleSpec GOLDEN_BACKGROUND = new StraightFlagStyleThree();
        public static final RankStyleSpec GREY_BACKGROUND = new StraightFlagStyleFour();
    }
}
