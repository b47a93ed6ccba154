/*
 * Supplies this platform's `actual` resource indexes on Res, each a key-to-resource map behind a
 * private lazy value. A map is built on its first read and the same instance is returned after
 * that. Only the string map gets entries, from two collector functions; the drawable, string
 * array, plural and font maps stay empty.
 */
package dev.galtenex.wiretap.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesLazy: Lazy<Map<String, DrawableResource>> = lazy {
    linkedMapOf<String, DrawableResource>()
}

/**
 * Both collectors write into one LinkedHashMap, so iteration follows the order of insertion:
 * String0 entries first, then String1.
 */
private val allStringResourcesLazy: Lazy<Map<String, StringResource>> = lazy {
    linkedMapOf<String, StringResource>().also {
        _collectCommonMainString0Resources(it)
        _collectCommonMainString1Resources(it)
    }
}

private val allStringArrayResourcesLazy: Lazy<Map<String, StringArrayResource>> = lazy {
    linkedMapOf<String, StringArrayResource>()
}

private val allPluralStringResourcesLazy: Lazy<Map<String, PluralStringResource>> = lazy {
    linkedMapOf<String, PluralStringResource>()
}

private val allFontResourcesLazy: Lazy<Map<String, FontResource>> = lazy {
    linkedMapOf<String, FontResource>()
}

/**
 * The getter hands back the cached map each time, and lazy's default synchronized mode runs the
 * initializer once even if several threads read it first.
 */
actual val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

actual val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

actual val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

actual val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

actual val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value
