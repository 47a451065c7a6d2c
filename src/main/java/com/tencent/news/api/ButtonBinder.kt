/*
 * Declares ButtonBinder, an interface with no members to implement.
 */
package com.tencent.news.api

interface ButtonBinder
