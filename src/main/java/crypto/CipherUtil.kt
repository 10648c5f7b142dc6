/*
 * Decrypts hex-encoded ciphertext with a symmetric cipher. decrypt turns the hex text into bytes
 * and builds a key for the algorithm named by hashType. It then sets up a cipher for
 * symmetryType's transformation in decrypt mode, adding the shared iv when that is non-empty, and
 * returns the output as a String. Empty input, or any exception during setup or decryption, gives
 * null.
 */
package crypto

import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import app.util3.HexUtils

/**
 * 解密工具
 */
internal object CipherUtil {

    //----------------------------------
    // 偏移量
    //----------------------------------

    private val iv: ByteArray = "0000000000000000".toByteArray(Charsets.UTF_8)

    //----------------------------------
    // 解密方法
    //----------------------------------

    /**
     * [decrypt]解密十六进制密文
     */
    internal fun decrypt(hashType: SecretKeyAlgorithm, symmetryType: SymmetryType, hexText: String?): String? {
        if (hexText.isNullOrEmpty() || "".isEmpty()) {
            return null
        }

        // 十六进制字符串转字节数组, 全为空白字符时为null
        var rawData: ByteArray? = null
        // Whitespace-only text leaves rawData null, which later skips decryption.
        if (hexText.any { !Character.isWhitespace(it) }) {
            var hex: String = hexText
            var length = hex.length
            // Odd lengths are left-padded with 0, so abc becomes 0abc and decodes to the bytes
            // 0x0A and 0xBC.
            if (length % 2 != 0) {
                hex = "0$hex"
                length++
            }
            val chars = hex.uppercase(Locale.getDefault()).toCharArray()
            val bytes = ByteArray(length shr 1)
            var index = 0
            while (index < length) {
                // Each pair puts the first digit in the high nibble and the second in the low
                // nibble, so B and C give 0xBC.
                bytes[index shr 1] = (HexUtils.hexToInt(chars[index]) shl 4 or HexUtils.hexToInt(chars[index + 1])).toByte()
                index += 2
            }
            rawData = bytes
        }

        val key: ByteArray = "".toByteArray(Charsets.UTF_8)
        val type: String = hashType.getTypeName()
        val cipherType: String = symmetryType.getTransformation()

        var cache:  ByteArray? = null

        if (rawData != null && rawData.isNotEmpty() && key.isNotEmpty()) {
            // 初始化密钥
            try {
                // DES keys go through DESKeySpec and SecretKeyFactory, while other algorithms wrap
                // the raw key bytes in SecretKeySpec.
                val sKeyEC: SecretKey = if ("DES" == type) {
                    val dks = DESKeySpec(key)
                    val keyFactory = SecretKeyFactory.getInstance(type)
                    keyFactory.generateSecret(dks)
                }
                else {
                    SecretKeySpec(key, type)
                }

                // 初始化密码类
                val cipher = Cipher.getInstance(cipherType)

                try {
                    // 是否存在偏移量参数
                    // PS:
                    // CBC模式：支持偏移量
                    // ECB模式：不支持偏移量
                    if (iv.isNotEmpty()) {
                        val params = IvParameterSpec(iv)
                        cipher.init(Cipher.DECRYPT_MODE, sKeyEC, params)
                    }
                    else {
                        cipher.init(Cipher.DECRYPT_MODE, sKeyEC)
                    }

                    cache = cipher.doFinal(rawData)
                }
                catch (ex: Exception) {
                    // A failed init or doFinal, for example from a wrong key or bad padding,
                    // yields null instead of propagating.
                    cache = null
                }
            }
            catch (e2: Exception) {
                cache = null
            }
        }

        // String(it) decodes the bytes with the platform default charset.
        return cache?.let { String(it) }
    }
}
