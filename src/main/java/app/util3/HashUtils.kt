package app.util3

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object HashUtils {
  /**
   * @param bytes byte数组
   * @return 返回 16 进制的大写字符串
   */
  fun toHexUpper(bytes: ByteArray): String {
    val sb = StringBuilder()

    for (b in bytes) {
      // Masking gives a value in 0..255: byte -1 becomes "ff" rather than "ffffffff".
      val hex = Integer.toHexString(b.toInt() and 0xFF)

      // Pads single digits, so 0x0a becomes "0A" and each byte yields exactly two characters.
      if (hex.length == 1) {
        sb.append('0')
      }

      sb.append(hex)
    }

    return sb.toString().uppercase(Locale.CHINA)
  }

  /**
   * @param strPara sha1 传值
   * @return 字节数组 类型
   */
  fun sha1Bytes(strPara: String): ByteArray = try {
    // 获取SHA1内容鉴别器
    MessageDigest.getInstance("SHA1").run {
      reset()
      // 进行hash运算
      update(strPara.toByteArray(Charset.forName("UTF-8")))
      // 得到一个摘要
      digest()
    }
  } catch (e: Exception) {
    "".toByteArray(Charsets.UTF_8)
  }
}
