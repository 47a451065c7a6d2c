/*
 * Holds attribute indexes and attribute-id arrays in the form Android's styled-attribute lookup
 * uses. An int[] of attribute ids is passed to obtainStyledAttributes, and an index then reads one
 * entry of the returned TypedArray. The styleIndex and styleableArray fields carry literal
 * numbers, while the named fields below copy arrays and indexes from the generated R.styleable. An
 * index has meaning only with the array it was made for, and it must be smaller than that array's
 * length.
 */
package com.tencent.news;

/**
 * 常量信息
 */
public final class StyleableAttributeIds {

	/**
	 * styleIndexA01 to styleIndexA11 run from 0 to 10, so A11 fits only an array of at least 11
	 * entries. Of the literal arrays here, only styleableArrayH is that long.
	 */
	public static final int styleIndexA01 = 0;
	public static final int styleIndexA02 = 1;
	public static final int styleIndexA03 = 2;
	public static final int styleIndexA04 = 3;
	public static final int styleIndexA05 = 4;
	public static final int styleIndexA06 = 5;
	public static final int styleIndexA07 = 6;
	public static final int styleIndexA08 = 7;
	public static final int styleIndexA09 = 8;
	public static final int styleIndexA10 = 9;
	public static final int styleIndexA11 = 10;
	/**
	 * A12 and A13 start again at 1 and 2. Equal numbers under different names are expected, since
	 * each index counts positions in its own array.
	 */
	public static final int styleIndexA12 = 1;
	public static final int styleIndexA13 = 2;
	public static final int styleIndexB01 = 0;
	public static final int styleIndexC01 = 1;
	public static final int styleIndexC02 = 1;
	public static final int styleIndexD01 = 2;
	public static final int styleIndexD02 = 1;
	public static final int styleIndexE01 = 0;
	public static final int styleIndexF01 = 1;
	public static final int styleIndexF02 = 3;
	public static final int styleIndexG01 = 3;
	public static final int styleIndexG02 = 0;
	public static final int styleIndexH01 = 0;
	public static final int styleIndexH02 = 2;
	public static final int styleIndexI01 = 1;
	public static final int styleIndexI02 = 1;
	public static final int styleIndexJ01 = 2;
	public static final int styleIndexJ02 = 4;
	public static final int styleIndexK01 = 3;
	public static final int styleIndexK02 = 3;
	public static final int styleIndexL01 = 4;
	public static final int styleIndexL02 = 5;
	public static final int styleIndexM01 = 5;
	/**
	 * styleIndexM02 = 7 needs an array of at least 8 entries, such as styleableArrayC or
	 * styleableArrayG.
	 */
	public static final int styleIndexM02 = 7;
	public static final int styleIndexN01 = 6;
	public static final int styleIndexN02 = 2;
	public static final int styleIndexO01 = 7;
	public static final int styleIndexP01 = 0;
	public static final int styleIndexQ01 = 6;
	public static final int styleIndexR01 = 0;


	/**
	 * Each literal array lists its ids in ascending order. Inserting or removing an id shifts the
	 * position of every later one, so an index into that array would then read a different
	 * attribute.
	 */
	public static final int[] styleableArrayA = {														// 3
			2131099941,
			2131100366,
			2131100368 };
	/**
	 * The ascending order puts the three smaller ids first, which is where the position comments 0
	 * to 2 sit.
	 */
	public static final int[] styleableArrayB = {														// 4
			16842976,			// 0
			16843049,			// 1
			16843685,	// 2
			2131099974};
	public static final int[] styleableArrayC = {														// 8
			2131099715,
			2131099717,
			2131100068,
			2131100150,
			2131100151,
			2131100236,
			2131100774,
			2131100776};
	public static final int[] styleableArrayD = {														// 1
			2131100355 };
	public static final int[] styleableArrayE = {														// 2
			2131100370,
			2131100372 };
	public static final int[] styleableArrayF = {														// 4
			2131100110,
			2131100175,
			2131100367,
			2131100625 };
	public static final int[] styleableArrayG = {														// 8
			2131100890,
			2131100891,
			2131100892,
			2131100893,
			2131100894,
			2131100895,
			2131100896,
			2131100897 };
	/**
	 * The first ten ids here are consecutive, 2131099761 to 2131099770, followed by 2131100182 at
	 * position 10.
	 */
	public static final int[] styleableArrayH = {														// 11
			2131099761,
			2131099762,
			2131099763,
			2131099764,
			2131099765,
			2131099766,
			2131099767,
			2131099768,
			2131099769,
			2131099770,
			2131100182 };
	public static final int[] styleableArrayI = {														// 3
			2131100085,
			2131100093,
			2131100102 };

	// Named styleables: arrays and indexes from the R class that aapt builds from src/main/res/values/base-utils.xml.
	public static final int[] writingCommentViewAttrs = R.styleable.VerticalVideoWritingCommentView;
	/**
	 * Each index belongs to the array named by its R.styleable prefix; for example,
	 * writingCommentViewHasShareBtn reads VerticalVideoWritingCommentView. Pass that same array to
	 * obtainStyledAttributes.
	 */
	public static final int writingCommentViewHasShareBtn = R.styleable.VerticalVideoWritingCommentView_hasShareBtn;
	public static final int writingCommentViewHasDanmuSwitch = R.styleable.VerticalVideoWritingCommentView_hasDanmuSwitch;
	public static final int[] hotTraceFocusButton = R.styleable.HotTraceFocusButton;
	/**
	 * The HotTraceFocusButton indexes drop the R prefix, as layoutIndex does for
	 * HotTraceFocusButton_focusLayout, so trace one by its R name.
	 */
	public static final int layoutIndex = R.styleable.HotTraceFocusButton_focusLayout;
	public static final int bgBeforeIndex = R.styleable.HotTraceFocusButton_focusBgBefore;
	public static final int bgAfterIndex = R.styleable.HotTraceFocusButton_focusBgAfter;
	public static final int textColorBeforeIndex = R.styleable.HotTraceFocusButton_focusTextColorBefore;
	public static final int textColorAfterIndex = R.styleable.HotTraceFocusButton_focusTextColorAfter;
	public static final int focusTextIndex = R.styleable.HotTraceFocusButton_focusText;
	public static final int iconFontBeforeIndex = R.styleable.HotTraceFocusButton_focusIconFontBefore;
	public static final int iconFontAfterIndex = R.styleable.HotTraceFocusButton_focusIconFontAfter;
	public static final int[] MaskImageView = R.styleable.MaskImageView;
	public static final int MaskImageView_maskColor = R.styleable.MaskImageView_maskColor;
	public static final int[] headPullRelativeLayoutAttrs = R.styleable.HeadPullRelativeLayout;
	public static final int headPullDefaultScrollY = R.styleable.HeadPullRelativeLayout_defaultScrollY;
	public static final int headPullMaxScrollY = R.styleable.HeadPullRelativeLayout_maxScrollY;
	public static final int headPullMaxUnRollbackScrollY = R.styleable.HeadPullRelativeLayout_maxUnRollbackScrollY;
	public static final int[] MaxWidthHeightLinearLayout = R.styleable.MaxWidthHeightLinearLayout;
	/**
	 * These read the android:maxWidth and android:maxHeight entries of the styleable, as the
	 * android_ in the R names shows; the field names leave that prefix out.
	 */
	public static final int MaxWidthHeightLinearLayout_maxWidth = R.styleable.MaxWidthHeightLinearLayout_android_maxWidth;
	public static final int MaxWidthHeightLinearLayout_maxHeight = R.styleable.MaxWidthHeightLinearLayout_android_maxHeight;
	public static final int[] VerificationInputView = R.styleable.VerificationInputView;
	public static final int VerificationInputView_boxNum = R.styleable.VerificationInputView_boxNum;
	public static final int VerificationInputView_childHPadding = R.styleable.VerificationInputView_childHPadding;
	public static final int VerificationInputView_childVPadding = R.styleable.VerificationInputView_childVPadding;
	public static final int VerificationInputView_boxBgFocus = R.styleable.VerificationInputView_boxBgFocus;
	public static final int VerificationInputView_boxBgNormal = R.styleable.VerificationInputView_boxBgNormal;
	/**
	 * The field is named inputType but reads the custom boxInputType attribute, not
	 * android:inputType.
	 */
	public static final int VerificationInputView_inputType = R.styleable.VerificationInputView_boxInputType;
	public static final int VerificationInputView_boxWidth = R.styleable.VerificationInputView_boxWidth;
	public static final int VerificationInputView_boxHeight = R.styleable.VerificationInputView_boxHeight;
	/**
	 * textSize and textColor read android:textSize and android:textColor. textBold, below them, is
	 * a custom attribute of the view.
	 */
	public static final int VerificationInputView_textSize = R.styleable.VerificationInputView_android_textSize;
	public static final int VerificationInputView_textColor = R.styleable.VerificationInputView_android_textColor;
	public static final int VerificationInputView_textBold = R.styleable.VerificationInputView_textBold;
}
