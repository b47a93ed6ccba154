package dev.galtenex.wiretap.helper.logger

interface WiretapLogger {
    fun d(message: String)

    fun e(message: String, throwable: Throwable? = null)
}

/** Writes to standard output, errors with their stack trace to standard error. */
class WiretapLoggerImpl : WiretapLogger {
    override fun d(message: String) = println("[Wiretap] $message")

    override fun e(message: String, throwable: Throwable?) {
        System.err.println("[Wiretap] $message")
        throwable?.printStackTrace()
    }
}
