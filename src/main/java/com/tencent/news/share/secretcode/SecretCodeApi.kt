/*
 * Declares SecretCodeApi as an empty interface tagged with the qnrouter @Api annotation.
 */
package com.tencent.news.share.secretcode

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SecretCodeApi
