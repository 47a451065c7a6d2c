package com.tencent.news.webview

/**
 * Injected script for article pages. It only handles images carrying both rich_pages and wxw-img
 * classes, with no onclick and no data-nopreviewclick="1"; the onclick check stops rescans from
 * wiring an image twice. The URL is data-src, falling back to src, and must start with "http".
 * Images under 30px tall are skipped. Only images wider than 75% of the body get a tap to preview
 * and a 500 ms press to share, both through window.WXTencentNews; moving the finger cancels the
 * press. Qualifying URLs go into one shared list without duplicates, and the preview index is the
 * last entry matching the tapped URL. Each image's parent is watched so images added later are
 * wired too.
 */
private const val INJECT_IMG_CLICK_JS_DEF = """
javascript: (function () {

    function previewDetailImage(curImageUrl, imagesUrl, location) {

        let index = -1
        for (var j = 0; j < imagesUrl.length; j++) {
            if (imagesUrl[j].url == curImageUrl) {
                index = j;
            }
        }

        if (index < 0) {
            return
        }

        var imagesInfo = {}
        imagesInfo.index = index
        imagesInfo.showDesc = false
        imagesInfo.images = {}
        imagesInfo.images.imagelist = imagesUrl
        imagesInfo.images.enableShare = true
        imagesInfo.viewPosInfo = location

        window.WXTencentNews.previewDetailImage(JSON.stringify(imagesInfo));
    }

    function tryAddClickEvent(img, imagesUrl) {
        let src = img.getAttribute("data-src")
        if (src == null || !src.startsWith("http")) {
            src = img.getAttribute("src")
        }
        if (src == null || src == undefined || !src.startsWith("http")) {
            console.log("src 是空" + src)
            return
        }

        let contains = false
        for (var j = 0; j < imagesUrl.length; j++) {
            if (imagesUrl[j].url == src) {
                contains = true
                break
            }
        }
        
        if (img.clientHeight < 30) {
            return
        }

        console.log("clientWidth：" + img.clientWidth + ", dom width :" + document.body.clientWidth)
        if (img.clientWidth > document.body.clientWidth * 0.75) {
            if (!contains) {
                var imgInfo = {}
                imgInfo.url = src
                imgInfo.desc = ""
                imagesUrl.push(imgInfo)
            }

            img.onclick = function () {
                var location = {}
                var style = window.getComputedStyle(img)
                location.width = img.getBoundingClientRect().width
                location.height = img.getBoundingClientRect().height
                location.posX = img.getBoundingClientRect().left - parseFloat(style.paddingLeft)
                location.posY = img.getBoundingClientRect().top - parseFloat(style.paddingTop) + 75
                location.convert = 1
                previewDetailImage(src, imagesUrl, location)
            }

            var timer = null
            var touchstartHander = function (event) {
                timer = setTimeout(function () {
                    window.WXTencentNews.shareImg(src)
                }, 500);
            }
            var touchmoveHander = function (event) {
                clearTimeout(timer)
                timer = null
            }
            var touchendHander = function (event) {
                clearTimeout(timer)
                return false
            }
            img.addEventListener("touchstart", touchstartHander, false)
            img.addEventListener("touchmove", touchmoveHander, false)
            img.addEventListener("touchend", touchendHander, false)

        }
    }

    function addImageClickListener(images, imagesUrl) {

        // 保证顺序，按需添加
        for (let i = 0; i < images.length; i++) {
            let img = images[i]
            if (img.onclick != null) {
                continue
            }

            if (img.getAttribute("data-nopreviewclick") == "1") {
                continue
            }

            if (!img.classList.contains("rich_pages") || !img.classList.contains("wxw-img")) {
                continue
            }

            if (img.complete) {
                tryAddClickEvent(img, imagesUrl)
            } else {
                img.onload = function () {
                    tryAddClickEvent(img, imagesUrl)
                }
            }

            let parent = img.parentElement

            var observerOptions = { childList: true, attributes: false, subtree: false };

            var observer = new MutationObserver(function () {
                addImageClickListener(parent.getElementsByTagName("img"), imagesUrl)
            });
            observer.observe(parent, observerOptions);
        }
    }
    let imagesUrl = []
    addImageClickListener(document.getElementsByTagName("img"), imagesUrl)

})()
"""
