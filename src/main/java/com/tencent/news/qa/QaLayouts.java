package com.tencent.news.qa;

/**
 * Layouts that the qa answer card's action bar buttons inflate. Each field takes its value from the
 * R class that aapt builds from src/main/res.
 */
public final class QaLayouts {
    public static final int collectButton = R.layout.qa_collect_button;

    private QaLayouts() {
    }
}
