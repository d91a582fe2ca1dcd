// Stand-in for io.github.lizhangqu:coreprogress (ProgressHelper), which no registry here serves.
package io.github.lizhangqu.coreprogress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

object ProgressHelper {

    /** Returns a body that writes the same bytes as [body] and reports each write to [listener]. */
    @JvmStatic
    fun withProgress(body: RequestBody, listener: ProgressListener): RequestBody =
        object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            override fun contentLength(): Long = body.contentLength()

            override fun writeTo(sink: BufferedSink) {
                val total = contentLength()
                val start = System.nanoTime()
                var written = 0L
                fun report(percent: Float) {
                    val seconds = maxOf(System.nanoTime() - start, 1_000_000L) / 1e9f
                    listener.onProgressChanged(written, total, percent, written / seconds)
                }

                val counting = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        written += byteCount
                        if (total > 0) report(written.toFloat() / total)
                    }
                }.buffer()
                body.writeTo(counting)
                counting.flush()
                // Unknown or zero length: the end is the only point that can be reported.
                if (total <= 0) report(1f)
            }
        }
}
