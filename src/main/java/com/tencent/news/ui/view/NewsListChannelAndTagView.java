/*
 * Shows a row of tappable labels under a news item; setData currently adds at most one, a channel
 * label. The two-argument constructor inflates the layout into this view and finds the container
 * for the labels. setData clears that container and makes the view visible. When the item asks for
 * its channel to be shown and the channel resolves, setData inserts an inflated text label holding
 * the channel name plus a fixed suffix. Tapping the label jumps to that channel, using the context
 * read back through the static accessor.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class NewsListChannelAndTagView extends LinearLayout {
    private Context mContext;
    private ViewGroup mChannelAndTagLayout;
    private LinearLayout mRoot;

    public NewsListChannelAndTagView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15724, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    // Static accessor used by the click listener to read the view's context.
    public static Context getContextOf(NewsListChannelAndTagView view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15724, (short) 4);
        if (iPatchRedirector != null) {
            return (Context) iPatchRedirector.redirect((short) 4, (Object) view);
        }
        return view.mContext;
    }

    /**
     * Each call rebuilds the container from scratch, so repeated calls do not stack labels.
     */
    public void setData(final NewsDetailItem newsDetailItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15724, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) newsDetailItem);
            return;
        }
        // Without a container nothing happens, and visibility is left as it was.
        if (this.mChannelAndTagLayout != null) {
            this.mChannelAndTagLayout.removeAllViews();
            // The view becomes visible even when no label is added below, for instance when the
            // flag is off or the channel is unknown.
            setVisibility(0);
            if (newsDetailItem.mNewsExtraShowChannel) {
                String str = newsDetailItem.mNewsExtraChlid;
                ChannelInfo channelInfo = ChannelEntryHolder.getDefaultEntry().getChannelInfo(str);
                if (channelInfo != null) {
                    // After removeAllViews the count is 0, so the channel label goes in at index
                    // 0.
                    int childCount = this.mChannelAndTagLayout.getChildCount();
                    // The displayed text is the channel name followed by a fixed suffix.
                    String str2 = channelInfo.getChannelName() + "\u9891\u9053";
                    InflatedTextView inflatedTextView = new InflatedTextView(this.mContext);
                    inflatedTextView.getTextView().setText(str2);
                    CustomTextView.refreshTextSize(inflatedTextView.getTextView());
                    inflatedTextView.getTextView().setOnClickListener(new View.OnClickListener() {
                        {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15723, (short) 1);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 1, this, NewsListChannelAndTagView.this, newsDetailItem);
                            }
                        }

                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(15723, (short) 2);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                                return;
                            }
                            EventCollector.getInstance().onViewClickedBefore(view);
                            if (!TextUtils.isEmpty(newsDetailItem.mNewsExtraChlid)) {
                                // This jump passes the channel id with a true flag, and unlike the
                                // bottom channel view it does not set a current channel first.
                                JumpHelper.jumpToChannel(NewsListChannelAndTagView.getContextOf(NewsListChannelAndTagView.this), newsDetailItem.mNewsExtraChlid, true);
                            }
                            EventCollector.getInstance().onViewClicked(view);
                        }
                    });
                    View rootView = inflatedTextView.getRootView();
                    // The label's root view carries its wrapper as a tag, so code holding the view
                    // can reach the inner text view.
                    rootView.setTag(inflatedTextView);
                    this.mChannelAndTagLayout.addView(rootView, childCount);
                }
            }
        }
    }

    public NewsListChannelAndTagView(Context context, @Nullable AttributeSet attributeSet) {
        // This constructor calls super directly and is where the fields are set; the one-argument
        // constructor chains into it.
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15724, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.mContext = context;
        // Inflating into this view attaches the layout and returns this view, so mRoot is the view
        // itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.newsListChannelAndTagView, this);
        this.mRoot = linearLayout;
        this.mChannelAndTagLayout = (ViewGroup) linearLayout.findViewById(CommonResIds.channelAndTagLayout);
    }
}
