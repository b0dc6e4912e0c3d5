/*
 * Tests DealerLocator against the local DealerServer. Only one request runs at a time, guarded by
 * requestInProgress. Every failure (a malformed reply, no server, or a server that never answers)
 * must deliver nothing to the callback and clear the flag so the next request can go. Results go
 * into a CopyOnWriteArrayList because the callback may run on the request thread while the test
 * reads the list.
 */
package at.dorletra.alcarapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.dorletra.alcarapp.data.LocationItem;

import com.google.android.gms.maps.model.LatLng;

import dealerserver.DealerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DealerLocatorTest {
    private static final LatLng VIENNA = new LatLng(48.2, 16.37);

    private DealerServer server;
    /**
     * One entry per callback, so its size counts deliveries.
     */
    private final List<LocationItem[]> loaded = new CopyOnWriteArrayList<LocationItem[]>();
    private final DealersLoadedCallback callback = new DealersLoadedCallback() {
        @Override
        public void onDealersLoaded(LocationItem[] dealers) {
            loaded.add(dealers);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = DealerServer.start(18443);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void requestWhileOneIsInFlightIsDropped() throws Exception {
        // Through the factory, requestDealers returns at once. The second request, made while the
        // first is still in flight, is dropped, so exactly one delivery of three dealers follows.
        DealerLocator locator = DealerLocatorFactory.getInstance(RuntimeEnvironment.getApplication());
        locator.requestDealers(VIENNA, callback);
        locator.requestDealers(new LatLng(47.07, 15.44), callback);
        // Waits up to ten seconds for the flag to clear, then 200 ms more, so a late second
        // delivery would still be counted.
        for (int i = 0; i < 200 && locator.requestInProgress; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);

        assertEquals(1, loaded.size());
        assertEquals(3, loaded.get(0).length);
    }

    /** A dealer server that takes the request and never answers. */
    private static ServerSocket silentServer() throws Exception {
        final ServerSocket socket = DealerServer.ssl().getServerSocketFactory().createServerSocket(18443, 0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket client = socket.accept()) {
                while (client.getInputStream().read() != -1) {
                    // holds the connection open until the client gives up
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        return socket;
    }

    @Test
    public void malformedReplyServerDownOrSilentDeliversNothingAndLetsTheNextRequestGo() throws Exception {
        // Built by hand with its context and initialize. As the assertions straight after each
        // call show, requestDealers completes synchronously on this instance.
        final DealerLocator locator = new DealerLocator();
        locator.context = RuntimeEnvironment.getApplication();
        locator.initialize();

        // The flag is set by hand, as requestDealers would set it. The malformed body must reach
        // the resetting callback, which clears the flag without delivering.
        locator.requestInProgress = true;
        locator.sendRequest("<Retailer_A2/>", new DealerResponseHandler(locator, new ResettingDealersCallback(locator, callback)));
        assertFalse(locator.requestInProgress);

        // With the server stopped the connection fails. The flag is cleared and nothing is
        // delivered.
        server.stop();
        locator.requestDealers(VIENNA, callback);
        assertFalse(locator.requestInProgress);
        assertTrue(loaded.isEmpty());

        // A restarted server shows that the locator recovered: the first dealer's title and its
        // phone number, held in description, arrive.
        server = DealerServer.start(18443);
        locator.requestDealers(VIENNA, callback);
        assertEquals(1, loaded.size());
        assertEquals("Reifen & Felgen Mitte", loaded.get(0)[0].title);
        assertEquals("+43 1 5550101", loaded.get(0)[0].description);

        server.stop();
        // The silent server takes the same port on loopback, accepts the connection and reads
        // until the client closes it.
        ServerSocket silent = silentServer();
        loaded.clear();
        // The request runs on its own thread with a 20-second join, so a locator that never gave
        // up could not hang the test. The false flag afterwards shows that it gave up by itself.
        Thread request = new Thread(() -> locator.requestDealers(VIENNA, callback));
        request.start();
        request.join(20000);
        // Closing the silent socket frees the port for the restarted DealerServer, which
        // stopServer expects to be running.
        silent.close();
        server = DealerServer.start(18443);
        assertFalse(locator.requestInProgress);
        assertTrue(loaded.isEmpty());
    }
}
