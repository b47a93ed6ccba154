package dev.galtenex.wiretap.ui.model

/** The home screen's tabs. */
enum class HomeTab { Http, WebSocket, SSE }
