/*
 * A single text view that is its own rank badge: the style spec's background becomes the view
 * background, and its color becomes the text color. A RankViewHelper stores the rank, the rules
 * and the last style. onRankChange records the rank, then re-resolves the style, text and size on
 * this view. Unlike SeparateBgRankLayout, styling goes through updateStyle, so the helper's stored
 * style follows what is shown. Every method first consults PatchRedirectCenter under key 31480 and
 * defers to a redirector when one is returned.
 */
package com.tencent.news.rank.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.rank.api.RankValueSource;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.rank.helper.RankViewHelper;
import com.tencent.news.rank.rule.RankTextSizeRule;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.text.SafeTextView;

/**
 * 独立的 排名文本
 *
 */
@SuppressLint("AppCompatCustomView")
public class TextViewRankLayout extends SafeTextView implements RankView
{
	/**
	 * Created in the three-argument constructor; null if a redirector handled construction.
	 */
	private RankViewHelper mHelper;

	public TextViewRankLayout(Context context)
	{
		// Delegates to the three-argument constructor; its own redirector check runs afterwards
		// with nothing left to skip.
		this(context, null);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 1);
		if (redirector != null)
		{
			redirector.redirect((short) 1, this, context);
		}
	}

	public TextViewRankLayout(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 2);
		if (redirector != null)
		{
			redirector.redirect((short) 2, this, context, attrs);
		}
	}

	public TextViewRankLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 3);
		if (redirector != null)
		{
			redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
			return;
		}
		// Must come before init, which uses the helper at once.
		mHelper = new RankViewHelper();
		init();
	}

	private void init()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 4);
		if (redirector != null)
		{
			redirector.redirect((short) 4, this);
			return;
		}
		// Applies the numeric font to this view, then renders rank 1 with the helper's default
		// style, text and size rules, so a new view already shows rank 1 as those rules give it.
		mHelper.enableNumFont(this);
		onRankChange(1);
	}

	@Override
	public void onRankChange(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 5);
		if (redirector != null)
		{
			redirector.redirect((short) 5, this, rank);
			return;
		}
		// The rank is stored first so getRankNum reports the new value; onRankChange(2) then
		// resolves all three rules at 2 and applies them here.
		mHelper.onRankChange(rank);
		updateStyleByRank(rank);
		setTextByRank(rank);
		setTextSizeByRank(rank);
	}

	@Override
	public void setRankStyleRule(@NonNull RankValueSource<RankStyleSpec> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 10);
		if (redirector != null)
		{
			redirector.redirect((short) 10, this, rule);
			return;
		}
		mHelper.setRankStyleRule(rule);
		// Re-applies only the style for the stored rank, through updateStyle.
		updateStyleByRank(mHelper.getRankNum());
	}

	public void setRankTextRule(@NonNull RankValueSource<String> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 14);
		if (redirector != null)
		{
			redirector.redirect((short) 14, this, rule);
			return;
		}
		// Not part of RankView; re-renders only the text for the stored rank.
		mHelper.setRankTextRule(rule);
		setTextByRank(mHelper.getRankNum());
	}

	@Override
	public void setRankTextSizeRule(@NonNull RankValueSource<Integer> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 16);
		if (redirector != null)
		{
			redirector.redirect((short) 16, this, rule);
			return;
		}
		mHelper.setRankTextSizeRule(rule);
		// Re-applies only the size, at the stored rank.
		setTextSizeByRank(mHelper.getRankNum());
	}

	public void updateStyle(RankStyleSpec style)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 12);
		if (redirector != null)
		{
			redirector.redirect((short) 12, this, style);
			return;
		}
		// Stores the spec, then applies it at once; a later onRankChange or style-rule change
		// overwrites it with the rule's spec for that rank.
		mHelper.updateStyle(style);
		SkinHelper.setViewBackgroundRes(this, style.getBackground());
		SkinHelper.setTextColorRes(this, style.getTextColor());
	}

	public int getRankNum()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 9);
		if (redirector != null)
		{
			return (Integer) redirector.redirect((short) 9, this);
		}
		return mHelper.getRankNum();
	}

	public RankValueSource<RankStyleSpec> getRankStyleRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 11);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 11, this);
		}
		return mHelper.getRankStyleRule();
	}

	public RankValueSource<String> getRankTextRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 15);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 15, this);
		}
		return mHelper.getRankTextRule();
	}

	public RankValueSource<Integer> getRankTextSizeRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 17);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 17, this);
		}
		return mHelper.getRankTextSizeRule();
	}

	public RankStyleSpec getStyle()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 13);
		if (redirector != null)
		{
			return (RankStyleSpec) redirector.redirect((short) 13, this);
		}
		return mHelper.getStyle();
	}

	private void setTextByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 7);
		if (redirector != null)
		{
			redirector.redirect((short) 7, this, rank);
			return;
		}
		setText(mHelper.getRankTextRule().resolve(rank));
	}

	private void setTextSizeByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 8);
		if (redirector != null)
		{
			redirector.redirect((short) 8, this, rank);
			return;
		}
		Integer size = mHelper.getRankTextSizeRule().resolve(rank);
		// keepCurrentSize is compared by value; a match leaves the size unchanged, and any other
		// value is set in raw pixels.
		if (!RankTextSizeRule.keepCurrentSize.equals(size))
		{
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	private void updateStyleByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 6);
		if (redirector != null)
		{
			redirector.redirect((short) 6, this, rank);
			return;
		}
		// Routing through updateStyle keeps the helper's stored style equal to the one shown.
		updateStyle(mHelper.getRankStyleRule().resolve(rank));
	}

	@Override
	public void enableNumFont(TextView textView)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 19);
		if (redirector != null)
		{
			redirector.redirect((short) 19, this, textView);
			return;
		}
		// Works on any TextView passed in; init has already applied it to this view.
		mHelper.enableNumFont(textView);
	}

	@Override
	public View get()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31480, (short) 18);
		if (redirector != null)
		{
			return (View) redirector.redirect((short) 18, this);
		}
		// This text view is itself the rank view.
		return this;
	}
}
