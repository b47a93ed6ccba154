/*
 * A composable for editing one header-matching entry: a mode dropdown, a key field, a remove
 * button and, for some modes, a value field. It holds no copy of the entry. Each edit builds a
 * changed copy of the entry and hands it to onUpdate, and the caller decides what is shown next.
 * The only local state is whether the dropdown is open.
 */
package dev.galtenex.wiretap.ui.screens.rules.create.step.request

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.ui.model.HeaderEntry
import dev.galtenex.wiretap.ui.model.HeaderEntryMode
import dev.galtenex.wiretap.ui.model.hasValue
import dev.galtenex.wiretap.ui.model.headerValuePlaceholder
import dev.galtenex.wiretap.ui.model.isRegex
import dev.galtenex.wiretap.ui.screens.rules.components.RegexTesterIcon

/**
 * Every field reads from entry, so the caller must pass the updated entry back in. If it doesn't,
 * typing or picking a mode changes nothing on screen.
 */
@Composable
internal fun HeaderMatcherItem(
    entry: HeaderEntry,
    onUpdate: (HeaderEntry) -> Unit,
    onRemove: () -> Unit,
    onOpenRegexTester: (currentPattern: String) -> Unit,
) {
    val surfaceColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = surfaceColor,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(top = 4.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The open/closed flag lives only in this composition and is not part of
                // HeaderEntry, so it is never reported through onUpdate.
                var expanded by remember { mutableStateOf(false) }

                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = it },
                    modifier = Modifier.width(130.dp),
                ) {
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                    ) {
                        // Lists every HeaderEntryMode in declaration order. Picking the mode that
                        // is already selected still calls onUpdate with an equal copy.
                        HeaderEntryMode.entries.forEach { mode ->
                            DropdownMenuItem(
                                text = { Text(mode.label) },
                                onClick = {
                                    // Modes without a value clear any value entered before
                                    onUpdate(entry.copy(mode = mode, value = if (hasValue(mode)) entry.value else ""))
                                    expanded = false
                                },
                            )
                        }
                    }

                    // The field is only a display of the current mode label: it is read-only and
                    // ignores text changes. The menuAnchor modifier makes it the spot that opens
                    // the menu and where the menu is placed.
                    OutlinedTextField(
                        modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
                        value = entry.mode.label,
                        label = { Text("Mode") },
                        onValueChange = {},
                        readOnly = true,
                        singleLine = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    )
                }

                // Takes whatever width is left after the 130dp mode box and the remove button. The
                // placeholder is only a hint, and an empty key is passed on unchanged.
                OutlinedTextField(
                    modifier = Modifier.weight(1f),
                    value = entry.key,
                    label = { Text("Key") },
                    placeholder = { Text("Content-Type") },
                    singleLine = true,
                    onValueChange = { onUpdate(entry.copy(key = it)) },
                )

                // Removal is left wholly to the caller, and nothing is cleared here first.
                IconButton(
                    onClick = onRemove,
                ) { Icon(Icons.Default.Close, contentDescription = "Remove", tint = MaterialTheme.colorScheme.error) }
            }

            // When the mode takes no value, the field is not composed at all, so the user cannot
            // edit a value that would be thrown away.
            if (hasValue(entry.mode)) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = entry.value,
                    label = { Text(if (isRegex(entry.mode)) "Value Regex" else "Value") },
                    placeholder = { Text(headerValuePlaceholder(entry.mode)) },
                    singleLine = true,
                    onValueChange = { onUpdate(entry.copy(value = it)) },
                    trailingIcon = if (isRegex(entry.mode)) {
                        { RegexTesterIcon(onClick = { onOpenRegexTester(entry.value) }) }
                    } else {
                        // Passing null rather than an empty lambda leaves no trailing icon in the
                        // field.
                        null
                    },
                )
            }
        }
    }
}
