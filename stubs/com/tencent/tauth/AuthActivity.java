package com.tencent.tauth;

import android.app.Activity;

/** Stands in for the QQ connect SDK's sign-in callback page (no sign-in runs here, so it only stands as a type). */
public class AuthActivity extends Activity {
}
