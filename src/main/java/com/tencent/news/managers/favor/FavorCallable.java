/*
 * Holds every argument of one favor toggle in final fields so the toggle can be passed around as a
 * Kotlin Function0 and run later. The constructor only stores its eleven arguments. invoke
 * forwards them unchanged, in constructor order, to FavorManager.toggleFavorEntry.
 * FavorManager.applyFavor builds one and hands it to the login dialog check before it favors an
 * item.
 */
package com.tencent.news.managers.favor;

import android.content.Context;

import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.report.CollectPos;

import kotlin.jvm.functions.Function0;

import rx.functions.Action0;

public final class FavorCallable implements Function0 {
    public final Action0 onComplete;
    public final CollectPos collectPos;
    public final Context context;
    public final ShareFilterUtil.FlagParams flagParams;
    public final String from;
    public final Item item;
    public final SimpleNewsDetail newsDetail;
    public final String refer;
    public final String strChannel;
    public final boolean toFavor;
    public final boolean withBossArticleDetail;

    public FavorCallable(Context context, boolean toFavor, Item item, String strChannel, boolean withBossArticleDetail, SimpleNewsDetail newsDetail, String from, ShareFilterUtil.FlagParams flagParams, String refer, Action0 onComplete, CollectPos collectPos) {
        this.context = context;
        this.toFavor = toFavor;
        this.item = item;
        this.strChannel = strChannel;
        this.withBossArticleDetail = withBossArticleDetail;
        this.newsDetail = newsDetail;
        this.from = from;
        this.flagParams = flagParams;
        this.refer = refer;
        this.onComplete = onComplete;
        this.collectPos = collectPos;
    }

    /**
     * Running this goes through toggleFavorEntry and toggleFavorResult back into applyFavor with
     * the stored arguments. When toFavor is true, that call passes the login dialog check again.
     */
    @Override
    public final Object invoke() {
        return FavorManager.toggleFavorEntry(this.context, this.toFavor, this.item, this.strChannel, this.withBossArticleDetail, this.newsDetail, this.from, this.flagParams, this.refer, this.onComplete, this.collectPos);
    }
}
