/*
 * Ranking detail header that fills a background image, title, read/heat counts, rank tips and
 * description from a RankingDetailPageConfig, plus a channel bar built from a channel list. update
 * stores the config first; applySkin reads the image from that stored field, not from a parameter.
 * The description's bottom spacer depends on mHasDesc, set by setDesc, and mShowChannleBar, set by
 * setChannelInfos. Both methods recompute the spacer, so it ends up consistent whichever call
 * comes last. The height helpers fall back to measuring against the screen when the view hasn't
 * been laid out yet.
 */
package com.tencent.news.ui.search.hotlist.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.search.RankingDetailPageConfig;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.search.biz.BizLayoutIds;
import com.tencent.news.search.biz.SearchBizIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.listitem.TextLayoutHelper;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * Desc: 列表的Header
 */
public class SearchHotDetailHeaderView extends FrameLayout implements Skinnable {

  private static final float TITLE_SPACE_MULTI = 1f;
  private static final int TITLE_MAX_LINES = 2;
  private RankingDetailPageConfig mPageConfig;
  private Context mContext;
  public ChannelBar mTypeBar;
  public AsyncImageView mBgImg;
  public TextView mTitle;
  public TextView mCount;
  public TextView mRankInfo;
  public TextView mDesc;
  public View mDescBottomSpace;

  public boolean mShowChannleBar;
  public boolean mHasDesc;

  public static String COUNT_SUFFIX_READ = "阅读";
  public static String COUNT_SUFFIX_HOT = "热度";

  public SearchHotDetailHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public SearchHotDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchHotDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void init(Context context) {
    this.mContext = context;
    initView();
  }

  public int getLayoutResID() {
    return BizLayoutIds.searchHotDetailHeader;
  }

  private void initView() {
    LayoutInflater.from(mContext).inflate(getLayoutResID(), this, true);
    SkinHelper.bindSkin(this, this);
    mTypeBar = this.findViewById(ResIds.typeBar);
    mBgImg = this.findViewById(ResIds.bgImg);
    mTitle = this.findViewById(ResIds.title);
    mCount = this.findViewById(ResIds.count);
    mRankInfo = this.findViewById(SearchBizIds.rankInfo);
    mDesc = this.findViewById(ResIds.desc);
    mDescBottomSpace = this.findViewById(SearchBizIds.descBottomSpace);
  }

  /**
   * Stores the config before applySkin because that method reads mPageConfig. The config must not
   * be null here, since setRankInfo reads its rankTips without a check.
   */
  public void update(RankingDetailPageConfig pageConfig) {
    mPageConfig = pageConfig;

    // 背景图
    applySkin();

    // 标题
    setTitle(pageConfig);

    // 阅读数 & 热度
    setCount(pageConfig);

    // 排名信息
    setRankInfo(pageConfig);

    // 描述
    setDesc(pageConfig);
  }


  private void setRankInfo(RankingDetailPageConfig pageConfig) {
    String rankTips = pageConfig.rankTips;
    boolean rankTipsNotEmpty = !StringUtil.isEmpty(rankTips);
    // Hides the rank line when the tips are empty and shows it otherwise, before any text is set.
    ViewUtils.setVisibleOrGone(mRankInfo, rankTipsNotEmpty);
    if (!rankTipsNotEmpty) {
      return;
    }

    mRankInfo.setText(rankTips);
  }


  @Override
  public void applySkin() {
    // Before update has stored a config, an empty url is passed together with the placeholder
    // drawable.
    String headImage = "";
    if (mPageConfig != null) {
      if (SkinHelper.isNightMode()) {
        headImage = mPageConfig.headImage;
      } else {
        headImage = StringUtil.isEmpty(mPageConfig.headImageNight) ? mPageConfig.headImage : mPageConfig.headImageNight;
      }
    }
    mBgImg.setUrl(headImage, ImageType.LARGE_IMAGE, ResDrawables.placeholder);
  }

  public void applyTextSize() {
    SkinNotifier.notifyListener(this);
  }

  @Override
  public void applyTextFont() {
    SkinNotifier.removeListener(this);
  }

  public void setChannelInfos(List<ChannelInfo> list) {
    // Shows the bar only for two or more channels. A single channel, or an empty list, still
    // initializes the bar's data but leaves it gone, and that in turn affects the description
    // spacer.
    mShowChannleBar = list.size() > 1;
    mTypeBar.initData(ChannelBarItemMapper.toChannelBarItems(list));
    ViewUtils.setVisibilityValue(mTypeBar, mShowChannleBar ? VISIBLE : GONE);

    checkDescBottomSpace();
  }

  private void checkDescBottomSpace() {
    // 有描述且没有channelBar时，显示描述底部的间距
    if (mHasDesc && !mShowChannleBar) {
      ViewUtils.setVisibilityValue(mDescBottomSpace, VISIBLE);
    } else {
      ViewUtils.setVisibilityValue(mDescBottomSpace, GONE);
    }

  }

  public void setTitle(RankingDetailPageConfig pageConfig) {
    if (pageConfig == null) {
      return;
    }
    setTitle(pageConfig.title);
  }

  public void setTitle(String title) {
    // Null becomes an empty title, so measuring and setting text always get a string.
    if (title == null) {
      title = "";
    }

    int normalTextSize = DimenUtils.getDimensionPixelSize(ResourceIds.titleTextSize);
    // The available width is the usable screen width minus the horizontal title margin on both
    // sides.
    int titleWidth = ScreenUtils.getUsableWidth() - DimenUtils.getDimensionPixelSize(DrawableResIds.titleHorizontalMargin) * 2;
    // Measures at the normal size with TITLE_MAX_LINES, which is 2. If the reported line count is
    // above 2, the small size is used. A title that wraps to three lines gets the small size; one
    // that fits in two keeps the normal size.
    int realTitleSize = TextLayoutHelper.measureText(titleWidth, normalTextSize, TITLE_SPACE_MULTI, DimenUtils.getDimensionPixelSize(ResourceIds.titleLineSpacing), TITLE_MAX_LINES, title).lineCount > TITLE_MAX_LINES
      ? DimenUtils.getDimensionPixelSize(ResourceIds.titleTextSizeSmall) : normalTextSize;
    ViewUtils.setTextSizePx(mTitle, realTitleSize);
    ViewUtils.setTextValue(mTitle, title);
  }

  public void setCount(RankingDetailPageConfig pageConfig) {
    if (pageConfig == null) {
      return;
    }

    long readCount = StringUtil.parseLongOrZero(pageConfig.readCount);
    long hotCount = StringUtil.parseLongOrZero(pageConfig.hotScore);

    // A count of zero or less gives an empty string, so that half is left out of the combined
    // text.
    String readCountStr = getFormatCountStr(readCount, COUNT_SUFFIX_READ);
    String hotCountStr = getFormatCountStr(hotCount, COUNT_SUFFIX_HOT);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(readCountStr);
    // The two-space separator is added only when both parts are non-empty. For example, a read
    // count of 0 with a heat of 5000 shows only the heat part, with no leading spaces.
    if (!StringUtil.isEmpty(readCountStr) && !StringUtil.isEmpty(hotCountStr)) {
      builder.append("  ");
    }
    builder.append(hotCountStr);

    ViewUtils.setTextValue(mCount, builder);
  }

  public String getFormatCountStr(long count, String suffix) {
    if (count <= 0) {
      return "";
    }
    return StringUtil.formatCount(String.valueOf(count)) + suffix;
  }

  public int getHeaderHeight() {
    // Once the view has been laid out, its real height is used. Otherwise it is measured on
    // demand.
    if (getHeight() > 0) {
      return getHeight();
    }

    measureSelf();
    return getMeasuredHeight();
  }

  public int getBottomHeight() {
    if (mTypeBar.getVisibility() == GONE) {
      return 0;
    } else {
      // When the channel bar is visible, the result is the bar's laid-out height plus one pixel.
      return mTypeBar.getHeight() + 1;
    }
  }

  public void measureSelf() {
    int screenWidth = ScreenUtils.getUsableWidth();
    int usableHeight = ScreenUtils.getUsableHeight();
    // The width is forced to the usable screen width, while the height may wrap its content up to
    // the usable screen height.
    measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
      MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST));
  }

  public void setDesc(RankingDetailPageConfig pageConfig) {
    if (pageConfig == null) {
      return;
    }

    String desc = pageConfig.desc;
    // The flag is updated together with the visibility so that checkDescBottomSpace sees the
    // current state.
    if (StringUtil.isEmpty(desc)) {
      mHasDesc = false;
      ViewUtils.setVisibilityValue(mDesc, GONE);
    } else {
      mHasDesc = true;
      ViewUtils.setVisibilityValue(mDesc, VISIBLE);
      ViewUtils.setTextValue(mDesc, desc);
    }

    checkDescBottomSpace();
  }
}
