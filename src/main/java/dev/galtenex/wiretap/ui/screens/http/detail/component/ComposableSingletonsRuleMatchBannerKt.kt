package dev.galtenex.wiretap.ui.screens.http.detail.component

import androidx.compose.runtime.Composable

import dev.galtenex.wiretap.domain.model.ResponseSource

/**
 * Holds one banner per rule source, with fixed rule ids 1 and 2; clicks on either are ignored.
 */
internal object ComposableSingletonsRuleMatchBannerKt {

  /** Banner for a response served by a mock rule. */
  internal val mockBanner: @Composable () -> Unit = {
    RuleMatchBanner(source = ResponseSource.Mock, ruleId = 1L, onRuleClick = {})
  }

  /** Banner for a response delayed by a throttle rule. */
  internal val throttleBanner: @Composable () -> Unit = {
    RuleMatchBanner(source = ResponseSource.Throttle, ruleId = 2L, onRuleClick = {})
  }
}
