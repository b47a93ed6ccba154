/*
 * Hosts the two-step rule editor and routes every edit to CreateRuleViewModel. The view model,
 * created with the rule id and prefill config, owns the step, the request and response state,
 * their validity and any save conflicts. The screen collects these and draws the current step. The
 * only state the screen holds itself is the open regex tester, which the request step sets and the
 * dialog clears. Exits go through onClose and onEditRule, and the conflict and tester dialogs are
 * drawn over the scaffold when their state is present.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.back
import dev.galtenex.wiretap.resources.create_rule_title
import dev.galtenex.wiretap.resources.edit_rule_title
import dev.galtenex.wiretap.resources.next_response
import dev.galtenex.wiretap.resources.save_rule
import dev.galtenex.wiretap.resources.step_request
import dev.galtenex.wiretap.resources.step_response
import dev.galtenex.wiretap.ui.common.PlatformBackHandler
import dev.galtenex.wiretap.ui.screens.rules.components.RegexTesterDialog
import dev.galtenex.wiretap.ui.screens.rules.create.step.request.RequestStep
import dev.galtenex.wiretap.ui.screens.rules.create.step.request.RequestStepActions
import dev.galtenex.wiretap.ui.screens.rules.create.step.response.ResponseStep
import dev.galtenex.wiretap.ui.screens.rules.create.step.response.ResponseStepActions
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The regex tester's pattern and test-input label while it is open. */
private data class RegexTesterRequest(val pattern: String, val inputLabel: StringResource)

/**
 * The rule editor in two steps, request then response. Back leaves the response step for the
 * request step, and the request step for [onClose]; a save with no conflict also ends in
 * [onClose]. [onEditRule] opens the editor on a stored rule, the conflict dialog's other choice.
 */
@Composable
fun CreateRuleScreen(
    existingRuleId: Long,
    prefillConfig: PrefillConfig,
    onClose: () -> Unit,
    onEditRule: (WiretapRule) -> Unit,
    viewModel: CreateRuleViewModel = koinViewModel { parametersOf(existingRuleId, prefillConfig) },
) {
    // Each flow is collected separately, so any change recomposes the screen with the latest step,
    // forms, validity and conflicts.
    val step by viewModel.step.collectAsState()
    val request by viewModel.request.collectAsState()
    val response by viewModel.response.collectAsState()
    val requestValid by viewModel.isRequestValid.collectAsState()
    val responseValid by viewModel.isResponseValid.collectAsState()
    val conflicts by viewModel.conflicts.collectAsState()
    // null means the tester is closed; a value holds what the request step asked to test.
    var regexTester by remember { mutableStateOf<RegexTesterRequest?>(null) }

    // The top bar's arrow uses this: on the response step it steps back, and on the request step
    // it leaves the editor.
    val goBack = { if (step == CreateRuleStep.Response) viewModel.goToRequestStep() else onClose() }
    // The platform back is taken only on the response step; on the request step this handler is
    // disabled, so back is not handled here.
    PlatformBackHandler(enabled = step == CreateRuleStep.Response) { viewModel.goToRequestStep() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (viewModel.isEditing) Res.string.edit_rule_title else Res.string.create_rule_title)) },
                navigationIcon = {
                    IconButton(onClick = goBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back))
                    }
                },
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The bottom button moves forward on the request step and saves on the response
                // step.
                if (step == CreateRuleStep.Request) {
                    // Next is enabled only for a valid request, the same condition that enables
                    // the response tab.
                    Button(onClick = viewModel::goToResponseStep, enabled = requestValid) {
                        Text(stringResource(Res.string.next_response))
                    }
                } else {
                    // Save needs both steps to be valid. onClose is handed to the view model as
                    // onSaved, so when the editor closes after Save depends on when the view model
                    // calls it.
                    Button(onClick = { viewModel.save(onSaved = onClose) }, enabled = requestValid && responseValid) {
                        Text(stringResource(Res.string.save_rule))
                    }
                }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The tabs show where the user is; the response tab opens only from a valid request step.
            PrimaryTabRow(selectedTabIndex = step.ordinal) {
                // selectedTabIndex comes from step.ordinal, so the tab order must match the order
                // of CreateRuleStep's entries.
                Tab(
                    selected = step == CreateRuleStep.Request,
                    onClick = viewModel::goToRequestStep,
                    text = { Text(stringResource(Res.string.step_request)) },
                )
                // Its click goes to goToResponseStep, the same call the Next button makes.
                Tab(
                    selected = step == CreateRuleStep.Response,
                    onClick = viewModel::goToResponseStep,
                    enabled = requestValid,
                    text = { Text(stringResource(Res.string.step_response)) },
                )
            }
            // Built once outside the when, so a single rememberScrollState serves both steps and
            // the scroll offset carries over when the step changes.
            val stepModifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)
            when (step) {
                // Header edits arrive as add, update and remove calls. Opening the tester stores
                // the field's pattern and label, which shows the dialog below.
                CreateRuleStep.Request -> RequestStep(
                    state = request,
                    actions = RequestStepActions(
                        onMethodChange = viewModel::setMethod,
                        onUrlModeChange = viewModel::setUrlMode,
                        onUrlPatternChange = viewModel::setUrlPattern,
                        onAddHeader = viewModel::addHeader,
                        onUpdateHeader = viewModel::updateHeader,
                        onRemoveHeader = viewModel::removeHeader,
                        onBodyModeChange = viewModel::setBodyMode,
                        onBodyPatternChange = viewModel::setBodyPattern,
                        onOpenRegexTester = { pattern, label -> regexTester = RegexTesterRequest(pattern, label) },
                    ),
                    modifier = stepModifier,
                )
                // The delay callbacks cover both a fixed delay and a min-max range, chosen by the
                // is-range switch.
                CreateRuleStep.Response -> ResponseStep(
                    state = response,
                    actions = ResponseStepActions(
                        onActionChange = viewModel::setAction,
                        onResponseCodeChange = viewModel::setMockResponseCode,
                        onHeadersChange = viewModel::setMockHeaders,
                        onBodyChange = viewModel::setMockBody,
                        onDelayIsRangeChange = viewModel::setDelayIsRange,
                        onDelayFixedChange = viewModel::setDelayFixedMs,
                        onDelayMinChange = viewModel::setDelayMinMs,
                        onDelayMaxChange = viewModel::setDelayMaxMs,
                    ),
                    modifier = stepModifier,
                )
            }
        }
    }

    // The dialog stays while the conflicts list is non-empty. Editing the first conflict goes
    // through the view model to onEditRule, and dismissal goes to dismissConflicts.
    if (conflicts.isNotEmpty()) {
        RuleConflictDialog(
            conflictCount = conflicts.size,
            onEditExisting = { viewModel.editFirstConflict(onEditRule) },
            onDismiss = viewModel::dismissConflicts,
        )
    }
    // The dialog starts from the stored pattern but keeps its edits to itself, so closing it
    // leaves the rule's field unchanged.
    regexTester?.let { tester ->
        RegexTesterDialog(
            initialPattern = tester.pattern,
            inputLabel = tester.inputLabel,
            onDismiss = { regexTester = null },
        )
    }
}
