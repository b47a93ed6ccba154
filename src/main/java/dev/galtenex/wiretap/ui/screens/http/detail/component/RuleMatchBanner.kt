package dev.galtenex.wiretap.ui.screens.http.detail.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.mocked_by_rule
import dev.galtenex.wiretap.resources.throttled_by_rule
import dev.galtenex.wiretap.resources.view_rule_arrow
import org.jetbrains.compose.resources.stringResource

/**
 * Tells that the rule [ruleId] mocked or throttled this response; choosing it calls [onRuleClick]
 * with [ruleId]. A response from the network shows nothing.
 */
@Composable
fun RuleMatchBanner(source: ResponseSource, ruleId: Long, onRuleClick: (Long) -> Unit) {
    val (icon, text) = when (source) {
        ResponseSource.Mock -> Icons.Default.Rule to stringResource(Res.string.mocked_by_rule)
        ResponseSource.Throttle -> Icons.Default.Speed to stringResource(Res.string.throttled_by_rule)
        ResponseSource.Network -> return
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.tertiaryContainer,
        contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRuleClick(ruleId) }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, contentDescription = null)
            Text(
                text = "$text #$ruleId",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = stringResource(Res.string.view_rule_arrow),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
