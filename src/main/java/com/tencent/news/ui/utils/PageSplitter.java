package com.tencent.news.ui.utils;

public class PageSplitter {
    public int total;
    public int pageSize;
    public int pageCount;

    public PageSplitter(int total, int pageSize) {
        this.total = total;
        this.pageSize = pageSize;
        this.pageCount = calcPageCount(total, pageSize);
    }

    public int getPageCount() {
        return pageCount;
    }

    public final int calcPageCount(int total, int pageSize) {
        if (pageSize == 0 || total == 0) {
            return 0;
        }

        // Count is capped to 1..5, e.g. total 12 with pageSize 5 gives 12/5 = 2, and total 3 with
        // pageSize 5 still gives 1.
        return Math.max(1, Math.min(5, total / pageSize));
    }

    public boolean isPaged() {
        if (total == 0) {
            return false;
        }

        if (pageSize > total) {
            return false;
        }

        // Paged unless total splits exactly into at most 5 full pages, e.g. 10/5 is not paged,
        // 12/5 and 30/5 are; pageSize 0 with a nonzero total throws ArithmeticException here.
        return !((total % pageSize ==0) &&   (((float)total/(float)pageSize) <= (float)5));
    }


    /**
     * 计算需要展示的条数
     * 总数不足一页时返回总数，否则返回一页的条数；
     * 非 onlyFull 时再加上平均分摊到每页的剩余条数(向上取整)
     *
     * @param onlyFull 只按满页计算
     * @return 条数
     */
    public int findPage(boolean onlyFull) {
        if (pageSize > total) { // pageSize > total 一页也不满，直接用总数即可
            return total;
        }

        // 在一页之外追加的条数
        int largePaged = 0;

        if (!onlyFull && pageCount > 0) {
            // A paged list gets one more cell, the fold cell the caller inserts, e.g. total 12,
            // pageSize 5, pageCount 2 gives 12 + 1 - 10 = 3, and ceil(3 / 2) = 2, so 7 is
            // returned; total 10 is not paged and gives 10 - 10 = 0, so 5 is returned.
            int restData = total + (isPaged() ? 1 : 0) - pageCount * pageSize; //当前全满的页(pageCount个),剩下的item数
            float pagedSize = (float) restData / pageCount; //剩余的item平均分到每页的数量
            largePaged = (int) Math.ceil(pagedSize);
        }
        return pageSize + largePaged;
    }

    public int getTotal() {
        return total;
    }

    public int getLastIndex() {
        if (!isPaged()) {
            return -1;
        } else {
            // Index of the last item inside the full pages, e.g. pageCount 2 and pageSize 5 give
            // 9.
            return pageCount * pageSize - 1;
        }
    }
}
