// The record offsets are internal to the resources library; the test reads them to check that each
// record is its own key's.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dev.galtenex.wiretap.resources

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalTestApi::class)
class StringTableTest {

    @Test
    fun everyKeyReadsBackItsOwnText() = runComposeUiTest {
        val table = javaClass.classLoader
            .getResourceAsStream("composeResources/dev.galtenex.wiretap.resources/values/strings.commonMain.cvr")!!
            .readBytes()
        val read = mutableMapOf<String, String>()
        setContent {
            Res.allStringResources.forEach { (key, resource) -> read[key] = stringResource(resource) }
        }
        waitForIdle()

        assertEquals(164, Res.allStringResources.size)
        Res.allStringResources.forEach { (key, resource) ->
            val item = resource.items.single()
            // The record at the accessor's offset is this key's own, and the library reads its text.
            val (kind, recordKey, text) = String(table, item.offset.toInt(), item.size.toInt()).split('|')
            assertEquals("string" to key, kind to recordKey)
            val expected = String(Base64.getDecoder().decode(text))
            assertTrue(expected.isNotBlank(), key)
            assertEquals(expected, read[key], key)
        }
    }
}
