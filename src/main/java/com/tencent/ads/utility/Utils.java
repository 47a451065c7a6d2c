package com.tencent.ads.utility;

import com.tencent.ams.adcore.utility.AdCoreUtils;

public class Utils extends AdCoreUtils {
}
