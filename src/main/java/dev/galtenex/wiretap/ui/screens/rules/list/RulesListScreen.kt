package dev.galtenex.wiretap.ui.screens.rules.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.create_rule_cd
import dev.galtenex.wiretap.resources.enabled
import dev.galtenex.wiretap.resources.no_rules_yet
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The HTTP tab's Rules sub-tab: every stored rule, newest first, each with a switch that turns it
 * on or off at once. Choosing a rule shows its detail; the add button opens the editor on a new
 * rule.
 */
@Composable
fun RulesListScreen(viewModel: RulesListViewModel = koinViewModel()) {
    val loaded by viewModel.rules.collectAsState()
    val navigator = LocalWiretapNavigator.current

    Box(Modifier.fillMaxSize()) {
        // Nothing is drawn until the first read, so "no rules" never flashes over stored ones.
        val rules = loaded
        when {
            rules == null -> Unit
            rules.isEmpty() -> Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(Res.string.no_rules_yet),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                // Room below the last rule so the add button never covers its switch.
                contentPadding = PaddingValues(bottom = 88.dp),
            ) {
                items(rules, key = { it.id }) { rule ->
                    RuleListItem(
                        rule = rule,
                        onClick = { navigator.pushDetailPane(WiretapScreen.RuleDetailScreen(rule.id)) },
                        onEnabledChange = { viewModel.setEnabled(rule.id, it) },
                    )
                    HorizontalDivider()
                }
            }
        }

        FloatingActionButton(
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            onClick = { navigator.pushDetailPane(WiretapScreen.CreateRuleScreen()) },
        ) {
            Icon(Icons.Default.Add, contentDescription = stringResource(Res.string.create_rule_cd))
        }
    }
}

/** One rule: its method and action on the first line, its matchers on the second, and its switch. */
@Composable
private fun RuleListItem(
    rule: WiretapRule,
    onClick: () -> Unit,
    onEnabledChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                MethodBadge(methodLabel(rule.method))
                Text(
                    text = actionSummary(rule.action),
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Text(
                text = matchersSummary(rule),
                style = MaterialTheme.typography.bodyMedium,
                fontFamily = FontFamily.Monospace,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The switch is named for screen readers, which would otherwise announce only on or off.
        val enabledLabel = stringResource(Res.string.enabled)
        Switch(
            modifier = Modifier.semantics { contentDescription = enabledLabel },
            checked = rule.enabled,
            onCheckedChange = onEnabledChange,
        )
    }
}

/** The rule's method in a small tinted box. */
@Composable
internal fun MethodBadge(method: String) {
    Surface(
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            text = method,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}
