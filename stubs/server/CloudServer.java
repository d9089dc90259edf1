/*
 * Stand-in for the vendor's cloud API (api.vendor.example, files.vendor.example,
 * api.flightlog.example, ... — every base address the app reads from the system property
 * "gcs.api"). One small HTTP server on 127.0.0.1:18765 (JDK com.sun.net.httpserver):
 *   java -cp target/classes:<fastjson jar> server.CloudServer        (or CloudServer.start() in tests)
 *
 * Requests: POST form (or GET query, or multipart) fields appkey, device, charset, version and
 * params = the JSON text of utils.JsonParams. Replies: JSON with status "1" (ok) or status "0" and
 * msg = the error code the app's screens switch on.
 * It keeps what it is sent (accounts, verification codes, flight logs, activation uploads ...)
 * for the life of the process; lists of content come from content.json beside this file.
 * A verification code is never put in a reply: it stands in for the SMS or mail by printing one
 * line "code for <account>: <code>" to stdout (tests read it with lastCode(account)), and the
 * register, reset and bind requests that carry it are accepted or refused here.
 *
 * HOW TO ADD AN ENDPOINT: write one method in the "endpoints" part below, named exactly as the
 * last part of the path (…/app/User_login -> User_login):
 *     static Object User_login(Req r) { ... return ok("userinfo", ...); }
 * r.p("key") reads a field of params, r.form("key") a plain form field, r.files the uploads;
 * return ok(...)/fail(code) or any Map. Keep state with kept("name") (a list of maps shared by
 * the whole run). An endpoint that only returns content needs no method at all: put its reply
 * under "endpoints" in content.json, e.g. "TechSur_technicalSupportList": {"data": [...]} (the
 * server adds status "1"). Plain files (pages, images) go under "files" in content.json:
 * "/app/html/x.html": "<html>…" or "base64:…" for binary.
 *
 * The server and its state belong to the copy of this class in the JVM's own class loader, so
 * every Robolectric sandbox of a test run talks to the same one.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    /** The port of the address that the app is pointed at (system property gcs.api). */
    public static final int PORT = java.net.URI.create(System.getProperty("gcs.api", "http://127.0.0.1:18765")).getPort();
    /** A verification code stays valid this long. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000;

    public static void main(String[] args) {
        start();
        System.out.println("cloud server on http://127.0.0.1:" + PORT);
    }

    private static HttpServer http;
    private static final Map<String, List<Map<String, Object>>> KEPT = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> CODES = new ConcurrentHashMap<>();

    /** Starts the server once per JVM; later calls (from any class loader) do nothing. */
    public static void start() {
        if (home() != CloudServer.class) {
            call("start");
            return;
        }
        synchronized (CloudServer.class) {
            if (http != null) {
                return;
            }
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                http.createContext("/", CloudServer::handle);
                http.start();
            } catch (IOException e) {
                throw new IllegalStateException("cloud server cannot listen on " + PORT, e);
            }
        }
    }

    /** The last verification code the server issued to this phone number or e-mail, or null. */
    public static String lastCode(String account) {
        if (home() != CloudServer.class) {
            return (String) call("lastCode", account);
        }
        Map<String, Object> c = CODES.get(account);
        return c == null ? null : (String) c.get("code");
    }

    /** What the server has kept under this name (accounts, flightlogs, activations, ...). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> kept(String name) {
        if (home() != CloudServer.class) {
            return (List<Map<String, Object>>) call("kept", name);
        }
        List<Map<String, Object>> list = KEPT.get(name);
        if (list == null) {
            KEPT.putIfAbsent(name, Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
            list = KEPT.get(name);
        }
        return list;
    }

    /**
     * The copy of this class that the JVM's own class loader holds: the one server and its state.
     * A test sandbox (Robolectric) loads its own copy of the class; that copy hands over to it.
     */
    private static Class<?> home() {
        try {
            return Class.forName(CloudServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return CloudServer.class;
        }
    }

    private static Object call(String method, Object... args) {
        try {
            for (Method m : home().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (Exception e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    // ------------------------------------------------------------------ endpoints: accounts

    static Object User_login(Req r) {
        return login(findAccount("userphone", r.p("phone")), r.p("password"));
    }

    static Object User_emailLogin(Req r) {
        return login(findAccount("useremail", r.p("email")), r.p("password"));
    }

    /** status "1": the number is free; "000007": it has an account. */
    static Object User_phoneExist(Req r) {
        return findAccount("userphone", r.p("phone")) == null ? ok() : fail("000007");
    }

    /** status "1": the address is free; "000001": it has an account (the older reset screen tells the two apart). */
    static Object User_emaileExist(Req r) {
        return findAccount("useremail", r.p("email")) == null ? ok() : fail("000001");
    }

    static Object VerificationCode_getVerificationCode(Req r) {
        String phone = r.p("phone");
        if (!phone.matches("\\+?\\d{5,15}")) {
            return fail("000006");
        }
        issueCode(phone);
        return ok();
    }

    /** type 1 register (the address must be free), 2 reset (it must have an account), 3 bind. */
    static Object User_sendMail(Req r) {
        String email = r.p("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            return fail("000006");
        }
        String type = r.p("type");
        boolean exists = findAccount("useremail", email) != null;
        if (("1".equals(type) || "3".equals(type)) && exists) {
            return fail("000007");
        }
        if ("2".equals(type) && !exists) {
            return fail("000009");
        }
        issueCode(email);
        return ok();
    }

    static Object User_phoneRegister(Req r) {
        return register("userphone", r.p("phone"), r);
    }

    static Object User_emailRegister(Req r) {
        return register("useremail", r.p("email"), r);
    }

    static Object User_resetPasswordForUserPhone(Req r) {
        return reset("userphone", r.p("phone"), r);
    }

    static Object User_resetPassword(Req r) {
        return reset("useremail", r.p("email"), r);
    }

    static Object App_bindUserPhone(Req r) {
        return bind("userphone", r.p("phone"), r);
    }

    static Object App_bindUserEmail(Req r) {
        return bind("useremail", r.p("email"), r);
    }

    // ------------------------------------------------------------------ endpoints: aircraft

    /** Multipart: the log file(s) as "flylogs", params = userid, psn, date, size. */
    static Object FlyLog_flyLogUpload(Req r) {
        if (r.files.isEmpty() || r.p("userid").isEmpty()) {
            return fail("000003");
        }
        for (Part f : r.files) {
            Map<String, Object> log = new ConcurrentHashMap<>();
            log.put("flightid", String.valueOf(kept("flightlogs").size() + 1));
            log.put("userid", r.p("userid"));
            log.put("psn", r.p("psn"));
            log.put("flightdate", r.p("date"));
            log.put("filename", f.filename);
            log.put("content", new String(f.data, StandardCharsets.UTF_8));
            kept("flightlogs").add(log);
        }
        return ok();
    }

    /** The user's uploaded flights, one group per aircraft (psn). */
    static Object FlightHistory_queryHistory(Req r) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Map<String, Object> log : snapshot("flightlogs")) {
            if (!r.p("userid").equals(log.get("userid"))) {
                continue;
            }
            String psn = (String) log.get("psn");
            JSONObject group = groups.get(psn);
            if (group == null) {
                group = new JSONObject(true);
                group.put("aircraftid", psn);
                group.put("deviceid", psn);
                group.put("devicename", psn);
                group.put("deviceimage", "");
                group.put("userid", log.get("userid"));
                group.put("historyitem", new ArrayList<Object>());
                groups.put(psn, group);
            }
            Track t = new Track((String) log.get("content"));
            JSONObject item = new JSONObject(true);
            item.put("flightid", log.get("flightid"));
            item.put("aircraftid", psn);
            item.put("psn", psn);
            item.put("userid", log.get("userid"));
            item.put("flightdate", log.get("flightdate"));
            item.put("flighttime", String.valueOf(t.timeMs));
            item.put("flightdistance", String.valueOf(Math.round(t.distance)));
            item.put("maxaltitude", String.valueOf(t.maxAlt));
            item.put("flightposition", t.points.isEmpty() ? "" : t.points.get(0)[0] + "," + t.points.get(0)[1]);
            ((List<Object>) group.get("historyitem")).add(item);
        }
        for (JSONObject g : groups.values()) {
            long time = 0;
            double dist = 0;
            for (Object o : (List<Object>) g.get("historyitem")) {
                time += Long.parseLong(((JSONObject) o).getString("flighttime"));
                dist += Double.parseDouble(((JSONObject) o).getString("flightdistance"));
            }
            g.put("allflighttime", String.valueOf(time));
            g.put("allflightdistance", String.valueOf(Math.round(dist)));
        }
        return ok("flighthistorys", new ArrayList<>(groups.values()));
    }

    /** One flight for the replay: its track points as flightPositions. */
    static Object FlightHistory_historyDetail(Req r) {
        for (Map<String, Object> log : snapshot("flightlogs")) {
            if (r.p("logid").equals(log.get("flightid"))) {
                Track t = new Track((String) log.get("content"));
                List<Object> positions = new ArrayList<>();
                for (double[] p : t.points) {
                    JSONObject pos = new JSONObject(true);
                    pos.put("latitude", p[0]);
                    pos.put("longitude", p[1]);
                    pos.put("altitude", p[2]);
                    positions.add(pos);
                }
                JSONObject flightlog = new JSONObject(true);
                flightlog.put("psn", log.get("psn"));
                flightlog.put("flightDate", log.get("flightdate"));
                flightlog.put("flightTime", t.timeMs);
                flightlog.put("flightDistance", Math.round(t.distance));
                flightlog.put("maxAltitude", t.maxAlt);
                flightlog.put("flightPositions", positions);
                return ok("flightlog", flightlog);
            }
        }
        return fail("000010");
    }

    /** Activation records of aircraft (GET or POST): code, address, userid, lonlat, date. */
    static Object Activation_eggActivation(Req r) {
        if (r.p("code").isEmpty()) {
            return fail("000003");
        }
        kept("activations").add(new ConcurrentHashMap<String, Object>(r.params));
        return ok();
    }

    /** Sonar track logs of the fish finder (multipart, part "sonarlog"): kept with their mode. */
    static Object SonarLogs_upload(Req r) {
        if (r.files.isEmpty()) {
            return fail("000003");
        }
        for (Part f : r.files) {
            Map<String, Object> log = new ConcurrentHashMap<>();
            log.put("filename", f.filename);
            log.put("mode", r.form("mode"));
            log.put("content", new String(f.data, StandardCharsets.UTF_8));
            kept("sonarlogs").add(log);
        }
        return ok();
    }

    // ------------------------------------------------------------------ endpoints: service

    /** One page of the tutorials of a product (type 1 PowerEgg, 2 PowerEye, 3 PowerRay; none: all). */
    static Object FlySchool_tutorialQuery(Req r) {
        List<Object> list = new ArrayList<>();
        for (Object t : content().getJSONArray("tutorials")) {
            if (r.p("type").isEmpty() || r.p("type").equals(((JSONObject) t).getString("product_type"))) {
                list.add(t);
            }
        }
        return ok("tutorials", page(list, r));
    }

    /** The fly school's banner icons (content.json "endpoints"), each page to open as a whole address. */
    static Object FlySchool_bannerQuery(Req r) {
        JSONObject reply = ok();
        reply.putAll(content().getJSONObject("endpoints").getJSONObject("FlySchool_bannerQuery"));
        for (Object icon : reply.getJSONArray("icons")) {
            String click = ((JSONObject) icon).getString("clickurl");
            ((JSONObject) icon).put("clickurl", click.isEmpty() ? "" : "http://127.0.0.1:" + PORT + click);
        }
        return reply;
    }

    /** One page of the fly-around posts. */
    static Object FlyAround_flyAround(Req r) {
        return ok("flyarounds", page(content().getJSONArray("flyarounds"), r));
    }

    /** The support categories whose id is in ts_types ("1,2,3,4"). */
    static Object TechSur_technicalSupportList(Req r) {
        List<String> ids = java.util.Arrays.asList(r.p("ts_types").split(","));
        List<Object> list = new ArrayList<>();
        for (Object t : content().getJSONArray("techsurtypes")) {
            if (ids.contains(((JSONObject) t).getString("id"))) {
                list.add(t);
            }
        }
        return ok("techsurtypes", list);
    }

    /** The questions and answers of one support category (typeid). */
    static Object TechSur_technicalSupportChildList(Req r) {
        List<Object> list = new ArrayList<>();
        for (Object t : content().getJSONArray("techsurs")) {
            if (r.p("typeid").equals(((JSONObject) t).getString("typeid"))) {
                list.add(t);
            }
        }
        return ok("techsurs", list);
    }

    /** After-sales request of China/Japan: multipart params + "images", region in the query. */
    static Object AfterSale_Apply(Req r) {
        return afterSale(r, r.form("region"));
    }

    static Object App_NorthAmericaAfterSale(Req r) {
        return afterSale(r, "america");
    }

    static Object App_EuropeAfterSale(Req r) {
        return afterSale(r, "europe");
    }

    /** The user's after-sales orders, newest first. */
    static Object AfterSale_List(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : snapshot("orders")) {
            if (r.p("userid").equals(order.get("userId"))) {
                JSONObject o = new JSONObject(true);
                o.putAll(order);
                o.remove("timeline");
                list.add(0, o);
            }
        }
        return ok("afterSaleList", list);
    }

    /** The steps of one order, newest first. */
    static Object AfterSale_TimeLine(Req r) {
        Map<String, Object> order = findOrder(r.p("singleid"));
        return order == null ? fail("000010") : ok("timeline", order.get("timeline"));
    }

    /** Return shipping of an order: kept, and a step of the order. "100001": no such order. */
    static Object Save_userAddress(Req r) {
        Map<String, Object> order = findOrder(r.p("serialno"));
        if (order == null || !order.get("userId").equals(r.p("userid"))) {
            return fail("100001");
        }
        kept("addresses").add(new ConcurrentHashMap<String, Object>(r.params));
        step(order, "Device sent back, express number " + r.p("expressnumber"));
        return ok();
    }

    private static Object afterSale(Req r, String region) {
        if (r.p("userId").isEmpty()) {
            return fail("000003");
        }
        Map<String, Object> order = new ConcurrentHashMap<>(r.params);
        order.put("singleId", String.format("%08d", kept("orders").size() + 1));
        order.put("region", region);
        List<String> images = new ArrayList<>();
        for (Part f : r.files) {
            images.add(f.filename + " (" + f.data.length + " bytes)");
        }
        order.put("images", images);
        order.put("timeline", Collections.synchronizedList(new ArrayList<Object>()));
        step(order, "Request received with " + images.size() + " photo(s)");
        kept("orders").add(order);
        return ok();
    }

    @SuppressWarnings("unchecked")
    private static void step(Map<String, Object> order, String desc) {
        JSONObject s = new JSONObject(true);
        s.put("desc", desc);
        s.put("addTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        ((List<Object>) order.get("timeline")).add(0, s);
    }

    private static Map<String, Object> findOrder(String singleId) {
        for (Map<String, Object> order : snapshot("orders")) {
            if (order.get("singleId").equals(singleId)) {
                return order;
            }
        }
        return null;
    }

    /** Page pagenum (from 1) of pagesize items; 1 and 10 when not given. */
    private static List<Object> page(List<Object> list, Req r) {
        int num = r.p("pagenum").isEmpty() ? 1 : Integer.parseInt(r.p("pagenum"));
        int size = r.p("pagesize").isEmpty() ? 10 : Integer.parseInt(r.p("pagesize"));
        int from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ------------------------------------------------------------------ endpoints: older screens

    /** "000009": no such user; "000010": the old password is wrong. */
    static Object User_modifyPassword(Req r) {
        Map<String, Object> account = accountById(r.p("userid"));
        if (account == null) {
            return fail("000009");
        }
        if (!r.p("oldpassword").equals(account.get("password"))) {
            return fail("000010");
        }
        account.put("password", r.p("newpassword"));
        return ok();
    }

    /** The profile fields sent replace the kept ones (phone and e-mail are bound with a code). */
    static Object User_UserinfoUpdate(Req r) {
        Map<String, Object> account = accountById(r.p("userid"));
        if (account == null) {
            return fail("000009");
        }
        for (String k : new String[]{"username", "nickname", "sex", "identify", "address"}) {
            if (r.params.containsKey(k)) {
                account.put("profile_" + k, r.p(k));
            }
        }
        return ok();
    }

    /** Multipart: a work (file "video") of params userid. */
    static Object MediaLib_save(Req r) {
        if (r.files.isEmpty() || r.p("userid").isEmpty()) {
            return fail("000003");
        }
        Map<String, Object> work = new ConcurrentHashMap<>();
        work.put("id", String.valueOf(kept("works").size() + 1));
        work.put("user_id", r.p("userid"));
        work.put("user_video_url", "/files/works/" + r.files.get(0).filename);
        work.put("user_video_imgurl", "");
        work.put("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        kept("works").add(work);
        return ok();
    }

    /** One page (pagenum, 10 a page) of the user's works; an empty page has msg "100002". */
    static Object MediaLib_List(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> work : snapshot("works")) {
            if (r.p("userid").equals(work.get("user_id"))) {
                list.add(new JSONObject(work));
            }
        }
        List<Object> page = page(list, r);
        JSONObject reply = ok("mediaList", page);
        if (page.isEmpty()) {
            reply.put("msg", "100002");
        }
        return reply;
    }

    static Object MediaLib_Del(Req r) {
        for (Map<String, Object> work : snapshot("works")) {
            if (r.p("id").equals(work.get("id"))) {
                kept("works").remove(work);
                return ok();
            }
        }
        return fail("000010");
    }

    /** Older after-sales request: multipart params devicecode, description, typeinfo + "images". */
    static Object AfterSale_repairInfoAdd(Req r) {
        if (r.p("devicecode").isEmpty()) {
            return fail("000003");
        }
        Map<String, Object> repair = new ConcurrentHashMap<>(r.params);
        repair.put("images", r.files.size());
        kept("repairs").add(repair);
        return ok();
    }

    /** Online submission: multipart params userid, content + "images"/"videos". */
    static Object Contribute_save(Req r) {
        if (r.p("userid").isEmpty() || (r.p("content").isEmpty() && r.files.isEmpty())) {
            return fail("000003");
        }
        Map<String, Object> contribution = new ConcurrentHashMap<>(r.params);
        List<String> files = new ArrayList<>();
        for (Part f : r.files) {
            files.add(f.name + ":" + f.filename);
        }
        contribution.put("files", files);
        kept("contributions").add(contribution);
        return ok();
    }

    /**
     * The newest app build (content.json "appversion") against the versionCode sent: versioninfo,
     * and isneed 1 with app_download_url when it is newer.
     */
    static Object AppVersion_queryVersionInfo(Req r) {
        JSONObject latest = content().getJSONObject("appversion");
        String url = "http://127.0.0.1:" + PORT + latest.getString("app_down_addr");
        JSONObject info = new JSONObject(true);
        info.putAll(latest);
        info.put("app_down_addr", url);
        JSONObject reply = ok("versioninfo", info);
        int mine = r.p("versionCode").isEmpty() ? 0 : Integer.parseInt(r.p("versionCode"));
        boolean newer = latest.getIntValue("app_latest_version_code") > mine;
        reply.put("isneed", newer ? 1 : 0);
        reply.put("app_download_url", newer ? url : "");
        return reply;
    }

    /**
     * The latest firmware (content.json "firmwares") of each hardware sent in params hardwares
     * (hardware_type, and hardware_model when one is set): firmwareinfo, with the download address
     * on this server.
     */
    static Object AppVersion_queryFirmwareInfo(Req r) {
        List<JSONObject> infos = new ArrayList<>();
        Object sent = r.params.get("hardwares");
        com.alibaba.fastjson.JSONArray hardwares = sent instanceof com.alibaba.fastjson.JSONArray
                ? (com.alibaba.fastjson.JSONArray) sent : new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONArray firmwares = content().getJSONArray("firmwares");
        for (int i = 0; firmwares != null && i < firmwares.size(); i++) {
            JSONObject firmware = firmwares.getJSONObject(i);
            for (int j = 0; j < hardwares.size(); j++) {
                JSONObject hardware = hardwares.getJSONObject(j);
                String model = hardware.getString("hardware_model");
                if (firmware.getString("hardware_type").equals(hardware.getString("hardware_type"))
                        && (model == null || model.isEmpty() || model.equals(firmware.getString("hardware_model")))) {
                    JSONObject info = new JSONObject(true);
                    info.putAll(firmware);
                    info.put("firmware_download_addr", "http://127.0.0.1:" + PORT + firmware.getString("firmware_download_addr"));
                    infos.add(info);
                    break;
                }
            }
        }
        return ok("firmwareinfo", infos);
    }

    /**
     * The files that content.json names but does not hold: the app build of "appversion" and the
     * firmware of "firmwares", made here as short texts that say what they are; null for others.
     */
    static byte[] madeFile(String path) {
        JSONObject c = content();
        String text = null;
        JSONObject app = c.getJSONObject("appversion");
        if (app != null && path.equals(app.getString("app_down_addr"))) {
            text = "GCS app build " + app.getString("app_version_name") + " (" + app.getString("app_latest_version_code") + ")";
        }
        com.alibaba.fastjson.JSONArray firmwares = c.getJSONArray("firmwares");
        for (int i = 0; firmwares != null && i < firmwares.size(); i++) {
            JSONObject f = firmwares.getJSONObject(i);
            if (path.equals(f.getString("firmware_download_addr"))) {
                text = f.getString("hardware_type") + " " + f.getString("hardware_model") + " firmware "
                        + f.getString("firmware_latest_version_code");
            }
        }
        return text == null ? null : (text + ", made by the replacement server\n").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, Object> accountById(String userid) {
        for (Map<String, Object> a : snapshot("accounts")) {
            if (userid.equals(a.get("userid"))) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ account rules

    private static Object login(Map<String, Object> account, String password) {
        if (account == null) {
            return fail("000009");
        }
        if (!password.equals(account.get("password"))) {
            return fail("000002");
        }
        return ok("userinfo", userinfo(account));
    }

    private static Object register(String field, String name, Req r) {
        if (name.isEmpty()) {
            return fail("000006");
        }
        if (findAccount(field, name) != null) {
            return fail("000007");
        }
        String codeError = useCode(name, r.p("code"));
        if (codeError != null) {
            return fail(codeError);
        }
        Map<String, Object> account = new ConcurrentHashMap<>();
        account.put("userid", java.util.UUID.randomUUID().toString());
        account.put(field, name);
        account.put("password", r.p("password"));
        account.put("nickname", r.p("nickname"));
        account.put("country", r.p("countrycode"));
        kept("accounts").add(account);
        return ok();
    }

    private static Object reset(String field, String name, Req r) {
        Map<String, Object> account = findAccount(field, name);
        if (account == null) {
            return fail("000009");
        }
        String codeError = useCode(name, r.p("code"));
        if (codeError != null) {
            return fail(codeError);
        }
        account.put("password", r.p("password"));
        return ok();
    }

    private static Object bind(String field, String name, Req r) {
        Map<String, Object> account = null;
        for (Map<String, Object> a : snapshot("accounts")) {
            if (r.p("userid").equals(a.get("userid"))) {
                account = a;
            }
        }
        if (account == null) {
            return fail("000009");
        }
        if (findAccount(field, name) != null) {
            return fail("000007");
        }
        String codeError = useCode(name, r.p("code"));
        if (codeError != null) {
            return fail(codeError);
        }
        account.put(field, name);
        return ok();
    }

    private static Map<String, Object> findAccount(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> a : snapshot("accounts")) {
            if (value.equalsIgnoreCase(String.valueOf(a.get(field)))) {
                return a;
            }
        }
        return null;
    }

    /** The account as the app's UserModel reads it (no password). */
    private static JSONObject userinfo(Map<String, Object> account) {
        JSONObject u = new JSONObject(true);
        for (String k : new String[]{"userid", "nickname", "userphone", "useremail", "country"}) {
            u.put(k, account.containsKey(k) ? account.get(k) : "");
        }
        u.put("username", account.containsKey("userphone") ? account.get("userphone") : account.get("useremail"));
        return u;
    }

    private static Map<String, Map<String, Object>> codes() {
        return CODES;
    }

    private static String issueCode(String account) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        Map<String, Object> c = new ConcurrentHashMap<>();
        c.put("code", code);
        c.put("time", System.currentTimeMillis());
        codes().put(account, c);
        System.out.println("code for " + account + ": " + code);
        return code;
    }

    /** Null when the code is the one issued to the account and still valid (it is then used up). */
    private static String useCode(String account, String code) {
        Map<String, Object> c = codes().get(account);
        if (c == null || !c.get("code").equals(code)) {
            return "000005";
        }
        if (System.currentTimeMillis() - (Long) c.get("time") > CODE_LIFE_MS) {
            return "000004";
        }
        codes().remove(account);
        return null;
    }

    private static List<Map<String, Object>> snapshot(String name) {
        List<Map<String, Object>> list = kept(name);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * A flight log's track: every line holding at least latitude,longitude[,altitude] numbers
     * (comma, space or tab separated) is one point, one second apart.
     */
    static class Track {
        final List<double[]> points = new ArrayList<>();
        long timeMs;
        double distance, maxAlt;

        Track(String text) {
            Pattern num = Pattern.compile("-?\\d+(\\.\\d+)?");
            for (String line : text.split("\\r?\\n")) {
                Matcher m = num.matcher(line);
                List<Double> v = new ArrayList<>();
                while (m.find() && v.size() < 3) {
                    v.add(Double.parseDouble(m.group()));
                }
                if (v.size() >= 2 && Math.abs(v.get(0)) <= 90 && Math.abs(v.get(1)) <= 180) {
                    points.add(new double[]{v.get(0), v.get(1), v.size() > 2 ? v.get(2) : 0});
                }
            }
            for (int i = 0; i < points.size(); i++) {
                maxAlt = Math.max(maxAlt, points.get(i)[2]);
                if (i > 0) {
                    distance += meters(points.get(i - 1), points.get(i));
                }
            }
            timeMs = Math.max(0, points.size() - 1) * 1000L;
        }

        private static double meters(double[] a, double[] b) {
            double r = 6371000, la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
            double dla = la2 - la1, dlo = Math.toRadians(b[1] - a[1]);
            double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
            return 2 * r * Math.asin(Math.sqrt(h));
        }
    }

    // ------------------------------------------------------------------ replies

    static JSONObject ok(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        o.put("status", "1");
        o.put("msg", "");
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", "0");
        o.put("msg", msg);
        return o;
    }

    /** content.json (beside this file, or where -Dgcs.server.content points), read on each use. */
    static JSONObject content() {
        File f = contentFile();
        try {
            return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new JSONObject();
        }
    }

    static File contentFile() {
        return new File(System.getProperty("gcs.server.content", "stubs/server/content.json"));
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: its form fields, the parsed params JSON and the uploaded files. */
    static class Req {
        final String path;
        final Map<String, String> forms = new LinkedHashMap<>();
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(String path) {
            this.path = path;
        }

        /** A field of the params JSON as text, "" when absent. */
        String p(String key) {
            Object v = params.get(key);
            return v == null ? "" : String.valueOf(v);
        }

        String form(String key) {
            String v = forms.get(key);
            return v == null ? "" : v;
        }
    }

    static class Part {
        String name, filename;
        byte[] data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(path);
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                parseMultipart(r, body, ct);
            } else if (body.length > 0) {
                parseForm(r, new String(body, StandardCharsets.UTF_8));
            }
            String params = r.forms.get("params");
            if (params != null && params.trim().startsWith("{")) {
                r.params.putAll(JSON.parseObject(params));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Method m = endpoint(name);
            Object out = null;
            if (m != null) {
                out = m.invoke(null, r);
            } else {
                JSONObject c = content();
                JSONObject fixed = c.getJSONObject("endpoints") == null ? null : c.getJSONObject("endpoints").getJSONObject(name);
                String file = c.getJSONObject("files") == null ? null : c.getJSONObject("files").getString(path);
                if (fixed != null) {
                    JSONObject o = ok();
                    o.putAll(fixed);
                    out = o;
                } else if (c.getJSONArray("tutorials").stream().anyMatch(t -> path.equals(((JSONObject) t).getString("tutorialurl")))) {
                    // every tutorial plays the one small video beside content.json
                    send(ex, 200, "video/mp4", Files.readAllBytes(new File(contentFile().getParentFile(), "tutorial.mp4").toPath()));
                    return;
                } else if (file != null) {
                    if (file.startsWith("base64:")) {
                        reply = Base64.getDecoder().decode(file.substring(7));
                        type = path.endsWith(".png") ? "image/png" : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                    } else {
                        reply = file.getBytes(StandardCharsets.UTF_8);
                        type = "text/html; charset=utf-8";
                    }
                    send(ex, 200, type, reply);
                    return;
                }
            }
            byte[] made = out == null ? madeFile(path) : null;
            if (made != null) {
                send(ex, 200, "application/octet-stream", made);
                return;
            }
            if (out == null) {
                code = 404;
                out = fail("404");
            }
            reply = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            reply = JSON.toJSONString(fail(String.valueOf(e.getCause() != null ? e.getCause() : e))).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, code, type, reply);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private static Method endpoint(String name) {
        for (Method m : CloudServer.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Req.class) {
                return m;
            }
        }
        return null;
    }

    private static void parseForm(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.forms.put(k, v);
        }
    }

    private static void parseMultipart(Req r, byte[] body, String contentType) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2; // the CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    Part p = new Part();
                    p.name = name.group(1);
                    p.filename = file.group(1);
                    p.data = data;
                    r.files.add(p);
                } else {
                    r.forms.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
