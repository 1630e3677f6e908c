/*
 * Robolectric tests for three config parsers. Each parser takes a map from config-center key to
 * JSON text and returns its data object. The int field stays 0 when the key is absent, the JSON is
 * malformed, or the value is not an integer. Each failure must log one entry under the tag
 * Publess.
 */
package com.yy.config

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConfigParsersTest {
    /**
     * Each helper builds a new parser per call, so no parser state carries over between
     * assertions.
     */
    private fun phoneType(configs: Map<String, String>) = `LivePhoneTypeConfig$Parser`().parse(configs).phoneType
    private fun shareSwitch(configs: Map<String, String>) = `ShareMiniProgramConfig$Parser`().parse(configs).mSwitch
    private fun useBidong(configs: Map<String, String>) = `useBidong$Parser`().parse(configs).useBidongV1

    @Before
    fun setUp() {
        // Clears captured logs so that each test counts only its own Publess entries.
        ShadowLog.clear()
    }

    @Test
    fun eachParserReadsItsKey() {
        // The switch arrives as the string "1" and must still parse to the int 1.
        val configs = mapOf("LivePhoneTypeConfig" to """{"phoneType":3}""",
            "shareWeChatMiniProgramSwitch" to """{"switch":"1"}""", "useBidong" to """{"useBidongV1":2}""")
        assertEquals(3, phoneType(configs))
        assertEquals(1, shareSwitch(configs))
        assertEquals(2, useBidong(configs))
    }

    @Test
    fun absentKeyGivesTheDefault() {
        // The keys here are data or field names, not config keys, so every parser finds its own
        // key missing.
        val others = mapOf("LivePhoneTypeData" to """{"phoneType":3}""", "switch" to """{"switch":1}""", "useBidongV1" to "{}")
        assertEquals(0, phoneType(others))
        assertEquals(0, shareSwitch(others))
        assertEquals(0, useBidong(others))
    }

    @Test
    fun brokenJsonOrMissingFieldIsLoggedAndTheDataStays() {
        // Three failures: truncated JSON, an array where an object is expected, and an object
        // without the field. Each must log a JSONException.
        val broken = mapOf("LivePhoneTypeConfig" to "{phoneType:", "shareWeChatMiniProgramSwitch" to "[1]", "useBidong" to "{\"other\":1}")
        assertEquals(0, phoneType(broken))
        assertEquals(0, shareSwitch(broken))
        assertEquals(0, useBidong(broken))
        val errors = ShadowLog.getLogsForTag("Publess")
        assertEquals(3, errors.size)
        assertTrue(errors.all { it.throwable is JSONException })
    }

    @Test
    fun nonIntegerValueIsLoggedAndTheDataStays() {
        val words = mapOf("LivePhoneTypeConfig" to """{"phoneType":""}""",
            "shareWeChatMiniProgramSwitch" to """{"switch":"on"}""", "useBidong" to """{"useBidongV1":"1.5"}""")
        assertEquals(0, phoneType(words))
        assertEquals(0, shareSwitch(words))
        assertEquals(0, useBidong(words))
        assertEquals(3, ShadowLog.getLogsForTag("Publess").size)
    }
}
