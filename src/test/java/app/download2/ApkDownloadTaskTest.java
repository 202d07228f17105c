package app.download2;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkDownloadTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private final byte[] body = new byte[10000];
    private String url;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= body.length && from > 0) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            int status = from > 0 ? 206 : 200;
            exchange.sendResponseHeaders(status, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private List<ResultCallback> run(File dest) throws Exception {
        List<ResultCallback> events = new ArrayList<>();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.toList(new ApkDownloadTask(url, dest).download(), events, cont));
        return events;
    }

    @Test
    public void downloadsWholeFileWithProgress() throws Exception {
        File dest = new File(tmp.getRoot(), "app.apk");
        List<ResultCallback> events = run(dest);
        assertEquals(new ResultCallback.Complete(dest), events.get(events.size() - 1));
        assertEquals(new ResultCallback.Progress(100), events.get(events.size() - 2));
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void resumesFromExistingPart() throws Exception {
        File dest = new File(tmp.getRoot(), "app.apk");
        byte[] part = new byte[4000];
        System.arraycopy(body, 0, part, 0, part.length);
        Files.write(dest.toPath(), part);
        List<ResultCallback> events = run(dest);
        // Progress counts the 4000 bytes already on disk, so it never starts below 40%.
        assertTrue(((ResultCallback.Progress) events.get(0)).getProgress() > 40);
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void completeFileAnswers416AndIsFetchedAgain() throws Exception {
        File dest = new File(tmp.getRoot(), "app.apk");
        Files.write(dest.toPath(), body);
        List<ResultCallback> events = run(dest);
        assertTrue(events.get(events.size() - 1) instanceof ResultCallback.Complete);
        assertArrayEquals(body, Files.readAllBytes(dest.toPath()));
    }
}
