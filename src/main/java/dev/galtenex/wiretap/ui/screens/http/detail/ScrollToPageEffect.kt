/*
 * Holds a pager and target page; each invoke animates the pager to that index.
 */
package dev.galtenex.wiretap.ui.screens.http.detail

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val index: Int,
) {

    suspend operator fun invoke() {
        pagerState.animateScrollToPage(index)
    }
}
