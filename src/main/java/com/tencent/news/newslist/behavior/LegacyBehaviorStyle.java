/*
 * Declares the same three view lookups and four comment-count resource getters as
 * NewsBehaviorStyle, but as a separate type.
 */
package com.tencent.news.newslist.behavior;

import android.view.View;
import android.widget.TextView;

public interface LegacyBehaviorStyle {

    TextView getTitleView(View view);


    TextView getSubtitleView(View view);

    TextView getCommentView(View view);

    int getTextSizeRes(int commentCount);

    int getTextColorRes(int commentCount);

    int getBackgroundRes(int commentCount);

    int getMarginRes(int commentCount);
}
