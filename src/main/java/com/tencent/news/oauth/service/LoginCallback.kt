/*
 * Interface with no members; implementing it adds no methods.
 */
package com.tencent.news.oauth.service

interface LoginCallback
