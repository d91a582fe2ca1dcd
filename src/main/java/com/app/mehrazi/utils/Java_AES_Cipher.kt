package com.app.mehrazi.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the server's file links. Wire form: Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding ciphertext; the key is the key string's UTF-8 bytes.
 */
object Java_AES_Cipher {

    private const val IV_SIZE = 16

    /** Returns the plain bytes, or null when data can't be decoded or decrypted with key. */
    @JvmStatic
    fun decrypt(key: String, data: String): ByteArray? {
        return try {
            val raw = Base64.decode(data, Base64.DEFAULT)
            if (raw.size <= IV_SIZE) return null
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(raw, 0, IV_SIZE)
            )
            cipher.doFinal(raw, IV_SIZE, raw.size - IV_SIZE)
        } catch (e: Exception) {
            null
        }
    }
}
