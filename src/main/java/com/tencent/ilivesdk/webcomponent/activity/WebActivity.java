package com.tencent.ilivesdk.webcomponent.activity;

/**
 * The web component's plain page: title bar and web view, set up by the intent's extras.
 */
public class WebActivity extends BaseWebActivity {
}
