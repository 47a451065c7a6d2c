package com.tencent.news.qa.event;

import com.tencent.news.qa.R;

/**
 * View ids that the qa event cells look up by name. Each field takes its value from the R class that
 * aapt builds from src/main/res.
 */
public final class EventViewIds {
    public static final int abstractText = R.id.abstractText;
    public static final int answerArea = R.id.answerArea;
    public static final int firstUserName = R.id.firstUserName;
    public static final int followUser1 = R.id.followUser1;
    public static final int followUser2 = R.id.followUser2;
    public static final int followUser3 = R.id.followUser3;
    public static final int marqueeView = R.id.marqueeView;
    public static final int qaInfo = R.id.qaInfo;
    public static final int rank1 = R.id.rank1;
    public static final int rank2 = R.id.rank2;
    public static final int relateArticleArea = R.id.relateArticleArea;
    public static final int relateArticlePic = R.id.relateArticlePic;
    public static final int relateArticleTitle = R.id.relateArticleTitle;
    public static final int teacherList = R.id.teacherList;
    public static final int title = R.id.title;
    public static final int userCount = R.id.userCount;
    public static final int usersGroup = R.id.usersGroup;
}
