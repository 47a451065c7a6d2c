/*
 * Holds shared integer constants for the list code: thirty small int values from 0 to 6, twelve
 * int arrays filled once in a static initializer, and pairs of Android styleable arrays with
 * indices into them. Nothing here computes anything; other code reads the fields directly. Each
 * styleable array is meant to be passed to obtainStyledAttributes, and its matching index fields
 * then pick entries out of the returned TypedArray, so an array and its indices must come from the
 * same styleable.
 */
package com.tencent.news.news.list;

public final class ListResIds {
   /**
    * These are compile-time constants, so javac copies each value into every class that reads it;
    * after changing one, recompile its readers or they keep the old number. Many share a value,
    * e.g. listResId01 and listResId02 are both 1, so the number alone does not tell which field
    * was meant.
    */
   public static final int listResId01 = 1;
   public static final int listResId02 = 1;
   public static final int listResId03 = 2;
   public static final int listResId04 = 3;
   public static final int listResId05 = 0;
   public static final int listResId06 = 0;
   public static final int listResId07 = 3;
   public static final int listResId08 = 1;
   public static final int listResId09 = 2;
   public static final int listResId10 = 2;
   public static final int listResId11 = 5;
   public static final int listResId12 = 4;
   public static final int listResId13 = 0;
   public static final int listResId14 = 1;
   public static final int listResId15 = 1;
   public static final int listResId16 = 2;
   public static final int listResId17 = 0;
   public static final int listResId18 = 3;
   public static final int listResId19 = 0;
   public static final int listResId20 = 4;
   public static final int listResId21 = 0;
   public static final int listResId22 = 0;
   public static final int listResId23 = 0;
   public static final int listResId24 = 1;
   public static final int listResId25 = 6;
   public static final int listResId26 = 0;
   public static final int listResId27 = 1;
   public static final int listResId28 = 0;
   public static final int listResId29 = 0;
   public static final int listResId30 = 0;
   /**
    * Declared blank final and assigned in the static block below, which Java requires before class
    * initialization ends; final fixes only the array reference, so an element written through any
    * reader is seen by all the others.
    */
   public static final int[] listResIds01;
   public static final int[] listResIds02;
   public static final int[] listResIds03;
   public static final int[] listResIds04;
   public static final int[] listResIds05;
   public static final int[] listResIds06;
   public static final int[] listResIds07;
   public static final int[] listResIds08;
   public static final int[] listResIds09;
   public static final int[] listResIds10;
   public static final int[] listResIds11;
   public static final int[] listResIds12;

   static {
      // Lengths differ per field, from one element (listResIds03) to seven (listResIds06), so
      // readers should use length rather than a fixed count.
      listResIds01 = new int[]{2131099968, 2131099969, 2131100886};
      listResIds02 = new int[]{2131099804, 2131099805, 2131099806, 2131099807, 2131099808};
      listResIds03 = new int[]{2131100413};
      listResIds04 = new int[]{2131100067};
      listResIds05 = new int[]{2131099918, 2131099961};
      listResIds06 = new int[]{2131099977, 2131099978, 2131099979, 2131099980, 2131099981, 2131099982, 2131100597};
      listResIds07 = new int[]{2131099948, 2131100013};
      listResIds08 = new int[]{2131100790};
      listResIds09 = new int[]{2131101096};
      listResIds10 = new int[]{2131099706, 2131100196};
      listResIds11 = new int[]{2131100071, 2131100365, 2131100705, 2131100790};
      // Holds the same single value as listResIds08, and that value also ends listResIds11, yet
      // each initializer builds a distinct array, so comparing these fields with == is false even
      // when their contents match.
      listResIds12 = new int[]{2131100790};
   }

   // focus button style attribute (view-tag-qa helper: focus/view/CustomFocusBtn); values/qa-hot-focus.xml.
   public static final int[] focusBtnStyleable = R.styleable.CustomFocusBtn;
   /**
    * An index, not an attribute id: it is the position of focusBtnStyle inside focusBtnStyleable
    * and is valid only on a TypedArray obtained with that array.
    */
   public static final int focusBtnStyleIndex = R.styleable.CustomFocusBtn_focusBtnStyle;
   // app-rest: medal icons (ui/medal/data/MedalResources), placeholders in values/app-rest.xml.
   public static final int medalDayIcon = R.drawable.medal_day_icon;
   public static final int medalNightIcon = R.drawable.medal_night_icon;
    /**
     * The CommonParentLayout styleable; the next field is the position of its noLimitHeight
     * attribute in this array.
     */
    public static final int[] commonParentLayoutAttrs = R.styleable.CommonParentLayout;
    public static final int commonParentLayoutNoLimitHeight = R.styleable.CommonParentLayout_noLimitHeight;
    // widget/nb/view/LottieAnimationEx aspect ratio attribute; values/list-ui.xml.
    public static final int[] TencentImageView = R.styleable.TencentImageView;
    /**
     * Index of aspectRatioX within the TencentImageView array above; both fields keep the
     * styleable's own capitalised names.
     */
    public static final int TencentImageView_aspectRatioX = R.styleable.TencentImageView_aspectRatioX;
    // framework/list/mvp/BaseRecyclerFrameLayout's divider attributes; values/list-ui.xml.
    public static final int[] recyclerFrameLayoutAttrs = R.styleable.BaseRecyclerFrameLayout;
    /**
     * Three indices into recyclerFrameLayoutAttrs, each meaningful only on a TypedArray obtained
     * with that array.
     */
    public static final int dividerForFirstOne = R.styleable.BaseRecyclerFrameLayout_dividerForFirstOne;
    public static final int dividerForLastOne = R.styleable.BaseRecyclerFrameLayout_dividerForLastOne;
    public static final int useCommonDivider = R.styleable.BaseRecyclerFrameLayout_useCommonDivider;
    // ETTModuleHeader's attributes: description mode and icon switch.
    public static final int[] ettModuleHeaderAttrs = R.styleable.ETTModuleHeader;
    public static final int ettModuleHeaderDescType = R.styleable.ETTModuleHeader_ettDescType;
    public static final int ettModuleHeaderEnableIcon = R.styleable.ETTModuleHeader_ettEnableIcon;

    // The continue-read tip's container in a list row.
    public static final int continueReadTipContainer = R.id.continue_read_tip_container;

    // ui/cornerlabel/common/CommonCornerLabel's attributes; values/ui-listitem.xml.
    public static final int[] commonCornerLabelAttrs = R.styleable.CommonCornerLabel;
    /**
     * Five indices into commonCornerLabelAttrs: view type, mask switch and three paddings (start,
     * bottom, end); there is no top padding entry.
     */
    public static final int commonCornerLabelViewType = R.styleable.CommonCornerLabel_cclViewType;
    public static final int commonCornerLabelEnableMask = R.styleable.CommonCornerLabel_cclEnableMask;
    public static final int commonCornerLabelPaddingStart = R.styleable.CommonCornerLabel_cclPaddingStart;
    public static final int commonCornerLabelPaddingBottom = R.styleable.CommonCornerLabel_cclPaddingBottom;
    public static final int commonCornerLabelPaddingEnd = R.styleable.CommonCornerLabel_cclPaddingEnd;
    // qa-hot-focus: DetailFocusMorePanel's attributes.
    public static final int[] focusMorePanelAttrs = R.styleable.DetailFocusMorePanel;
    public static final int focusMorePanelDisableArrow = R.styleable.DetailFocusMorePanel_disableArrow;
    public static final int focusMorePanelBackground = R.styleable.DetailFocusMorePanel_panelBackground;
    // tagA2: TagFlowLayout's and TagBarView's style attributes.
    public static final int[] tagFlowLayout = R.styleable.TagFlowLayout;
    /**
     * TagFlowLayout and TagBarView have separate styleables: tagFlowLayoutThemeMode indexes only
     * tagFlowLayout, and the four TagBarView indices below index only tagBarViewStyleable.
     */
    public static final int tagFlowLayoutThemeMode = R.styleable.TagFlowLayout_tagFlowThemeMode;
    public static final int[] tagBarViewStyleable = R.styleable.TagBarView;
    public static final int tagBarViewThemeMode = R.styleable.TagBarView_tagBarThemeMode;
    public static final int tagBarViewMaxLine = R.styleable.TagBarView_tagBarMaxLine;
    public static final int tagBarViewSupportUnfold = R.styleable.TagBarView_tagBarSupportUnfold;
    public static final int tagBarViewStatus = R.styleable.TagBarView_tagBarStatus;
    /** event/eventflow/EventFlowLayout's theme mode attribute. */
    public static final int[] eventFlowLayout = R.styleable.EventFlowLayout;
    public static final int eventFlowLayoutThemeMode = R.styleable.EventFlowLayout_eventFlowThemeMode;
}
