/*
 * A FrameLayout that shows a rank as a background image and a separate text view, so the two parts
 * can be styled apart. A RankViewHelper keeps the rank and the rules. onRankChange stores the rank
 * there, then resolves the style, text and size rules and pushes the results into the two child
 * views. Each rule setter stores its rule and re-applies only that part for the stored rank. Every
 * method first checks PatchRedirectCenter, here under key 31479, and defers to a redirector when
 * one is returned.
 */
package com.tencent.news.rank.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rank.api.RankStyleSpec;
import com.tencent.news.rank.api.RankValueSource;
import com.tencent.news.rank.helper.RankViewHelper;
import com.tencent.news.rank.rule.RankTextSizeRule;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.LayoutInflaterUtils;

/**
 *  可以在背景图 和 文本 独立分离开，两个元素 可作不一样的配置
 */
public class SeparateBgRankLayout extends FrameLayout implements RankTextView
{
	/**
	 * Created in the three-argument constructor; stays null if a redirector took that constructor
	 * over.
	 */
	private RankViewHelper mHelper;

	/**
	 * Child views found by id after inflation; they are null if the inflated layout lacks those
	 * ids.
	 */
	private ImageView mBgImage;
	private TextView  mText;

	public SeparateBgRankLayout(@NonNull Context context)
	{
		// Chains to the three-argument constructor, which does the real setup; the redirector
		// check here runs after it and has nothing left to skip.
		this(context, null);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 1);
		if (redirector != null)
		{
			redirector.redirect((short) 1, this, context);
		}
	}

	public SeparateBgRankLayout(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 2);
		if (redirector != null)
		{
			redirector.redirect((short) 2, this, context, attrs);
		}
	}

	public SeparateBgRankLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 3);
		if (redirector != null)
		{
			redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
			return;
		}
		// The helper must exist before any rank or rule call. Unlike TextViewRankLayout, no
		// initial onRankChange runs here, so the children show whatever the inflated layout holds
		// until the first rank or rule call.
		mHelper = new RankViewHelper();
		init();
	}

	private void init()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 4);
		if (redirector != null)
		{
			redirector.redirect((short) 4, this);
			return;
		}
		// Inflates the style layout into this view, then looks up the background image and text
		// children inside it.
		LayoutInflaterUtils.inflateIntoGroup(getContext(), StyleIds.SEPARATE_BG_RANK_LAYOUT, this);
		mBgImage = findViewById(ViewIds.RANK_BG_IMAGE);
		mText = findViewById(ViewIds.RANK_TEXT);
	}

	@Override
	public void onRankChange(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 5);
		if (redirector != null)
		{
			redirector.redirect((short) 5, this, rank);
			return;
		}
		// The rank is stored first so getRankNum reports the new value; for example,
		// onRankChange(3) then resolves the style, text and size rules all at 3.
		mHelper.onRankChange(rank);
		setStyleByRank(rank);
		setTextByRank(rank);
		setTextSizeByRank(rank);
	}

	@Override
	public void setRankStyleRule(@NonNull RankValueSource<RankStyleSpec> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 10);
		if (redirector != null)
		{
			redirector.redirect((short) 10, this, rule);
			return;
		}
		mHelper.setRankStyleRule(rule);
		// Re-applies only the style, using the rank already stored; the text and size stay as they
		// were.
		setStyleByRank(mHelper.getRankNum());
	}

	public void setRankTextRule(@NonNull RankValueSource<String> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 14);
		if (redirector != null)
		{
			redirector.redirect((short) 14, this, rule);
			return;
		}
		mHelper.setRankTextRule(rule);
		// setRankTextRule is not part of RankView, so callers need this concrete type to change
		// the text rule.
		setTextByRank(mHelper.getRankNum());
	}

	@Override
	public void setRankTextSizeRule(@NonNull RankValueSource<Integer> rule)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 16);
		if (redirector != null)
		{
			redirector.redirect((short) 16, this, rule);
			return;
		}
		mHelper.setRankTextSizeRule(rule);
		// Re-applies only the text size at the stored rank, for example rank 5 if onRankChange(5)
		// came last.
		setTextSizeByRank(mHelper.getRankNum());
	}

	public void updateStyle(RankStyleSpec style)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 12);
		if (redirector != null)
		{
			redirector.redirect((short) 12, this, style);
			return;
		}
		// Only records the spec in the helper; neither the background image nor the text color
		// changes here.
		mHelper.updateStyle(style);
	}

	public int getRankNum()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 9);
		if (redirector != null)
		{
			return (Integer) redirector.redirect((short) 9, this);
		}
		return mHelper.getRankNum();
	}

	public RankValueSource<RankStyleSpec> getRankStyleRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 11);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 11, this);
		}
		return mHelper.getRankStyleRule();
	}

	public RankValueSource<String> getRankTextRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 15);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 15, this);
		}
		return mHelper.getRankTextRule();
	}

	public RankValueSource<Integer> getRankTextSizeRule()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 17);
		if (redirector != null)
		{
			return (RankValueSource) redirector.redirect((short) 17, this);
		}
		return mHelper.getRankTextSizeRule();
	}

	public RankStyleSpec getStyle()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 13);
		if (redirector != null)
		{
			return (RankStyleSpec) redirector.redirect((short) 13, this);
		}
		return mHelper.getStyle();
	}

	private void setTextByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 7);
		if (redirector != null)
		{
			redirector.redirect((short) 7, this, rank);
			return;
		}
		mText.setText(mHelper.getRankTextRule().resolve(rank));
	}

	private void setTextSizeByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 8);
		if (redirector != null)
		{
			redirector.redirect((short) 8, this, rank);
			return;
		}
		Integer size = mHelper.getRankTextSizeRule().resolve(rank);
		// keepCurrentSize is a sentinel compared by value with equals, since both are boxed
		// Integers; when it matches, the text keeps its current size.
		if (!RankTextSizeRule.keepCurrentSize.equals(size))
		{
			// Sizes from the rule are raw pixels, not sp.
			mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	private void setStyleByRank(int rank)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 6);
		if (redirector != null)
		{
			redirector.redirect((short) 6, this, rank);
			return;
		}
		// The resolved spec goes to the image and text children through SkinHelper but is not
		// stored via updateStyle, so getStyle keeps returning the helper's last stored spec.
		RankStyleSpec style = mHelper.getRankStyleRule().resolve(rank);
		SkinHelper.setImageViewRes(mBgImage, style.getBackground());
		SkinHelper.setTextColorRes(mText, style.getTextColor());
	}

	@Override
	public void enableNumFont(TextView textView)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 19);
		if (redirector != null)
		{
			redirector.redirect((short) 19, this, textView);
			return;
		}
		// Applies the font to whichever TextView is passed in; the constructor never calls this,
		// so pass getTextView() to style the rank text.
		mHelper.enableNumFont(textView);
	}

	@Override
	public View get()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 18);
		if (redirector != null)
		{
			return (View) redirector.redirect((short) 18, this);
		}
		// The layout itself is the root of the rank view.
		return this;
	}

	public ImageView getBackgroundView()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 20);
		if (redirector != null)
		{
			return (ImageView) redirector.redirect((short) 20, this);
		}
		return mBgImage;
	}

	@Override
	public TextView getTextView()
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31479, (short) 21);
		if (redirector != null)
		{
			return (TextView) redirector.redirect((short) 21, this);
		}
		return mText;
	}
}
