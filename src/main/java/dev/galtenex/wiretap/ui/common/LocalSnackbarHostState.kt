package dev.galtenex.wiretap.ui.common

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

/**
 * Provides the nearest [SnackbarHostState].
 *
 * Defaults to null.
 */
val LocalSnackbarHostState = compositionLocalOf<SnackbarHostState?> { null }
