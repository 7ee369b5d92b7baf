package app.net.stomp

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import l.g0
import l.l0
import l.m0
import l.n0.e_2

class StompWebSocketListener(val handler: StompCallback) : m0()
{

        override fun c(webSocket: l0, text: String)
        {
            val message: StompMessage

            // An empty frame becomes an UNKNOWN message and a lone newline becomes PONG; neither
            // carries headers or a body.
            if (text.isEmpty())
            {
                message = StompMessage("UNKNOWN", ArrayList(), null)
            }
            else if (text == "\n")
            {
                message = StompMessage("PONG", ArrayList(), null)
            }
            else
            {
                val lines = text.split("\n".toRegex())
                val command = lines[0]
                val headers = ArrayList<StompHeader>()
                var i = 1
                // Headers run until the first blank line or the end of the frame.
                while (i < lines.size && lines[i].trim { it <= ' ' }.isNotEmpty())
                {
                    // Only the text between the first and second colons is kept as the value, and
                    // a header line with no colon throws an index error.
                    val header = lines[i].split(":".toRegex())
                    val key = header[0]
                    val value = header[1]
                    headers.add(StompHeader(key, value))
                    i++
                }
                // The body is taken from the last line only, so a body that spans several lines
                // keeps just its final line.
                var body = lines[lines.size - 1]
                if (body.trim { it <= ' ' }.isNotEmpty())
                {
                    // Drops the final character, which is the frame terminator, but only when the
                    // body is not blank.
                    body = body.substring(0, body.length - 1)
                }
                message = StompMessage(command, headers, body)
            }

            handler.onMessage(message)
        }

        override fun d(webSocket: l0, response: g0)
        {
            handler.onOpen()
        }

        override fun a(webSocket: l0, code: Int, reason: String)
        {
            handler.onClose(code, reason)
        }

        override fun b(webSocket: l0, t: Throwable, response: g0?)
        {
            val responseBody = response?.k
            val message = if (responseBody != null)
            {
                responseBody.o().use { bufferedSource ->
                    var charset: Charset = StandardCharsets.UTF_8
                    val contentType = responseBody.l()
                    if (contentType != null)
                    {
                        try
                        {
                            val charsetName = contentType.c
                            if (charsetName != null)
                            {
                                charset = Charset.forName(charsetName)
                            }
                        }
                        catch (e: IllegalArgumentException)
                        {
                            // unknown charset: keep UTF-8
                        }
                    }
                    bufferedSource.Z(e_2.a(bufferedSource, charset))
                }
            }
            else
            {
                null
            }
            // The message is null when there was no response or the response had no body.
            handler.onFailure(t, response?.g, message)
        }
}
