package com.tencent.mtt.svg;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;

/**
 * Exposed to Hippy as "SVG": the root that holds the shapes; its sWidth/sHeight props are the
 * viewBox mapped onto the view's size.
 */
@HippyController(name = "SVG")
public class SVGViewController extends BaseViewController<SVGView> {

	@Override
	public View createViewImpl(Context context) {
		return new SVGView(context);
	}
}
