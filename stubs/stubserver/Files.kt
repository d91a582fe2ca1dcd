/*
 * Part of the server replacement (stand-in for the shop's real server, which can't be had):
 * builds in code the bytes of the files it seeds and serves, a real EPUB, a real three-page PDF
 * and solid-colour PNG placeholders. JDK only (java.util.zip), no AWT.
 */
package stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The seeded files' bytes. */
object Files {

    /** A [width] x [height] PNG of one colour (0xRRGGBB), written by hand: IHDR, IDAT, IEND. */
    fun png(rgb: Int, width: Int = 64, height: Int = 64): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0) // filter type "none" for each scan line
            repeat(width) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val zipped = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf))
        deflater.end()

        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(body) }
            data.writeInt(body.size); data.write(type.toByteArray()); data.write(body); data.writeInt(crc.value.toInt())
        }
        val ihdr = ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }
        chunk("IHDR", ihdr.toByteArray())
        chunk("IDAT", zipped.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** A small EPUB 2: a contents page linking two chapters, the first showing an image. */
    fun epub(title: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // "mimetype" comes first and is stored, not compressed, as the EPUB container requires.
            val mime = "application/epub+zip".toByteArray()
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED; size = mime.size.toLong(); crc = CRC32().apply { update(mime) }.value
            })
            zip.write(mime)
            fun put(name: String, bytes: ByteArray) { zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
            fun page(head: String, body: String) = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>$head</title></head>" +
                "<body>$body</body></html>").toByteArray()
            put("META-INF/container.xml", ("<?xml version=\"1.0\"?>\n<container version=\"1.0\" " +
                "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>" +
                "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>" +
                "</rootfiles></container>").toByteArray())
            put("OEBPS/content.opf", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<package version=\"2.0\" " +
                "xmlns=\"http://www.idpf.org/2007/opf\" unique-identifier=\"bookid\">" +
                "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>$title</dc:title>" +
                "<dc:language>en</dc:language><dc:identifier id=\"bookid\">stub-${title.hashCode()}</dc:identifier></metadata>" +
                "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" +
                "<item id=\"contents\" href=\"contents.xhtml\" media-type=\"application/xhtml+xml\"/>" +
                "<item id=\"chapter1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/>" +
                "<item id=\"chapter2\" href=\"chapter2.xhtml\" media-type=\"application/xhtml+xml\"/>" +
                "<item id=\"cover\" href=\"images/cover.png\" media-type=\"image/png\"/></manifest>" +
                "<spine toc=\"ncx\"><itemref idref=\"contents\"/><itemref idref=\"chapter1\"/>" +
                "<itemref idref=\"chapter2\"/></spine></package>").toByteArray())
            put("OEBPS/toc.ncx", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" " +
                "version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"stub-${title.hashCode()}\"/></head>" +
                "<docTitle><text>$title</text></docTitle><navMap>" +
                "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>Chapter One</text></navLabel><content src=\"chapter1.xhtml\"/></navPoint>" +
                "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>Chapter Two</text></navLabel><content src=\"chapter2.xhtml\"/></navPoint>" +
                "</navMap></ncx>").toByteArray())
            put("OEBPS/contents.xhtml", page("Contents", "<h1>$title</h1><h2>Contents</h2>" +
                "<p><a href=\"chapter1.xhtml\">Chapter One</a></p><p><a href=\"chapter2.xhtml\">Chapter Two</a></p>"))
            put("OEBPS/chapter1.xhtml", page("Chapter One", "<h2>Chapter One</h2><p><img src=\"images/cover.png\"/></p>" +
                "<p>The morning light fell across the small garden of $title. A quiet reader turned the first page.</p>" +
                "<p>Every chapter begins with a single step, and this one begins here.</p>"))
            put("OEBPS/chapter2.xhtml", page("Chapter Two", "<h2>Chapter Two</h2>" +
                "<p>By evening the garden was full of birds, and the reader had found the word she was looking for.</p>" +
                "<p>The end of the second chapter is the end of this short book.</p>"))
            put("OEBPS/images/cover.png", png(0x3F7FBF, 120, 160))
        }
        return out.toByteArray()
    }

    /** A PDF of [pages] pages, each drawing "Page N" in Helvetica, with a correct xref table. */
    fun pdf(pages: Int = 3): ByteArray {
        val out = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        fun obj(body: String) { offsets.add(out.size()); out.write("${offsets.size} 0 obj\n$body\nendobj\n".toByteArray()) }
        out.write("%PDF-1.4\n".toByteArray())
        // Objects: 1 catalog, 2 page tree, 3 font, then for page i: 4+2i the page, 5+2i its content.
        val kids = (0 until pages).joinToString(" ") { "${4 + 2 * it} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count $pages >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        for (i in 0 until pages) {
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>")
            val stream = "BT /F1 36 Tf 72 720 Td (Page ${i + 1}) Tj ET"
            obj("<< /Length ${stream.length} >>\nstream\n$stream\nendstream")
        }
        val xref = out.size()
        val table = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { table.append(String.format("%010d 00000 n \n", it)) }
        table.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(table.toString().toByteArray())
        return out.toByteArray()
    }
}
