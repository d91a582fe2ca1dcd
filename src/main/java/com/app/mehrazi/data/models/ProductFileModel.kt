/*
 * Holds one downloadable file of a product, whose file field carries an encrypted link that
 * decryptedLink turns into a URL string and fileName reduces to its last path segment.
 */
package com.app.mehrazi.data.models

import com.app.mehrazi.utils.Java_AES_Cipher

data class ProductFileModel(
    val id: Long,
    val product_id: Long,
    val title: String,
    val file: String,
    val short_desc: String,
    val file_type: String
) {
    // The file link is stored AES-encrypted; spaces are escaped for use in a URL
    fun decryptedLink(): String {
        val bytLink = Java_AES_Cipher.decrypt("AES_KEY_16_BYTES", file)
        return if (bytLink != null) {
            // A failed decryption yields "", which fileName then reports as an empty name.
            String(bytLink).replace(" ", "%20")
        } else ""
    }

    fun fileName(): String {
        var name = ""
        try {
            val arr = decryptedLink().split("/")
            name = arr[arr.size - 1]
        } catch (e: Exception) {
        }
        return name
    }
}
