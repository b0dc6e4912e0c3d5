/*
 * Stand-in for the dealer server behind R.string.alcar_server_url, which can't be had here: a small
 * HTTPS server on this machine. It reads the Retailer_A2 XML that DealerLocator posts and answers,
 * from dealers.tsv beside it, the JSON array that DealerResponseHandler parses: the posted position
 * and, as element 3, the dealers within RADIUS_KM of it, each as [id, latitude, longitude, title,
 * snippet, address, phone]. Its key comes from the key store named by the system property
 * "dealer.keystore" (the build makes it).
 */
package dealerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class DealerServer implements HttpHandler {
    static final double RADIUS_KM = 50;
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final List<String[]> dealers = new ArrayList<String[]>();

    private DealerServer(int port) throws Exception {
        InputStream data = DealerServer.class.getResourceAsStream("dealers.tsv");
        BufferedReader reader = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                dealers.add(line.split("\t"));
            }
        }
        reader.close();

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        server.createContext("/", this);
        server.start();
    }

    /** TLS with the server's key. */
    public static SSLContext ssl() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        FileInputStream keys = new FileInputStream(System.getProperty("dealer.keystore"));
        keyStore.load(keys, PASSWORD);
        keys.close();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        return ssl;
    }

    public static DealerServer start(int port) throws Exception {
        return new DealerServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Double latitude = number(body, "Latitude");
        Double longitude = number(body, "Longitude");
        if (latitude == null || longitude == null) {
            send(exchange, 400, "{\"error\":\"Retailer_A2 needs a Latitude and a Longitude\"}");
            return;
        }
        StringBuilder near = new StringBuilder();
        for (String[] dealer : dealers) {
            if (distanceKm(latitude, longitude, Double.parseDouble(dealer[1]), Double.parseDouble(dealer[2])) <= RADIUS_KM) {
                near.append(near.length() == 0 ? "" : ",").append('[').append(dealer[0]).append(',')
                        .append(dealer[1]).append(',').append(dealer[2]);
                for (int i = 3; i < dealer.length; i++) {
                    near.append(",\"").append(dealer[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                near.append(']');
            }
        }
        send(exchange, 200, "[\"Retailer_A2\"," + latitude + "," + longitude + ",[" + near + "]]");
    }

    private static Double number(String xml, String element) {
        Matcher matcher = Pattern.compile("<" + element + ">\\s*([-+0-9.Ee]+)\\s*</" + element + ">").matcher(xml);
        return matcher.find() ? Double.valueOf(matcher.group(1)) : null;
    }

    /**
     * Great-circle distance on a sphere of the earth's mean radius.
     */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
