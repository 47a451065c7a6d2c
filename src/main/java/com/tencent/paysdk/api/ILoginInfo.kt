package com.tencent.paysdk.api

/**
 * Login details a host may hand the pay SDK directly (the host here hands none; see IAuthSdkProvider.getLoginInfo).
 */
interface ILoginInfo
