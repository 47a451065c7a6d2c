/*
 * Provides SecretCodeProviderImpl, an empty SecretCodeProvider implementation tagged with the
 * qnrouter @Service annotation.
 */
package com.tencent.news.share.secretcode

import com.tencent.news.qnrouter.annotation.Service

@Service
class SecretCodeProviderImpl : SecretCodeProvider
