/*
 * Draws the response step as a stateless form over ResponseStepState and sends every edit out
 * through the lambdas of ResponseStepActions. A segmented row picks the kind of action by its
 * class. The kind then decides which field groups appear: MockFields for a mock, DelayFields for a
 * throttle, and both for the combined kind. All values stay as typed text here; they are turned
 * into numbers when the rule is built, and this file only flags a bad response code.
 */
package dev.galtenex.wiretap.ui.screens.rules.create.step.response

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.delay_fixed
import dev.galtenex.wiretap.resources.delay_range
import dev.galtenex.wiretap.resources.headers_bulk_label
import dev.galtenex.wiretap.resources.label_action
import dev.galtenex.wiretap.resources.label_delay
import dev.galtenex.wiretap.resources.max_ms
import dev.galtenex.wiretap.resources.min_ms
import dev.galtenex.wiretap.resources.mock
import dev.galtenex.wiretap.resources.mock_latency_hint
import dev.galtenex.wiretap.resources.placeholder_2000
import dev.galtenex.wiretap.resources.placeholder_500
import dev.galtenex.wiretap.resources.placeholder_headers_bulk
import dev.galtenex.wiretap.resources.response_body
import dev.galtenex.wiretap.resources.response_code_label
import dev.galtenex.wiretap.resources.throttle
import dev.galtenex.wiretap.resources.throttle_delay
import dev.galtenex.wiretap.ui.screens.rules.create.ResponseStepState
import dev.galtenex.wiretap.ui.screens.rules.create.step.request.SectionTitle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** What the response step asks of its owner; every edit goes back through these calls. */
internal class ResponseStepActions(
    val onActionChange: (RuleAction) -> Unit,
    val onResponseCodeChange: (String) -> Unit,
    val onHeadersChange: (String) -> Unit,
    val onBodyChange: (String) -> Unit,
    val onDelayIsRangeChange: (Boolean) -> Unit,
    val onDelayFixedChange: (String) -> Unit,
    val onDelayMinChange: (String) -> Unit,
    val onDelayMaxChange: (String) -> Unit,
)

/** One instance of each kind of action, standing for the kind in the action choice. */
private val actionKinds: List<RuleAction> = listOf(
    RuleAction.Mock(200),
    RuleAction.Throttle(0),
    RuleAction.MockAndThrottle(200, delayMs = 0),
)

/**
 * The response step: the kind of action (mock, throttle or both), then the mocked response's code,
 * headers and body for a mock, and a fixed or ranged delay for a throttle.
 */
@Composable
internal fun ResponseStep(state: ResponseStepState, actions: ResponseStepActions, modifier: Modifier = Modifier) {
    /**
     * The action is read for its class only; its values, whether placeholders or those of a loaded
     * rule, are never read here.
     */
    val action = state.action
    /**
     * The combined kind sets both flags, so it shows the mock fields followed by the delay fields.
     */
    val mocks = action is RuleAction.Mock || action is RuleAction.MockAndThrottle
    val throttles = action is RuleAction.Throttle || action is RuleAction.MockAndThrottle

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle(Res.string.label_action)
        // Both labels are read once up front so the combined segment can join them with a plus
        // between.
        val mockLabel = stringResource(Res.string.mock)
        val throttleLabel = stringResource(Res.string.throttle)
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // Selection compares classes, so a Mock(404) loaded from a rule still selects the Mock
            // segment. A click sends the placeholder instance from actionKinds, whose values are
            // ignored when the rule is built.
            actionKinds.forEachIndexed { index, kind ->
                SegmentedButton(
                    selected = kind::class == action::class,
                    onClick = { actions.onActionChange(kind) },
                    shape = SegmentedButtonDefaults.itemShape(index, actionKinds.size),
                    label = {
                        Text(
                            when (kind) {
                                is RuleAction.Mock -> mockLabel
                                is RuleAction.Throttle -> throttleLabel
                                is RuleAction.MockAndThrottle -> "$mockLabel + $throttleLabel"
                            },
                        )
                    },
                )
            }
        }

        // Switching kind only hides fields. The typed mock and delay text stays in the state and
        // shows again when a kind that uses it is picked.
        if (mocks) MockFields(state, actions)
        // The latency hint is asked for only with the combined kind, where both a mocked response
        // and a delay apply.
        if (throttles) DelayFields(state, actions, showMockHint = action is RuleAction.MockAndThrottle)
    }
}

@Composable
private fun MockFields(state: ResponseStepState, actions: ResponseStepActions) {
    // The code is checked on the text as typed. Empty or non-numeric text gives null and is
    // flagged, and so is a number outside 100..599, such as 99 or 600. The number keyboard is only
    // a hint and does not stop other characters.
    val code = state.mockResponseCode.toIntOrNull()
    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = state.mockResponseCode,
        onValueChange = actions.onResponseCodeChange,
        label = { Text(stringResource(Res.string.response_code_label)) },
        singleLine = true,
        isError = code == null || code !in 100..599,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    // The headers are one free-form text with no error marking; they are split into a map when the
    // rule is built.
    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = state.mockHeaders,
        onValueChange = actions.onHeadersChange,
        label = { Text(stringResource(Res.string.headers_bulk_label)) },
        placeholder = { Text(stringResource(Res.string.placeholder_headers_bulk)) },
        minLines = 2,
    )
    // The body has no single-line limit and starts four lines tall.
    OutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        value = state.mockBody,
        onValueChange = actions.onBodyChange,
        label = { Text(stringResource(Res.string.response_body)) },
        minLines = 4,
    )
}

@Composable
private fun DelayFields(state: ResponseStepState, actions: ResponseStepActions, showMockHint: Boolean) {
    // The delay section gets its own title, so with the combined kind it stands apart from the
    // mock fields above it.
    SectionTitle(Res.string.throttle_delay)
    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
        // There are two segments, fixed then range; the count 2 given to itemShape must match the
        // two pairs in this list.
        listOf(false to Res.string.delay_fixed, true to Res.string.delay_range).forEachIndexed { index, (isRange, label) ->
            SegmentedButton(
                selected = state.delayIsRange == isRange,
                onClick = { actions.onDelayIsRangeChange(isRange) },
                shape = SegmentedButtonDefaults.itemShape(index, 2),
                label = { Text(stringResource(label)) },
            )
        }
    }
    // Switching between fixed and range keeps both sets of text. When the rule is built only the
    // fields of the chosen mode are read, so a typed min of 500 goes unused while fixed is chosen.
    if (state.delayIsRange) {
        // Min and max share the row equally. Weight exists only inside a Row's scope, which is why
        // the modifier is built here and handed to DelayField.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DelayField(state.delayMinMs, actions.onDelayMinChange, Res.string.min_ms, Res.string.placeholder_500, Modifier.weight(1f))
            // A max below the min is not flagged here. When the rule is built it is raised to the
            // min, so a min of 500 and a max of 200 give a delay from 500 to 500.
            DelayField(state.delayMaxMs, actions.onDelayMaxChange, Res.string.max_ms, Res.string.placeholder_2000, Modifier.weight(1f))
        }
    } else {
        // The placeholder shows only while the field is empty and is never used as the delay's
        // value.
        DelayField(state.delayFixedMs, actions.onDelayFixedChange, Res.string.label_delay, Res.string.placeholder_500, Modifier.fillMaxWidth())
    }
    if (showMockHint) {
        // Shown only for the combined kind, below the delay fields, in the small body style.
        Text(stringResource(Res.string.mock_latency_hint), style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Shared by all three delay fields. The modifier has no default, so each caller sets the width:
 * weighted in the range row, full width for the fixed delay.
 */
@Composable
private fun DelayField(value: String, onValueChange: (String) -> Unit, label: StringResource, placeholder: StringResource, modifier: Modifier) {
    // Text typed here reaches onValueChange unfiltered, and the owner's setter decides which
    // characters are kept.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        placeholder = { Text(stringResource(placeholder)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
