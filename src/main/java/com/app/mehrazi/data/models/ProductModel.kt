/*
 * Room entity for the "studying" table, describing a product with an encrypted file link, an image
 * URL and a numeric flag. The flag picks a status string, a colour and a background resource, and
 * values outside 0 to 2 fall through to fallback resources.
 */
package com.app.mehrazi.data.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.app.mehrazi.R
import com.app.mehrazi.utils.Java_AES_Cipher
import java.io.Serializable

@Entity(tableName = "studying")
class ProductModel(
    @PrimaryKey
    val id: Long,
    val cid: Long,
    val title: String,
    val price: String,
    val file: String,
    val flag: Int,
    val purchased: Boolean,
    var is_favorite: Boolean,
    val image: String,
    val description: String
) : Serializable {

    @Ignore
    var category: String? = null
        private set

    fun fileName(): String {
        var name = ""
        try {
            // Example: a decrypted link ending in "/videos/lesson%201.mp4" gives "lesson%201.mp4",
            // with the space still escaped.
            val arr = decryptedLink().split("/")
            name = arr[arr.size - 1]
        } catch (e: Exception) {
        }
        return name
    }

    fun imageName(): String {
        var name = ""
        try {
            // split returns at least one element, so an image string without any slash comes back
            // whole.
            val arr = image.split("/")
            name = arr[arr.size - 1]
        } catch (e: Exception) {
        }
        return name
    }

    // The file link is stored AES-encrypted; spaces are escaped for use in a URL
    fun decryptedLink(): String {
        val bytLink = Java_AES_Cipher.decrypt("AES_KEY_16_BYTES", file) ?: return ""
        return String(bytLink).replace(" ", "%20")
    }


    fun status(): Int {
        return when (flag) {
            0 -> R.string.disable
            1 -> R.string.enable
            2 -> R.string.pending
            else -> R.string.null_
        }
    }

    fun color(): Int {
        return when (flag) {
            0 -> R.color.color_status_0
            1 -> R.color.color_status_1
            2 -> R.color.color_status_2
            else -> R.color.white
        }
    }

    fun background(): Int {
        return when (flag) {
            0 -> R.drawable.back_status_0
            1 -> R.drawable.back_status_1
            2 -> R.drawable.back_status_2
            else -> R.color.white
        }
    }


}
