/*
 * Checks that DefaultTreasureTerminateProtocol reports types 1 to 100, reads a packet of string
 * pairs into extendInfo and throws BufferUnderflowException when the packet is cut short.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DefaultTreasureTerminateProtocolTest {
    /**
     * Builds a little-endian packet: a 32-bit pair count, then each key and value as a 16-bit byte
     * length and its UTF-8 bytes; the copy drops the unused tail of the 256-byte buffer.
     */
    private fun packet(vararg pairs: Pair<String, String>): ByteArray {
        val buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN).putInt(pairs.size)
        pairs.flatMap { listOf(it.first, it.second) }.map { it.toByteArray() }.forEach { buffer.putShort(it.size.toShort()).put(it) }
        return buffer.array().copyOf(buffer.position())
    }

    @Test
    fun unStringReadsTheExtendInfoOfEachPacket() {
        val protocol = DefaultTreasureTerminateProtocol()
        assertEquals(1L, protocol.minType.longValue())
        assertEquals(100L, protocol.maxType.longValue())
        protocol.unString(ByteString(packet("chestId" to "77", "title" to "宝箱 ✓")))
        assertEquals(mapOf("chestId" to "77", "title" to "宝箱 ✓"), protocol.extendInfo)
        // A second packet adds its pairs to extendInfo; the test expects the earlier keys to stay.
        protocol.unString(ByteString(packet("winner" to "9")))
        assertEquals(mapOf("chestId" to "77", "title" to "宝箱 ✓", "winner" to "9"), protocol.extendInfo)
    }

    @Test
    fun shortPacketThrows() {
        val whole = packet("chestId" to "77", "title" to "宝箱")
        // The whole packet is 32 bytes: a cut at 2 ends inside the count, a cut at 7 inside the
        // first key, and size - 1 inside the last value.
        for (cut in listOf(2, 7, whole.size - 1)) {
            assertThrows(BufferUnderflowException::class.java) {
                DefaultTreasureTerminateProtocol().unString(ByteString(whole.copyOf(cut)))
            }
        }
    }
}
