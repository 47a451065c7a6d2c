package com.tencent.ams.adcore.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.view.ShakeAndClickInteractiveView;
import com.tencent.ams.fusion.dynamic.SplashAdDynamicView;
import com.tencent.ams.fusion.dynamic.SplashAdListener;
import com.tencent.ams.fusion.widget.double11shake.AttachmentMatch;
import com.tencent.ams.mosaic.MosaicEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InteractiveFaultsTest {

    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void releaseFromShakeSuccessReportsNoFailure() throws Exception {
        final ShakeAndClickInteractiveView view =
                new ShakeAndClickInteractiveView(RuntimeEnvironment.getApplication());
        InteractiveRuleDesc rule = new InteractiveRuleDesc();
        rule.gestureInfo = new AdGestureInfo();
        rule.gestureInfo.forbidVibrate = true;
        view.setRuleDesc(rule);
        final List<String> calls = new ArrayList<>();
        view.setLightInteractiveListener(new LightInteractiveListener() {
            public void onInteractiveReady() { }
            public void onInteractiveStart(int type) { }
            public void onInteractiveSuccess(int type) {
                calls.add("success");
                view.release(false, false);
            }
            public void onInteractiveStop() { }
            public void onInteractiveOtherEvent(int event, Map<String, String> params) { }
            public void onInteractiveFail(int reason, Map<String, String> params) {
                calls.add("fail " + reason);
            }
            public void onClick() { }
            public void onInteractiveProgress(int progress) { }
        });
        assertTrue(view.startLightInteractive());

        ((AttachmentMatch) field(view, "mOnShakeListener")).onShakeComplete(2.0);

        assertEquals("[success]", calls.toString());
    }

    @Test
    public void jsFailureAfterRenderReportsWithoutThrowing() throws Exception {
        final List<String> calls = new ArrayList<>();
        SplashAdListener listener = (SplashAdListener) Proxy.newProxyInstance(
                SplashAdListener.class.getClassLoader(), new Class<?>[] {SplashAdListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        SplashAdDynamicView view =
                new SplashAdDynamicView(RuntimeEnvironment.getApplication(), null, listener);
        Field renderFinish = SplashAdDynamicView.class.getDeclaredField("mIsRenderFinish");
        renderFinish.setAccessible(true);
        renderFinish.setBoolean(view, true);

        view.onEvent(new MosaicEvent(MosaicEvent.KEY_ON_JS_EVALUATE_FAILED));

        assertEquals("[onPostRenderError]", calls.toString());
    }
}
