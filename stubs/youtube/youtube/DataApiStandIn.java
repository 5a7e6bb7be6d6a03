/*
 * Stand-in for the YouTube Data API's search (https://www.googleapis.com/youtube/v3/search),
 * which these machines cannot reach. It is on the test classpath only (the tests and the README's
 * start command): java.net.URL finds it through META-INF/services, so the app's own request
 * reaches it unchanged. No API key is registered with it, so it answers every key as the real
 * service answers one it does not know: HTTP 400 with the API's error body. Any other host is
 * unreachable, as on these machines.
 */
package youtube;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.net.spi.URLStreamHandlerProvider;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

public class DataApiStandIn extends URLStreamHandlerProvider {

    private static final Set<String> REGISTERED_KEYS = Collections.emptySet();

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!protocol.equals("https")) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals("www.googleapis.com")) {
                    throw new UnknownHostException(url.getHost());
                }
                return new Search(url);
            }
        };
    }

    private static class Search extends HttpURLConnection {

        private String body;

        Search(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            if (connected) {
                return;
            }
            connected = true;
            // Every key is refused because REGISTERED_KEYS is empty; the real service accepts a
            // valid key.
            if (!REGISTERED_KEYS.contains(parameter("key"))) {
                responseCode = HTTP_BAD_REQUEST;
                String message = "API key not valid. Please pass a valid API key.";
                body = "{\"error\":{\"code\":400,\"message\":\"" + message + "\",\"errors\":[{\"message\":\""
                        + message + "\",\"domain\":\"global\",\"reason\":\"badRequest\"}],"
                        + "\"status\":\"INVALID_ARGUMENT\"}}";
            }
        }

        private String parameter(String name) {
            for (String pair : String.valueOf(url.getQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        @Override
        public int getResponseCode() {
            connect();
            return responseCode;
        }

        /** The body of an answer that is not 200. */
        @Override
        public InputStream getErrorStream() {
            connect();
            return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
