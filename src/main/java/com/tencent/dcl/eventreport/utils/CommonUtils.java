/*
 * Static helpers: an equality test that tolerates null and a builder for random request ids.
 */
package com.tencent.dcl.eventreport.utils;

import java.util.Random;

public class CommonUtils {
    public static boolean equals(Object a, Object b) {
        // Returns false whenever a is null, so two nulls compare unequal.
        return a != null && a.equals(b);
    }

    public static String getToneReqId() {
        Random rand = new Random();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 22; i++) {
            id.append(rand.nextInt(10));
        }
        // Whole epoch seconds minus 10; for example, 1,000,500 ms gives 990, so the id is 22
        // random digits followed by "_990".
        long currTime = System.currentTimeMillis() / 1000 - 10;

        id.append("_").append(currTime);


        return id.toString();
    }
}
