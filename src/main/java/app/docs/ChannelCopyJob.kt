/*
 * Copies the whole file behind the input stream into the file behind the output stream through
 * their channels, then closes both channels; a close failure is only printed, while a copy failure
 * still propagates after the channels are closed.
 */
package app.docs

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ChannelCopyJob(
    private val input: FileInputStream,
    private val output: FileOutputStream
) {
    fun run() {
        val inputChannel = input.channel
        val outputChannel = output.channel
        val size = inputChannel.size()
        try {
            inputChannel.transferTo(0, size, outputChannel)
            outputChannel.truncate(inputChannel.size())
        } finally {
            try {
                inputChannel.close()
                outputChannel.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
