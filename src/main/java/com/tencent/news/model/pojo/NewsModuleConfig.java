/*
 * Holds one news module's display and behaviour settings, attached to an Item, plus static helpers
 * that find the config for an item and apply fallbacks when a value is missing. Every static
 * lookup goes through getConfigFromItem, which prefers the item's own module config and otherwise
 * uses the parent module config from the item's context info. Flags and durations are kept as
 * strings: "1" means enabled, and durations are parsed with minimum values and defaults. The
 * object is both Serializable and Parcelable, and writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.AnimationUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewsModuleConfig implements Serializable, Parcelable
{
	/**
	 * Changing this value makes Java deserialization of instances serialized under the old value
	 * fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = 7647199543936776870L;
	
	private String moduleIcon;
    private String moduleIconNight;
	
	private String moduleTitle;
	private String jumpType;
	/**
	 * Read only through getAnimStayDuration, which parses it and returns at least 1000, or 3000
	 * when the text does not parse.
	 */
	private String stayDuration = "3000";
	/**
	 * Read through getAnimScrollDuration, which parses it and returns at least 300, or 1000 when
	 * the text does not parse.
	 */
	private String scrollDuration = "1000";
	/**
	 * Only the exact string "1" turns hot-spot text scrolling on in isHotSpotTextScroll. Any other
	 * value leaves it off.
	 */
	private String scrollEnabled = "0";
	/**
	 * For canPull and canDislike, only "1" means true, and setCanDislike and setCanPull(Item,
	 * boolean) write "1" or "0".
	 */
	private String canPull;
	private String canDislike;
	/**
	 * Parsed by getDislikeInvalidTime, which falls back to 1 when the text does not parse.
	 */
	private String invalidTime = "1";
    public String bgImage;// 模块背景图
    public String bgImageNight;// 模块背景图Dark
    private String jumpSearchTab;// 跳转到搜索页的Tab id
	/**
	 * When this is null, getShowTypeList builds its default list of original, source and
	 * readCount.
	 */
	private List<String> showTypeList;
	private String bucket;
    public String actionBarType;
    //红心按钮
    private BubbleV2Res heartResource;
    //模块的图片入口
    private BusinessIcon business_icon;

    /**
     * Only the value 1 makes isActionBarCanShow return true, so the default 0 keeps the action bar
     * hidden.
     */
    public int actionBarVisibility;

    /**
     * getShowNum returns NONE both when no config is found and when showNum was never set.
     */
    public static final int NONE = -1;
    public static final int ZERO = 0;
    public static final int DEFAULTSHOWNUM = 2;// 客户端默认值
//模块显示条数
	public int showNum = NONE;
	public int canShowIcon = 0;
	/**
	 * CP标签是否可以显示
	 */
	public int canShowCP = 0;

	public int hideModuleTitleIcon = 0;

	private String bottomBarMoreTitle;
	private String bottomBarTitle;
	public String actionBarTitle;

	/**
	 * These tokens are matched with List.contains against the result of getShowTypeList.
	 */
	public static final String TYPE_ORIGINAL = "original";// 原创
	public static final String TYPE_VIDEO_ALBUM = "videoAlbum";// 视频专辑个数
	public static final String TYPE_SOURCE = "source";// 来源
	public static final String TYPE_READ_COUNT = "readCount";// 阅读数量
	public static final String TYPE_DIFFUSE = "diffuse";// 弥散次数
	public static final String TYPE_APPROVE = "approve";// 点赞数
	public static final String TYPE_COMMENT = "comment";// 评论数
	public static final String TYPE_SHARE = "share";// 分享数
	public static final String TYPE_TIME = "time";//时间
	public static final String TYPE_HOT_SCORE = "hotScore";//热度分值


	/**
	 * Compared with "auto", "guide" and "dayGuide" by canAutoScroll, canShowGuide and
	 * canShowDayGuide. Any other value matches none of them.
	 */
	public String scrollType;//自动滚动
	public int top_sep_line_type;//顶部的分割线的样式
	public int bottom_sep_line_type;//底部的分割线的样式
    private int selectedNum = 0;
    private int maxNum = 0;
	/**
	 * Only 1 counts as enabled. With no config at all, canShowHeader falls back to true while
	 * canReply falls back to false.
	 */
	private int canShowHeader = 0;
	private int canReply = 0;


	public NewsModuleConfig()
	{
	}
	
	public int getSelectedNum() {
        return selectedNum;
    }

    public int getMaxNum() {
        return maxNum;
    }
	
	public void setShowTypeList(List<String> showTypeList)
	{
		this.showTypeList = showTypeList;
	}
	
	/**
	 * 模块 标题
	 */
	public String getModuleTitle()
	{
		// Returns "" instead of null, so callers can use StringUtil.isEmpty or string methods
		// directly.
		return StringUtil.emptyIfNull(moduleTitle);
	}
	
	/**
	 * 模块 标题
	 */
	public static String getModuleTitle(Item item)
	{
		// Fallbacks are checked in order, so an item that is both hot-spot news and a
		// channel-choice article gets "热点精选". For example, a config with an empty title on a
		// hot-spot item yields "热点精选", and a non-matching item yields "".
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		String result = "";
		if (newsModuleConfig != null)
		{
			result = newsModuleConfig.getModuleTitle();
		}

		if (!StringUtil.isEmpty(result))
		{
			return result;
		}

		if (ItemStaticMethod.isHotSpotNews(item))
		{
			return "热点精选";
		}
		if (ItemStaticMethod.isChannelChoiceArticle(item))
		{
			return "品类精选";
		}
		return "";
	}

	/**
	 * ActionBar 标题
	 */
	public static String getActionBarTitle(Item item)
	{
		return getActionBarTitle(item, false);
	}

	/**
	 * ActionBar 标题
	 */
	public static String getActionBarTitle(Item item, boolean isRaw)
	{
		return getActionBarTitle(item, isRaw, "查看更多资讯");
	}

	/**
	 * ActionBar 标题，isRaw 为 true 时直接返回配置值
	 */
	public static String getActionBarTitle(Item item, boolean isRaw, String defaultTitle)
	{
		String result = "";
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);

		if (newsModuleConfig != null)
		{
			result = StringUtil.emptyIfNull(newsModuleConfig.actionBarTitle);
		}

		// The raw path returns the configured title even when it is empty, and skips both
		// fallbacks.
		if (isRaw)
		{
			return result;
		}

		if (!StringUtil.isEmpty(result))
		{
			return result;
		}

		if (ItemStaticMethod.isHotSpotNews(item))
		{
			return "查看更多热点事件";
		}
		return defaultTitle;
	}

	/**
	 * 获取 漂浮内层 itemactionbar 模块标题
	 */
	public static String getActionBarTitleFromInnerItem(Item item)
	{
		String title = null;
		// Reads the title from the item itself rather than from its module config, and falls back
		// to the fixed text when that is empty.
		if (null != item) title = item.getActionbarTitle();
		if (StringUtil.isEmpty(title)) title = "查看更多资讯";
		return title;
	}
	/**
	 * 将  模块信息 bean 装换为  map
	 */
	@NonNull
	public static HashMap<String, String> getModuleConfigMap(NewsModuleConfig moduleConfig) {
		// With a null config the map comes back empty. Otherwise the string fields are stored as
		// they are, so a map value can be null.
		HashMap<String, String> params = new HashMap();
		if (moduleConfig != null) {
			//模块信息
			params.put("moduleTitle", moduleConfig.moduleTitle);
			params.put("actionBarTitle", moduleConfig.actionBarTitle);
			
			//跳转方式
			params.put("jumpType", moduleConfig.jumpType);
			params.put("scrollType", moduleConfig.scrollType);
			params.put("stayDuration", moduleConfig.stayDuration);
			params.put("scrollDuration", moduleConfig.scrollDuration);
			params.put("scrollEnabled", moduleConfig.scrollEnabled);
			//操作可用
			params.put("canPull", moduleConfig.canPull);
			params.put("canDislike", moduleConfig.canDislike);
			params.put("invalidTime", moduleConfig.invalidTime);
			
			//显示样式相关
			List<String> showTypes = moduleConfig.showTypeList;
			// A null list becomes "", and otherwise the list's toString text is used; an ArrayList
			// of source and time, for example, gives "[source, time]".
			params.put("showTypeList", showTypes != null ? showTypes.toString() : "");
			
			params.put("bucket", moduleConfig.bucket);
            //模块背景图
            params.put("bgImage", moduleConfig.bgImage);
            //模块背景图Dark
            params.put("bgImageNight", moduleConfig.bgImageNight);
            //更多
            params.put("bottomBarMoreTitle", moduleConfig.bottomBarMoreTitle);
			//模块底部 功能字段
			params.put("bottomBarTitle", moduleConfig.bottomBarTitle);
		}
		return params;
	}
	
	public static boolean canAutoScroll(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		// Auto scroll also needs AnimationUtils2.isAnimatorEnabled(), so a config of "auto" still yields
		// false when animation is off.
		return newsModuleConfig != null && StringUtil.isEqual("auto", newsModuleConfig.scrollType) && AnimationUtils2.canAnimate();
	}

	public static boolean canShowGuide(Item item)
    {
        NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
        return null != newsModuleConfig && StringUtil.isEqual("guide", newsModuleConfig.scrollType);
    }

    public static boolean canShowDayGuide(Item item)
    {
        NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
        return null != newsModuleConfig && StringUtil.isEqual("dayGuide", newsModuleConfig.scrollType);
    }

    /**
     * 动画时长
     */
    public static int getAnimStayDuration(Item item) {
        NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
        if (newsModuleConfig != null) {
            // Example: "500" parses to 500 and is raised to 1000, text that does not parse gives
            // 3000, and no config gives 3000.
            return Math.max(1000, StringUtil.parseIntOrDefault(newsModuleConfig.stayDuration, 3000));
        } else {
            return 3000;
        }
    }
    /**
     * 动画滚动时长
     */
	public static int getAnimScrollDuration(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			// Example: "100" is raised to 300, "800" stays 800, and no config gives 1000.
			return Math.max(300, StringUtil.parseIntOrDefault(newsModuleConfig.scrollDuration, 1000));
		}
		else
		{
			return 1000;
		}
	}
	
	public static boolean isHotSpotTextScroll(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return "1".equals(newsModuleConfig.scrollEnabled);
		}
		return false;
	}
	
	public static boolean isActionBarCanShow(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		return newsModuleConfig != null && newsModuleConfig.actionBarVisibility == 1;
	}
	
	/**
	 * 设置模块标题信息
	 */
	public void setModuleTitle(String moduleTitle)
	{
		this.moduleTitle = moduleTitle;
	}
	
	/**
	 * 设置ActionBar信息
	 */
	public void setActionBarTitle(String actionBarTitle)
	{
		this.actionBarTitle = actionBarTitle;
	}

	/**
	 * 设置更多信息
	 */
	public void setBottomBarMoreTitle(String bottomBarMoreTitle)
	{
		this.bottomBarMoreTitle = bottomBarMoreTitle;
	}

	/**
	 * 设置BottomBar信息
	 */
	public void setBottomBarTitle(String bottomBarTitle)
	{
		this.bottomBarTitle = bottomBarTitle;
	}
	
	public void setCanDislike(boolean canDislike)
	{
		// Stored as "1" or "0" because canDislike(Item) compares this field with the string "1".
		this.canDislike = canDislike ? "1" : "0";
	}
	
	public void setCanPull(String canPull)
	{
		this.canPull = canPull;
	}
	public static boolean isJumpChannel(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			// A jumpType of "1" means jump to a channel. Anything else, or no config, makes
			// isJumpDetail true, since isJumpDetail is the negation.
			return "1".equals(newsModuleConfig.jumpType);
		}
		return false;
	}
	
	public static boolean isJumpDetail(Item item)
	{
		return !isJumpChannel(item);
	}
	
	public static String getRawBottomBarTitle(Item item)
	{
		// Unlike getBottomBarTitle, this applies no fallback text and returns "" when nothing is
		// configured.
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return StringUtil.emptyIfNull(newsModuleConfig.bottomBarTitle);
		}
		return "";
	}
	
	public static String getBottomBarTitle(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		String result = "";
		if (newsModuleConfig != null)
		{
			result = StringUtil.emptyIfNull(newsModuleConfig.bottomBarTitle);
		}
		// A configured non-empty title wins. Otherwise hot-spot news gets its own text, and every
		// other item gets "查看更多资讯".
		if (!StringUtil.isEmpty(result))
		{
			return result;
		}
		
		if (ItemStaticMethod.isHotSpotNews(item))
		{
			return "查看更多热点事件";
		}
		return "查看更多资讯";
	}
	
	/**
	 * 获取底部更多信息
	 */
	public static String getBottomBarMoreTitle(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		String result = "";
		if (newsModuleConfig != null)
		{
			result = StringUtil.emptyIfNull(newsModuleConfig.bottomBarMoreTitle);
		}
		if (!StringUtil.isEmpty(result))
		{
			return result;
		}
		
		if (ItemStaticMethod.isHotSpotNews(item))
		{
			return "查看更多热点事件";
		}
		return "查看更多资讯";
	}

	public static boolean canDislike(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		// With a config present, only canDislike equal to "1" allows dislike, and the item-type
		// fallbacks are skipped.
		if (newsModuleConfig != null)
		{
			return "1".equals(newsModuleConfig.canDislike);
		}
		else
		{
			// Without a config, hot-spot news is checked first and returns false; a channel-choice
			// article returns true, and all other items return false.
			if (ItemStaticMethod.isHotSpotNews(item))
			{
				return false;
			}
			if (ItemStaticMethod.isChannelChoiceArticle(item))
			{
				return true;
			}
			return false;
		}
	}
	
	public static boolean canPull(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return "1".equals(newsModuleConfig.canPull);
		}
		else
		{
			// Without a config, channel-choice articles cannot pull. Any other item can pull
			// unless ItemClassifier.isPicShowType594 matches it.
			if (ItemStaticMethod.isChannelChoiceArticle(item))
			{
				return false;
			}
			return !ItemClassifier.isPicShowType594(item);
		}
	}
	
	public static void setCanPull(Item item, boolean canPull)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		// When no config is found nothing is stored, so canPull(item) keeps using its item-type
		// fallbacks.
		if (newsModuleConfig == null)
			return;
		
		if (canPull)
		{
			newsModuleConfig.setCanPull("1");
		}
		else
		{
			newsModuleConfig.setCanPull("0");
		}
	}

	/**
	 * 获取dislike失效时间
	 */
	public static int getDislikeInvalidTime(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			// Text that does not parse falls back to 1, the same value as the field default.
			return StringUtil.parseIntOrDefault(newsModuleConfig.invalidTime, 1);
		}
		else
		{
			return 1;
		}
	}
	
	public static String getBucket(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return StringUtil.emptyIfNull(newsModuleConfig.bucket);
		}
		return "";
	}

    /**
     * 跳转到搜索页的Tab id
     */
    @NonNull
    public static String getModuleJumpSearchTabId(Item item)
    {
        NewsModuleConfig moduleConfig = getConfigFromItem(item);
        return moduleConfig != null ? StringUtil.emptyIfNull(moduleConfig.jumpSearchTab) : "";
    }

    public static String getModuleBgImage(Item item)
    {
        NewsModuleConfig moduleConfig = getConfigFromItem(item);
        return moduleConfig != null ? StringUtil.emptyIfNull(moduleConfig.bgImage) : "";
    }

    public static String getModuleBgImageNight(Item item)
    {
        NewsModuleConfig moduleConfig = getConfigFromItem(item);
        return moduleConfig != null ? StringUtil.emptyIfNull(moduleConfig.bgImageNight) : "";
    }

	public static String getModuleIcon(Item item)
	{
		NewsModuleConfig moduleConfig = getConfigFromItem(item);
		return moduleConfig != null ? StringUtil.emptyIfNull(moduleConfig.moduleIcon) : "";
	}

    public static String getModuleIconNight(Item item)
    {
        NewsModuleConfig moduleConfig = getConfigFromItem(item);
        return moduleConfig != null ? StringUtil.emptyIfNull(moduleConfig.moduleIconNight) : "";
    }

	public static boolean hasShowTypeSource(Item item)
	{
		// Relies on getShowTypeList, so the item must not be null.
		return getShowTypeList(item).contains(TYPE_SOURCE);
	}
	
	public static boolean hasShowTypeReadCount(Item item)
	{
		return getShowTypeList(item).contains(TYPE_READ_COUNT);
	}

	public static int getTopSepLineType(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return newsModuleConfig.top_sep_line_type;
		}
		return 0;

	}

	public static int getBottomSepLineType(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null)
		{
			return newsModuleConfig.bottom_sep_line_type;
		}

		return 0;
	}

	/**
	 * 模块显示条数
	 */
	public static int getShowNum(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if(newsModuleConfig != null)
		{
			// May be NONE (-1) when the config did not set a count.
			return newsModuleConfig.showNum;
		}

		return NONE;
	}

	/**
	 * 根据模块内容  获取 模块红心资源
	 */
	@Nullable
	public static BubbleV2Res getBubbleRes(Item item) {
		NewsModuleConfig config = getConfigFromItem(item);
		return config != null ? config.heartResource : null;
	}

	@Nullable
	public static BusinessIcon getBusinessIcon(Item item)
	{
		NewsModuleConfig config = getConfigFromItem(item);
		if(config != null)
		{
			return config.business_icon;
		}
		return null;
	}

	/**
	 * 根据模块内容  获取 模块自动滚动type
	 */
	@Nullable
	public static String getScrollType(Item item) {
		NewsModuleConfig config = getConfigFromItem(item);
		// Returns "" rather than null when no config is found or scrollType is unset.
		return config != null ? StringUtil.emptyIfNull(config.scrollType) : "";
	}
	/**
	 * 从item 对象中获取  模块信息对象
	 */
	private static NewsModuleConfig getConfigFromItem(Item item)
	{
		if (item != null)
		{
			NewsModuleConfig newsModuleConfig = null;
			if (item.getNewsModule() != null)
			{
				newsModuleConfig = item.getNewsModule().getModuleConfig();
			}
			if (newsModuleConfig == null)
			{
				newsModuleConfig = item.getContextInfo().getParentModuleConfig();
			}
			return newsModuleConfig;
		}
		return null;
	}
	/**
	 * 获取模块展示类型列表
	 */
	@NonNull
	public static List<String> getShowTypeList(Item item) {
		// Weibo items, and then article types 227 to 229, get fixed lists that ignore the config.
		// Each of these calls returns a new, mutable ArrayList.
		if (item.isWeiBo()) {
			String[] stypes = new String[]{TYPE_DIFFUSE, TYPE_APPROVE, TYPE_COMMENT, TYPE_SHARE};
			return new ArrayList(Arrays.asList(stypes));
		}
		if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
			String[] stypes = new String[]{TYPE_SOURCE, TYPE_TIME};
			return new ArrayList(Arrays.asList(stypes));
		}
		// When a config list exists, that same list object is returned, so changes made by callers
		// modify the config.
		List<String> result = null;
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if (newsModuleConfig != null) {
			result = newsModuleConfig.showTypeList;
		}
		if (result == null) {
			result = new ArrayList();
			result.add(TYPE_ORIGINAL);
			result.add(TYPE_SOURCE);
			result.add(TYPE_READ_COUNT);
		}
		
		return result;
	}
	
	/**
	 * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Creator<NewsModuleConfig> CREATOR = new Creator<NewsModuleConfig>()
	{
		@Override
		public NewsModuleConfig createFromParcel(Parcel source)
		{
			return new NewsModuleConfig(source);
		}
		
		@Override
		public NewsModuleConfig[] newArray(int size)
		{
			return new NewsModuleConfig[size];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Each write here must match a read at the same position in the Parcel constructor.
		// Adding, removing or reordering a field on one side only shifts every later value.
		dest.writeString(moduleIcon);
        dest.writeString(moduleIconNight);
        dest.writeString(moduleTitle);
		dest.writeString(actionBarTitle);
		dest.writeString(jumpType);
		dest.writeString(scrollType);
		dest.writeString(stayDuration);
		dest.writeString(scrollDuration);
		dest.writeString(scrollEnabled);
		dest.writeString(canPull);
		dest.writeString(canDislike);
		dest.writeString(invalidTime);
		dest.writeStringList(showTypeList);
		dest.writeString(bucket);
        dest.writeString(actionBarType);
        dest.writeString(bgImage);
        dest.writeString(bgImageNight);
        dest.writeString(jumpSearchTab);
        // heartResource and business_icon go through Java serialization, and the constructor casts
        // them back to BubbleV2Res and BusinessIcon.
        dest.writeSerializable(heartResource);
        dest.writeString(bottomBarMoreTitle);
		dest.writeString(bottomBarTitle);
		dest.writeInt(canShowIcon);
		dest.writeInt(canShowCP);
        dest.writeInt(selectedNum);
        dest.writeInt(maxNum);
		dest.writeInt(canShowHeader);
		dest.writeInt(canReply);
		dest.writeSerializable(business_icon);
		dest.writeInt(showNum);
		dest.writeInt(actionBarVisibility);
		dest.writeInt(hideModuleTitleIcon);
		dest.writeInt(top_sep_line_type);
		dest.writeInt(bottom_sep_line_type);
	}
	
	/**
	 * Rebuilds from a Parcel written by writeToParcel; reads must stay in the same order. Fields
	 * that are not written come back with their Java defaults.
	 */
	public NewsModuleConfig(Parcel in)
	{
		moduleIcon = in.readString();
        moduleIconNight = in.readString();
        moduleTitle = in.readString();
		actionBarTitle = in.readString();
		jumpType = in.readString();
		scrollType = in.readString();
		stayDuration = in.readString();
		scrollDuration = in.readString();
		scrollEnabled = in.readString();
		canPull = in.readString();
		canDislike = in.readString();
		invalidTime = in.readString();
		// Pairs with writeStringList in writeToParcel.
		showTypeList = in.createStringArrayList();
		bucket = in.readString();
        actionBarType = in.readString();
        bgImage = in.readString();
        bgImageNight= in.readString();
        jumpSearchTab = in.readString();
        heartResource = (BubbleV2Res) in.readSerializable();
        bottomBarMoreTitle = in.readString();
		bottomBarTitle = in.readString();
		canShowIcon = in.readInt();
		canShowCP = in.readInt();
        selectedNum = in.readInt();
        maxNum = in.readInt();
		canShowHeader = in.readInt();
		canReply = in.readInt();
		business_icon = (BusinessIcon) in.readSerializable();
		showNum = in.readInt();
		actionBarVisibility = in.readInt();
		hideModuleTitleIcon = in.readInt();
		top_sep_line_type = in.readInt();
		bottom_sep_line_type = in.readInt();
	}

	public static boolean canShowHeader(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if(newsModuleConfig != null)
		{
			// Example: with no config the header is shown (true), and with a config whose
			// canShowHeader is 0 it is hidden.
			return newsModuleConfig.canShowHeader == 1;
		}
		return true;
	}

	public static boolean canReply(Item item)
	{
		NewsModuleConfig newsModuleConfig = getConfigFromItem(item);
		if(newsModuleConfig != null)
		{
			return newsModuleConfig.canReply == 1;
		}
		return false;
	}
}
