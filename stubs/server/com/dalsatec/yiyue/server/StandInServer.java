/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server that keeps its records in
 * memory and does what each endpoint the app calls must do (see notes/api.md). Not the real service.
 * Accepts GET query strings, POST form-urlencoded and POST multipart on every .do path, replies with
 * the app's JSON envelope, keeps uploads in a temp directory and serves them back by GET.
 */
package com.dalsatec.yiyue.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_TYPE = Pattern.compile("content-type:(?!\\s*text/)", Pattern.CASE_INSENSITIVE);

    private final HttpServer http;
    private final Path root;
    private final Backend backend;

    private StandInServer(int port) throws IOException {
        root = Files.createTempDirectory("yiyue-standin");
        backend = new Backend(root, loadSeed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port, starts serving and returns the running server. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** The latest verification code made for this phone, or null. */
    public String code(String phone) {
        return backend.code(phone);
    }

    /** Publishes an app version as the operator would; version/updateVersion.do then offers it. */
    public void release(String versionCode, String isForceUp, String downloadUrl) {
        synchronized (backend) {
            JsonObject v = backend.seed.getAsJsonArray("appVersion").get(0).getAsJsonObject();
            v.addProperty("versionCode", versionCode);
            v.addProperty("isForceUp", isForceUp);
            v.addProperty("downloadUrl", downloadUrl);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StandInServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stand-in server at http://127.0.0.1:" + port + "/ (Ctrl-C to stop)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            return GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String rel = x.getRequestURI().getPath().replaceFirst("^/+", "");
            if (rel.endsWith(".do")) {
                Backend.Req req = new Backend.Req();
                parseUrlEncoded(x.getRequestURI().getRawQuery(), req);
                byte[] body = x.getRequestBody().readAllBytes();
                String type = x.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(body, type, req);
                } else if (body.length > 0) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req);
                }
                if (rel.startsWith("share/")) {
                    String html = backend.share(rel, req);
                    send(x, html == null ? 404 : 200, "text/html; charset=UTF-8",
                            (html == null ? "<html><body>内容不存在</body></html>" : html));
                    return;
                }
                JsonObject reply = backend.handle(rel, req);
                if (reply == null) send(x, 404, "text/plain; charset=UTF-8", "no such endpoint");
                else send(x, 200, "application/json; charset=UTF-8", GSON.toJson(reply));
                return;
            }
            Path file = root.resolve(rel).normalize();
            if (x.getRequestMethod().equals("GET") && !rel.isEmpty() && file.startsWith(root) && Files.isRegularFile(file)) {
                String type = rel.endsWith(".png") ? "image/png" : rel.endsWith(".gif") ? "image/gif" : "image/jpeg";
                sendBytes(x, 200, type, Files.readAllBytes(file));
            } else {
                send(x, 404, "text/plain; charset=UTF-8", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        sendBytes(x, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange x, int status, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseUrlEncoded(String s, Backend.Req req) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.p.put(k, v);
        }
    }

    /** multipart/form-data: text parts become params; parts with a filename or a non-text type become files. */
    static void parseMultipart(byte[] b, String contentType, Backend.Req req) {
        Matcher m = Pattern.compile("boundary=(\"([^\"]+)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!m.find()) return;
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < b.length && b[pos] == '-' && b[pos + 1] == '-') break;
            int headStart = indexOf(b, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart - 2);
            if (headStart < 2 || headEnd < 0) break;
            String headers = new String(b, headStart, Math.max(0, headEnd - headStart), StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int end = indexOf(b, next, dataStart);
            if (end < 0) break;
            Matcher name = NAME.matcher(" " + headers);
            if (name.find()) {
                String key = name.group(1);
                byte[] data = java.util.Arrays.copyOfRange(b, dataStart, end);
                if (FILENAME.matcher(headers).find() || FILE_TYPE.matcher(headers).find()) {
                    if (data.length > 0) req.f.put(key, data);
                } else {
                    req.p.put(key, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
