package dev.galtenex.wiretap.ui.screens.socket.list

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Placeholder until the list lands. */
@Composable
fun SocketLogListScreen() {
    Text("SocketLogListScreen")
}
