/*
 * Router-exposed check that decides from a Context and an Item whether a click should be
 * intercepted.
 */
package com.tencent.news.tad.business.ui.controller;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdClickInterceptor {

    boolean shouldIntercept(Context context, Item item);
}
