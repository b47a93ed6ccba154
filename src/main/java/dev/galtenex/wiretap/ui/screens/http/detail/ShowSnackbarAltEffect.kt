/*
 * Holds a host and message; invoking it suspends until that snackbar is dismissed or acted on.
 */
package dev.galtenex.wiretap.ui.screens.http.detail

import androidx.compose.material3.SnackbarHostState

internal class ShowSnackbarAltEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) {

    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(message)
    }
}
