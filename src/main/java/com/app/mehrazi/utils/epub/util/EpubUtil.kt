package com.app.mehrazi.utils.epub.util

import java.io.File

object EpubUtil {

    /**
     * Returns the markup inside the page's <body> element. A page without a body tag is returned
     * whole.
     */
    @JvmStatic
    fun getHtmlContent(pagePath: String): String {
        val html = File(pagePath).readText()
        val bodyTag = Regex("<body\\b[^>]*>", RegexOption.IGNORE_CASE).find(html) ?: return html
        val start = bodyTag.range.last + 1
        val end = html.lastIndexOf("</body", ignoreCase = true)
        return if (end >= start) html.substring(start, end) else html.substring(start)
    }
}
