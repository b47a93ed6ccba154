/*
 * Gives rule fields a trailing icon button for the regex tester. The caller's onClick decides what
 * opens, and the icon carries the test_regex text as its content description.
 */
package dev.galtenex.wiretap.ui.screens.rules.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Science
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.test_regex
import org.jetbrains.compose.resources.stringResource

/** Opens the regex tester for the field it trails. */
@Composable
fun RegexTesterIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Default.Science, contentDescription = stringResource(Res.string.test_regex))
    }
}
