/*
 * Base for web cells; TextCell's text must be assigned before it is read.
 */
package com.tencent.news.ui.view.webcell

abstract class WebCell {
    class TextCell : WebCell() {
        lateinit var text: String
    }
}
