package com.example.myapplication.network

import java.util.Base64

/**
 * Text form of the encrypted body: standard Base64 without line breaks.
 */
object StringCodec {
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun decode(text: String): ByteArray = Base64.getDecoder().decode(text)
}
