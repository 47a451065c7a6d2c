package com.tencent.news.qa;

/**
 * Layouts that the qa detail cells inflate into themselves. Each field takes its value from the R
 * class that aapt builds from src/main/res.
 */
public final class QaLayoutIds {
    public static final int approveButton = R.layout.qa_approve_button;
    public static final int detailPlayerView = R.layout.qa_detail_player_view;
    public static final int DIMEN_SLOT = R.layout.qa_next_btn;

    private QaLayoutIds() {
    }
}
