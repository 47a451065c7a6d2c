package com.tencent.ads.canvasad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The built-in canvas landing page: shows the canvas of the intent's "canvasUrl" through a
 * CanvasViewWrapper, with the order's ids ("oid", "soid", "adtype") for its reports and
 * "isVideoDefaultMute" for its videos ("isVertical" is read by the wrapper itself).
 */
public class AdCanvasActivity extends Activity {

    /** Read by callers to load the class before it is named as the launcher. */
    public static int LOAD_MARKER = 0;

    private CanvasViewWrapper canvasViewWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        canvasViewWrapper = new CanvasViewWrapper(this);
        canvasViewWrapper.setUrl(intent.getStringExtra("canvasUrl"));
        canvasViewWrapper.setOid(intent.getStringExtra("oid"));
        canvasViewWrapper.setSoid(intent.getStringExtra("soid"));
        canvasViewWrapper.setAdtype(intent.getStringExtra("adtype"));
        canvasViewWrapper.setVideoDefaultMute(intent.getBooleanExtra("isVideoDefaultMute", true));
        canvasViewWrapper.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        canvasViewWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canvasViewWrapper.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        canvasViewWrapper.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        canvasViewWrapper.onDestroy();
        super.onDestroy();
    }
}
