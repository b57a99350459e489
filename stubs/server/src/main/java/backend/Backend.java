package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server (JDK httpserver +
 * fastjson) over an in-memory table store, seeded from stubs/server/seed.json. It serves the JSON
 * endpoints under /huaer/, /app/ and /service/ (handlers in {@link Api}), uploads at /files/,
 * the static and generated pages, and the SMS gateway path (texts kept in the table "sms").
 * Start: {@code Backend.main(PORT [seedPath])}; tests use {@link #start(int, String)}.
 */
public class Backend {

    /** One JSON endpoint: answers data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req r);
    }

    /** A failure answer: status 1 and the error code. */
    public static class Fail extends RuntimeException {
        final int error;

        Fail(int error, String message) {
            super(message);
            this.error = error;
        }
    }

    /** A request's fields (possibly repeated) and uploaded files. */
    public static class Req {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        public String s(String name) {
            List<String> v = fields.get(name);
            return v == null || v.get(0) == null || v.get(0).isEmpty() ? null : v.get(0);
        }

        public int i(String name, int def) {
            String v = s(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? new ArrayList<>() : v;
        }
    }

    public final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, Integer> nextIds = new HashMap<>();
    final Map<String, Handler> handlers = new HashMap<>();
    JSONObject config = new JSONObject();
    File fileDir;
    File seedDir;
    HttpServer http;
    public String base;

    /** Starts on 127.0.0.1:port (0 = a free port) with the given seed file. */
    public static Backend start(int port, String seedPath) throws IOException {
        Backend b = new Backend();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.base = "http://127.0.0.1:" + b.http.getAddress().getPort();
        File seed = new File(seedPath);
        b.seedDir = seed.getAbsoluteFile().getParentFile();
        b.fileDir = Files.createTempDirectory("backend-files").toFile();
        b.load(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        new Api(b).register();
        b.http.createContext("/", b::serve);
        b.http.setExecutor(Executors.newFixedThreadPool(4));
        b.http.start();
        return b;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("backend listening on " + b.base);
    }

    void load(String text) {
        JSONObject seed = JSON.parseObject(text.replace("${base}", base));
        for (String name : seed.keySet()) {
            if (name.equals("config")) {
                config = seed.getJSONObject(name);
                continue;
            }
            for (Object o : seed.getJSONArray(name)) {
                insert(name, (JSONObject) o);
            }
        }
    }

    // ---- table store ----

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JSONObject insert(String name, JSONObject row) {
        int id = row.containsKey("id") ? row.getIntValue("id") : nextIds.getOrDefault(name, 1);
        row.put("id", id);
        nextIds.put(name, Math.max(nextIds.getOrDefault(name, 1), id + 1));
        table(name).add(row);
        return row;
    }

    public synchronized List<JSONObject> find(String name, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(name)) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JSONObject first(String name, Predicate<JSONObject> p) {
        List<JSONObject> l = find(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    public JSONObject get(String name, int id) {
        return first(name, r -> r.getIntValue("id") == id);
    }

    public synchronized void delete(String name, Predicate<JSONObject> p) {
        table(name).removeIf(p);
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stores an upload and answers the URL it is served at. */
    String store(byte[] data, String name) throws IOException {
        String safe = System.nanoTime() + "_" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(new File(fileDir, safe).toPath(), data);
        return base + "/files/" + safe;
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        parseForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.matches("/(huaer|app|service)/[A-Za-z]+\\.shtml")) {
            Handler h = handlers.get(name.substring(0, name.length() - 6));
            if (h == null) {
                send(ex, 404, "text/plain", "no such endpoint");
                return;
            }
            JSONObject answer = new JSONObject(true);
            try {
                Object data;
                synchronized (this) {
                    data = h.handle(r);
                }
                answer.put("status", 0);
                answer.put("error", 0);
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("status", 1);
                answer.put("error", f.error);
                answer.put("message", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer));
        } else if (path.startsWith("/files/")) {
            File f = new File(fileDir, name);
            if (!f.isFile()) {
                f = new File(seedDir, name);
            }
            if (f.isFile() && !name.isEmpty()) {
                sendBytes(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } else if (path.equals("/SDK/Service.asmx/sendMessage")) {
            JSONObject sms = new JSONObject();
            for (String k : r.fields.keySet()) {
                sms.put(k, r.s(k));
            }
            sms.put("date", now());
            send(ex, 200, "text/plain;charset=UTF-8", "0");
            insert("sms", sms);
        } else {
            String page = Api.page(this, path, r);
            if (page == null) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "text/html;charset=UTF-8", page);
            }
        }
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        sendBytes(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                r.add(URLDecoder.decode(pair, "UTF-8"), null);
            } else {
                r.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // skip CRLF after the boundary
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, data);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static JSONArray array(List<?> rows) {
        return new JSONArray(new ArrayList<Object>(rows));
    }
}
