package com.tencent.news.report;

/**
 * Where a favourite (collect) action was taken: inside the share dialog or outside it. The
 * position is reported as "isOut": 1 outside the dialog, 0 inside it.
 */
public enum CollectPos {
    AT_DIALOG(0),
    NOT_AT_DIALOG(1);

    private final int pos;

    CollectPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
