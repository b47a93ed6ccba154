package dev.galtenex.wiretap.ui.screens.rules.create

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.cancel
import dev.galtenex.wiretap.resources.conflict_multiple
import dev.galtenex.wiretap.resources.conflict_single
import dev.galtenex.wiretap.resources.edit_existing_rule
import dev.galtenex.wiretap.resources.rule_conflict
import org.jetbrains.compose.resources.stringResource

/**
 * Tells that [conflictCount] stored rules have the same matchers as the one being saved, and
 * offers to edit the existing rule instead. Back or an outside tap cancels.
 */
@Composable
internal fun RuleConflictDialog(
    conflictCount: Int,
    onEditExisting: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onEditExisting) { Text(stringResource(Res.string.edit_existing_rule)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) } },
        title = { Text(stringResource(Res.string.rule_conflict)) },
        text = {
            Text(
                if (conflictCount == 1) {
                    stringResource(Res.string.conflict_single)
                } else {
                    stringResource(Res.string.conflict_multiple, conflictCount)
                },
            )
        },
    )
}
