/*
 * Registers the SVG element controllers with the Hippy engine through HippyAPIProvider.
 * getControllers lists the root SVGViewController first, then the controllers for circle, rect,
 * path, ellipse, line, text, tspan, textPath and image elements. No JavaScript or native modules
 * are contributed: both of those lookups return null rather than an empty collection.
 */
package com.tencent.mtt.svg;

import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.mtt.svg.circle.CircleController;
import com.tencent.mtt.svg.elippse.EllipseController;
import com.tencent.mtt.svg.image.ImageController;
import com.tencent.mtt.svg.line.LineController;
import com.tencent.mtt.svg.path.PathViewController;
import com.tencent.mtt.svg.rect.RectController;
import com.tencent.mtt.svg.text.TSpanController;
import com.tencent.mtt.svg.text.TextPathController;
import com.tencent.mtt.svg.text.TextViewController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SvgViewProvider implements HippyAPIProvider
{

	@Override
	public List<Class<? extends HippyViewController>> getControllers()
	{
		// A new list is built on every call, so a caller that changes it does not affect later
		// calls.
		List<Class<? extends HippyViewController>> classes = new ArrayList<>();
		classes.add(SVGViewController.class);
		classes.add(CircleController.class);
		classes.add(RectController.class);
		classes.add(PathViewController.class);
		classes.add(EllipseController.class);
		classes.add(LineController.class);
		classes.add(TextViewController.class);
		classes.add(TSpanController.class);
		classes.add(TextPathController.class);
		classes.add(ImageController.class);
		return classes;
	}

	@Override
	public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules()
	{
		return null;
	}

	@Override
	public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
			HippyEngineContext context)
	{
		return null;
	}

}
