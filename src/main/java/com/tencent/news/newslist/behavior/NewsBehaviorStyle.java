/*
 * This is the contract for the strategies that BehaviorViews selects. It has three view lookups
 * from a root view and four resource getters keyed by comment count.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;
import android.widget.TextView;

public interface NewsBehaviorStyle {

    TextView getTitleView(View view);


    TextView getSubtitleView(View view);

    TextView getCommentView(View view);

    int getTextSizeRes(int commentCount);

    int getTextColorRes(int commentCount);

    int getBackgroundRes(int commentCount);

    int getMarginRes(int commentCount);
}
