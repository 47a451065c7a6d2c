package com.tencent.news.download;

public final class NotificationViewIds {
    public final static int progressBar;
    public final static int buttonAction;
    public final static int buttonLayout;
    public final static int textStatus;
    public final static int textProgress;
    public final static int textTitle;
    /** The button's label and the badge beside it in the progress layouts with a button. */
    public final static int textAction;
    public final static int viewBadge;

    static {
        progressBar = 2131298019;
        buttonAction = 2131298027;
        buttonLayout = 2131298028;
        textStatus = 2131298030;
        textProgress = 2131298033;
        textTitle = 2131298034;
        textAction = com.tencent.news.R.id.textAction;
        viewBadge = com.tencent.news.R.id.viewBadge;
    }
}
