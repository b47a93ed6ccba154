package dev.galtenex.wiretap.navigation.impl

import androidx.navigation3.runtime.NavKey
import dev.galtenex.wiretap.navigation.api.WiretapScreen

/**
 * Builds a synthetic back stack.
 * Always starts with HomeScreen, optionally appends a deep-link destination.
 */
fun buildSyntheticBackStack(deepLinkScreen: WiretapScreen? = null): Array<NavKey> =
    buildList {
        // HomeScreen is always the root, so going back from a deep-link destination lands on Home.
        add(WiretapScreen.HomeScreen)
        deepLinkScreen?.let { add(it) }
    }.toTypedArray()
