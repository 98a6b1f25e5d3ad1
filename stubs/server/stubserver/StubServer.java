// Part of the stand-in for the app's backend server (stubs/server): HTTP, routing, accounts, messages, files and pages.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubserver.Data.Place;
import stubserver.Data.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement of the app's backend server, on
 * 127.0.0.1 only. Every JSON answer is {"result": payload, "errMsg": ""}; a failure is
 * {"result": null, "errMsg": "message"} with HTTP 200. Data comes from the folder named by the system
 * property stubserver.data, else stubs/data under the working directory; accounts, uploads and
 * feedback live in memory.
 */
public final class StubServer {
    static final String SERVICE = "/mobile/mobile/service/";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final Pattern SAFE_ID = Pattern.compile("[A-Za-z0-9_-]{1,64}");

    /** A failed request: its message goes to errMsg (status 200), or the status is sent with it. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(String message) {
            this(200, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its form/query/multipart parameters, uploaded files and headers. */
    static final class Req {
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, Upload> files = new HashMap<String, Upload>();
        HttpExchange ex;

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    static final class Upload {
        final byte[] bytes;
        final String type;

        Upload(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private interface Api {
        Object call(Req r) throws Fail;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Data data;
    private final Air air;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> api = new HashMap<String, Api>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final List<String> feedbacks = new ArrayList<String>();
    private final Map<String, Map<String, String>> devices = new HashMap<String, Map<String, String>>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private int nextUserId = 1, nextFileId = 1;

    private StubServer(int port, File dataDir) throws IOException {
        data = new Data(dataDir);
        air = new Air(data);
        for (User u : data.users) {
            users.put(u.userName, u);
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the data folder of the system property or stubs/data. */
    public static StubServer start(int port) throws IOException {
        String dir = System.getProperty("stubserver.data");
        File f = new File(dir != null ? dir : "stubs/data");
        if (!f.isDirectory()) {
            throw new IOException("stub server data folder not found: " + f.getAbsolutePath());
        }
        return new StubServer(port, f);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private volatile CountDownLatch pictureGate;

    /** Pictures are answered only once the gate is open, as on a slow network; null answers at once. */
    public void holdPictures(CountDownLatch gate) {
        pictureGate = gate;
    }

    /** The feedback texts received, oldest first. */
    public synchronized List<String> feedbacks() {
        return new ArrayList<String>(feedbacks);
    }

    /** The verification code last issued for a user name, or null. */
    public synchronized String lastIssuedCode(String userName) {
        return codes.get(userName);
    }

    public static void main(String[] args) throws Exception {
        final StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9909);
        System.out.println("Stub backend server on " + s.baseUrl() + " (data: " + s.data.dir.getAbsolutePath()
            + ", data hour " + s.air.startTime() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---- routes ----

    private void routes() {
        api.put("aqiGetCityIdByLocation", r -> air.nearest(r.get("longitude"), r.get("latitude"), r.get("name")));
        api.put("aqiGetHotCity", r -> air.hotCities());
        api.put("aqiSearchCityInfosByCityName", r -> page(air.search(r.get("cityName")), r));
        api.put("aqiGetNextChildCityInfos", r -> air.children(r.get("cityId")));
        api.put("aqiGetCityCurrentDataDtos", r -> {
            List<Object> out = new ArrayList<Object>();
            for (String id : ids(r.get("cityIds"))) {
                Place p = data.places.get(id);
                if (p != null) {
                    out.add(air.cityCurrent(p));
                }
            }
            if (out.isEmpty()) {
                throw new Fail("未找到该城市或站点");
            }
            return out;
        });
        api.put("aqiGetCityDataDto", r -> {
            List<Object> out = new ArrayList<Object>();
            for (String id : ids(r.get("cityIds"))) {
                out.add(air.cityData(air.place(id)));
            }
            return out;
        });
        api.put("aqiGetCurrentAQIDataByCityId", r -> air.current(air.place(r.get("cityId"))));
        api.put("aqiGetCurrentWeatherDataByCityId", r -> air.weatherNow(air.place(r.get("cityId"))));
        api.put("aqiGetForcastAQIDataByCityId", r -> air.aqiForecast(air.place(r.get("cityId"))));
        api.put("aqiGetForcastWeatherDataByCityId", r -> air.weatherDays(air.place(r.get("cityId"))));
        api.put("aqiGetHistoryDataByCityId",
            r -> air.history(air.place(r.get("cityId")), r.get("factorType"), r.get("dateType")));
        api.put("aqiGetChildMonitorsByCityId", r -> air.monitors(air.place(r.get("cityId"))));
        api.put("aqiGetAQI_GIS_Data", r -> air.gis(r.get("area")));
        api.put("aqiGetRankingData", r -> page(air.ranking(r.get("factor"), r.get("dateType"), r.get("area"),
            r.get("order"), r.get("district")), r));
        api.put("aqiGetImageMapInfo", r -> {
            String type = r.get("type");
            if (!type.equals("aqi") && !type.equals("pm25")) {
                throw new Fail("参数错误：type");
            }
            String host = r.ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host);
            return Air.map("requestImageUrl", base + "/aqps/forecast/" + type, "publishDateTime", data.start.format(MINUTE));
        });
        api.put("aqiGetAdInfos", r -> {
            List<Object> out = new ArrayList<Object>();
            for (Data.Ad a : data.ads) {
                if (a.type.equals(r.get("type"))) {
                    out.add(Air.map("fileId", a.fileId, "url", a.url, "name", a.name, "type", a.type));
                }
            }
            return out;
        });
        api.put("aqiGetClearAirSortData", r -> air.cleanSorted(r.get("sort"), r.get("factorCode"), r.get("cityId")));
        api.put("aqiGetClearAirCityData", r -> air.cleanCities());
        api.put("aqiGetClearAirMonitorData", r -> air.cleanOne(r.get("id")));
        api.put("aqiGetIdCode", this::issueCode);
        api.put("aqiUserLogin1", this::login);
        api.put("aqiSaveAndroidDevice", r -> {
            Map<String, String> dev = new HashMap<String, String>(r.params);
            synchronized (this) {
                devices.put(r.get("userId"), dev);
            }
            return "true";
        });
        api.put("aqiGetPass", r -> {
            if (user(r.get("userName")) == null) {
                throw new Fail("用户名不存在");
            }
            return "true";
        });
        api.put("aqiAddFeedBack", r -> {
            String content = r.get("content").trim();
            if (content.isEmpty()) {
                throw new Fail("反馈内容不能为空");
            }
            synchronized (this) {
                feedbacks.add(content);
            }
            return "true";
        });
        api.put("aqiRegisterUser", this::register);
        api.put("judgeUserNameIsRepeat", r -> user(r.get("userName")) != null ? "true" : "false");
        api.put("aqiModifyUserInfo", this::modifyUser);
        api.put("userChangePassword", this::changePassword);
        api.put("aqiSearchPushed", r -> {
            List<Data.Message> ms = new ArrayList<Data.Message>(data.messages);
            Collections.sort(ms, new Comparator<Data.Message>() {
                public int compare(Data.Message a, Data.Message b) {
                    return messageDate(b).compareTo(messageDate(a));
                }
            });
            List<Object> out = new ArrayList<Object>();
            for (Data.Message m : ms) {
                out.add(Air.map("id", m.id, "title", m.title, "date", messageDate(m)));
            }
            return pageFrom(out, r.get("startIndex"), r.get("length"));
        });
        api.put("aqiSerachMessageDetail", r -> {
            for (Data.Message m : data.messages) {
                if (m.id.equals(r.get("id"))) {
                    return Air.map("id", m.id, "title", m.title, "date", messageDate(m), "content", m.content);
                }
            }
            throw new Fail("消息不存在");
        });
        api.put("aqiGetActivityCheck", r -> {
            List<Object> out = new ArrayList<Object>();
            for (Data.Survey s : data.surveys) {
                out.add(Air.map("id", s.id, "title", s.title, "type", s.type, "status", surveyOpen(s) ? "1" : "0",
                    "startDateTime", data.today.plusDays(s.startDays).format(Air.DATE),
                    "endDateTime", data.today.plusDays(s.endDays).format(Air.DATE)));
            }
            return page(out, r);
        });
    }

    private static List<String> ids(String list) throws Fail {
        List<String> out = new ArrayList<String>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        if (out.isEmpty()) {
            throw new Fail("参数错误：cityIds");
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Req r) throws Fail {
        return pageFrom(all, r.get("beginIndex"), r.get("length"));
    }

    /** Rows begin..begin+length-1; an empty begin is 0, an empty or non-positive length means all. */
    private static <T> List<T> pageFrom(List<T> all, String begin, String length) throws Fail {
        int b, n;
        try {
            b = begin.trim().isEmpty() ? 0 : Integer.parseInt(begin.trim());
            n = length.trim().isEmpty() ? 0 : Integer.parseInt(length.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：分页");
        }
        b = Math.max(0, Math.min(b, all.size()));
        int e = n <= 0 ? all.size() : (int) Math.min((long) b + n, all.size());
        return new ArrayList<T>(all.subList(b, e));
    }

    private String messageDate(Data.Message m) {
        return data.today.minusDays(m.daysAgo).format(Air.DATE) + " " + m.time;
    }

    private boolean surveyOpen(Data.Survey s) {
        return s.startDays <= 0 && s.endDays >= 0;
    }

    // ---- accounts ----

    private synchronized User user(String userName) {
        return users.get(userName);
    }

    private Map<String, Object> userJson(User u, String sessionId) {
        return Air.map("id", u.id, "userName", u.userName, "sessionId", sessionId, "nickName", u.nickName,
            "phone", u.phone, "email", u.email, "iconId", u.iconId);
    }

    private synchronized String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xff));
        }
        sessions.put(s.toString(), u.userName);
        return s.toString();
    }

    /** The session id of the request: the JSESSIONID cookie, else a sessionId parameter. */
    private static String sessionOf(Req r) {
        List<String> cookies = r.ex.getRequestHeaders().get("Cookie");
        for (String header : cookies == null ? Collections.<String>emptyList() : cookies) {
            for (String c : header.split(";")) {
                String t = c.trim();
                if (t.startsWith("JSESSIONID=")) {
                    return t.substring("JSESSIONID=".length());
                }
            }
        }
        return r.get("sessionId");
    }

    private synchronized Object issueCode(Req r) throws Fail {
        String name = r.get("username").trim();
        if (name.isEmpty()) {
            throw new Fail("用户名不能为空");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(name, code);
        return code;
    }

    /** userName and password arrive in JavaScript escape() form (Util.escape) and are unescaped here. */
    private synchronized Object login(Req r) throws Fail {
        String name = unescape(r.get("userName")), password = unescape(r.get("password"));
        String code = codes.get(name);
        if (code == null || !code.equals(r.get("code").trim())) {
            throw new Fail("验证码错误");
        }
        User u = users.get(name);
        if (u == null || !u.password.equals(password)) {
            throw new Fail("用户名或密码错误");
        }
        return userJson(u, newSession(u));
    }

    private synchronized Object register(Req r) throws Fail {
        String name = r.get("userName").trim();
        if (name.isEmpty() || r.get("password").isEmpty()) {
            throw new Fail("用户名和密码不能为空");
        }
        if (users.containsKey(name)) {
            throw new Fail("用户名已存在");
        }
        User u = new User();
        u.id = "u9" + String.format("%03d", nextUserId++);
        u.userName = name;
        u.password = r.get("password");
        u.nickName = r.get("nickName");
        u.email = r.get("email");
        u.phone = r.get("phone");
        u.iconId = r.get("iconId");
        users.put(name, u);
        return userJson(u, newSession(u));
    }

    private synchronized Object modifyUser(Req r) throws Fail {
        User u = null;
        for (User x : users.values()) {
            if (x.id.equals(r.get("userId"))) {
                u = x;
            }
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (r.params.containsKey("nickName")) {
            u.nickName = r.get("nickName");
        }
        if (r.params.containsKey("iconId")) {
            u.iconId = r.get("iconId");
        }
        if (r.params.containsKey("phone")) {
            u.phone = r.get("phone");
        }
        if (r.params.containsKey("email")) {
            u.email = r.get("email");
        }
        String session = sessionOf(r);
        return userJson(u, u.userName.equals(sessions.get(session)) ? session : newSession(u));
    }

    private synchronized Object changePassword(Req r) throws Fail {
        User u = users.get(sessions.get(sessionOf(r)));
        if (u == null) {
            throw new Fail("[userChangePassword:修改密码失败][notSessionError:未登录或会话已过期]");
        }
        String error = !u.password.equals(r.get("oldPassword")) ? "原密码错误"
            : r.get("newPassword").isEmpty() ? "新密码不能为空" : "";
        if (error.isEmpty()) {
            u.password = r.get("newPassword");
        }
        return Air.map("success", error.isEmpty() ? "true" : "false", "summaryErrMsg", error, "itemId", u.id,
            "detailedErrMsgList", error.isEmpty() ? Collections.emptyList() : Collections.singletonList(error));
    }

    /** Undoes JavaScript escape(): %XX for code points below 256, %uXXXX otherwise. */
    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int n = c == '%' && i + 5 < s.length() && s.charAt(i + 1) == 'u' ? hex(s, i + 2, 4) : -1;
            if (n >= 0) {
                b.append((char) n);
                i += 5;
            } else if (c == '%' && (n = hex(s, i + 1, 2)) >= 0) {
                b.append((char) n);
                i += 2;
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    private static int hex(String s, int from, int len) {
        if (from + len > s.length()) {
            return -1;
        }
        try {
            String h = s.substring(from, from + len);
            return h.matches("[0-9A-Fa-f]+") ? Integer.parseInt(h, 16) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(SERVICE) && path.endsWith(".do") && api.containsKey(name(path))) {
                json(ex, 200, api.get(name(path)).call(r), "");
            } else if (path.equals("/mobile/mobile/upload.do")) {
                json(ex, 200, upload(r), "");
            } else if (path.equals("/aqps/file/getPic.do") || path.equals("/aqps/file/snapshot1.do")) {
                CountDownLatch gate = pictureGate;
                if (gate != null) {
                    gate.await();
                }
                picture(ex, r.get("id"));
            } else if (path.equals("/aqps/activity/load/html5/activityDetail.do")) {
                send(ex, 200, "text/html; charset=UTF-8", surveyPage(r.get("id")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/aqps/activity/load/html5/download.do")) {
                send(ex, 200, "text/html; charset=UTF-8", downloadPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/aqps/activity/load/html5/clearAirSiteDetail.do")) {
                byte[] page = air.cleanPage(r.get("id"), r.get("dateType")).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=UTF-8", page);
            } else if (path.startsWith("/aqps/forecast/")) {
                frame(ex, path.substring("/aqps/forecast/".length()));
            } else {
                throw new Fail(404, "接口不存在：" + path);
            }
        } catch (Fail f) {
            json(ex, f.status, null, f.getMessage());
        } catch (Exception e) {
            json(ex, 500, null, "服务器内部错误：" + e);
        } finally {
            ex.close();
        }
    }

    private static String name(String path) {
        return path.substring(SERVICE.length(), path.length() - ".do".length());
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), r);
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException e) {
                params.put(k, v);
            }
        }
    }

    /** Splits a multipart/form-data body: file parts go to r.files, the others to r.params. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ctype = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), new Upload(content, ctype.find() ? ctype.group(1).trim() : ""));
                } else {
                    r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void json(HttpExchange ex, int status, Object result, String errMsg) throws IOException {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("result", result);
        env.put("errMsg", errMsg);
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- files and pages ----

    /** Stores the multipart field Filedata and answers its new id (a plain token such as f3). */
    private synchronized String upload(Req r) throws Fail {
        Upload u = r.files.get("Filedata");
        if (u == null) {
            throw new Fail("未收到上传文件");
        }
        String type = u.type;
        if (type.isEmpty() || type.equals("application/octet-stream")) {
            type = u.bytes.length > 3 && u.bytes[0] == (byte) 0x89 && u.bytes[1] == 'P' ? "image/png"
                : u.bytes.length > 2 && u.bytes[0] == (byte) 0xFF && u.bytes[1] == (byte) 0xD8 ? "image/jpeg"
                : "application/octet-stream";
        }
        String id = "f" + nextFileId++;
        uploads.put(id, new Upload(u.bytes, type));
        return id;
    }

    /** An uploaded file, else the data image images/<id>.png. */
    private void picture(HttpExchange ex, String id) throws IOException, Fail {
        Upload u;
        synchronized (this) {
            u = uploads.get(id);
        }
        if (u != null) {
            send(ex, 200, u.type, u.bytes);
            return;
        }
        File f = new File(new File(data.dir, "images"), id + ".png");
        if (!SAFE_ID.matcher(id).matches() || !f.isFile()) {
            throw new Fail(404, "图片不存在");
        }
        send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
    }

    /** A forecast map frame <type>/<yyyyMMddHHmm>.png, for times from a day before the start hour to 25 hours after. */
    private void frame(HttpExchange ex, String rest) throws IOException, Fail {
        Matcher m = Pattern.compile("(aqi|pm25)/(\\d{12})\\.png").matcher(rest);
        long t = -1;
        if (m.matches()) {
            try {
                t = java.time.LocalDateTime.parse(m.group(2), MINUTE).atZone(data.zone).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                t = -1;
            }
        }
        if (t < data.startMs - 24 * Data.HOUR || t > data.startMs + 25 * Data.HOUR) {
            throw new Fail(404, "预报图不存在");
        }
        int hour = Integer.parseInt(m.group(2).substring(8, 10));
        File f = new File(new File(data.dir, "images"), "frame" + hour % 3 + ".png");
        send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A survey as a small form whose button reports to the app through window.mobilecleint. */
    private String surveyPage(String id) throws Fail {
        for (Data.Survey s : data.surveys) {
            if (!s.id.equals(id)) {
                continue;
            }
            boolean open = surveyOpen(s);
            StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(s.title))
                .append("</title></head><body>\n<h3>").append(esc(s.title)).append("</h3>\n<form>\n");
            for (int i = 0; i < s.questions.length; i++) {
                b.append("<p>").append(i + 1).append(". ").append(esc(s.questions[i].text)).append("</p>\n");
                for (String o : s.questions[i].options) {
                    b.append("<label><input type=\"radio\" name=\"q").append(i + 1).append("\" value=\"").append(esc(o))
                        .append("\">").append(esc(o)).append("</label><br>\n");
                }
            }
            String result = open ? "{flag:true,msg:\"提交成功\"}" : "{flag:false,msg:\"该调查已结束\"}";
            return b.append("<button type=\"button\" id=\"submit\" onclick='window.mobilecleint.OnResultForAndroid(JSON.stringify(")
                .append(result).append("))'>提交</button>\n</form>\n</body></html>\n").toString();
        }
        throw new Fail(404, "调查不存在");
    }

    private static String downloadPage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>浙江空气质量</title></head><body>\n<h3>浙江空气质量 Android 客户端</h3>\n"
            + "<p>实时空气质量、预报、排名与清新空气，覆盖浙江省11个地级市。</p>\n"
            + "<p>这是测试服务器，未提供安装包。</p>\n</body></html>\n";
    }
}
