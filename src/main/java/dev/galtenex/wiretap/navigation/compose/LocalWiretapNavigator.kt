package dev.galtenex.wiretap.navigation.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import dev.galtenex.wiretap.navigation.api.WiretapNavigator

/**
 * CompositionLocal providing the [WiretapNavigator] to all composables inside the Wiretap UI.
 */
val LocalWiretapNavigator: ProvidableCompositionLocal<WiretapNavigator> = compositionLocalOf<WiretapNavigator> {
    // Fails fast when a composable reads the navigator outside a provider; there is no default.
    error("No WiretapNavigator provided")
}
