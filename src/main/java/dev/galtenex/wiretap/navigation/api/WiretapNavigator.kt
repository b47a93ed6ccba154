package dev.galtenex.wiretap.navigation.api

import androidx.navigation3.runtime.NavKey

/** How the console's screens move between destinations. */
interface WiretapNavigator {
    /** The keys from the home screen up to the one shown on top. */
    val backStack: List<NavKey>

    /** Shows [screen] as the detail beside or over the home list, in place of any detail shown. */
    fun pushDetailPane(screen: WiretapScreen)

    /** Opens [screen] (a screen or a sheet) on top of the current one. */
    fun push(screen: WiretapScreen)

    /** Goes back one step; the home screen itself is never popped. */
    fun pop()
}
