package com.tencent.rfix.lib.dev;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the RFix hot-patch SDK's developer page (outside code: the patch engine's debug
 * screen, see com.tencent.rfix.lib.RFixInitializer). The engine loads no patch in this build, so
 * the page only shows that no patch is loaded; it offers no patch actions.
 */
public abstract class AbsRFixDevActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        TextView stateView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        stateView.setPadding(padding, padding, padding, padding);
        stateView.setText("RFix\n\nNo patch is loaded (the patch engine is not part of this build).");
        scrollView.addView(stateView);
        setContentView(scrollView);
    }
}
