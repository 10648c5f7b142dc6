/*
 * readLine takes the text before a line-break offset through G and then skips the terminator.
 * select walks the Int trie in p_2.o over the values in each s_2's array a from b up to c,
 * following f. HEX_BYTES holds the sixteen lowercase hex digits encoded with tb.a_2.a.
 */
package app.util2

import rc.g_2
import rc.p_2
import rc.s_2

/*
 * 缓冲区的行读取与前缀选择工具：
 *   - readLine(): 读取到换行符为止的一行文本（兼容LF/CRLF），并跳过行尾
 *   - select(): 按选项编译出的前缀树在缓冲区开头做多模式匹配，返回命中选项的下标
 */
val HEX_BYTES = "0123456789abcdef".toByteArray(tb.a_2.a)

/**
 * 行读取扩展：读取一整行字符串并跳过行尾
 * 兼容LF(\n)和CRLF(\r\n)行尾
 *
 * @param limit 换行符(\n)所在的偏移量
 */
fun g_2.readLine(limit: Long): String {
    // The limit > 0 test keeps h from being called with -1. For "ab\r\n", limit is 3: h(2) is CR,
    // so G gets 2 and skip(2) follows. For "ab\n", the result is G(2) and skip(1).
    val s = if (limit > 0 && h(limit - 1) == '\r'.code.toByte()) {
        // CRLF行尾：只读到CR之前
        val r = G(limit - 1, tb.a_2.a)
        skip(2L) // 跳过CR+LF
        r
    } else {
        // LF行尾：直接读取到limit
        val r = G(limit, tb.a_2.a)
        skip(1L)
        r
    }
    return s
}

/**
 * 基于前缀树的多模式匹配，从缓冲区开头开始逐字节比较。
 *
 * @return 命中选项的下标；无匹配时返回-1；
 *         数据不足以判定且mayNeedMore为true时返回-2
 */
fun g_2.select(
    options: p_2,
    mayNeedMore: Boolean
): Int {
    // With no head there is nothing to match: -2 asks for more data and -1 means no match.
    val head = n ?: return if (mayNeedMore) -2 else -1

    var currentSegment: s_2? = head
    var arr = head.a
    var pos = head.b
    var selectLimit = head.c
    val trie = options.o
    var triePos = 0

    // 目前为止匹配到的最长前缀对应的选项下标
    var selectChoice = -1

    outer@ while (true) {
        // Each node opens with its kind and the option ending here (-1 if none). A negative kind
        // scans that many literal values; a positive kind lists that many candidates followed by
        // as many results.
        val scanOrSelect = trie[triePos++]
        val possibleChoice = trie[triePos++]
        if (possibleChoice != -1) selectChoice = possibleChoice
        if (currentSegment == null) {
            break
        }

        val result: Int
        if (scanOrSelect < 0) {
            // 扫描节点：依次比较 -scanOrSelect 个字节
            val scanEnd = triePos - scanOrSelect
            while (true) {
                val current = arr[pos++].toInt() and 0xff
                if (current != trie[triePos++]) {
                    return selectChoice
                }

                val reachedEnd = triePos == scanEnd

                if (pos == selectLimit) {
                    currentSegment = currentSegment!!.f!!
                    pos = currentSegment.b
                    selectLimit = currentSegment.c
                    arr = currentSegment.a

                    // Following f back to head means the data is exhausted; this ends the search
                    // unless the scan also just finished.
                    if (currentSegment === head) {
                        if (!reachedEnd) {
                            break@outer
                        }
                        currentSegment = null
                    }
                }

                if (reachedEnd) {
                    result = trie[triePos]
                    break
                }
            }
        } else {
            // 选择节点：在 scanOrSelect 个候选字节中查找当前字节
            val current = arr[pos++].toInt() and 0xff
            val selectEnd = triePos + scanOrSelect
            while (true) {
                if (triePos == selectEnd) {
                    return selectChoice
                }
                if (current == trie[triePos]) {
                    result = trie[triePos + scanOrSelect]
                    if (pos == selectLimit) {
                        currentSegment = currentSegment!!.f!!
                        pos = currentSegment.b
                        selectLimit = currentSegment.c
                        arr = currentSegment.a
                        if (currentSegment === head) {
                            currentSegment = null
                        }
                    }
                    break
                }
                ++triePos
            }
        }
        // 非负值为命中的选项下标，负值为下一个节点的位置
        if (result >= 0) {
            return result
        }
        // A negative result is the next node's position, so -12 continues at trie index 12.
        triePos = -result
    }

    // Running out of data yields -2 when mayNeedMore is set; otherwise it yields the longest
    // prefix match seen.
    return if (mayNeedMore) -2 else selectChoice
}
