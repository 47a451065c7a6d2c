/*
 * Draws an integer as a row of digit images, where each ImageView shows one frame of a single
 * sprite sheet loaded from the app assets. The constructor fixes the minimum width and shows zero.
 * Each setDigitValue call clears the row and adds the views back in order, reusing ImageViews
 * built by earlier calls.
 */
package com.tencent.ads.v2.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;

import java.util.ArrayList;

public class LCDDigits extends LinearLayout {

	public static final float EXTRA_PADDING_DIP = 1.5f;
	public static final float BITMAP_DIGIT_WIDTH = 10.0f * AdCoreUtils.sDensity;
	public static final float BITMAT_DIGIT_HEIGHT = AdCoreUtils.sDensity * 15.0f;
	private ArrayList<ImageView> digitImageViewList;
	private String formatPattern;

	public LCDDigits(Context context, int digitCount) {
		super(context);
		digitImageViewList = new ArrayList<ImageView>();

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// The width in this pattern is a minimum. With digitCount 3 the pattern is "%03d", so 7
		// renders as "007", while 1234 still renders all four digits.
		formatPattern = String.format("%%0%dd", digitCount);

		setDigitValue(0);
	}

	public void setDigitValue(int d) {
		removeAllViews();
		String digits = String.format(formatPattern, d).toString();
		float scale = AdCoreUtils.sDensity / 2;
		for (int i = 0, j = 0; i < digits.length(); i++) {
			int digit = digits.charAt(i) - '0';
			// Since j grows with i, a new ImageView is built only when a value has more digits
			// than any earlier one. The list never shrinks.
			if (j >= digitImageViewList.size()) {
				ImageView imageView = new ImageView(getContext());
				imageView.setLayoutParams(new LayoutParams(
						(int) BITMAP_DIGIT_WIDTH, (int) BITMAT_DIGIT_HEIGHT));
				imageView.setImageDrawable(Utils.drawableFromAssets(
						"images/ad_digital.png", scale));
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				digitImageViewList.add(imageView);
			}
			ImageView imageView = digitImageViewList.get(j++);
			// shift the digit sprite sheet so only the current digit is visible
			Matrix matrix = new Matrix();
			// For digit 4 the sheet moves left by 4 × BITMAP_DIGIT_WIDTH, which is 40 px at
			// density 1.
			matrix.postTranslate(-(digit * BITMAP_DIGIT_WIDTH), 0);
			imageView.setImageMatrix(matrix);
			if (imageView.getParent() == null) {
				addView(imageView);
			}
		}
	}
}
