package com.app.mehrazi.utils.epub.component

import android.content.Context
import com.app.mehrazi.utils.epub.app.util.XmlUtil
import org.w3c.dom.Element
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.zip.ZipFile

/**
 * Opens the EPUB (2 or 3) at path. make unzips it into cacheDir/epub/<file name>/ (replacing an
 * earlier copy), reads META-INF/container.xml, then the OPF's manifest and spine.
 */
class EpubReaderComponent(private val path: String) {

    /** The OPF's folder ending in "/", against which the pages' relative sources resolve. Set by make. */
    var absolutePath: String = ""
        private set

    /** The book's pages as absolute file paths, in spine order. */
    class BookEntity(val pagePathList: List<String>)

    @Throws(IOException::class)
    fun make(context: Context): BookEntity {
        val folder = File(File(context.cacheDir, "epub"), File(path).name)
        folder.deleteRecursively()
        unzip(File(path), folder)

        val container = XmlUtil.getRootElement(File(folder, "META-INF/container.xml").path)
        val opfPath = elements(container, "rootfile").first().getAttribute("full-path")
        val opfFile = File(folder, decode(opfPath))
        val opfFolder = opfFile.parentFile!!
        absolutePath = opfFolder.absolutePath + "/"

        val opf = XmlUtil.getRootElement(opfFile.path)
        val hrefs = elements(opf, "item").associate { it.getAttribute("id") to it.getAttribute("href") }
        val pages = elements(opf, "itemref").mapNotNull { itemRef ->
            hrefs[itemRef.getAttribute("idref")]?.let { File(opfFolder, decode(it)).absolutePath }
        }
        return BookEntity(pages)
    }

    private fun unzip(zip: File, folder: File) {
        ZipFile(zip).use { zipFile ->
            for (entry in zipFile.entries()) {
                val out = File(folder, entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                    continue
                }
                out.parentFile?.mkdirs()
                zipFile.getInputStream(entry).use { input ->
                    out.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }

    /** Elements named name, with or without a namespace prefix. */
    private fun elements(root: Element, name: String): List<Element> {
        val nodes = root.getElementsByTagName("*")
        return (0 until nodes.length).map { nodes.item(it) as Element }
            .filter { it.tagName.substringAfter(':') == name }
    }

    /** An href's path with percent escapes decoded and any fragment dropped. */
    private fun decode(href: String): String =
        runCatching { URI(href).path }.getOrNull() ?: href.substringBefore('#')
}
