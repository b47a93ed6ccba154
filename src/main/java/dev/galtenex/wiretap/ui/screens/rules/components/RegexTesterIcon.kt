package dev.galtenex.wiretap.ui.screens.rules.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Science
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Opens the regex tester for the field it trails. */
@Composable
fun RegexTesterIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Default.Science, contentDescription = "Test regex")
    }
}
