package dev.galtenex.wiretap.ui.screens.rules.criteria

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.create_rule_cd
import dev.galtenex.wiretap.resources.create_rule_title
import dev.galtenex.wiretap.resources.no_body
import dev.galtenex.wiretap.resources.no_headers
import dev.galtenex.wiretap.resources.section_body
import dev.galtenex.wiretap.resources.section_headers
import dev.galtenex.wiretap.resources.section_url
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import dev.galtenex.wiretap.ui.screens.rules.create.step.request.SectionTitle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The criteria sheet: the log's URL, each request header and the request body as rows to tick.
 * Continuing, possible once something is ticked, hands the choice to [onContinue].
 */
@Composable
fun SelectRuleCriteriaSheet(
    logId: Long,
    onContinue: (PrefillConfig) -> Unit,
    viewModel: SelectRuleCriteriaViewModel = koinViewModel { parametersOf(logId) },
) {
    val log by viewModel.log.collectAsState()
    val selection by viewModel.selection.collectAsState()
    val entry = log ?: return

    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(Res.string.create_rule_title), style = MaterialTheme.typography.titleMedium)

        SectionTitle(Res.string.section_url)
        CriterionRow("${entry.method} ${entry.url}", selection.includeUrl, viewModel::toggleUrl)

        SectionTitle(Res.string.section_headers)
        if (entry.requestHeaders.isEmpty()) {
            Text(stringResource(Res.string.no_headers), style = MaterialTheme.typography.bodyMedium)
        }
        entry.requestHeaders.forEach { (key, value) ->
            CriterionRow("$key: $value", key in selection.headerKeys) { viewModel.toggleHeader(key) }
        }

        SectionTitle(Res.string.section_body)
        val body = entry.requestBody
        if (body.isNullOrEmpty()) {
            Text(stringResource(Res.string.no_body), style = MaterialTheme.typography.bodyMedium)
        } else {
            CriterionRow(body, selection.includeBody, viewModel::toggleBody)
        }

        val anyTicked = selection.includeUrl || selection.headerKeys.isNotEmpty() || selection.includeBody
        Button(
            modifier = Modifier.align(Alignment.End),
            onClick = { onContinue(selection) },
            enabled = anyTicked,
        ) { Text(stringResource(Res.string.create_rule_cd)) }
    }
}

/** One tickable criterion; the whole row toggles it. */
@Composable
private fun CriterionRow(text: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Checkbox, onValueChange = { onToggle() }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
