/*
 * Draws the request step of the rule editor as a stateless form. Every value comes from a
 * RequestStepState, and every edit goes out through the lambdas of RequestStepActions, so nothing
 * on screen changes until the owner writes a new state back. The URL and body matchers share one
 * TextMatcherEditor and differ only in labels, the regex tester's input label and line mode.
 * Header rows are drawn by HeaderMatcherItem, one per entry. SectionTitle is internal because the
 * response step uses it too.
 */
package dev.galtenex.wiretap.ui.screens.rules.create.step.request

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.add_header
import dev.galtenex.wiretap.resources.any_method
import dev.galtenex.wiretap.resources.body
import dev.galtenex.wiretap.resources.http_method
import dev.galtenex.wiretap.resources.label_url
import dev.galtenex.wiretap.resources.match_contains
import dev.galtenex.wiretap.resources.match_exact
import dev.galtenex.wiretap.resources.match_regex
import dev.galtenex.wiretap.resources.none
import dev.galtenex.wiretap.resources.section_body
import dev.galtenex.wiretap.resources.section_headers
import dev.galtenex.wiretap.resources.section_url
import dev.galtenex.wiretap.resources.test_body
import dev.galtenex.wiretap.resources.test_header_value
import dev.galtenex.wiretap.resources.test_url
import dev.galtenex.wiretap.ui.model.HeaderEntry
import dev.galtenex.wiretap.ui.screens.rules.components.RegexTesterIcon
import dev.galtenex.wiretap.ui.screens.rules.create.RequestStepState
import dev.galtenex.wiretap.ui.screens.rules.create.ruleMethods
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** What the request step asks of its owner; every edit goes back through these calls. */
internal class RequestStepActions(
    val onMethodChange: (String) -> Unit,
    val onUrlModeChange: (MatchType?) -> Unit,
    val onUrlPatternChange: (String) -> Unit,
    val onAddHeader: () -> Unit,
    val onUpdateHeader: (Int, HeaderEntry) -> Unit,
    val onRemoveHeader: (Int) -> Unit,
    val onBodyModeChange: (MatchType?) -> Unit,
    val onBodyPatternChange: (String) -> Unit,
    /** Opens the regex tester on a pattern, with the test input labelled by the resource. */
    val onOpenRegexTester: (pattern: String, inputLabel: StringResource) -> Unit,
)

/**
 * The request step: the method, the URL matcher, the header matchers and the body matcher. A
 * matcher's pattern field shows only while its mode is not none.
 */
@Composable
internal fun RequestStep(state: RequestStepState, actions: RequestStepActions, modifier: Modifier = Modifier) {
    /**
     * Sections run top to bottom in the order method, URL, headers, body, with 12 dp between every
     * child, titles included.
     */
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        MethodField(state.method, actions.onMethodChange)

        SectionTitle(Res.string.section_url)
        // The editor hands the regex tester callback only the pattern; the URL test label is added
        // here so the owner knows which kind of input is being tested.
        TextMatcherEditor(
            mode = state.urlMode,
            pattern = state.urlPattern,
            onModeChange = actions.onUrlModeChange,
            onPatternChange = actions.onUrlPatternChange,
            patternLabel = Res.string.label_url,
            onOpenRegexTester = { actions.onOpenRegexTester(it, Res.string.test_url) },
        )

        SectionTitle(Res.string.section_headers)
        // Each row's callbacks capture the row's position in the current list and send that index
        // with the change; for example, the third row sends 2 for both an update and a removal.
        state.headerEntries.forEachIndexed { index, entry ->
            HeaderMatcherItem(
                entry = entry,
                onUpdate = { actions.onUpdateHeader(index, it) },
                onRemove = { actions.onRemoveHeader(index) },
                onOpenRegexTester = { actions.onOpenRegexTester(it, Res.string.test_header_value) },
            )
        }
        // Adding a header only asks the owner for one; the new row appears when the next state
        // carries one more entry.
        TextButton(onClick = actions.onAddHeader) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(18.dp))
            Text(stringResource(Res.string.add_header))
        }

        SectionTitle(Res.string.section_body)
        // The body matcher differs from the URL one only in its labels and in singleLine false,
        // which lets the pattern span lines and makes the field start three lines tall.
        TextMatcherEditor(
            mode = state.bodyMode,
            pattern = state.bodyPattern,
            onModeChange = actions.onBodyModeChange,
            onPatternChange = actions.onBodyPatternChange,
            patternLabel = Res.string.body,
            onOpenRegexTester = { actions.onOpenRegexTester(it, Res.string.test_body) },
            singleLine = false,
        )
    }
}

/**
 * Also imported by the response step, so this style sets the look of section titles in both steps.
 */
@Composable
internal fun SectionTitle(title: StringResource) {
    Text(stringResource(title), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
}

/** A read-only field that opens a menu of any method and the usual methods; "*" shows as any. */
@Composable
private fun MethodField(method: String, onMethodChange: (String) -> Unit) {
    // Whether the menu is open lives only here, not in RequestStepState, so it goes back to closed
    // whenever this field leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Read once so that the field and the menu item show the same localized label for the
    // any-method value.
    val anyLabel = stringResource(Res.string.any_method)
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // The field is read-only with a no-op onValueChange, so its text changes only through a
        // menu pick. The PrimaryNotEditable anchor makes a tap open the menu instead of a
        // keyboard.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            value = if (method == WiretapRule.ANY_METHOD) anyLabel else method,
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            label = { Text(stringResource(Res.string.http_method)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        )
        // The options are the any-method value followed by ruleMethods, eight in all. A pick sends
        // the raw value, not the localized label, so the state holds the constant; it then closes
        // the menu.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            (listOf(WiretapRule.ANY_METHOD) + ruleMethods).forEach { option ->
                DropdownMenuItem(
                    text = { Text(if (option == WiretapRule.ANY_METHOD) anyLabel else option) },
                    onClick = {
                        onMethodChange(option)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * This order sets the segment order from left to right, and the first and last indexes get the
 * rounded end shapes. Null is the none choice, which turns a matcher off.
 */
private val matcherModes = listOf(null, MatchType.Contains, MatchType.Exact, MatchType.Regex)

/**
 * This is an exhaustive when over the nullable enum, so a new MatchType value will not compile
 * until it gets a label here.
 */
private fun matcherModeLabel(mode: MatchType?): StringResource = when (mode) {
    null -> Res.string.none
    MatchType.Contains -> Res.string.match_contains
    MatchType.Exact -> Res.string.match_exact
    MatchType.Regex -> Res.string.match_regex
}

/** The mode of a URL or body matcher (none, contains, exact, regex) and, unless none, its pattern. */
@Composable
private fun TextMatcherEditor(
    mode: MatchType?,
    pattern: String,
    onModeChange: (MatchType?) -> Unit,
    onPatternChange: (String) -> Unit,
    patternLabel: StringResource,
    onOpenRegexTester: (String) -> Unit,
    singleLine: Boolean = true,
) {
    // Exactly one segment is selected, the one equal to mode, and picking none sends null to the
    // owner.
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        matcherModes.forEachIndexed { index, option ->
            SegmentedButton(
                selected = option == mode,
                onClick = { onModeChange(option) },
                shape = SegmentedButtonDefaults.itemShape(index, matcherModes.size),
                label = { Text(stringResource(matcherModeLabel(option))) },
            )
        }
    }
    // This editor never clears the pattern itself. Picking none only sends the mode, so whatever
    // pattern the owner keeps is shown again once a mode is picked.
    if (mode != null) {
        // A blank pattern is marked as an error for display only; whether it blocks going on is
        // decided by the owner's validity check.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = pattern,
            onValueChange = onPatternChange,
            label = { Text(stringResource(patternLabel)) },
            singleLine = singleLine,
            minLines = if (singleLine) 1 else 3,
            isError = pattern.isBlank(),
            trailingIcon = if (mode == MatchType.Regex) {
                { RegexTesterIcon(onClick = { onOpenRegexTester(pattern) }) }
            } else {
                // Modes other than Regex get no trailing icon. For Regex, the tester opens on the
                // pattern as currently typed.
                null
            },
        )
    }
}
