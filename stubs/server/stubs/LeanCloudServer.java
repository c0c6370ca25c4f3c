package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the LeanCloud storage server (the real one can't be had here): a small HTTP server
 * on this machine keeping every class in memory. It serves what the SDK sends for the app's calls:
 * sign-up, log-in, current user, class objects (create, update with Increment/Add/Delete ops,
 * delete, batch), queries (where operators, include, order, limit, skip, count), files,
 * installations and push; and the app's own REST API (getToken, user).
 */
public class LeanCloudServer {
    public static final int PORT = 18089;
    private static LeanCloudServer instance;

    /** className → objectId → object */
    public final Map<String, Map<String, JSONObject>> classes = new LinkedHashMap<>();
    public final List<JSONObject> pushes = new ArrayList<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** the app's REST users, objectId → form fields */
    public final Map<String, Map<String, String>> apiUsers = new LinkedHashMap<>();
    public final List<String> apiCalls = new ArrayList<>();
    private HttpServer server;
    private long clock;

    public static synchronized LeanCloudServer start() {
        if (instance == null) {
            instance = new LeanCloudServer();
            try {
                instance.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.server.createContext("/", instance::handle);
            instance.server.setExecutor(Executors.newFixedThreadPool(4));
            instance.server.start();
        }
        return instance;
    }

    public synchronized void reset() {
        classes.clear();
        pushes.clear();
        files.clear();
        apiUsers.clear();
        apiCalls.clear();
    }

    public synchronized Map<String, JSONObject> table(String className) {
        return classes.computeIfAbsent(className, k -> new LinkedHashMap<>());
    }

    /** Saves an object as the app would, returning its objectId. */
    public synchronized String insert(String className, JSONObject body) {
        return create(className, body).getString("objectId");
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readBody(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            // Only the session header is read. The X-LC-Id and X-LC-Key headers that LeanCloud
            // checks on every request are ignored, so any caller is answered.
            String session = ex.getRequestHeaders().getFirst("X-LC-Session");
            synchronized (this) {
                if (path.startsWith("/upload/")) {
                    files.put(path.substring("/upload/".length()), raw);
                    reply = new JSONObject();
                } else if (path.startsWith("/api/")) {
                    reply = api(method, path.substring(5), parseQuery(text));
                } else {
                    Object body = text.isEmpty() ? new JSONObject() : JSON.parse(text);
                    Result r = route(method, path.replaceFirst("^/1\\.1", ""), query, body, session);
                    status = r.status;
                    reply = r.body;
                }
            }
        } catch (LcError e) {
            status = e.status;
            reply = e.json();
        } catch (RuntimeException e) {
            status = 500;
            JSONObject err = new JSONObject();
            err.put("code", 1);
            err.put("error", String.valueOf(e));
            reply = err;
        }
        byte[] out = (reply instanceof byte[]) ? (byte[]) reply : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static class Result {
        final int status;
        final Object body;

        Result(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static class LcError extends RuntimeException {
        final int status, code;

        LcError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        /** The error body LeanCloud answers with. */
        JSONObject json() {
            JSONObject err = new JSONObject();
            err.put("code", code);
            err.put("error", getMessage());
            return err;
        }
    }

    private Result route(String method, String path, Map<String, String> query, Object body, String session) {
        String[] p = path.replaceAll("^/|/$", "").split("/");
        JSONObject json = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        switch (p[0]) {
            case "users":
                if (p.length == 1 && method.equals("POST")) return new Result(201, signUp(json));
                if (p.length == 2 && p[1].equals("me")) return new Result(200, userView(sessionUser(session)));
                return objects(method, "_User", p, query, json);
            case "login":
                return new Result(200, logIn(method.equals("GET") ? new JSONObject(new LinkedHashMap<>(query)) : json));
            case "classes":
                return objects(method, p[1], java.util.Arrays.copyOfRange(p, 1, p.length), query, json);
            case "installations":
                if (method.equals("POST") && p.length == 1) return saveInstallation(json);
                return objects(method, "_Installation", p, query, json);
            case "batch": {
                JSONArray results = new JSONArray();
                for (Object o : json.getJSONArray("requests")) {
                    JSONObject req = (JSONObject) o;
                    JSONObject item = new JSONObject();
                    try {
                        Object b = req.get("body");
                        Result r = route(req.getString("method"), req.getString("path").replaceFirst("^/1\\.1", ""),
                                new LinkedHashMap<>(), b == null ? new JSONObject() : b, session);
                        item.put("success", r.body);
                    } catch (LcError e) {
                        item.put("error", e.json());
                    }
                    results.add(item);
                }
                return new Result(200, results);
            }
            case "push":
                // A push is only appended to pushes and is never delivered, whereas LeanCloud
                // sends it to the installations its query matches.
                pushes.add(json);
                JSONObject pushed = new JSONObject();
                pushed.put("objectId", newId());
                pushed.put("createdAt", now());
                return new Result(200, pushed);
            case "fileTokens": {
                String id = newId();
                JSONObject file = new JSONObject();
                String name = json.getString("name") == null ? id : json.getString("name");
                // Both urls point back at this server. Whatever is sent to /upload/<id> is kept as
                // the raw body, and a GET of /files/<id>/<name> returns it. LeanCloud instead
                // hands out a storage provider's own upload and download urls.
                String url = "http://127.0.0.1:" + PORT + "/files/" + id + "/" + name;
                file.put("objectId", id);
                file.put("url", url);
                file.put("upload_url", "http://127.0.0.1:" + PORT + "/upload/" + id);
                file.put("token", id);
                file.put("provider", "s3");
                file.put("key", id);
                file.put("bucket", "local");
                JSONObject row = new JSONObject(json);
                row.put("url", url);
                row.put("objectId", id);
                row.put("createdAt", now());
                table("_File").put(id, row);
                return new Result(200, file);
            }
            case "fileCallback":
                return new Result(200, new JSONObject());
            case "files":
                if (p.length == 1 && method.equals("POST")) return new Result(201, create("_File", json));
                return new Result(200, files.getOrDefault(p[1], new byte[0]));
            case "date": {
                JSONObject d = new JSONObject();
                d.put("__type", "Date");
                d.put("iso", now());
                return new Result(200, d);
            }
            default:
                throw new LcError(404, 404, "Unknown path " + path);
        }
    }

    /** p: [className, objectId?] */
    private Result objects(String method, String className, String[] p, Map<String, String> query, JSONObject json) {
        if (p.length == 1) {
            if (method.equals("POST")) {
                JSONObject made = create(className, json);
                return new Result(201, "true".equals(query.get("fetchWhenSave")) ? made : summary(made));
            }
            return new Result(200, find(className, query));
        }
        if (method.equals("DELETE")) { // one id, or several of one class joined by commas
            for (String id : p[1].split(",")) table(className).remove(id);
            return new Result(200, new JSONObject());
        }
        JSONObject obj = table(className).get(p[1]);
        if (obj == null) throw new LcError(404, 101, "Object not found.");
        switch (method) {
            case "GET":
                // The keys parameter is never read, so every field is returned, whereas LeanCloud
                // returns only the listed keys.
                return new Result(200, withIncludes(className, obj, split(query.get("include"))));
            case "PUT":
                apply(obj, json);
                obj.put("updatedAt", now());
                if ("true".equals(query.get("fetchWhenSave"))) return new Result(200, view(className, obj));
                JSONObject upd = new JSONObject();
                upd.put("objectId", obj.getString("objectId"));
                upd.put("updatedAt", obj.get("updatedAt"));
                return new Result(200, upd);
            default:
                throw new LcError(405, 1, "Method not allowed");
        }
    }

    private JSONObject create(String className, JSONObject body) {
        JSONObject obj = new JSONObject(new LinkedHashMap<>());
        String id = newId();
        obj.put("objectId", id);
        String time = now();
        obj.put("createdAt", time);
        obj.put("updatedAt", time);
        apply(obj, body);
        obj.remove("__type");
        obj.remove("className");
        table(className).put(id, obj);
        return obj;
    }

    private static JSONObject summary(JSONObject obj) {
        JSONObject s = new JSONObject();
        s.put("objectId", obj.get("objectId"));
        s.put("createdAt", obj.get("createdAt"));
        return s;
    }

    /** Applies a save body: plain values and the __op operations. */
    private static void apply(JSONObject obj, JSONObject body) {
        for (Map.Entry<String, Object> e : body.entrySet()) {
            String key = e.getKey();
            // ACL is skipped along with the system fields, so it is neither stored nor enforced,
            // whereas LeanCloud keeps it and limits reads and writes by it.
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt") || key.equals("ACL")) continue;
            Object v = e.getValue();
            if (v instanceof JSONObject && ((JSONObject) v).containsKey("__op")) {
                JSONObject op = (JSONObject) v;
                switch (op.getString("__op")) {
                    case "Increment":
                    case "Decrement": {
                        Number old = obj.get(key) instanceof Number ? (Number) obj.get(key) : 0;
                        Number by = (Number) op.get("amount");
                        double sign = op.getString("__op").equals("Decrement") ? -1 : 1;
                        double sum = old.doubleValue() + sign * by.doubleValue();
                        obj.put(key, sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
                        break;
                    }
                    case "Add":
                    case "AddUnique": {
                        JSONArray list = obj.getJSONArray(key) == null ? new JSONArray() : obj.getJSONArray(key);
                        for (Object o : op.getJSONArray("objects")) {
                            if (op.getString("__op").equals("Add") || !list.contains(o)) list.add(o);
                        }
                        obj.put(key, list);
                        break;
                    }
                    case "Remove": {
                        JSONArray list = obj.getJSONArray(key);
                        if (list != null) list.removeAll(op.getJSONArray("objects"));
                        break;
                    }
                    case "Delete":
                        obj.remove(key);
                        break;
                    case "Batch":
                        for (Object o : op.getJSONArray("ops")) {
                            JSONObject sub = new JSONObject();
                            sub.put(key, o);
                            apply(obj, sub);
                        }
                        break;
                    default:
                        throw new LcError(400, 1, "Unsupported op " + op.getString("__op"));
                }
            } else {
                obj.put(key, v);
            }
        }
    }

    // ---- users ----

    private JSONObject signUp(JSONObject body) {
        String name = body.getString("username");
        // Only the username is checked, and a missing password is accepted, whereas LeanCloud
        // refuses it with code 201.
        if (name == null || name.isEmpty()) throw new LcError(400, 200, "Username is missing or empty");
        for (JSONObject u : table("_User").values()) {
            if (name.equals(u.getString("username"))) throw new LcError(400, 202, "Username has already been taken.");
        }
        JSONObject user = create("_User", body);
        user.put("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        JSONObject out = summary(user);
        out.put("sessionToken", user.get("sessionToken"));
        return out;
    }

    private JSONObject logIn(JSONObject body) {
        String name = body.getString("username");
        for (JSONObject u : table("_User").values()) {
            if (u.getString("username").equals(name)) {
                if (!u.getString("password").equals(body.getString("password"))) {
                    throw new LcError(400, 210, "The username and password mismatch.");
                }
                u.put("sessionToken", UUID.randomUUID().toString().replace("-", ""));
                return userView(u);
            }
        }
        throw new LcError(400, 211, "Could not find user.");
    }

    private JSONObject sessionUser(String session) {
        for (JSONObject u : table("_User").values()) {
            if (session != null && session.equals(u.getString("sessionToken"))) return u;
        }
        throw new LcError(400, 211, "Could not find user.");
    }

    private static JSONObject userView(JSONObject user) {
        JSONObject out = new JSONObject(new LinkedHashMap<>(user));
        out.remove("password");
        return out;
    }

    private Result saveInstallation(JSONObject body) {
        String installationId = body.getString("installationId");
        for (JSONObject row : table("_Installation").values()) {
            if (installationId != null && installationId.equals(row.getString("installationId"))) {
                apply(row, body);
                row.put("updatedAt", now());
                return new Result(200, summary(row));
            }
        }
        return new Result(201, summary(create("_Installation", body)));
    }

    // ---- queries ----

    private JSONObject find(String className, Map<String, String> query) {
        JSONObject where = query.containsKey("where") ? JSON.parseObject(query.get("where")) : new JSONObject();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject obj : table(className).values()) {
            if (matches(obj, where)) hits.add(obj);
        }
        String order = query.get("order");
        if (order != null) hits.sort(comparator(order));
        JSONArray near = nearKey(where);
        if (near != null) {
            String key = near.getString(0);
            JSONObject point = near.getJSONObject(1);
            hits.sort(Comparator.comparingDouble(o -> distance(o.getJSONObject(key), point)));
        }
        JSONObject out = new JSONObject();
        if ("1".equals(query.get("count"))) out.put("count", hits.size());
        int skip = query.containsKey("skip") ? Integer.parseInt(query.get("skip")) : 0;
        // Defaults to 100 as LeanCloud does, but no cap applies here, whereas LeanCloud allows at
        // most 1000.
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 100;
        JSONArray results = new JSONArray();
        List<String> include = split(query.get("include"));
        for (int i = skip; i < hits.size() && results.size() < limit; i++) {
            results.add(withIncludes(className, hits.get(i), include));
        }
        out.put("results", results);
        return out;
    }

    private static JSONArray nearKey(JSONObject where) {
        for (Map.Entry<String, Object> e : where.entrySet()) {
            if (e.getValue() instanceof JSONObject && ((JSONObject) e.getValue()).containsKey("$nearSphere")) {
                JSONArray a = new JSONArray();
                a.add(e.getKey());
                a.add(((JSONObject) e.getValue()).getJSONObject("$nearSphere"));
                return a;
            }
        }
        return null;
    }

    private static Comparator<JSONObject> comparator(String order) {
        Comparator<JSONObject> result = null;
        for (String key : order.split(",")) {
            boolean desc = key.startsWith("-");
            String k = desc ? key.substring(1) : key;
            Comparator<JSONObject> c = (a, b) -> compare(a.get(k), b.get(k));
            if (desc) c = c.reversed();
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    private boolean matches(JSONObject obj, JSONObject where) {
        for (Map.Entry<String, Object> e : where.entrySet()) {
            String key = e.getKey();
            Object cond = e.getValue();
            if (key.equals("$or")) {
                boolean any = false;
                for (Object o : (JSONArray) cond) any |= matches(obj, (JSONObject) o);
                if (!any) return false;
                continue;
            }
            if (key.equals("$and")) {
                for (Object o : (JSONArray) cond) if (!matches(obj, (JSONObject) o)) return false;
                continue;
            }
            Object value = obj.get(key);
            if (cond instanceof JSONObject && isOperator((JSONObject) cond)) {
                for (Map.Entry<String, Object> op : ((JSONObject) cond).entrySet()) {
                    if (!test(op.getKey(), value, op.getValue(), (JSONObject) cond)) return false;
                }
            } else if (!equal(value, cond)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOperator(JSONObject cond) {
        for (String k : cond.keySet()) if (k.startsWith("$")) return true;
        return false;
    }

    private boolean test(String op, Object value, Object arg, JSONObject all) {
        switch (op) {
            case "$ne":
                return !equal(value, arg);
            case "$lt":
                return value != null && compare(value, arg) < 0;
            case "$lte":
                return value != null && compare(value, arg) <= 0;
            case "$gt":
                return value != null && compare(value, arg) > 0;
            case "$gte":
                return value != null && compare(value, arg) >= 0;
            case "$in":
                for (Object o : (JSONArray) arg) if (equal(value, o)) return true;
                return false;
            case "$nin":
                for (Object o : (JSONArray) arg) if (equal(value, o)) return false;
                return true;
            case "$exists":
                return (value != null) == Boolean.TRUE.equals(arg);
            case "$regex":
                return value instanceof String && java.util.regex.Pattern.compile((String) arg).matcher((String) value).find();
            case "$options":
                // Regex options such as i are accepted but ignored, so such a match stays
                // case-sensitive here, unlike LeanCloud.
                return true;
            case "$nearSphere":
                if (!(value instanceof JSONObject)) return false;
                double d = distance((JSONObject) value, (JSONObject) arg);
                if (all.containsKey("$maxDistanceInKilometers")) return d <= all.getDoubleValue("$maxDistanceInKilometers");
                if (all.containsKey("$maxDistanceInMiles")) return d <= all.getDoubleValue("$maxDistanceInMiles") * 1.609344;
                if (all.containsKey("$maxDistanceInRadians")) return d <= all.getDoubleValue("$maxDistanceInRadians") * 6371.0;
                return true;
            case "$maxDistanceInKilometers":
            case "$maxDistanceInMiles":
            case "$maxDistanceInRadians":
                return true;
            default:
                // Operators not listed above, such as $all, $inQuery or $within, fail here with
                // code 1, though LeanCloud supports them.
                throw new LcError(400, 1, "Unsupported operator " + op);
        }
    }

    private static boolean equal(Object value, Object cond) {
        if (value instanceof JSONArray && !(cond instanceof JSONArray)) {
            for (Object o : (JSONArray) value) if (equal(o, cond)) return true;
            return false;
        }
        if (value instanceof JSONObject && cond instanceof JSONObject) {
            JSONObject a = (JSONObject) value, b = (JSONObject) cond;
            if (b.containsKey("objectId")) return b.getString("objectId").equals(a.getString("objectId"));
            if ("Date".equals(b.getString("__type"))) return compare(a, b) == 0;
            return a.equals(b);
        }
        if (value instanceof Number && cond instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) cond).doubleValue();
        }
        return value == null ? cond == null : value.equals(cond);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        Object x = comparable(a), y = comparable(b);
        if (x instanceof Number && y instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        return ((Comparable<Object>) x).compareTo(y);
    }

    private static Object comparable(Object v) {
        if (v instanceof JSONObject && "Date".equals(((JSONObject) v).getString("__type"))) {
            return ((JSONObject) v).getString("iso");
        }
        return v;
    }

    /** Great-circle distance in kilometres. */
    private static double distance(JSONObject a, JSONObject b) {
        if (a == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(a.getDoubleValue("latitude")), lat2 = Math.toRadians(b.getDoubleValue("latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getDoubleValue("longitude") - a.getDoubleValue("longitude"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private JSONObject withIncludes(String className, JSONObject obj, List<String> include) {
        JSONObject out = view(className, obj);
        for (String path : include) expand(out, path.split("\\."), 0);
        return out;
    }

    private JSONObject view(String className, JSONObject obj) {
        return className.equals("_User") ? userView(obj) : new JSONObject(new LinkedHashMap<>(obj));
    }

    private void expand(JSONObject obj, String[] path, int i) {
        Object v = obj.get(path[i]);
        if (!(v instanceof JSONObject)) return;
        JSONObject ref = (JSONObject) v;
        if ("Pointer".equals(ref.getString("__type"))) {
            String cls = ref.getString("className");
            JSONObject target = table(cls).get(ref.getString("objectId"));
            if (target == null) return;
            JSONObject full = view(cls, target);
            full.put("__type", "Object");
            full.put("className", cls);
            obj.put(path[i], full);
            ref = full;
        }
        if (i + 1 < path.length) expand(ref, path, i + 1);
    }

    // ---- the app's REST API ----

    private Object api(String method, String path, Map<String, String> form) {
        apiCalls.add(method + " " + path);
        JSONObject out = new JSONObject();
        if (path.equals("getToken")) {
            out.put("token", UUID.randomUUID().toString());
            out.put("expiry", System.currentTimeMillis() / 1000 + 7200);
        } else if (path.equals("user") && method.equals("POST")) {
            apiUsers.put(form.get("objectId"), form);
        } else if (path.startsWith("user/") && method.equals("PUT")) {
            apiUsers.computeIfAbsent(path.substring(5), k -> new LinkedHashMap<>()).put("updatedAt", now());
        }
        return out;
    }

    // ---- helpers ----

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.isEmpty()) out.add(p);
        return out;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    private String newId() {
        // Ids are a hex nanosecond clock plus a random part and have no fixed length, unlike
        // LeanCloud's 24-character ids.
        return Long.toHexString(System.nanoTime()) + Integer.toHexString((int) (Math.random() * 0xffff));
    }

    /** Strictly increasing timestamps, so createdAt orders objects made in one millisecond. */
    private String now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(clock));
    }
}
