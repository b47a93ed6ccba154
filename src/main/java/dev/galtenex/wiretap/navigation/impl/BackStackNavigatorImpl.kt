package dev.galtenex.wiretap.navigation.impl

import androidx.navigation3.runtime.NavKey
import dev.galtenex.wiretap.navigation.api.WiretapNavigator
import dev.galtenex.wiretap.navigation.api.WiretapScreen

/** [WiretapNavigator] over the console's back stack, whose first key is always the home screen. */
class BackStackNavigatorImpl(
    override val backStack: MutableList<NavKey>,
) : WiretapNavigator {

    override fun pushDetailPane(screen: WiretapScreen) {
        while (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
        backStack.add(screen)
    }

    override fun push(screen: WiretapScreen) {
        backStack.add(screen)
    }

    override fun pop() {
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }
}
