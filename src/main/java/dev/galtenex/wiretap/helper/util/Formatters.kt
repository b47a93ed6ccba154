package dev.galtenex.wiretap.helper.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 512 -> "512 B", 2048 -> "2.0 KB", 3_145_728 -> "3.0 MB". */
fun formatBytes(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
    else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
}

/** Local time of day of an epoch-millis timestamp, as HH:mm:ss. */
fun formatTime(timestamp: Long): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(timestamp))
