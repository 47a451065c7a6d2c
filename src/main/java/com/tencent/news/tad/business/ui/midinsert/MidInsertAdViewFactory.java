/*
 * Router-exposed contract that builds the view to insert into a news detail body, given that
 * detail and an insertion index.
 */
package com.tencent.news.tad.business.ui.midinsert;

import android.content.Context;
import android.view.View;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface MidInsertAdViewFactory {
    View createView(Context context,
                           SimpleNewsDetail simpleNewsDetail,
                           int index);
}
