/*
 * Rewrites every non-GET request body into an encrypted text payload, then turns the encrypted
 * reply back into plain bytes for Retrofit's converter. A request body is prefixed with the app
 * signature, gzipped, passed through NativeLib.crypt, then encoded with StringCodec.encode. A
 * successful reply goes through StringCodec.decode, NativeLib.decrypt and gunzip, in that order.
 * GET requests pass through unchanged, and any exception sends the request as a GET to the local
 * loopback address instead.
 */
package com.example.myapplication.network

import com.example.myapplication.GradientApplicaion
import com.example.nativelib.NativeLib
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class EncryInterceptor : Interceptor {

    /**
     * Closing the gzip stream writes its trailer, so the output must only be read after close.
     */
    private fun compress(data: ByteArray): ByteArray {
        val output = ByteArrayOutputStream()
        val gzipOutputStream = GZIPOutputStream(output)
        gzipOutputStream.write(data)
        gzipOutputStream.close()
        return output.toByteArray()

    }

    private fun uncompress(data: ByteArray): ByteArray {
        val output = ByteArrayOutputStream()
        val input = ByteArrayInputStream(data)
        val gzipInputStream = GZIPInputStream(input)
        val buffer = ByteArray(1024)
        var len: Int
        // read returns -1 at the end of the gzip data, which ends the loop.
        while (gzipInputStream.read(buffer).also { len = it } >= 0) {
            output.write(buffer, 0, len)
        }
        gzipInputStream.close()
        return output.toByteArray()

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // The comparison ignores case, so "GET" matches, and the body is left untouched.
            if (chain.request().method.equals("get", true)) {
                return chain.proceed(chain.request().newBuilder().get().build())
            }
            val buffer = Buffer()
            chain.request().body?.writeTo(buffer)
            val origin = buffer.readByteArray()
            // A missing or empty body is not encrypted; the request is sent instead as a GET to
            // the local loopback address.
            if (origin.isEmpty()) {
                return chain.proceed(
                    chain.request().newBuilder().url("http://127.0.0.1").get().build()
                )
            }

            // payload: sign length byte, sign bytes, original body; then gzipped, encrypted and encoded
            val key = GradientApplicaion.sign
            val keyByte = key.toByteArray()
            val data = ByteArray(keyByte.size + origin.size + 1)
            // Layout example: a 3-byte signature and a 5-byte body give 9 bytes, with data[0]=3,
            // the signature at 1..3 and the body at 4..8.
            data[0] = keyByte.size.toByte()
            System.arraycopy(keyByte, 0, data, 1, keyByte.size)
            System.arraycopy(origin, 0, data, keyByte.size + 1, origin.size)
            val compress = compress(data)
            val encrypted = NativeLib.crypt(compress)
            val string = StringCodec.encode(encrypted)
            val newBody = string.encodeToByteArray()
            // The new body keeps the original content type, even though its bytes are now encoded
            // text.
            val body = newBody.toRequestBody(chain.request().body?.contentType())
            val response =
                chain.proceed(
                    chain.request().newBuilder().addHeader("Content-Type", "application/octet-stream")
                        .post(body).build()
                )
            // Error replies are returned without decoding, so their bodies stay exactly as the
            // server sent them.
            if (!response.isSuccessful) {
                return response
            }
            val bytes = response.body?.bytes() ?: return response
            if (bytes.isEmpty()) {
                return response
            }
            val decode = StringCodec.decode(bytes.decodeToString())
            val decryResponse = NativeLib.decrypt(decode)
            val uncompress = uncompress(decryResponse)
            ("解密后字符串: ${uncompress.decodeToString()}")
            val decryptedBody = uncompress.toResponseBody(response.body?.contentType())


            // Keeps the status and headers of the server reply but swaps in the decrypted body.
            return response.newBuilder().body(decryptedBody).build()
        } catch (e: Exception) {
            e.printStackTrace()
            return chain.proceed(chain.request().newBuilder().url("http://127.0.0.1").get().build())
        }

    }
}
