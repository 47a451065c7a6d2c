/*
 * Class that takes a CoverSelectorAdapter in its constructor without storing it.
 */
package com.tencent.news.ilive.api

class PipWidget(adapter: CoverSelectorAdapter) {
}
