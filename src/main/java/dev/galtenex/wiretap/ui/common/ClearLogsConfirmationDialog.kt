/*
 * Asks the user to confirm before all logs are cleared; the dialog holds no state, so the caller
 * decides when it shows and what each choice does.
 */
package dev.galtenex.wiretap.ui.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun ClearLogsConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press or tapping outside calls onDismiss, the same as Cancel; after onConfirm the
    // caller must stop showing the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
                Text("Clear")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text("Cancel")
            }
        },
        title = { Text("Clear all logs?") },
        text = { Text("This will permanently delete all captured logs.") },
    )
}
