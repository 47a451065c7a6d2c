/*
 * Shows a section-title text row bound from a TitleDataHolder. The constructor inflates the layout
 * from getLayoutId, stores it as rootView and finds the title TextView. setListCallback then sets
 * the title and refreshes its size. The root view is reported as not clickable, and every method
 * first defers to a redirector under class id 8928.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TitleDataHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;

public class TopicChoiceTextViewHolder extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {
    public TextView textView;

    public TopicChoiceTextViewHolder(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // rootView is assigned before initViews, because the lookup there searches rootView.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.rootView = viewGroup;
        initViews(viewGroup);
    }

    /**
     * Applies section_title_text_size through CustomTextView; does nothing if the text view was
     * not found.
     */
    public void refreshTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        TextView textView = this.textView;
        if (textView != null) {
            CustomTextView.refreshTextSize(this.context, textView, ResDimens.section_title_text_size);
        }
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_41;
    }

    /**
     * Searches rootView rather than the argument, so rootView must already be assigned, as the
     * constructor ensures.
     */
    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
            return;
        }
        this.textView = (TextView) this.rootView.findViewById(ResIds.tv_section_title);
    }

    /**
     * A null or empty title becomes "", so the previous binding's text is cleared rather than left
     * showing. The string is handed to setText wrapped in a SpannableStringBuilder.
     */
    public final void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.textView.setText(new SpannableStringBuilder(str));
    }

    @Override
    public void setListCallback(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItemHolder);
            return;
        }
        // The title comes from getTitle4. A null holder or any other holder type leaves both the
        // old title and the old size untouched.
        if (listItemHolder != null && (listItemHolder instanceof TitleDataHolder)) {
            setTitle(((TitleDataHolder) listItemHolder).getTitle4());
            refreshTextSize();
        }
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8928, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }
}
