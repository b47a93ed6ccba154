package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator

/** The topmost key of type [T] on the back stack: the destination a `*Content()` shows. */
@Composable
internal inline fun <reified T : WiretapScreen> topmostKey(): T? =
    LocalWiretapNavigator.current.backStack.filterIsInstance<T>().lastOrNull()
