package com.tencent.connect.common;

import android.app.Activity;

/**
 * Stands in for the QQ connect SDK's assist page, the invisible activity that hands a sign-in or
 * share over to the QQ app and back (a sign-in service, not rebuilt). Nothing in this build starts
 * it; the jump page only closes one that it finds under itself.
 */
public class AssistActivity extends Activity {
}
