/*
 * Gates the praise dialog by comparing a stored collect count against a mutable limit.
 */
package com.tencent.news.ui.praisedialog

class PraiseDialogLimiter(var limit:Int){
    fun isUnderLimit(): Boolean {
        return (PraiseDialogStorage.getCollectCount() < limit)
    }
    fun reset(){
        PraiseDialogStorage.incrementCollect()
    }
}
