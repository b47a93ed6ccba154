package dev.galtenex.wiretap.ui.screens.sse.list

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Placeholder until the list lands. */
@Composable
fun SseLogListScreen() {
    Text("SseLogListScreen")
}
