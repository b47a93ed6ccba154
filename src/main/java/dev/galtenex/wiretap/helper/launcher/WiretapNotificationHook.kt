package dev.galtenex.wiretap.helper.launcher

/**
 * Told of each new capture, so a host can show it (a notification, a tray message) and offer to
 * open the console. Bind another implementation in Koin to replace the default.
 */
interface WiretapNotificationHook {
    /** [title] names the kind of capture ("HTTP", "WebSocket", "SSE"), [summary] the request. */
    fun onNewCapture(title: String, summary: String)
}

/** The desktop default: a plain JVM has no notification area to show a capture on. */
object DefaultWiretapNotificationHook : WiretapNotificationHook {
    override fun onNewCapture(title: String, summary: String) = Unit
}
