/*
 * Sorts tasks in ascending order value using a shared comparator.
 */
package com.tencent.news.boot.util;

import com.tencent.news.boot.Task2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskSorter {
    /**
     * 比较器，按order对task进行排序。
     */
    public static Comparator<Task2> comparator = new Comparator<Task2>() {
        @Override
        public int compare(Task2 b1, Task2 b2) {
            // Smaller order comes first: orders 3 and 5 give -2, so the task with 3 precedes.
            return b1.getOrder() - b2.getOrder();
        }
    };

    public static void sort(List<Task2> tasks) {
        if (tasks.size() <= 1) {
            return;
        }
        // Collections.sort is stable, so tasks with equal order keep their list order; lists of
        // size 0 or 1 are left as they are.
        Collections.sort(tasks, comparator);
    }
}
