/*
 * Renders RegexTesterDialog under MaterialTheme with a starting pattern and waits up to 5 seconds
 * for its Test input field. It then replaces the input and the pattern text and checks the verdict
 * shown after each change, with waitForIdle letting the dialog recompose first.
 */
package dev.galtenex.wiretap.ui.rules

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import dev.galtenex.wiretap.ui.screens.rules.components.RegexTesterDialog
import kotlin.test.Test

@OptIn(ExperimentalTestApi::class)
class RegexTesterDialogTest {
    @Test
    fun saysMatchNoMatchAndInvalid() = runComposeUiTest {
        setContent { MaterialTheme { RegexTesterDialog(initialPattern = "/orders/\\d+$", onDismiss = {}) } }
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("Test input")).fetchSemanticsNodes().isNotEmpty() }

        onNodeWithText("Test input").performTextReplacement("https://a.example/orders/17")
        waitForIdle()
        onNodeWithText("Match found").assertExists()
        onNodeWithText("Test input").performTextReplacement("https://a.example/orders/x")
        waitForIdle()
        onNodeWithText("No match").assertExists()
        // The pattern field is found by its text, the initial pattern; the replacement opens a
        // group it never closes, so it cannot compile.
        onNodeWithText("/orders/\\d+$").performTextReplacement("/orders/(")
        waitForIdle()
        onNodeWithText("Invalid regex pattern").assertExists()
    }
}
