package dev.galtenex.wiretap.navigation.api

import androidx.navigation3.runtime.NavKey
import androidx.savedstate.serialization.SavedStateConfiguration
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/** The console's destinations, each a key of the navigation back stack. */
@Serializable
sealed interface WiretapScreen : NavKey {
    @Serializable
    data object HomeScreen : WiretapScreen

    @Serializable
    data class HttpDetailScreen(val logId: Long) : WiretapScreen

    @Serializable
    data class SocketDetailScreen(val socketId: Long) : WiretapScreen

    @Serializable
    data class SseDetailScreen(val connectionId: Long) : WiretapScreen

    @Serializable
    data class RuleDetailScreen(val ruleId: Long) : WiretapScreen

    /** The rule editor: on the rule [existingRuleId] when above 0, else a new rule, prefilled by [prefillConfig]. */
    @Serializable
    data class CreateRuleScreen(
        val existingRuleId: Long = 0L,
        val prefillConfig: PrefillConfig = PrefillConfig(),
    ) : WiretapScreen

    @Serializable
    data class SelectRuleCriteriaSheet(val logId: Long) : WiretapScreen
}

/** Lets the back stack save and restore its keys. */
val screenSerializersModule = SavedStateConfiguration {
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(WiretapScreen.HomeScreen::class)
            subclass(WiretapScreen.HttpDetailScreen::class)
            subclass(WiretapScreen.SocketDetailScreen::class)
            subclass(WiretapScreen.SseDetailScreen::class)
            subclass(WiretapScreen.RuleDetailScreen::class)
            subclass(WiretapScreen.CreateRuleScreen::class)
            subclass(WiretapScreen.SelectRuleCriteriaSheet::class)
        }
    }
}
