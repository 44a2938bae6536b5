/*
 * Stands in for the maker's PIOCR scan server, which can't be had: a small working HTTP server
 * (JDK com.sun.net.httpserver) bound to 127.0.0.1 with the endpoints the app's PIOCRApiService
 * calls. Users and keys, one-time balances and the daily refill live in memory; remote values come
 * from the data file piocr_remote_values.json (a resource beside this package in stubs/); uploads
 * are read by Tesseract (tess4j on Debian's tesseract-ocr), cell by cell as the canvas describes
 * them. Google sign-in and purchase verification always refuse: nothing here can check them.
 * The app is pointed at it through its debug-server setting (AppSharedPref.cacheDebugServerURL).
 */
package piocr.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.jna.Library;
import com.sun.jna.Native;

import net.sourceforge.tess4j.Tesseract;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PIOCRServer {
    /** The value the app sends as Api-Secret (UtilityTask.getAPISecretKey). */
    static final String API_SECRET = System.getProperty("piocr.api.secret", "API_SECRET_KEY_PLACEHOLDER");
    static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private static final long DAY_MILLIS = 86400000L;

    private static final class User {
        final long id;
        final String key;
        long oneTimeTotal;
        long oneTimeUsed;
        long reserved; // images of uploads not read yet
        Long lastRefillTime; // set by the first claimed refill

        User(long id, String key, long freeScans) {
            this.id = id;
            this.key = key;
            this.oneTimeTotal = freeScans;
        }
    }

    private static final class Task {
        final String id;
        final String fileName;
        final User user;
        final int images;
        String status = "PENDING";
        int statusCode = 202;
        JsonArray result = new JsonArray();
        boolean textFound;

        Task(String id, String fileName, User user, int images) {
            this.id = id;
            this.fileName = fileName;
            this.user = user;
            this.images = images;
        }
    }

    interface LibC extends Library {
        int setenv(String name, String value, int overwrite);
    }

    private static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final ExecutorService requestThreads = Executors.newFixedThreadPool(4, daemon("piocr-http"));
    private final ExecutorService ocrWorker = Executors.newSingleThreadExecutor(daemon("piocr-ocr"));
    private final JsonObject remoteValues;
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1;
    private Tesseract tesseract; // used by the OCR worker thread only

    private PIOCRServer(int port) throws IOException {
        try (InputStream in = PIOCRServer.class.getResourceAsStream("/piocr_remote_values.json")) {
            if (in == null) throw new IOException("piocr_remote_values.json is not on the class path");
            remoteValues = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(requestThreads);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static PIOCRServer start(int port) throws IOException {
        PIOCRServer server = new PIOCRServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, with the trailing "/" Retrofit needs. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Test hook: from now on answers the named remote value with this one; returns the one it replaces. */
    public JsonElement setRemoteValue(String name, JsonElement value) {
        JsonElement replaced = remoteValues.get(name);
        remoteValues.add(name, value);
        return replaced;
    }

    public void stop() {
        http.stop(0);
        requestThreads.shutdownNow();
        ocrWorker.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        PIOCRServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    // ================================ routing ================================

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            switch (path) {
                case "/api/v1/anonlogin/":
                    if (allowed(ex, method, "POST") && secretChecked(ex)) anonymousLogin(ex, body);
                    break;
                case "/api/v1/google/":
                    if (allowed(ex, method, "POST"))
                        send(ex, 403, detail("Google sign-in cannot be verified by this server."));
                    break;
                case "/api/v1/remote-utility-values/":
                    if (allowed(ex, method, "GET") && secretChecked(ex)) send(ex, 200, remoteValues);
                    break;
                case "/api/v1/user/":
                case "/api/v1/claim-refill/":
                case "/api/v1/upload/":
                case "/api/v1/check-result/":
                case "/api/v1/purchase/":
                case "/api/v1/data-transfer/":
                    User user = authorizedUser(ex);
                    if (user == null) {
                        send(ex, 401, detail("Invalid token or API secret."));
                    } else if (path.equals("/api/v1/user/")) {
                        if (allowed(ex, method, "GET")) send(ex, 200, userInfo(user));
                    } else if (path.equals("/api/v1/claim-refill/")) {
                        if (allowed(ex, method, "GET")) claimRefill(ex, user);
                    } else if (path.equals("/api/v1/upload/")) {
                        if (allowed(ex, method, "POST")) upload(ex, user, body);
                    } else if (path.equals("/api/v1/check-result/")) {
                        if (allowed(ex, method, "POST")) checkResult(ex, user, body);
                    } else if (path.equals("/api/v1/purchase/")) {
                        if (allowed(ex, method, "POST")) send(ex, 403, detail("Purchase could not be verified."));
                    } else if (allowed(ex, method, "POST")) {
                        dataTransfer(ex, user, body);
                    }
                    break;
                default:
                    send(ex, 404, detail("Not found."));
            }
        } catch (Exception e) {
            send(ex, 500, detail(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private boolean allowed(HttpExchange ex, String method, String expected) throws IOException {
        if (method.equals(expected)) return true;
        send(ex, 405, detail("Method " + method + " not allowed."));
        return false;
    }

    private boolean secretChecked(HttpExchange ex) throws IOException {
        if (API_SECRET.equals(ex.getRequestHeaders().getFirst("Api-Secret"))) return true;
        send(ex, 401, detail("Invalid API secret."));
        return false;
    }

    private synchronized User authorizedUser(HttpExchange ex) {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (!API_SECRET.equals(ex.getRequestHeaders().getFirst("Api-Secret"))
                || authorization == null || !authorization.startsWith("Token ")) return null;
        return usersByKey.get(authorization.substring("Token ".length()).trim());
    }

    // ================================ endpoints ================================

    private void anonymousLogin(HttpExchange ex, byte[] body) throws IOException {
        JsonObject request = parseObject(body);
        String deviceId = request == null || !request.has("device_id") || request.get("device_id").isJsonNull()
                ? "" : request.get("device_id").getAsString().trim();
        if (deviceId.isEmpty()) {
            send(ex, 400, detail("device_id is required."));
            return;
        }
        User user;
        synchronized (this) {
            user = usersByDevice.get(deviceId);
            if (user == null) {
                byte[] keyBytes = new byte[20];
                random.nextBytes(keyBytes);
                StringBuilder key = new StringBuilder();
                for (byte b : keyBytes) key.append(String.format("%02x", b));
                user = new User(nextUserId++, key.toString(), dailyFreeScan());
                usersByDevice.put(deviceId, user);
                usersByKey.put(user.key, user);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("key", user.key);
        send(ex, 200, response);
    }

    /** Raises the one-time balance to the daily free count, at most once per 24 h. */
    private void claimRefill(HttpExchange ex, User user) throws IOException {
        JsonObject response;
        synchronized (this) {
            long now = System.currentTimeMillis();
            long daily = dailyFreeScan();
            boolean dayPassed = user.lastRefillTime == null || now - user.lastRefillTime > DAY_MILLIS;
            if (dayPassed && user.oneTimeTotal - user.oneTimeUsed < daily) {
                user.oneTimeTotal = user.oneTimeUsed + daily;
                user.lastRefillTime = now;
            }
            response = userInfo(user);
        }
        send(ex, 200, response);
    }

    private void upload(HttpExchange ex, User user, byte[] body) throws IOException {
        Map<String, Part> parts = parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        Part image = parts.get("image");
        Part canvas = parts.get("canvas");
        JsonObject canvasDescription = canvas == null ? null : parseObject(canvas.data);
        JsonArray cells = canvasDescription != null && canvasDescription.has("images")
                && canvasDescription.get("images").isJsonArray()
                ? canvasDescription.getAsJsonArray("images") : new JsonArray();
        if (image == null || image.data.length == 0 || cells.size() == 0) {
            send(ex, 400, detail("An image part and a canvas with images are required."));
            return;
        }
        Task task;
        synchronized (this) {
            if (user.oneTimeTotal - user.oneTimeUsed - user.reserved < cells.size()) {
                send(ex, 402, detail("Not Enough Pro Scan."));
                return;
            }
            user.reserved += cells.size();
            task = new Task(UUID.randomUUID().toString(), image.fileName, user, cells.size());
            tasks.put(task.id, task);
        }
        ocrWorker.submit(() -> readTask(task, image.data, cells));
        JsonObject response = new JsonObject();
        response.addProperty("task_id", task.id);
        response.addProperty("file_name", task.fileName);
        send(ex, 200, response);
    }

    private void checkResult(HttpExchange ex, User user, byte[] body) throws IOException {
        JsonObject request = parseObject(body);
        if (request == null || !request.has("task_id") || !request.get("task_id").isJsonArray()) {
            send(ex, 400, detail("task_id must be a list."));
            return;
        }
        JsonObject response = new JsonObject();
        JsonArray taskResults = new JsonArray();
        synchronized (this) {
            for (JsonElement id : request.getAsJsonArray("task_id")) {
                String taskId = id.isJsonNull() ? "" : id.getAsString();
                Task task = tasks.get(taskId);
                boolean known = task != null && task.user == user;
                JsonObject taskResponse = new JsonObject();
                taskResponse.addProperty("task_id", taskId);
                taskResponse.addProperty("task_status", known ? task.status : "FAILURE");
                taskResponse.add("result", known ? task.result.deepCopy() : new JsonArray());
                taskResponse.addProperty("text_found", known && task.textFound);
                JsonObject taskResult = new JsonObject();
                taskResult.addProperty("status_code", known ? task.statusCode : 404);
                taskResult.add("response", taskResponse);
                taskResults.add(taskResult);
            }
            response.add("task_results", taskResults);
            response.add("user_info", userInfo(user));
        }
        send(ex, 200, response);
    }

    /**
     * Takes the usage the app migrates from its old tracking and answers with the account's counts.
     * Purchased scans in the body are not credited: no purchase can be verified here.
     */
    private void dataTransfer(HttpExchange ex, User user, byte[] body) throws IOException {
        if (parseObject(body) == null) {
            send(ex, 400, detail("A JSON body is required."));
            return;
        }
        JsonObject response;
        synchronized (this) {
            response = userInfo(user);
        }
        response.addProperty("status_message_code", 0);
        send(ex, 200, response);
    }

    /** The keys of the app's UserPurchaseInfo. Never subscribed. Call while holding the lock. */
    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", user.id);
        info.addProperty("one_time_total_scan", user.oneTimeTotal);
        info.addProperty("one_time_used_scan", user.oneTimeUsed);
        info.addProperty("subscription_total_scan", 0);
        info.addProperty("subscription_used_scan", 0);
        info.addProperty("is_subscribed", false);
        info.addProperty("is_banned", false);
        info.addProperty("subscription_status", "none");
        info.addProperty("subscription_platform", "");
        info.addProperty("subscription_product_id", "");
        info.addProperty("subscription_validity", 0L);
        info.addProperty("platform", "android");
        info.addProperty("last_refill_time", user.lastRefillTime == null ? 0L : user.lastRefillTime); // 0: never refilled
        info.addProperty("current_time", System.currentTimeMillis());
        return info;
    }

    private long dailyFreeScan() {
        return remoteValues.get("daily_free_scan").getAsLong();
    }

    // ================================ OCR ================================

    /** Cuts the upload along the canvas cells and reads each with Tesseract (OCR worker thread). */
    private void readTask(Task task, byte[] imageData, JsonArray cells) {
        JsonArray results = new JsonArray();
        boolean textFound = false;
        int read = 0;
        String status = "SUCCESS";
        int statusCode = 200;
        try {
            BufferedImage upload = ImageIO.read(new ByteArrayInputStream(imageData));
            if (upload == null) throw new IOException("The image could not be decoded.");
            for (JsonElement element : cells) {
                JsonObject cell = element.getAsJsonObject();
                int x = (int) number(cell, "x"), y = (int) number(cell, "y");
                int width = (int) number(cell, "width"), height = (int) number(cell, "height");
                int left = Math.max(0, x), top = Math.max(0, y);
                int right = Math.min(upload.getWidth(), x + width), bottom = Math.min(upload.getHeight(), y + height);
                String singleColumn = "", multiColumn = "";
                if (right > left && bottom > top) {
                    BufferedImage part = new BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = part.createGraphics();
                    g.drawImage(upload.getSubimage(left, top, right - left, bottom - top), 0, 0, null);
                    g.dispose();
                    Tesseract ocr = tesseract();
                    ocr.setPageSegMode(4); // a single column of text
                    singleColumn = ocr.doOCR(part).strip();
                    ocr.setPageSegMode(3); // automatic layout, columns read one after another
                    multiColumn = ocr.doOCR(part).strip();
                    read++;
                }
                textFound |= !singleColumn.isEmpty();
                JsonObject scan = new JsonObject();
                scan.addProperty("index", (int) number(cell, "index"));
                scan.addProperty("single_column_text", singleColumn);
                scan.addProperty("single_column_text_doc", asDocument(singleColumn));
                scan.addProperty("multi_column_text", multiColumn);
                scan.addProperty("multi_column_text_doc", asDocument(multiColumn));
                results.add(scan);
            }
        } catch (Exception | LinkageError e) {
            status = "FAILURE";
            statusCode = e instanceof IOException ? 400 : 500;
            results = new JsonArray();
            textFound = false;
            read = 0;
            System.err.println("PIOCRServer: task " + task.id + " failed: " + e);
        }
        synchronized (this) {
            task.user.reserved -= task.images;
            task.user.oneTimeUsed += read;
            task.result = results;
            task.textFound = textFound;
            task.statusCode = statusCode;
            task.status = status;
        }
    }

    private Tesseract tesseract() {
        if (tesseract == null) {
            if (System.getProperty("jna.library.path") == null) {
                String arch = System.getProperty("os.arch");
                System.setProperty("jna.library.path", arch.equals("aarch64") || arch.equals("arm64")
                        ? "/usr/lib/aarch64-linux-gnu" : "/usr/lib/x86_64-linux-gnu");
            }
            if (System.getenv("OMP_THREAD_LIMIT") == null) {
                // Tesseract's OpenMP threads spin against each other on a busy machine, many times
                // slower than one thread; set before libtesseract (and its OpenMP) is loaded
                Native.load("c", LibC.class).setenv("OMP_THREAD_LIMIT", "1", 0);
            }
            tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            tesseract.setLanguage("eng");
        }
        return tesseract;
    }

    /** The text as a document: the lines of each paragraph joined, paragraphs apart by a blank line. */
    private static String asDocument(String text) {
        StringBuilder document = new StringBuilder();
        for (String paragraph : text.split("\\n\\s*\\n")) {
            String joined = paragraph.trim().replaceAll("\\s*\\n\\s*", " ");
            if (joined.isEmpty()) continue;
            if (document.length() > 0) document.append("\n\n");
            document.append(joined);
        }
        return document.toString();
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() ? value.getAsDouble() : 0;
    }

    // ================================ HTTP helpers ================================

    private static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) return parts;
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(data, delimiter, start);
            int headersEnd = indexOf(data, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParameter(headers, "name");
            if (name != null) {
                parts.put(name, new Part(headerParameter(headers, "filename"),
                        Arrays.copyOfRange(data, headersEnd + headerEnd.length, next)));
            }
            at = next;
        }
        return parts;
    }

    private static String headerParameter(String headers, String parameter) {
        Matcher matcher = Pattern.compile("(?i)(?<![\\w-])" + parameter + "=\"([^\"]*)\"").matcher(headers);
        if (!matcher.find()) return null;
        // OkHttp writes these three characters escaped in quoted names
        return matcher.group(1).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JsonObject parseObject(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject detail(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("detail", message);
        return object;
    }

    private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
