/*
 * The server replacement (stand-in for the shop's real server, which can't be had): HTTP on
 * 127.0.0.1 with the JDK's HttpServer, routing, the JSON envelope (Gson), form and multipart
 * parsing, file and image downloads, the payment stand-in page, and main() for the README's start
 * command. Data and rules are in Store.kt.
 */
package stubserver

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Serves the app's API (see ApiService) over the in-memory [store]. */
object StubServer {
    const val DEFAULT_PORT = 8931

    val store = Store()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Starts listening on 127.0.0.1:[port]; does nothing when already started. */
    @Synchronized fun start(port: Int = DEFAULT_PORT) {
        if (server != null) return
        store.baseUrl = "http://127.0.0.1:$port/"
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/api/") { guard(it) { api(it) } }
            createContext("/files/") { guard(it) { download(it) } }
            createContext("/images/") { guard(it) { image(it) } }
            createContext("/pay/") { guard(it) { pay(it) } }
            setExecutor(pool)
            start()
        }
        executor = pool
    }

    @Synchronized fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun guard(ex: HttpExchange, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, "text/plain", "Server error".toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        // A length (not 0 = chunked) makes the JDK server send Content-Length.
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    /** /api/<name>: every call answers HTTP 200 with {status, message, data}. */
    private fun api(ex: HttpExchange) {
        val name = ex.requestURI.path.removePrefix("/api/").trim('/')
        val fields = HashMap<String, String>()
        val uploads = HashMap<String, Upload>()
        ex.requestURI.rawQuery?.let { fields.putAll(parseForm(it)) }
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> fields.putAll(parseForm(String(body, Charsets.UTF_8)))
            type.startsWith("multipart/form-data") -> parseMultipart(type, body, fields, uploads)
        }
        val reply = store.call(name, fields, uploads)
        val json = gson.toJson(mapOf("status" to reply.status, "message" to reply.message, "data" to reply.data))
        send(ex, 200, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
    }

    private fun download(ex: HttpExchange) {
        val name = URLDecoder.decode(ex.requestURI.rawPath.removePrefix("/files/"), "UTF-8")
        val bytes = store.file(name) ?: return send(ex, 404, "text/plain", "Not found".toByteArray())
        val type = if (name.endsWith(".pdf")) "application/pdf" else "application/epub+zip"
        ex.responseHeaders.set("Content-Disposition", "attachment; filename=\"$name\"")
        send(ex, 200, type, bytes)
    }

    private fun image(ex: HttpExchange) {
        val name = ex.requestURI.path.removePrefix("/images/").removeSuffix(".png")
        val bytes = store.image(name)
        send(ex, 200, if (bytes[0] == 0xFF.toByte()) "image/jpeg" else "image/png", bytes)
    }

    /** The billing stand-in: always answers unpaid, with a link back to the app's failure result. */
    private fun pay(ex: HttpExchange) {
        val found = ex.requestURI.path.removePrefix("/pay/").toLongOrNull()?.let { store.payment(it) }
        val html = if (found == null) "<html><body><h3>Payment not found</h3></body></html>" else
            "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><title>Payment</title></head><body>" +
                "<h3>Payment not completed</h3><p>${found.second}: ${found.first.amount}</p>" +
                "<p>This is a billing stand-in: it never takes a payment, so the purchase stays unpaid.</p>" +
                "<p><a href=\"bookshop://pay/product/failed\">Return to the app</a></p></body></html>"
        send(ex, if (found == null) 404 else 200, "text/html; charset=utf-8", html.toByteArray(Charsets.UTF_8))
    }

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** Splits a multipart/form-data [body] on its boundary: parts with a filename are uploads, others fields. */
    private fun parseMultipart(type: String, body: ByteArray, fields: MutableMap<String, String>,
                               uploads: MutableMap<String, Upload>) {
        val boundary = type.substringAfter("boundary=", "").substringBefore(';').trim('"', ' ')
        if (boundary.isEmpty()) return
        val delimiter = "--$boundary".toByteArray()
        var pos = indexOf(body, delimiter, 0)
        while (pos >= 0) {
            val start = pos + delimiter.size
            // "--" after the delimiter closes the body.
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd in 0 until next) {
                val headers = String(body, start, headerEnd - start, Charsets.UTF_8)
                // The content ends with the CRLF that precedes the next delimiter.
                val content = body.copyOfRange(headerEnd + 4, maxOf(headerEnd + 4, next - 2))
                val disposition = headers.lines().find { it.startsWith("Content-Disposition", true) } ?: ""
                val name = Regex("[; ]name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                if (name != null) {
                    if (fileName != null) uploads[name] = Upload(fileName, content)
                    else fields[name] = String(content, Charsets.UTF_8)
                }
            }
            pos = next
        }
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

/** Starts the server on the given port (default 8931, the app's BuildConfig.BASE_URL) until killed. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: StubServer.DEFAULT_PORT
    StubServer.start(port)
    println("Stub server listening on http://127.0.0.1:$port/ (seeded accounts: see Store.kt)")
    Thread.currentThread().join()
}
