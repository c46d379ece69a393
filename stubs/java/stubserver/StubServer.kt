// Stand-in for the app's backend server (http://api.example/) and the IP-location service
// (http://ip-api.com/json): a small local HTTP/1.1 server that the app reaches as its HTTP proxy,
// with data from stubs/server/data.json. It also opens the TCP and UDP ports of the listed VPN servers.
package stubserver

import com.example.myapplication.network.StringCodec
import com.example.nativelib.NativeLib
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.concurrent.thread

/**
 * Serves each accepted connection on its own daemon thread and answers by method, host and path.
 * Four POST paths decode the client's encrypted body and reply with encrypted JSON, either from
 * the data file or a status object, and anything else gets a 404. Every path, each feedback and
 * report body and the last sign are kept for tests to read. Placeholder ports in the server list
 * become loopback ports that accept TCP, echo UDP or have nothing listening.
 */
class StubServer private constructor(data: JsonObject) {

    companion object {
        fun start(dataFile: File = File("stubs/server/data.json")): StubServer =
            StubServer(JsonParser.parseString(dataFile.readText()).asJsonObject)

        private val loopback: InetAddress = InetAddress.getLoopbackAddress()
    }

    private val server = ServerSocket(0, 50, loopback)

    val port: Int = server.localPort

    @Volatile
    var countryCode = "US"

    @Volatile
    var feedbackStatus = 200

    @Volatile
    var lastSign: String? = null
        private set

    private val feedbackList = CopyOnWriteArrayList<JsonObject>()
    private val reportList = CopyOnWriteArrayList<JsonObject>()
    private val requestList = CopyOnWriteArrayList<String>()
    val feedbacks: List<JsonObject> get() = feedbackList
    val reports: List<JsonObject> get() = reportList
    val requests: List<String> get() = requestList

    private val config: JsonObject = data.getAsJsonObject("config")
    private val servers: JsonObject = data.getAsJsonObject("servers")

    init {
        servers.getAsJsonObject("resp").getAsJsonArray("gratisList").forEach {
            val gratis = it.asJsonObject
            gratis.addProperty("ovpTcports", fillPorts(gratis.get("ovpTcports").asString))
        }
        thread(isDaemon = true, name = "stub-server") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { socket.use { handle(it) } }
            }
        }
    }

    /** Sends the app's plain HTTP (api.example, ip-api.com) to this server. */
    fun useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port.toString())
    }

    /** {tcp}/{udp}: ports that answer; {closed_tcp}/{closed_udp}: ports nothing listens on. */
    private fun fillPorts(ports: String): String {
        var text = ports
        if (text.contains("{tcp}")) text = text.replace("{tcp}", openTcp().toString())
        if (text.contains("{udp}")) text = text.replace("{udp}", openUdp().toString())
        if (text.contains("{closed_tcp}")) {
            text = text.replace("{closed_tcp}", ServerSocket(0, 1, loopback).use { it.localPort }.toString())
        }
        if (text.contains("{closed_udp}")) {
            text = text.replace("{closed_udp}", DatagramSocket(0, loopback).use { it.localPort }.toString())
        }
        return text
    }

    private fun openTcp(): Int {
        val socket = ServerSocket(0, 50, loopback)
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                try { socket.accept().close() } catch (e: Exception) { break }
            }
        }
        return socket.localPort
    }

    private fun openUdp(): Int {
        val socket = DatagramSocket(InetSocketAddress(loopback, 0))
        thread(isDaemon = true) {
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                try {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    socket.send(DatagramPacket(packet.data, packet.length, packet.socketAddress))
                } catch (e: Exception) {
                    break
                }
            }
        }
        return socket.localPort
    }

    private fun handle(socket: Socket) {
        val input = socket.getInputStream()
        val requestLine = readLine(input).split(" ")
        if (requestLine.size < 2) return
        val method = requestLine[0]
        val headers = mutableMapOf<String, String>()
        while (true) {
            val line = readLine(input)
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val body = input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        val uri = URI(requestLine[1])
        val host = uri.host ?: headers["host"]?.substringBefore(':') ?: ""
        val path = uri.rawPath ?: ""
        requestList.add(path)

        val (status, type, answer) = try {
            when {
                // The public ip-api.com /json answer also carries fields such as country, region,
                // city, lat, lon and query, but this stub returns only status and countryCode.
                method == "GET" && host == "ip-api.com" && path == "/json" -> Triple(
                    200, "application/json",
                    JsonObject().apply {
                        addProperty("status", "success")
                        addProperty("countryCode", countryCode)
                    }.toString().toByteArray()
                )
                method == "POST" && path == "/lN/i3/ZBQUS96gV" -> decode(body).let { encoded(servers) }
                method == "POST" && path == "/bylz3i/l/mRbUS96gV" -> decode(body).let { encoded(config) }
                method == "POST" && path == "/PPTY/u3/K5sUS96gV" -> {
                    feedbackList.add(decode(body))
                    encoded(status(feedbackStatus))
                }
                method == "POST" && path == "/vSg/pap/Kp5US96gV" -> {
                    reportList.add(decode(body))
                    encoded(status(200))
                }
                else -> Triple(404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            Triple(500, "text/plain", e.toString().toByteArray())
        }
        val out = socket.getOutputStream()
        out.write(
            ("HTTP/1.1 $status ${if (status == 200) "OK" else "Error"}\r\n" +
                "Content-Type: $type\r\nContent-Length: ${answer.size}\r\nConnection: close\r\n\r\n")
                .toByteArray()
        )
        out.write(answer)
        out.flush()
    }

    private fun status(code: Int) = JsonObject().apply { addProperty("status", code) }

    /** Answers [json] as EncryInterceptor expects: Base64(crypt(gzip(json))); the client decrypts it. */
    private fun encoded(json: JsonObject): Triple<Int, String, ByteArray> {
        val zipped = ByteArrayOutputStream()
        GZIPOutputStream(zipped).use { it.write(json.toString().toByteArray()) }
        val text = StringCodec.encode(NativeLib.crypt(zipped.toByteArray()))
        return Triple(200, "application/octet-stream", text.toByteArray())
    }

    /** Undoes EncryInterceptor: Base64 text, decrypt, gunzip, then sign length byte, sign, JSON. */
    private fun decode(body: ByteArray): JsonObject {
        val data = GZIPInputStream(NativeLib.decrypt(StringCodec.decode(body.decodeToString())).inputStream())
            .use { it.readBytes() }
        val signLength = data[0].toInt() and 0xff
        lastSign = String(data, 1, signLength)
        return JsonParser.parseString(String(data, 1 + signLength, data.size - 1 - signLength)).asJsonObject
    }

    private fun readLine(input: InputStream): String {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1 || b == '\n'.code) break
            if (b != '\r'.code) line.write(b)
        }
        return line.toString(Charsets.ISO_8859_1)
    }
}
