/*
 * Annotation whose companion object holds integer error codes and message strings in numeric runs;
 * only some codes have a matching _MSG string, and some messages have no integer code.
 */
package com.tencent.news.core.tads.constants

annotation class AdDp3 {
    companion object {

        /**
         * The 40x messages describe a config file read from the server failing its md5 check,
         * failing XML parsing or timing out.
         */
        const val EC401 = 401
        const val EC401_MSG = "md5 does not match."
        const val EC402 = 402
        const val EC402_MSG = "parse xml document failed."
        const val EC403 = 403
        const val EC403_MSG = "timeout for read config file from server."

        /**
         * The 90x to 92x messages describe why no ad was shown, such as no location, no order ids,
         * a closed ad, a disliked resource or a failed lview request.
         */
        const val EC900 = 900
        const val EC900_MSG = "no ad loc"
        const val EC901 = 901
        const val EC901_MSG = "no oid arrays"
        /**
         * Messages 902 to 906 have no integer constant in this object, so only the message strings
         * are defined for those codes.
         */
        const val EC902_MSG = "order expired"
        const val EC903_MSG = "freq limit"
        const val EC904_MSG = "splash no image file"
        const val EC905_MSG = "only pv, not exposure"
        const val EC906_MSG = "exposure without fodder"
        const val EC907 = 907
        const val EC907_MSG = "ad is closed"
        const val EC908 = 908
        const val EC908_MSG = "user dislike resource"
        const val EC909 = 909
        const val EC909_MSG = "lview request failed"
        const val EC910 = 910
        const val EC910_MSG = "lview parse failed"
        const val EC911 = 911
        const val EC911_MSG = "no ad due to content control"
        const val EC912 = 912
        const val EC912_MSG = "no ad-placeholder on page"
        const val EC913 = 913
        const val EC913_MSG = "user return"
        const val EC914 = 914
        const val EC914_MSG = "ad-placeholder invalid"
        const val EC915 = 915
        const val EC915_MSG = "no ad-splash when install or upgrade"
        /**
         * From 916 on, only 920 has a message string here; the other codes are bare integers.
         */
        const val EC916 = 916
        const val EC917 = 917
        const val EC920 = 920
        const val EC920_MSG = "no ad for new user"
        const val EC921 = 921

        /**
         * The codes below come in runs with gaps between them, such as 940 to 943, 947, 950 to 956
         * and 960 to 966, and numbers in the gaps are not defined here.
         */
        const val EC940 = 940
        const val EC941 = 941
        const val EC942 = 942
        const val EC943 = 943

        const val EC947 = 947

        const val EC950 = 950
        const val EC951 = 951
        const val EC952 = 952
        const val EC953 = 953
        const val EC954 = 954
        const val EC955 = 955
        const val EC956 = 956

        const val EC960 = 960
        const val EC961 = 961
        const val EC962 = 962
        const val EC963 = 963
        const val EC964 = 964
        const val EC965 = 965
        const val EC966 = 966

        const val EC970 = 970
        const val EC971 = 971

        const val EC997 = 997
        const val EC998 = 998
        const val EC999 = 999

        /**
         * Past 999 the numbering goes on with four-digit codes 1000 to 1004, 1010 and 1022 to
         * 1035, none of them with a message.
         */
        const val EC1000 = 1000
        const val EC1001 = 1001
        const val EC1002 = 1002
        const val EC1003 = 1003
        const val EC1004 = 1004

        const val EC1010 = 1010

        const val EC1022 = 1022
        const val EC1023 = 1023
        const val EC1024 = 1024
        const val EC1025 = 1025
        const val EC1026 = 1026
        const val EC1027 = 1027
        const val EC1028 = 1028
        const val EC1029 = 1029
        const val EC1030 = 1030
        const val EC1031 = 1031
        const val EC1032 = 1032
        const val EC1033 = 1033
        const val EC1034 = 1034
        const val EC1035 = 1035
    }
}
