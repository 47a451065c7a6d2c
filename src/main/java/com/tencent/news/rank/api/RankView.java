/*
 * A view restyled per rank: callers push rank numbers, swap style and size rules, and fetch the
 * backing view.
 */
package com.tencent.news.rank.api;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 可随排名数字变化的视图
 */
public interface RankView
{
    View get();

    void onRankChange(int rank);

    void setRankStyleRule(@NonNull RankValueSource<RankStyleSpec> rule);

    void setRankTextSizeRule(@NonNull RankValueSource<Integer> rule);

    void enableNumFont(TextView textView);
}
