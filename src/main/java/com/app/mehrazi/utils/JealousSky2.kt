package com.app.mehrazi.utils

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding ciphers for the books stored on the device. The 256-bit key and the
 * 16-byte IV are derived from the password and salt given to initialize (PBKDF2WithHmacSHA1),
 * so the same pair always gives the same key and IV.
 */
class JealousSky2 private constructor() {

    private var key: SecretKeySpec? = null
    private var iv: IvParameterSpec? = null

    /** Replaces the pair of the shared instance. */
    @Synchronized
    fun initialize(password: String, salt: String) {
        val spec = PBEKeySpec(
            password.toCharArray(), salt.toByteArray(Charsets.UTF_8), ITERATIONS, (KEY_SIZE + IV_SIZE) * 8
        )
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        key = SecretKeySpec(bytes.copyOfRange(0, KEY_SIZE), "AES")
        iv = IvParameterSpec(bytes.copyOfRange(KEY_SIZE, KEY_SIZE + IV_SIZE))
    }

    /** mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE; throws before initialize. */
    @Synchronized
    fun getCipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, checkNotNull(key) { "JealousSky2 is not initialized" }, iv)
        return cipher
    }

    companion object {
        private const val ITERATIONS = 1000
        private const val KEY_SIZE = 32
        private const val IV_SIZE = 16

        private val instance = JealousSky2()

        @JvmStatic
        fun getInstance(): JealousSky2 = instance
    }
}
