/*
 * Pairs a snackbar host with one message; invoke suspends while that snackbar stays shown.
 */
package dev.galtenex.wiretap.ui.screens.http.detail

import androidx.compose.material3.SnackbarHostState

internal class ShowSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) {

    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(message)
    }
}
