/*
 * Pairs whether the picture-in-picture window was shown with a permission code. Both fields take
 * part in equality and hashing.
 */
package com.tencent.news.pip

 class PipResult(val successShow: Boolean, val permission: Int) {

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is PipResult) return false

         if (successShow != other.successShow) return false
         if (permission != other.permission) return false

         return true
     }

     override fun hashCode(): Int {
         var result = if (successShow) 1 else 0
         // Example: successShow true and permission 1 give 31 * 1 + 1 = 32.
         result = 31 * result + permission
         return result
     }

     override fun toString(): String {
         return "PipResult(successShow=$successShow, permission=$permission)"
     }

 }
