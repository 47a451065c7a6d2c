/*
 * Feeds a marquee with LinkData entries, showing each as one text line made of the title followed
 * by the subtitle, with only the title part in bold.
 */
package com.tencent.news.ui.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.tencent.news.model.pojo.LinkData;
import com.tencent.news.widget.nb.adapter.MarqueeAdapter;

import java.util.List;

public class BoldLinkAdapter extends MarqueeAdapter<LinkData> {

	@Override
	public void bindItemView(TextView nbItemView, int index) {

		LinkData linkData = getItem(index);
		if(linkData != null) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(linkData.title + linkData.subTitle);
			// The bold span runs from 0 to the title's length, so for title "Hot" and subTitle "
			// now" only "Hot" is bold.
			ssb.setSpan(new StyleSpan(Typeface.BOLD),0, linkData.title.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			nbItemView.setText(ssb);
		}
	}

	@Override
	public void bindViews(List<TextView> nbItemViews, int header) {

	}
}
