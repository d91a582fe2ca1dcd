/*
 * Part of the server replacement (stand-in for the shop's real server, which can't be had):
 * the in-memory data, the rules of every API call, and the seed. JDK only.
 */
package stubserver

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** One call's answer: the envelope's status, message and data. */
class Reply(val status: Int, val message: String, val data: Any?)

/** An uploaded multipart file part. */
class Upload(val fileName: String, val bytes: ByteArray)

class User(val id: Long, var name: String, val mobile: String, var password: String, val blocked: Boolean,
           var balance: Long, var totalIncome: Long)
class Category(val id: Long, val title: String, val image: String)
class Slide(val image: String, val clickType: String, val clickData: String, val categoryId: Long?)
class Product(val id: Long, val ownerId: Long, var cid: Long, var title: String, var price: Long,
              var description: String, var flag: Int, var image: String, var fileName: String)
class ProductFile(val id: Long, val productId: Long, val title: String, val shortDesc: String,
                  val fileType: String, val fileName: String)
class Comment(val id: Long, val productId: Long, val name: String, val content: String, val createdAt: Long)
class Deposit(val id: Long, val userId: Long, val amount: Long, val trackingCode: String, val createdAt: Long)
class OffCode(val id: Long, val productId: Long, var code: String, var percent: Int, var type: String,
              var typeValue: String)
class Otp(val type: String, val code: String, val expiresAt: Long)
class Payment(val id: Long, val userId: Long, val productId: Long, val amount: Long)

/**
 * The server's data, kept in memory and seeded by [reset].
 *
 * Seeded accounts (mobile / password, token usable without logging in):
 * - buyer  "Sara Buyer"   09120000001 / password1, token "token-buyer", balance 0, favorite: product 4.
 * - seller "Reza Seller"  09120000002 / password2, token "token-seller", balance 250000, total income
 *   1250000; owns every seeded product; one paid deposit request (500000, tracking code TRK-77810452).
 * - blocked "Blocked User" 09120000003 / password3 (login answers 461).
 *
 * Categories: 1 Novels, 2 Science, 3 Poetry (each with an image).
 * Products (owner: seller):
 * - 1-13 enabled in Novels (two pages of products): 1 free, EPUB; 2 free, PDF (3 pages);
 *   3 free with two files (EPUB and PDF); 4-13 paid (4 has off code SPRING10: 10%, count 5;
 *   5 has an expired "time" code OLDCODE1; 6 has a used-up "count" code USEDUP01).
 * - 14 disabled (flag 0) in Novels; 15 pending (flag 2) in Science.
 * - 16, 17 paid in Science; 18 paid in Poetry.
 * Comments: 12 on product 1 (ages from seconds to a year), 2 on product 4.
 * Paid products' files alternate EPUB (even ids) and PDF (odd ids).
 * productAdd without a file answers 460, without an image 465. Nothing in the server ever records
 * a purchase; the payment page always answers unpaid.
 */
class Store {
    var baseUrl = "http://127.0.0.1:8931/"
    /** The app version and update kind that splash announces; tests may raise them. */
    var appVersion = 2
    var updateForce = 0

    private val users = ArrayList<User>()
    private val tokens = HashMap<String, Long>()
    private val categories = ArrayList<Category>()
    private val slides = ArrayList<Slide>()
    private val products = ArrayList<Product>()
    private val productFiles = ArrayList<ProductFile>()
    private val comments = ArrayList<Comment>()
    private val deposits = ArrayList<Deposit>()
    private val offCodes = ArrayList<OffCode>()
    private val favorites = LinkedHashSet<Pair<Long, Long>>()
    internal val purchases = HashSet<Pair<Long, Long>>()
    private val otps = HashMap<String, Otp>()
    private val payments = HashMap<Long, Payment>()
    internal val files = HashMap<String, ByteArray>()
    private val images = HashMap<String, ByteArray>()
    private var lastId = 1000L
    private val random = SecureRandom()

    init { reset() }

    @Synchronized fun reset() {
        listOf(users, categories, slides, products, productFiles, comments, deposits, offCodes).forEach { it.clear() }
        listOf(tokens, otps, payments, files, images).forEach { it.clear() }
        favorites.clear(); purchases.clear(); lastId = 1000L; appVersion = 2; updateForce = 0
        seed()
    }

    /** The one-time code last sent to [mobile], or null. */
    @Synchronized fun lastOtp(mobile: String): String? = otps[mobile]?.code

    /** A stored file's bytes by its name (the last segment of its link). */
    @Synchronized fun file(name: String): ByteArray? = files[name]

    /** An image by name: an uploaded one, else a solid PNG placeholder coloured by the name. */
    @Synchronized fun image(name: String): ByteArray = images[name] ?: Files.png(name.hashCode() and 0x7F7F7F or 0x404040)

    @Synchronized fun payment(id: Long): Pair<Payment, String>? =
        payments[id]?.let { p -> p to (products.find { it.id == p.productId }?.title ?: "") }

    /** Runs API call [name] with form [f] and multipart [uploads]. */
    @Synchronized fun call(name: String, f: Map<String, String>, uploads: Map<String, Upload> = emptyMap()): Reply {
        val u = tokens[f["token"] ?: ""]?.let { id -> users.find { it.id == id } }
        val page = f["page"]?.let { it.toIntOrNull() ?: return fail(400, "Invalid page") } ?: 0
        if (page < 0) return fail(400, "Invalid page")
        val openToGuests = name in setOf("splash", "home", "search", "login", "sendOtp", "register",
            "changePassword", "products", "detail", "comments")
        if (!openToGuests && u == null) return fail(401, "Please log in first")
        return when (name) {
            "splash" -> ok("setting" to settings(), "user" to u?.let { userJson(it, f["token"]!!) })
            "home" -> home()
            "login" -> login(f.str("mobile"), f.str("password"))
            "sendOtp" -> sendOtp(f.str("type"), f.str("mobile"))
            "register" -> register(f.str("name").trim(), f.str("mobile"), f.str("password"), f.str("otp"))
            "changePassword" -> changePassword(f.str("mobile"), f.str("password"), f.str("otp"))
            "products" -> {
                val cid = f["category_id"]?.toLongOrNull()
                if (categories.none { it.id == cid }) return fail(404, "Category not found")
                list(products.filter { it.cid == cid && it.flag == 1 }, page, u)
            }
            "search" -> {
                val word = f.str("word").trim()
                if (word.isEmpty()) return fail(400, "Enter a word to search")
                list(products.filter {
                    it.flag == 1 && (it.title.contains(word, true) ||
                        it.description.replace(Regex("<[^>]*>"), " ").contains(word, true))
                }, page, u)
            }
            "detail" -> {
                val p = visible(f, u) ?: return fail(404, "Product not found")
                ok("product" to productJson(p, u),
                    "files" to productFiles.filter { it.productId == p.id }.map { fileJson(it) },
                    "comments" to comments.filter { it.productId == p.id }.sortedByDescending { it.createdAt }
                        .take(5).map { commentJson(it) })
            }
            "comments" -> {
                val p = visible(f, u) ?: return fail(404, "Product not found")
                ok("list" to comments.filter { it.productId == p.id }.sortedByDescending { it.createdAt }
                    .page(page).map { commentJson(it) })
            }
            else -> userCall(name, f, uploads, u!!, page)
        }
    }

    private fun userCall(name: String, f: Map<String, String>, uploads: Map<String, Upload>, u: User, page: Int): Reply {
        return when (name) {
            "commentAdd" -> {
                val p = visible(f, u) ?: return fail(404, "Product not found")
                val text = f.str("comment").trim()
                if (text.isEmpty()) return fail(400, "The comment is empty")
                comments.add(Comment(nextId(), p.id, u.name, text, System.currentTimeMillis()))
                ok()
            }
            "favorite" -> {
                val p = visible(f, u) ?: return fail(404, "Product not found")
                when (f.str("type")) {
                    "add" -> favorites.add(u.id to p.id)
                    "delete" -> favorites.remove(u.id to p.id)
                    else -> return fail(400, "Unknown type")
                }
                ok("is_favorite" to ((u.id to p.id) in favorites))
            }
            "favorites" -> list(favorites.filter { it.first == u.id }.reversed()
                .mapNotNull { fav -> products.find { it.id == fav.second && it.flag == 1 } }, page, u)
            "buyStart" -> buyStart(f, u)
            "myPanel" -> ok("balance" to u.balance.toString(), "total_income" to u.totalIncome.toString())
            "depositRequestSubmit" -> {
                if (u.balance <= 0) return fail(460, "Your balance is not enough")
                deposits.add(Deposit(nextId(), u.id, u.balance, "", System.currentTimeMillis()))
                u.balance = 0
                ok()
            }
            "depositRequests" -> {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                ok("list" to deposits.filter { it.userId == u.id }
                    .sortedWith(compareByDescending<Deposit> { it.createdAt }.thenByDescending { it.id }).page(page)
                    .map { mapOf("amount" to it.amount.toString(), "tracking_code" to it.trackingCode,
                        "created_at" to format.format(Date(it.createdAt))) })
            }
            "panelProducts" -> ok("list" to products.filter { it.ownerId == u.id }.sortedByDescending { it.id }
                .page(page).map { productJson(it, u) })
            "productAdd", "productUpdate" -> saveProduct(name == "productAdd", f, uploads, u)
            "productDelete" -> {
                val p = own(f, u) ?: return ownFail(f)
                products.remove(p); files.remove(p.fileName)
                productFiles.removeAll { it.productId == p.id }; comments.removeAll { it.productId == p.id }
                favorites.removeAll { it.second == p.id }; offCodes.removeAll { it.productId == p.id }
                ok()
            }
            "offCodeGet" -> {
                val p = own(f, u) ?: return ownFail(f)
                ok("off_code" to offCodes.find { it.productId == p.id }?.let {
                    mapOf("id" to it.id, "code" to it.code, "percent" to it.percent, "type" to it.type,
                        "type_value" to it.typeValue)
                })
            }
            "offCodeAdd", "offCodeUpdate" -> {
                val p = own(f, u) ?: return ownFail(f)
                val current = offCodes.find { it.productId == p.id }
                if (name == "offCodeAdd" && current != null) return fail(460, "This product already has an off code")
                if (name == "offCodeUpdate" && (current == null || current.id != f["off_code_id"]?.toLongOrNull()))
                    return fail(404, "Off code not found")
                val code = f.str("code").trim()
                val percent = f.str("percent").toIntOrNull()
                val type = f.str("type")
                val value = f.str("type_value").toLongOrNull()
                when {
                    code.length < 5 -> return fail(400, "The code needs 5 characters or more")
                    percent == null || percent !in 1..100 -> return fail(400, "The percent must be 1 to 100")
                    type != "count" && type != "time" -> return fail(400, "Unknown type")
                    value == null || value <= 0 -> return fail(400, "Invalid count or expiry")
                    type == "time" && value <= now() -> return fail(400, "The expiry is in the past")
                }
                val oc = current ?: OffCode(nextId(), p.id, "", 0, "", "").also { offCodes.add(it) }
                oc.code = code; oc.percent = percent!!; oc.type = type; oc.typeValue = value.toString()
                ok()
            }
            "offCodeDelete" -> {
                val oc = offCodes.find { it.id == f["off_code_id"]?.toLongOrNull() } ?: return fail(404, "Off code not found")
                if (products.find { it.id == oc.productId }?.ownerId != u.id) return fail(403, "Not your product")
                offCodes.remove(oc)
                ok()
            }
            else -> fail(404, "Unknown call $name")
        }
    }

    private fun login(mobile: String, password: String): Reply {
        val u = users.find { it.mobile == mobile && it.password == password } ?: return fail(460, "Wrong mobile or password")
        if (u.blocked) return fail(461, "This account is blocked")
        return ok("auth_user" to userJson(u, newToken(u)))
    }

    private fun sendOtp(type: String, mobile: String): Reply {
        if (!mobile.matches(Regex("\\d{11}"))) return fail(400, "The mobile needs 11 digits")
        val registered = users.any { it.mobile == mobile }
        when (type) {
            "register" -> if (registered) return fail(460, "This mobile is already registered")
            "forgot" -> if (!registered) return fail(461, "This mobile is not registered")
            else -> return fail(400, "Unknown type")
        }
        otps[mobile]?.let { if (it.expiresAt > System.currentTimeMillis()) return fail(201, "A code was sent already; wait for it") }
        val code = (10000 + random.nextInt(90000)).toString()
        otps[mobile] = Otp(type, code, System.currentTimeMillis() + 2 * 60 * 1000)
        println("OTP $mobile $code") // the SMS service is not rebuilt: the code goes to the log
        return ok()
    }

    /** True when [otp] is the valid code of [type] sent to [mobile]; it is then used up. */
    private fun takeOtp(type: String, mobile: String, otp: String): Boolean {
        val o = otps[mobile] ?: return false
        if (o.type != type || o.code != otp || o.expiresAt < System.currentTimeMillis()) return false
        otps.remove(mobile)
        return true
    }

    private fun register(name: String, mobile: String, password: String, otp: String): Reply {
        if (name.isEmpty()) return fail(400, "Enter your name")
        if (!mobile.matches(Regex("\\d{11}"))) return fail(400, "The mobile needs 11 digits")
        if (password.length < 8) return fail(400, "The password needs 8 characters or more")
        if (users.any { it.mobile == mobile }) return fail(460, "This mobile is already registered")
        if (!takeOtp("register", mobile, otp)) return fail(460, "Wrong or expired code")
        val u = User(nextId(), name, mobile, password, false, 0, 0).also { users.add(it) }
        return ok("auth_user" to userJson(u, newToken(u)))
    }

    private fun changePassword(mobile: String, password: String, otp: String): Reply {
        if (password.length < 8) return fail(400, "The password needs 8 characters or more")
        val u = users.find { it.mobile == mobile }
        if (u == null || !takeOtp("forgot", mobile, otp)) return fail(460, "Wrong or expired code")
        if (u.blocked) return fail(461, "This account is blocked")
        u.password = password
        return ok("auth_user" to userJson(u, newToken(u)))
    }

    private fun home(): Reply {
        val rows = ArrayList<Map<String, Any?>>()
        rows.add(mapOf("type" to "slider", "category" to null, "slides" to slides.map { s ->
            mapOf("image" to imageUrl(s.image), "click_type" to s.clickType, "click_data" to s.clickData,
                "category" to categories.find { it.id == s.categoryId }?.let { categoryJson(it) })
        }))
        categories.forEach { rows.add(mapOf("type" to "category", "category" to categoryJson(it), "slides" to null)) }
        return ok("list" to rows)
    }

    private fun buyStart(f: Map<String, String>, u: User): Reply {
        val p = products.find { it.id == f["product_id"]?.toLongOrNull() && it.flag == 1 }
            ?: return fail(404, "Product not found")
        if (p.price == 0L) return fail(461, "This product is free")
        if ((u.id to p.id) in purchases) return fail(461, "You have already purchased this product")
        var amount = p.price
        val given = f.str("off_code").trim()
        if (given.isNotEmpty()) {
            val oc = offCodes.find { it.productId == p.id && it.code == given } ?: return fail(470, "Off code not found")
            val left = oc.typeValue.toLong()
            if (oc.type == "count" && left <= 0 || oc.type == "time" && left < now()) return fail(470, "Off code expired")
            amount = amount * (100 - oc.percent) / 100
        }
        val pay = Payment(nextId(), u.id, p.id, amount).also { payments[it.id] = it }
        return ok("start_pay_link" to "${baseUrl}pay/${pay.id}")
    }

    /** productAdd (all fields, file and image required) or productUpdate (the same fields, optional image and file). */
    private fun saveProduct(add: Boolean, f: Map<String, String>, uploads: Map<String, Upload>, u: User): Reply {
        val p = if (add) null else own(f, u) ?: return ownFail(f)
        val title = f.str("title").trim()
        val cid = f["category_id"]?.toLongOrNull()
        val price = f.str("price").trim()
        val desc = f.str("desc").trim()
        if (title.isEmpty()) return fail(400, "Enter a title")
        if (categories.none { it.id == cid }) return fail(404, "Category not found")
        if (!price.matches(Regex("\\d{1,15}"))) return fail(400, "Invalid price")
        if (price.toLong() != 0L && price.toLong() < MIN_PRICE) return fail(400, "The price must be 0 or at least $MIN_PRICE")
        if (desc.isEmpty()) return fail(400, "Enter a description")
        val file = uploads["file"]
        if (add && file == null) return fail(460, "Choose an EPUB or PDF file")
        val ext = file?.let { it.fileName.substringAfterLast('.', "").lowercase() }
        if (file != null) {
            if (ext != "epub" && ext != "pdf") return fail(461, "Only EPUB and PDF files are accepted")
            if (file.bytes.size > 20 * 1024 * 1024) return fail(462, "The file is larger than 20 MB")
            if (!(if (ext == "epub") isEpub(file.bytes) else file.bytes.startsWith("%PDF".toByteArray())))
                return fail(460, "The file is not a valid $ext")
        }
        val image = uploads["image"]
        if (add && image == null) return fail(465, "Choose a PNG or JPEG image")
        if (image != null) {
            if (image.bytes.size > 2 * 1024 * 1024) return fail(464, "The image is larger than 2 MB")
            val png = image.bytes.startsWith(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
            val jpeg = image.bytes.startsWith(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte()))
            if (!png && !jpeg) return fail(465, "The image must be PNG or JPEG")
        }
        val target = p ?: Product(nextId(), u.id, 0, "", 0, "", 2, "", "").also { products.add(it) }
        target.title = title; target.cid = cid!!; target.price = price.toLong(); target.description = desc
        if (image != null) {
            // A new name, so that a changed image is not taken from the app's image cache.
            target.image = "upload-${nextId()}"
            images[target.image] = image.bytes
        }
        if (file != null) {
            files.remove(target.fileName)
            target.fileName = "upload-${nextId()}.$ext"
            files[target.fileName] = file.bytes
        }
        return ok()
    }

    private fun isEpub(bytes: ByteArray): Boolean = try {
        java.util.zip.ZipInputStream(bytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.any { it.name == "META-INF/container.xml" }
        }
    } catch (e: Exception) { false }

    // ---- helpers ----

    private fun ok(vararg data: Pair<String, Any?>) = Reply(200, "OK", mapOf(*data))
    private fun fail(status: Int, message: String) = Reply(status, message, null)
    private fun Map<String, String>.str(key: String) = this[key] ?: ""
    private fun <T> List<T>.page(page: Int) = drop(page * 10).take(10)
    private fun ByteArray.startsWith(prefix: ByteArray) = size >= prefix.size && prefix.indices.all { this[it] == prefix[it] }
    private fun nextId() = ++lastId
    private fun now() = System.currentTimeMillis() / 1000

    private fun newToken(u: User) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u.id }

    /** The product of field product_id when enabled, or when owned by [u]. */
    private fun visible(f: Map<String, String>, u: User?) =
        products.find { it.id == f["product_id"]?.toLongOrNull() && (it.flag == 1 || it.ownerId == u?.id) }

    private fun own(f: Map<String, String>, u: User) =
        products.find { it.id == f["product_id"]?.toLongOrNull() && it.ownerId == u.id }

    private fun ownFail(f: Map<String, String>) =
        if (products.any { it.id == f["product_id"]?.toLongOrNull() }) fail(403, "Not your product")
        else fail(404, "Product not found")

    private fun list(items: List<Product>, page: Int, u: User?) = ok("list" to items.page(page).map { productJson(it, u) })

    private fun imageUrl(name: String) = "${baseUrl}images/$name.png"

    /** An AES link to the server's own download address, in Java_AES_Cipher's wire form. */
    private fun link(fileName: String) = encryptLink("${baseUrl}files/$fileName")

    private fun settings() = mapOf("app_version" to appVersion, "update_force" to updateForce, "update_link" to "https://example.com/app-update",
        "about_text" to "<h3>About the shop</h3><p>An e-book shop and reader: buy, download and read EPUB and PDF " +
            "books, and sell your own.</p><p>Support: <b>support@example.com</b></p>",
        "instagram_page" to "https://www.instagram.com/example", "minimum_product_price" to MIN_PRICE)

    private fun userJson(u: User, token: String) =
        mapOf("id" to u.id, "token" to token, "balance" to u.balance.toString(), "name" to u.name, "mobile" to u.mobile)

    private fun categoryJson(c: Category) = mapOf("id" to c.id, "title" to c.title, "image" to imageUrl(c.image))

    private fun productJson(p: Product, u: User?) = mapOf("id" to p.id, "cid" to p.cid, "title" to p.title,
        "price" to p.price.toString(), "file" to link(p.fileName), "flag" to p.flag,
        "purchased" to (u != null && (u.id to p.id) in purchases), "is_favorite" to (u != null && (u.id to p.id) in favorites),
        "image" to imageUrl(p.image), "description" to p.description,
        "category" to (categories.find { it.id == p.cid }?.title ?: ""))

    private fun fileJson(pf: ProductFile) = mapOf("id" to pf.id, "product_id" to pf.productId, "title" to pf.title,
        "file" to link(pf.fileName), "short_desc" to pf.shortDesc, "file_type" to pf.fileType)

    private fun commentJson(c: Comment) = mapOf("name" to c.name, "content" to c.content,
        "difference" to ((System.currentTimeMillis() - c.createdAt) / 1000).coerceAtLeast(0).toString())

    // ---- seed ----

    private fun seed() {
        val buyer = User(1, "Sara Buyer", "09120000001", "password1", false, 0, 0)
        val seller = User(2, "Reza Seller", "09120000002", "password2", false, 250000, 1250000)
        users += listOf(buyer, seller, User(3, "Blocked User", "09120000003", "password3", true, 0, 0))
        tokens["token-buyer"] = 1; tokens["token-seller"] = 2
        categories += listOf(Category(1, "Novels", "category-1"), Category(2, "Science", "category-2"),
            Category(3, "Poetry", "category-3"))
        slides += listOf(Slide("slide-1", "link", "https://example.com/book-fair", null),
            Slide("slide-2", "category", "1", 1))

        fun product(id: Long, cid: Long, title: String, price: Long, flag: Int = 1, pdf: Boolean = id % 2 == 1L): Product {
            val name = "book-$id.${if (pdf) "pdf" else "epub"}"
            files[name] = if (pdf) Files.pdf(3) else Files.epub(title)
            return Product(id, 2, cid, title, price, "<p><b>$title</b> is a short sample book.</p>" +
                "<p>It has a contents page and two chapters.</p>", flag, "cover-$id", name).also { products.add(it) }
        }
        product(1, 1, "The Little Garden", 0, pdf = false)
        product(2, 1, "Three Short Pages", 0, pdf = true)
        product(3, 1, "The Complete Guide", 0, pdf = false)
        productFiles += ProductFile(31, 3, "The Complete Guide (EPUB)", "Reflowable edition with chapters", "EPUB", "book-3.epub")
        files["book-3.pdf"] = Files.pdf(3)
        productFiles += ProductFile(32, 3, "The Complete Guide (PDF)", "Print edition, three pages", "PDF", "book-3.pdf")
        val novels = listOf("The Silent River", "Autumn Letters", "A House by the Sea", "The Last Lantern", "Winter Roads",
            "The Glass Orchard", "Northern Lights", "The Clockmaker", "Paper Boats", "The Long Summer")
        novels.forEachIndexed { i, t -> product(4L + i, 1, t, 150000L + i * 10000) }
        product(14, 1, "An Unpublished Draft", 90000, flag = 0)
        product(15, 2, "Pending Physics", 120000, flag = 2)
        product(16, 2, "Stars and Atoms", 180000)
        product(17, 2, "The Curious Cell", 95000)
        product(18, 3, "Songs of the Valley", 60000)

        offCodes += listOf(OffCode(41, 4, "SPRING10", 10, "count", "5"),
            OffCode(42, 5, "OLDCODE1", 20, "time", (now() - 86400).toString()),
            OffCode(43, 6, "USEDUP01", 15, "count", "0"))
        val t = System.currentTimeMillis()
        val ages = listOf(20L, 300, 1800, 7200, 18000, 86400, 3 * 86400, 10 * 86400, 40 * 86400, 90 * 86400,
            200 * 86400, 400 * 86400)
        ages.forEachIndexed { i, age ->
            comments += Comment(100L + i, 1, if (i % 2 == 0) "Sara Buyer" else "Ali Reader",
                "Comment ${i + 1}: a lovely little book, worth reading twice.", t - age * 1000)
        }
        comments += Comment(120, 4, "Ali Reader", "A moving story with a quiet ending.", t - 3600 * 1000)
        comments += Comment(121, 4, "Sara Buyer", "Beautifully written, I recommend it.", t - 2 * 86400 * 1000)
        deposits += Deposit(51, 2, 500000, "TRK-77810452", t - 30L * 86400 * 1000)
        favorites.add(1L to 4L)
    }

    companion object {
        const val MIN_PRICE = 10000L

        /** AES/CBC/PKCS5Padding with key "AES_KEY_16_BYTES" and a random IV; Base64 of IV + ciphertext. */
        fun encryptLink(plain: String): String {
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(iv))
            return Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
        }
    }
}
