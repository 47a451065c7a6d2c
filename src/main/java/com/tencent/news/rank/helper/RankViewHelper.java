/*
 * Holds the state a rank view needs: the current rank, the last stored style spec, and three rules
 * that map a rank to a style, a text and a text size. Each layout creates one helper and delegates
 * to it. Apart from applying a font in enableNumFont, the helper never changes a view, so the
 * caller must resolve the rules and apply the results itself. Every method first asks
 * PatchRedirectCenter for a redirector under key 31477 and its own method index. When one is
 * returned, the call and its result go through the redirector and the local body is skipped.
 */
package com.tencent.news.rank.helper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.rank.api.RankValueSource;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.rank.rule.RankStyleRule;
import com.tencent.news.rank.rule.RankTextRule;
import com.tencent.news.rank.rule.RankTextSizeRule;
import com.tencent.news.rank.styles.RankStyle;

/**
 * 保存排名视图的当前排名、样式与各项规则
 */
public class RankViewHelper implements RankView
{
    /**
     * Maps a rank to a style spec; the layouts resolve it on each rank change, not this class.
     */
    @NonNull
    public RankValueSource<RankStyleSpec> styleRule;
    /**
     * Maps a rank to the string shown; only setRankTextRule changes it, since RankView has no
     * text-rule method.
     */
    @NonNull
    public RankValueSource<String> textRule;
    /**
     * Maps a rank to a pixel text size, or to RankTextSizeRule.keepCurrentSize to leave the size
     * alone.
     */
    @NonNull
    public RankValueSource<Integer> textSizeRule;
    /**
     * Last rank passed to onRankChange, starting at 1; the rule setters in the layouts re-resolve
     * against it.
     */
    public int rank;
    /**
     * Last spec given to updateStyle; it is not recomputed from styleRule when the rank changes,
     * so it starts as RED_TEXT whatever the default rule gives.
     */
    public RankStyleSpec style;

    public RankViewHelper()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        // With a redirector these defaults are skipped, leaving the fields null and rank 0 unless
        // the redirector sets them.
        styleRule = RankStyleRule.pureTextStyle;
        textRule = RankTextRule.rankNumberText;
        textSizeRule = RankTextSizeRule.defaultSize;
        style = RankStyle.PureText.RED_TEXT;
        rank = 1;
    }

    public int getRankNum()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 3);
        if (redirector != null)
        {
            // The redirector returns Object, so the value is cast to Integer and unboxed.
            return (Integer) redirector.redirect((short) 3, this);
        }
        return rank;
    }

    @Override
    public void onRankChange(int rank)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, this, rank);
            return;
        }
        // Only records the rank; each layout resolves and applies the style, text and size right
        // after this call.
        this.rank = rank;
    }

    @Override
    public View get()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 12);
        if (redirector != null)
        {
            return (View) redirector.redirect((short) 12, this);
        }
        // The helper owns no view, so it yields null; the layouts return themselves instead.
        return null;
    }

    @Override
    public void setRankStyleRule(@NonNull RankValueSource<RankStyleSpec> rule)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 4);
        if (redirector != null)
        {
            redirector.redirect((short) 4, this, rule);
            return;
        }
        // Stores the rule without resolving it; the layouts re-apply it afterwards at
        // getRankNum().
        this.styleRule = rule;
    }

    public RankValueSource<Integer> getRankTextSizeRule()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 11);
        if (redirector != null)
        {
            return (RankValueSource) redirector.redirect((short) 11, this);
        }
        return textSizeRule;
    }

    @Override
    public void setRankTextSizeRule(@NonNull RankValueSource<Integer> rule)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this, rule);
            return;
        }
        this.textSizeRule = rule;
    }

    public RankValueSource<RankStyleSpec> getRankStyleRule()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 5);
        if (redirector != null)
        {
            return (RankValueSource) redirector.redirect((short) 5, this);
        }
        return styleRule;
    }

    public RankValueSource<String> getRankTextRule()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 9);
        if (redirector != null)
        {
            return (RankValueSource) redirector.redirect((short) 9, this);
        }
        return textRule;
    }

    public void setRankTextRule(@NonNull RankValueSource<String> rule)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 8);
        if (redirector != null)
        {
            redirector.redirect((short) 8, this, rule);
            return;
        }
        this.textRule = rule;
    }

    public RankStyleSpec getStyle()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 7);
        if (redirector != null)
        {
            return (RankStyleSpec) redirector.redirect((short) 7, this);
        }
        return style;
    }

    public void updateStyle(RankStyleSpec style)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this, style);
            return;
        }
        // Records the spec only; applying its background and color is left to the caller.
        this.style = style;
    }

    @Override
    public void enableNumFont(TextView textView)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31477, (short) 13);
        if (redirector != null)
        {
            redirector.redirect((short) 13, this, textView);
            return;
        }
        // Font setup for the given TextView is delegated to FontRenderApplyKt.applyTextFont.
        FontRenderApplyKt.applyTextFont(textView);
    }
}
