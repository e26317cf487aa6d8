/*
 * Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 that answers each request
 * path with the JSON file of that path from the data folders it is given (the first folder that has the file
 * wins), and keeps the requests so that a test can read what the app sent. The app reaches it through the
 * setting com.peldalix.client.config.ServerConfig, which maps http://host/path to <server>/host/path;
 * so the file for POST https://api-app.shop.example/qunamei/login is <folder>/api-app.shop.example/qunamei/login.json.
 * Paths that an interface gives as absolute ("/api/...") keep no host folder: <folder>/api/....
 * A path with no file gets 404.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendStandIn {

    /** The default data of the start, beside this source. */
    public static final File DEFAULT_DATA = new File("stubs/server/data");

    private static BackendStandIn running;

    private final MockWebServer server = new MockWebServer();
    private final List<File> folders = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<RecordedRequest>());

    public BackendStandIn(File... dataFolders) {
        Collections.addAll(folders, dataFolders);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String json = answer(request.getRequestUrl().encodedPath());
                if (json == null) {
                    return new MockResponse().setResponseCode(404).setBody("{}");
                }
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
            }
        });
    }

    /**
     * Starts one stand-in on the default data (one for each class loader: Robolectric gives each sandbox its own)
     * and points the app's setting at it, again on every call, since the setting is one for the whole JVM.
     */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            running = new BackendStandIn(DEFAULT_DATA);
            running.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        }
        System.setProperty("peldalix.server", running.url());
        return running;
    }

    public String url() {
        return server.url("/").toString();
    }

    /** Answers the path (without host prefix folders: the full path as the app's setting makes it) with this JSON instead of a file. */
    public void answer(String path, String json) {
        answers.put(path.startsWith("/") ? path : "/" + path, json);
    }

    /** Forgets the requests and the answers given by {@link #answer(String, String)}. */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path ends with the given suffix, or null. */
    public RecordedRequest last(String pathSuffix) {
        List<RecordedRequest> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getRequestUrl().encodedPath().endsWith(pathSuffix)) {
                return all.get(i);
            }
        }
        return null;
    }

    private String answer(String path) {
        String given = answers.get(path);
        if (given != null) {
            return given;
        }
        String name = path.replaceAll("^/+|/+$", "") + ".json";
        for (File folder : folders) {
            File file = new File(folder, name);
            if (file.isFile()) {
                try {
                    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
