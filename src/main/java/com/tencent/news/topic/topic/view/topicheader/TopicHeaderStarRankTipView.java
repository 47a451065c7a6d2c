/*
 * A RelativeLayout that inflates the star rank tip layout into itself and keeps references to its
 * description, score, title, divider line and right arrow views. It offers thin setters for their
 * text, selection and visibility. Every constructor calls its matching super constructor and then
 * init(context), which stores the context before initView inflates with it. Because the setters
 * dereference the view fields directly, they rely on initView having run. Each method first asks
 * PatchRedirectCenter for a redirector under class id 9085 and a method index; when one is
 * returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;

public class TopicHeaderStarRankTipView extends RelativeLayout {
    public TextView desc;
    /**
     * Stored by init so that initView can inflate with it; calling initView before init would
     * inflate with a null context.
     */
    public Context mContext;
    public TextView mXwRightArrow;
    public View mLine;
    public TextView score;
    public TextView title;

    /**
     * Unlike the header views, the three constructors do not chain to one another; each calls init
     * itself, so setup happens exactly once for each construction path that has no redirector.
     */
    public TopicHeaderStarRankTipView(Context context) {
        super(context);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, this, context);
        } else {
            init(context);
        }
    }

    public void descSetText(String str) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 6);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 6, this, str);
        } else {
            this.desc.setText(str);
        }
    }

    public void init(Context context) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 4);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        initView();
    }

    public void initView() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 5);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 5, this);
            return;
        }
        // attachToRoot is true, so the inflated children belong to this view and the lookups below
        // find them.
        LayoutInflater.from(this.mContext).inflate(TopicLayouts.STAR_RANK_TIP_LAYOUT, this, true);
        this.desc = (TextView) findViewById(TopicIds.STAR_RANK_DESC_ID);
        this.mXwRightArrow = (TextView) findViewById(TopicIds.STAR_RANK_RIGHT_ARROW_ID);
        this.score = (TextView) findViewById(TopicIds.STAR_RANK_SCORE_ID);
        this.mLine = findViewById(TopicIds.STAR_RANK_LINE_ID);
        this.title = (TextView) findViewById(TopicIds.STAR_RANK_TITLE_ID);
    }

    /**
     * Toggles the score view's selected state, which lets selector drawables or colour state lists
     * on that view switch appearance.
     */
    public void scoreSetSelected(boolean z) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 8);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 8, this, z);
        } else {
            this.score.setSelected(z);
        }
    }

    public void scoreSetText(CharSequence charSequence) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 7);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 7, this, charSequence);
        } else {
            this.score.setText(charSequence);
        }
    }

    /**
     * Applies one visibility value to the arrow, line and title together, while the description
     * and score keep theirs; for example, passing 8 (View.GONE) removes all three from layout at
     * once.
     */
    public void titleGroupSetVisibility(int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 9);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 9, this, i);
            return;
        }
        this.mXwRightArrow.setVisibility(i);
        this.mLine.setVisibility(i);
        this.title.setVisibility(i);
    }

    public void titleSetText(CharSequence charSequence) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 10);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 10, this, charSequence);
        } else {
            this.title.setText(charSequence);
        }
    }

    public TopicHeaderStarRankTipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, this, context, attributeSet);
        } else {
            init(context);
        }
    }

    public TopicHeaderStarRankTipView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9085, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init(context);
        }
    }
}
