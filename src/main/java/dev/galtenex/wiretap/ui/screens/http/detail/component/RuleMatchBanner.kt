package dev.galtenex.wiretap.ui.screens.http.detail.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.domain.model.ResponseSource

/** Placeholder until the HTTP detail lands. */
@Composable
fun RuleMatchBanner(source: ResponseSource, ruleId: Long, onRuleClick: (Long) -> Unit) {
    Text("$source #$ruleId")
}
