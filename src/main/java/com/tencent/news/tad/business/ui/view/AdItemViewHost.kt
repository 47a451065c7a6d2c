/*
 * Member-less type that AdItemViewFactory.create accepts, possibly as null.
 */
package com.tencent.news.tad.business.ui.view

interface AdItemViewHost
