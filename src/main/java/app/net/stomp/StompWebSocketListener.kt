/*
 * Turns raw WebSocket text into STOMP frames and forwards them, along with open, close and failure
 * events, to a StompCallback. Each incoming text is parsed into a command line, header lines up to
 * the first blank line, and a body, then passed to handler.onMessage. Failures carry the HTTP
 * status and the decoded error body when a response is present.
 */
package app.net.stomp

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.Util

class StompWebSocketListener(val handler: StompCallback) : WebSocketListener()
{

        override fun onMessage(webSocket: WebSocket, text: String)
        {
            val message: StompMessage

            // An empty text yields an UNKNOWN frame. A lone newline, which STOMP uses as a
            // heartbeat, yields a PONG frame. Neither has headers or a body.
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
                // Header parsing stops at the first line that is blank after trimming, or at the
                // end of the text.
                while (i < lines.size && lines[i].trim { it <= ' ' }.isNotEmpty())
                {
                    // The value is all the text after the first colon, and a header line with no
                    // colon throws an index error.
                    val header = lines[i].split(":".toRegex(), 2)
                    val key = header[0]
                    val value = header[1]
                    headers.add(StompHeader(key, value))
                    i++
                }
                // The body is every line after the blank line that ends the headers.
                var body = lines.drop(i + 1).joinToString("\n")
                if (body.trim { it <= ' ' }.isNotEmpty())
                {
                    body = body.substring(0, body.length - 1)
                }
                message = StompMessage(command, headers, body)
            }

            handler.onMessage(message)
        }

        override fun onOpen(webSocket: WebSocket, response: Response)
        {
            handler.onOpen()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String)
        {
            handler.onClose(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?)
        {
            val responseBody = response?.body()
            val message = if (responseBody != null)
            {
                // The source is closed by use after reading. The charset comes from the
                // Content-Type header and falls back to UTF-8, and a byte order mark at the start
                // of the body overrides both.
                responseBody.source().use { bufferedSource ->
                    var charset: Charset = StandardCharsets.UTF_8
                    val contentType = responseBody.contentType()
                    if (contentType != null)
                    {
                        try
                        {
                            val charsetName = contentType.charset()?.name()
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
                    bufferedSource.readString(Util.bomAwareCharset(bufferedSource, charset))
                }
            }
            else
            {
                null
            }
            handler.onFailure(t, response?.code(), message)
        }
}
