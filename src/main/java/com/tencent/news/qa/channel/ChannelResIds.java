package com.tencent.news.qa.channel;

import com.tencent.news.qa.R;

/**
 * View ids of the qa channel's hot card that the card looks up by name. Each field takes its value
 * from the R class that aapt builds from src/main/res (values/qa-hot-focus.xml).
 */
public final class ChannelResIds {
    public static final int hotCardImage = R.id.hotCardImage;
    public static final int qaHotEntry = R.id.qaHotEntry;
    public static final int moreText = R.id.moreText;
    public static final int moreIcon = R.id.moreIcon;
    public static final int rightQuote = R.id.rightQuote;
}
