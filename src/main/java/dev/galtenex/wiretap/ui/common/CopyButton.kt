/*
 * Draws a compact text button with an icon that copies the given text to the clipboard when tapped
 * and, if a snackbar host is available, then shows a confirmation message. The host comes from the
 * caller or from LocalSnackbarHostState.
 */
package dev.galtenex.wiretap.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.helper.util.copyToClipboard
import kotlinx.coroutines.launch

/**
 * A copy-to-clipboard button that displays a snackbar after copying the text to the clipboard.
 */
@Composable
fun CopyButton(
    modifier: Modifier = Modifier,
    text: String,
    snackbarMessage: String = "Copied to clipboard",
    // Defaults to the host state provided through LocalSnackbarHostState; null shows no snackbar
    snackbarHostState: SnackbarHostState? = LocalSnackbarHostState.current,
) {
    val coroutineScope = rememberCoroutineScope()

    // Keyed on all four captured values, so the lambda is rebuilt only when one changes and
    // TextButton gets the same onClick instance across recompositions.
    val onClick = remember(text, snackbarMessage, snackbarHostState, coroutineScope) {
        {
            copyToClipboard(text)
            // With a null host the copy still happens and no snackbar is shown.
            snackbarHostState?.let { host ->
                coroutineScope.launch {
                    host.showSnackbar(snackbarMessage)
                }
            }
            // Without this, the lambda would return the Job? from let instead of Unit, which
            // onClick needs.
            Unit
        }
    }

    TextButton(
        onClick = onClick,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
    ) {
        Icon(
            imageVector = Icons.Outlined.Face,
            contentDescription = "Copy",
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

@Preview
@Composable
private fun Preview_CopyButton() = MaterialTheme {
    CopyButton(
        text = "https://sample.example/",
    )
}
