/*
 * Lets the list item helper find the presenter's play logic, reading the field on every call so it
 * returns whatever setupVideoPanel set, including null.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist;

import android.content.Context;

import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.video.playlogic.PlayLogicHost;

/**
 * 评论@用户列表，视频播放帮助类，获取视频播放事件回调
 */
public class AtMeVideoHelper extends ListItemHelper2 {

    private final AtMePresenter presenter;

    public AtMeVideoHelper(AtMePresenter presenter, Context context, String newsChannel) {
        super(context, newsChannel);
        this.presenter = presenter;
    }

    @Override
    public PlayLogicHost getVideoPlayLogic() {
        return presenter.videoPlayLogic;
    }
}
