package dev.galtenex.wiretap.ui.common

import androidx.compose.runtime.Composable

/**
 * Calls [onBack] on the platform's own back action (a system back press) while [enabled]; a
 * platform without one ignores it.
 */
@Composable
expect fun PlatformBackHandler(enabled: Boolean = true, onBack: () -> Unit)
