package com.tencent.news.download;

public final class NotificationViewIds {
    public final static int progressBar;
    public final static int buttonAction;
    public final static int buttonLayout;
    public final static int textStatus;
    public final static int textProgress;
    public final static int textTitle;

    static {
        progressBar = 2131298019;
        buttonAction = 2131298027;
        buttonLayout = 2131298028;
        textStatus = 2131298030;
        textProgress = 2131298033;
        textTitle = 2131298034;
    }
}
