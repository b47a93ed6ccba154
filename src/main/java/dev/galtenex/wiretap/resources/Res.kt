/*
 * Turns a relative path into a location under one fixed composeResources prefix, either reading
 * its bytes in a suspending call or returning its URI; the nested objects hold nothing.
 */
package dev.galtenex.wiretap.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/dev.galtenex.wiretap.resources/$path")
    fun getUri(path: String): String = getResourceUri("composeResources/dev.galtenex.wiretap.resources/$path")

    object drawable

    object string

    object array

    object plurals

    object font
    
}
