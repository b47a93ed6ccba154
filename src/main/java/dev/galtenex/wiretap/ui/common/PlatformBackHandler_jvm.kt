package dev.galtenex.wiretap.ui.common

import androidx.compose.runtime.Composable

/**
 * JVM has no system back press, so this is a no-op.
 */
@Composable
actual fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
}
