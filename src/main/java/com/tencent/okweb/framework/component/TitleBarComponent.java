/*
 * Connects a TitleBar2 to page events. setClient passes the client on to the bar, a URL change
 * shows the URL as the title, and an error or message clears the title. onDestroy drops both
 * references, and the null checks then make later calls do nothing.
 */
package com.tencent.okweb.framework.component;

import com.tencent.okweb.framework.core.client.BaseWebClient;

public class TitleBarComponent implements PageComponent {
    public TitleBar2 titleBar;
    public BaseWebClient client;

    public TitleBarComponent(TitleBar2 titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onDestroy() {
        client = null;
        titleBar = null;
    }

    @Override
    public void hide() {

    }

    @Override
    public void showError(String statusCode, String errMsg, boolean needTitleBar) {
        if (titleBar != null) {
            titleBar.setTitle("");
        }
    }

    @Override
    public void hideOverlay(boolean show) {

    }

    @Override
    public void showMessage(String errMsg) {
        if (titleBar != null) {
            titleBar.setTitle("");
        }
    }

    @Override
    public void setClient(BaseWebClient client) {
        this.client = client;
        if (titleBar != null) {
            titleBar.setClient(client);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onUrlChanged(String url) {
        // The title becomes the raw URL string, not a page title.
        if (titleBar != null) {
            titleBar.setTitle(url);
        }
    }

}
