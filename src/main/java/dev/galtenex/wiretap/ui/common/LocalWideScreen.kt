package dev.galtenex.wiretap.ui.common

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Minimum width at which the screen counts as wide.
 */
val WIDE_SCREEN_BREAKPOINT = 600.dp

/**
 * Provides whether the current screen is in wide mode.
 * Defaults to false (compact).
 */
val LocalWideScreen = compositionLocalOf { false }
