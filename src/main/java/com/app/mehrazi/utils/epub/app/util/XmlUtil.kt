package com.app.mehrazi.utils.epub.app.util

import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.File
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory

object XmlUtil {

    /**
     * Parses the XML file at path and returns its root element. Namespaces are not processed, so
     * tag names keep their prefixes. External DTDs (the DOCTYPE of XHTML pages) are not loaded.
     */
    @JvmStatic
    fun getRootElement(path: String): Element {
        val factory = DocumentBuilderFactory.newInstance()
        factory.isNamespaceAware = false
        factory.isValidating = false
        // Known to the JDK's parser only; other parsers do not fetch DTDs anyway.
        runCatching {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        }
        val builder = factory.newDocumentBuilder()
        builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        return File(path).inputStream().use { builder.parse(it) }.documentElement
    }
}
