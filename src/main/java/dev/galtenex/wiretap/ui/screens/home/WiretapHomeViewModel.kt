/*
 * Holds the home screen's selected tab, starting at HTTP; selectTab replaces it and collectors of
 * selectedTab receive the new value.
 */
package dev.galtenex.wiretap.ui.screens.home

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.ui.model.HomeTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WiretapHomeViewModel : ViewModel() {

    /**
     * Selecting the tab already shown emits nothing, because a StateFlow skips values equal to its
     * current one.
     */
    private val _selectedTab = MutableStateFlow(HomeTab.Http)
    val selectedTab: StateFlow<HomeTab>
        get() = _selectedTab

    fun selectTab(tab: HomeTab) {
        _selectedTab.value = tab
    }
}
