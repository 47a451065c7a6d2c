package com.tencent.news.qa;

/**
 * View ids that the qa detail cells (action bar buttons, detail player) look up by name. Each field
 * takes its value from the R class that aapt builds from src/main/res.
 */
public final class QaViewIds {
    public static final int collectIcon = R.id.collectIcon;
    public static final int collectNum = R.id.collectNum;
    public static final int approveBg = R.id.approveBg;
    public static final int lottieApprove = R.id.lottieApprove;
    public static final int DOWN_SLOT = R.id.qa_next_btn_lottie;
    public static final int BUTTON_SLOT = R.id.qa_next_btn_click_area;
    public static final int completeViewContainer = R.id.completeViewContainer;
    public static final int coverImage = R.id.coverImage;

    private QaViewIds() {
    }
}
