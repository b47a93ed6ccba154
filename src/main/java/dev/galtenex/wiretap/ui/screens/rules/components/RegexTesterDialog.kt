/*
 * Checks a regex against sample text inside a dialog. testRegex compiles the pattern and reports
 * one of the three RegexTestResult values. RegexTesterDialog keeps its own pattern and input state
 * and calls testRegex on each composition, so the verdict follows every keystroke. The result
 * drives the pattern field's error state and the text and colour of the verdict line.
 */
package dev.galtenex.wiretap.ui.screens.rules.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.close
import dev.galtenex.wiretap.resources.invalid_regex
import dev.galtenex.wiretap.resources.match_found
import dev.galtenex.wiretap.resources.match_regex
import dev.galtenex.wiretap.resources.no_match
import dev.galtenex.wiretap.resources.regex_tester
import dev.galtenex.wiretap.resources.test_input
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** What the tester says of a pattern and an input. */
enum class RegexTestResult { Match, NoMatch, Invalid }

/**
 * Tests [pattern] against [input] the way rules match: a match anywhere in the input counts, as
 * in [dev.galtenex.wiretap.domain.model.regexMatches].
 */
fun testRegex(pattern: String, input: String): RegexTestResult {
    // runCatching turns a pattern that fails to compile into Invalid instead of an exception; the
    // input never makes a pattern invalid.
    val regex = runCatching { Regex(pattern) }.getOrNull() ?: return RegexTestResult.Invalid
    return if (regex.containsMatchIn(input)) RegexTestResult.Match else RegexTestResult.NoMatch
}

/**
 * The regex tester: [initialPattern] from the field it was opened from, editable here without
 * changing that field, and a test input labelled [inputLabel]. It says at once whether the input
 * matches or the pattern is invalid.
 */
@Composable
fun RegexTesterDialog(
    initialPattern: String,
    onDismiss: () -> Unit,
    inputLabel: StringResource = Res.string.test_input,
) {
    // remember without keys reads initialPattern once. Edits made here stay in the dialog, and a
    // changed initialPattern does not reset them while it is open.
    var pattern by remember { mutableStateOf(initialPattern) }
    var input by remember { mutableStateOf("") }
    // Computed fresh on every recomposition, so no verdict outlives an edit.
    val result = testRegex(pattern, input)

    // The only button closes the dialog through the same onDismiss as a tap outside it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(Res.string.close)) } },
        title = { Text(stringResource(Res.string.regex_tester)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The field shows its error state only while the pattern fails to compile.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = pattern,
                    onValueChange = { pattern = it },
                    label = { Text(stringResource(Res.string.match_regex)) },
                    singleLine = true,
                    isError = result == RegexTestResult.Invalid,
                )
                // The input field is not single-line, so multi-line text such as a body can be
                // tested.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = input,
                    onValueChange = { input = it },
                    label = { Text(stringResource(inputLabel)) },
                )
                // The verdict line takes its text and colour from the same result.
                Text(
                    text = stringResource(
                        when (result) {
                            RegexTestResult.Match -> Res.string.match_found
                            RegexTestResult.NoMatch -> Res.string.no_match
                            RegexTestResult.Invalid -> Res.string.invalid_regex
                        },
                    ),
                    color = when (result) {
                        RegexTestResult.Match -> MaterialTheme.colorScheme.primary
                        RegexTestResult.NoMatch -> MaterialTheme.colorScheme.onSurfaceVariant
                        RegexTestResult.Invalid -> MaterialTheme.colorScheme.error
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
    )
}
