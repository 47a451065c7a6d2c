/*
 * Router-exposed factory that creates an AdController for a parent View. The controller accepts a
 * click listener tied to an IStreamItem. It binds with a ListItemHost, an AdUiMarker and an
 * AdControllerExtra, the last being an empty nested interface.
 */
package com.tencent.news.tad.business.ui.controller;

import android.view.View;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.ui.AdUiMarker;
import com.tencent.news.ui.listitem.ListItemHost;

@Api
public interface AdViewControllerFactory {

    AdController createController(View parent);

    interface AdController {

        void setClickListener(IStreamItem streamItem, View.OnClickListener listener);

        void bind(ListItemHost listItemHostBizHelper, AdUiMarker adUiMarker, AdControllerExtra adControllerExtra);
    }

    interface AdControllerExtra {
    }

}
