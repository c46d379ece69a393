package com.example.myapplication.extension

object PingUtil {

    /**
     * Round trip to the host in ms, from one echo of the system's ping; -1 when it can't be
     * reached.
     */
    fun ping(host: String): Float {
        return try {
            val process = ProcessBuilder("ping", "-c", "1", "-W", "2", host)
                .redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            Regex("time=([0-9.]+)").find(output)?.groupValues?.get(1)?.toFloat() ?: -1f
        } catch (e: Exception) {
            -1f
        }
    }
}
