/*
 * Base list adapter that drops requests to unregister a null observer instead of passing them on
 * to BaseAdapter.
 */
package com.tencent.news.ui.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class NewsBaseAdapter extends BaseAdapter {

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if(observer != null){
			super.unregisterDataSetObserver(observer);
		}

	}

}
