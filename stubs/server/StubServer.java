/*
 * Stand-in for the app's three web services, which cannot be reached here: the main checking
 * service (/mcheck/), the tag-mapping service (/rfid/), the version service (/version/) and their
 * media files (/assets/), on 127.0.0.1. It serves only the endpoints the app's jobs call, with the
 * form fields of MCheckApiService and the JSON names of the app's models, works over seed.json
 * and keeps in memory what the app sends. SMS is a device here: each OTP is printed on stdout and
 * kept for lastOtp(mobile). Run alone: see README ("Stand-in server").
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /**
     * Date-time form used for every timestamp this server writes; D is the form for bare dates.
     */
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Evidence file slots: the part names of add-update-vehicle-evidence and the fields of get-evidence. */
    static final List<String> DOCS = Arrays.asList("vehicle_photo_front", "vehicle_photo_back", "vehicle_photo_top",
            "emm11_doc", "formc_doc", "istp_doc", "overloading_mineral", "rc_doc", "other_doc");
    /**
     * Only these main-service paths are served after the three open ones; any other path gets a
     * 404. A path added here without its own case falls to the default case and is answered with
     * the manual list.
     */
    static final Set<String> WITH_TOKEN = Set.of(("checking/get-mining-data-response app/get-istp-state-list get-evidence "
            + "checking/get-track-history-vehicle-details checking/check-by-mo/add-details checking/add-update-vehicle-evidence "
            + "get_vehicle_details_for_enotice get-sub-mineral-list get-offence-list get-calculation submit_notice checking/get-alert-lists "
            + "checking/get-alert-lists_more checking/update-alert-read-status checking/update-alert-doc-read-status checking/get-alert-data "
            + "checking/get-checkgate-issue-reported checking/checkgate-issue-reported mb/dpr/add_details mb/dpr/get_details "
            + "mb/dpr/verify_dpr mo/dpr/get_details mo/dpr/add_details app/get-app-manuals").split(" "));
    /** Endpoints whose reply carries data as an object the app reads even after a refused token. */
    static final Set<String> OBJECT_DATA = new HashSet<>(Arrays.asList("checking/get-alert-data",
            "checking/get-checkgate-issue-reported", "checking/checkgate-issue-reported"));

    private final HttpServer http;
    private final JsonObject seed;
    /**
     * These are the seed's own arrays, so rows added at run time (checks, notices, barrier and
     * notice rows) also show through seed().
     */
    private final JsonArray users, vehicles, tags, etps, alerts, notices, checks, barrierRows, noticeRows;
    /**
     * Maps each issued token to the seed's own user object. barrierList compares users with ==,
     * which depends on this. Tokens live only as long as this process.
     */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Set<String> rfidTokens = new HashSet<>();
    /**
     * The only map read outside the lock (by lastOtp from another thread), hence concurrent; all
     * other state is touched only under synchronized(this).
     */
    private final Map<String, String> sent = new ConcurrentHashMap<>();
    /**
     * One pending OTP per mobile number, shared by sign-in and the tag service's owner check; a
     * newer OTP replaces the older one.
     */
    private final Map<String, String> otps = new HashMap<>();
    /**
     * user_id to the number the sign-in OTP went to, so verify-otp checks the OTP of that number.
     */
    private final Map<String, String> loginOtpTo = new HashMap<>();
    private final Map<String, JsonObject> evidence = new LinkedHashMap<>();
    private final Map<String, JsonObject> issues = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    /**
     * One counter feeds evidence ids, notice numbers and barrier row ids, so each id is unique
     * across all three but the ids of any one kind are not consecutive.
     */
    private int seq = 100;

    private StubServer(int port) throws IOException {
        // Relative dates are resolved once, before the arrays are taken, so every "@d" value in
        // the seed is already a real date when a request arrives.
        seed = rel(JsonParser.parseString(readSeed())).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        vehicles = seed.getAsJsonArray("vehicles");
        tags = seed.getAsJsonArray("tags");
        etps = seed.getAsJsonArray("etps");
        alerts = seed.getAsJsonArray("alerts");
        notices = seed.getAsJsonArray("notices");
        checks = seed.getAsJsonArray("checks");
        barrierRows = seed.getAsJsonArray("barrier_rows");
        noticeRows = seed.getAsJsonArray("notice_rows");
        // Bound to loopback only; a backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP "sent" by SMS to this mobile number, or null. */
    public String lastOtp(String mobile) {
        return sent.get(mobile);
    }

    /** The live seed: a test changes what the server publishes (app_versions, manuals) through it. */
    public JsonObject seed() {
        return seed;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (mcheck/, rfid/, version/, assets/)");
    }

    // ---- seed

    /** The file -Dstub.seed names, else seed.json from the classpath beside this class, else from stubs/server. */
    static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            // Setting -Dstub.seed overrides a seed.json found on the classpath.
            if (in != null && System.getProperty("stub.seed") == null) return new String(in.readAllBytes(), UTF_8);
        }
        return Files.readString(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    /** Turns "@d<N> HH:mm" into today+N days at that time (dd-MM-yyyy HH:mm) and "@d<N>" into that date. */
    static JsonElement rel(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(rel(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, rel(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("@d")) {
            // "@d-1 08:30" becomes yesterday at 08:30 in dd-MM-yyyy HH:mm; "@d2" becomes the day
            // after tomorrow in yyyy-MM-dd. Any other text after "@d" fails with
            // NumberFormatException while the server is starting.
            String[] p = e.getAsString().substring(2).split(" ");
            LocalDate d = LocalDate.now().plusDays(Integer.parseInt(p[0]));
            return new JsonPrimitive(p.length == 1 ? d.format(D) : d.atTime(LocalTime.parse(p[1])).format(DT));
        }
        return e;
    }

    // ---- HTTP

    static class Req {
        String svc = "", path = "", host;
        /**
         * Query and body fields together. A body field replaces a query field of the same name,
         * because the query is parsed first.
         */
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String auth;

        /**
         * A missing field reads as "", and values are trimmed.
         */
        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            Req r = new Req();
            // The first path segment picks the service and the rest is the endpoint:
            // "/mcheck/get-evidence" gives svc "mcheck" and path "get-evidence". A path with no
            // second segment keeps svc "" and gets a 404.
            String p = x.getRequestURI().getPath().replaceFirst("^/+", "");
            int i = p.indexOf('/');
            if (i > 0) {
                r.svc = p.substring(0, i);
                r.path = p.substring(i + 1);
            }
            r.host = x.getRequestHeaders().getFirst("Host");
            // String.valueOf turns a missing header into "null", so later startsWith checks simply
            // fail instead of throwing.
            r.auth = String.valueOf(x.getRequestHeaders().getFirst("Authorization"));
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            form(x.getRequestURI().getRawQuery(), r.f);
            if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), r.f);
            else if (ct.startsWith("multipart/form-data")) multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), r);
            if (r.svc.equals("assets")) {
                byte[] b;
                // All server state is plain collections guarded by this lock; asset() reads the
                // uploaded files, so it needs the lock too.
                synchronized (this) { b = asset(r.path); }
                send(x, b == null ? 404 : 200, b == null ? "text/plain" : type(r.path), b == null ? "Not found".getBytes(UTF_8) : b);
                return;
            }
            JsonObject reply;
            synchronized (this) { reply = route(r); }
            // A null reply means an unknown endpoint. Application errors are still HTTP 200, with
            // the code in the body's status_code.
            if (reply == null) send(x, 404, "text/plain", ("No such endpoint: " + p).getBytes(UTF_8));
            else send(x, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
        } catch (Exception e) {
            // Any failure, including an unparseable seed date or a missing seed field, becomes a
            // 500 carrying the exception text. The finally block always closes the exchange.
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static void form(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            // A pair with no '=' becomes a key with value "". A repeated key keeps its last value.
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /**
     * The lookbehind keeps this from matching inside filename="...", where "name" follows the
     * letter 'e'.
     */
    static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");

    static void multipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the string split
        // unchanged. The preamble and the closing "--" part contain no blank line and are skipped.
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), val = part.substring(i + 4);
            // Drops the CRLF that belongs to the next boundary line, not to the value.
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            // File parts are keyed by field name, not by file name; a later part with the same
            // name replaces an earlier one. Text parts are decoded again as UTF-8.
            if (head.contains("filename=")) r.files.put(n.group(1), bytes);
            else r.f.put(n.group(1), new String(bytes, UTF_8));
        }
    }

    private JsonObject route(Req r) {
        switch (r.svc) {
            // 18 is the length of "master/appversion/"; the rest of the path is the package name.
            case "version": return r.path.startsWith("master/appversion/") ? appVersion(r.path.substring(18)) : null;
            case "rfid": return rfid(r);
            case "mcheck": return main(r);
            default: return null;
        }
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o("status_code", 200, "status", "success");
        // Added after the defaults, so a caller can override status_code or status.
        o(kv).entrySet().forEach(m -> j.add(m.getKey(), m.getValue()));
        return j;
    }

    static JsonObject err(int code, String why) {
        // The reason is sent under both "message" and "error".
        return o("status_code", code, "status", "error", "message", why, "error", why);
    }

    static JsonArray arr(Collection<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static String s(JsonObject j, String k) {
        // A missing key, a JSON null or a null object all read as "". Numbers read as their text,
        // for example 105 gives "105".
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    static JsonObject find(JsonArray a, String k, String v) {
        // Case-insensitive, first match wins; an empty value never matches.
        for (JsonObject j : list(a)) if (!v.isEmpty() && s(j, k).equalsIgnoreCase(v)) return j;
        return null;
    }

    static String norm(String v) {
        // "up 32-ab 1234" becomes "UP32AB1234", so registration numbers match regardless of case,
        // spaces and punctuation.
        return v.toUpperCase().replaceAll("[^A-Z0-9]", "");
    }

    /**
     * Accepts dd-MM-yyyy HH:mm, yyyy-MM-dd HH:mm, or yyyy-MM-dd (read as midnight); anything else
     * gives null. Sorts and comparisons use the result directly, so seed dates must be in one of
     * these forms.
     */
    static LocalDateTime at(String s) {
        for (String f : new String[]{"dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm"})
            try { return LocalDateTime.parse(s.trim(), DateTimeFormatter.ofPattern(f)); } catch (Exception ignored) { }
        try { return LocalDate.parse(s.trim(), D).atStartOfDay(); } catch (Exception e) { return null; }
    }

    static double num(String s) {
        // NaN for anything that is not a number. Every comparison with NaN is false, so a missing
        // qty or permissible_cm reads as not overloaded.
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return Double.NaN; }
    }

    static boolean count(String s) {
        // 1 to 7 digits, so Integer.parseInt on a value that passed (at most 9,999,999) cannot
        // overflow.
        return s.trim().matches("\\d{1,7}");
    }

    static String mask(String m) {
        // "9876543210" becomes "******3210"; numbers shorter than 4 characters are sent unmasked.
        return m.length() < 4 ? m : "******" + m.substring(m.length() - 4);
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String role(JsonObject u) {
        // The role field holds "ROLE,District", for example "MO,DistrictA"; this reads the part
        // before the comma. An empty role gives "", and so does a role with no district.
        return s(u, "role").split(",")[0];
    }

    static String district(JsonObject u) {
        String[] p = s(u, "role").split(",");
        return p.length > 1 ? p[1] : "";
    }

    private String sendOtp(String mobile) {
        // Zero-padded to six digits (4217 gives "004217"), the same length the OTP box accepts.
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        sent.put(mobile, otp);
        System.out.println("[stand-in server] SMS to " + mobile + ": your OTP is " + otp);
        return otp;
    }

    private JsonObject vehicle(String no) {
        for (JsonObject v : list(vehicles)) if (!no.isEmpty() && norm(s(v, "registration_no")).equals(norm(no))) return v;
        return null;
    }

    /** The newest eTP issued for the vehicle, or null. */
    private JsonObject etpOf(String no) {
        // An eTP with no parseable doc_generate_date_time makes this comparison throw.
        return list(etps).stream().filter(e -> !no.isEmpty() && norm(s(e, "vehicle_no")).equals(norm(no)))
                .max(Comparator.comparing(e -> at(s(e, "doc_generate_date_time")))).orElse(null);
    }

    private JsonObject user(String id) {
        return find(users, "user_id", id);
    }

    // ---- version service

    private JsonObject appVersion(String pack) {
        String v = s(seed.getAsJsonObject("app_versions"), pack);
        // This service reports a boolean status, not the status_code used by the main service.
        return v.isEmpty() ? o("status", false, "message", "No version is published for package " + pack)
                : o("status", true, "message", "success", "data", arr(List.of(o("version_code", v))));
    }

    // ---- main checking service

    private JsonObject main(Req r) {
        String p = r.path;
        if (p.equals("app/login/verify_user")) return verifyUser(r);
        if (p.equals("app/login/verify-otp")) return verifyOtp(r);
        if (p.equals("get/transporter/notice/details")) return noticeDetails(r.get("vehicle_no"));
        // Every endpoint past this point needs a login_token issued by verify-otp in this process.
        if (!WITH_TOKEN.contains(p)) return null;
        JsonObject u = tokens.get(r.get("login_token"));
        if (u == null) {
            JsonObject e = err(201, "Session expired: login_token is not one this server issued");
            // These endpoints also carry the reason inside a data object, because the app reads
            // data even when the token is refused.
            if (OBJECT_DATA.contains(p)) e.add("data", o("message", s(e, "message")));
            return e;
        }
        switch (p) {
            case "checking/get-mining-data-response": return miningData(r);
            case "app/get-istp-state-list": {
                List<JsonObject> l = new ArrayList<>();
                // Ids are 1-based positions in the seed's states list, so reordering that list
                // changes them.
                for (JsonElement st : seed.getAsJsonArray("states")) l.add(o("id", l.size() + 1, "state_name", st.getAsString()));
                return ok("message", "Data found", "data", arr(l));
            }
            case "checking/get-track-history-vehicle-details": return history(r.get("vehicle_no"));
            case "checking/check-by-mo/add-details": return markChecked(r, u);
            case "checking/add-update-vehicle-evidence": return addEvidence(r, u);
            case "get-evidence": return getEvidence(r);
            case "get_vehicle_details_for_enotice": return vehicleForNotice(r.get("evidence_id"));
            case "get-sub-mineral-list": return ok("data", seed.get("minerals"));
            case "get-offence-list": {
                List<JsonObject> l = list(seed.getAsJsonArray("offences")).stream()
                        .map(f -> o("id", f.get("id"), "offence_name", f.get("offence_name"), "offence_detail", f.get("offence_detail")))
                        .collect(Collectors.toList());
                JsonObject c = seed.getAsJsonObject("offence_config");
                return ok("data", o("offence", arr(l), "config", o("tv", c.get("tv"), "ov", c.get("ov"),
                        "volume_qty", c.get("volume_qty"), "ov_with_wo_istp", c.get("ov_with_wo_istp"))));
            }
            case "get-calculation": return calculation(r);
            case "checking/get-alert-lists": case "checking/get-alert-lists_more": return alertList(r);
            case "submit_notice": return submitNotice(r, u);
            case "checking/update-alert-read-status": case "checking/update-alert-doc-read-status": {
                JsonObject a = find(alerts, "case_id", r.get("case_id"));
                if (a == null) return err(202, "No alert with case id " + r.get("case_id"));
                // is_doc_read is stored as the string "1" and is_read as the number 1, matching
                // the defaults alertList fills in.
                if (p.contains("doc")) a.addProperty("is_doc_read", "1");
                else a.addProperty("is_read", 1);
                return ok("message", "Case " + r.get("case_id") + " marked read");
            }
            case "checking/get-alert-data": return alertMedia(r);
            case "checking/get-checkgate-issue-reported": case "checking/checkgate-issue-reported": return issue(r, u);
            case "mb/dpr/add_details": return barrierAdd(r, u);
            case "mb/dpr/get_details": return barrierList(r, u);
            case "mb/dpr/verify_dpr": return barrierVerify(r, u);
            case "mo/dpr/get_details": return noticeSummary(r, u);
            case "mo/dpr/add_details": return noticeSummaryAdd(r, u);
            default: return manuals(r);
        }
    }

    /** Finds the user; sends the OTP to the chosen number, or asks for a choice when the user has two. */
    private JsonObject verifyUser(Req r) {
        JsonObject u = find(users, "username", r.get("username"));
        if (u == null) return err(202, "No user with username '" + r.get("username") + "'");
        String mob = s(u, "mobile_no"), alt = s(u, "alt_mobile"), on = r.get("otp_send_on"), to;
        // With no choice given, a user who has only one number gets the OTP right away. A user
        // with two gets to=null, which asks the app to choose. A choice may be the number itself
        // or the field name.
        if (on.isEmpty()) to = alt.isEmpty() ? mob : null;
        else if (on.equals(mob) || on.equalsIgnoreCase("mobile_no")) to = mob;
        else if (!alt.isEmpty() && (on.equals(alt) || on.equalsIgnoreCase("alt_mobile_no"))) to = alt;
        else return err(202, "otp_send_on must be mobile_no, alt_mobile_no or one of the user's numbers");
        if (to != null) {
            sendOtp(to);
            loginOtpTo.put(s(u, "user_id"), to);
        }
        JsonObject d = o("user_id", s(u, "user_id"), "otp-msg", to == null ? "Choose the number to send the OTP to" : "OTP sent to " + mask(to),
                "verify_by", "otp", "ask_mobile_no", to == null, "mobile_no", o("mask", mask(mob), "no", mob));
        if (!alt.isEmpty()) d.add("alt_mobile_no", o("mask", mask(alt), "no", alt));
        return ok("message", s(d, "otp-msg"), "data", arr(List.of(d)));
    }

    private JsonObject verifyOtp(Req r) {
        String id = r.get("user_id"), to = loginOtpTo.get(id);
        JsonObject u = user(id);
        if (u == null || to == null) return err(202, "No OTP was sent for user " + id + "; start the sign-in again");
        // A wrong OTP leaves the pending one in place. On success both maps are cleared, so each
        // OTP signs in only once.
        if (!r.get("login_otp").equals(otps.get(to))) return err(202, "Wrong OTP");
        loginOtpTo.remove(id);
        otps.remove(to);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        // Written into the seed user itself, so the fcm_token stays after sign-in.
        u.addProperty("fcm_token", r.get("fcm_token"));
        JsonObject d = o("username", u.get("username"), "user_id", u.get("user_id"), "login_token", token, "role", u.get("role"),
                "full_name", u.get("full_name"), "city", u.get("city"), "email", u.get("email"), "mobile_no", u.get("mobile_no"),
                "user_role", role(u), "alt_mobile", u.get("alt_mobile"), "designation", u.get("designation"),
                "current_district", district(u), "permission", o("send_notice", u.get("send_notice")),
                "multiple_district", u.get("multiple_district"), "profile_edit", "1");
        return ok("message", "Signed in", "data", arr(List.of(d)));
    }

    private JsonObject miningData(Req r) {
        String key = r.get("get_mining_data_by_key"), raw = r.get("get_mining_data_search_value"), v = norm(raw), state = r.get("state");
        JsonObject e = null;
        for (JsonObject t : list(etps)) {
            String type = s(t, "document_type");
            boolean m;
            switch (key) {
                case "vehicle_no": m = norm(s(t, "vehicle_no")).equals(v); break;
                case "istp_doc_no": m = type.equals("ISTP") && norm(s(t, "istp_doc_no")).equals(v); break;
                // "formc_no_up" and "emm11_no_up" cut to "formc" and "emm11"; document_type (or
                // os_doc_type below) must equal that text exactly, case included.
                case "formc_no_up": case "emm11_no_up": m = type.equals(key.substring(0, 5)) && norm(s(t, "state_doc_no")).equals(v); break;
                case "formc_no_other_state": case "emm11_no_other_state":
                    m = type.equals("ISTP") && s(t, "os_doc_type").equals(key.substring(0, 5)) && norm(s(t, "state_doc_no")).equals(v)
                            && (state.isEmpty() || state.equalsIgnoreCase(s(t, "istp_state")));
                    break;
                case "mine_tag_no": m = norm(s(t, "issued_mini_tag_no")).equals(v); break;
                default: return o("status_code", 200, "status", "failed", "message", "Unknown lookup key '" + key + "'");
            }
            // The newest matching eTP wins. An empty search value matches nothing.
            if (m && !v.isEmpty() && (e == null || at(s(t, "doc_generate_date_time")).isAfter(at(s(e, "doc_generate_date_time"))))) e = t;
        }
        // Without an eTP, the vehicle is looked up only when the search was by vehicle number.
        JsonObject veh = vehicle(e != null ? s(e, "vehicle_no") : key.equals("vehicle_no") ? raw : "");
        if (e == null && veh == null)
            return o("status_code", 200, "status", "failed", "message", "No eTP found for " + key + " '" + raw + "'"
                    + (state.isEmpty() ? "" : " of " + state));
        JsonObject d = new JsonObject();
        // eTP fields are copied first and the vehicle and status fields then overwrite them.
        // os_doc_type is dropped from the reply.
        if (e != null) e.entrySet().forEach(m -> d.add(m.getKey(), m.getValue()));
        d.remove("os_doc_type");
        for (String k : new String[]{"vh_class", "vh_class_color", "unladen_weight", "laden_weight", "permissible_weight", "permissible_cm", "no_of_wheel"})
            d.addProperty(k, s(veh, k));
        boolean expired = e != null && at(s(e, "expiry_date")).isBefore(LocalDateTime.now());
        // Example: qty 12 against permissible_cm 10 gives overloading "Y". If either value is
        // missing, NaN gives "N".
        double qty = num(s(e, "qty")), perm = num(s(veh, "permissible_cm"));
        d.addProperty("vehicle_no", e != null ? s(e, "vehicle_no") : s(veh, "registration_no"));
        d.addProperty("vehicle_type", s(veh, "veh_type"));
        d.addProperty("is_vehicle_register", veh != null ? "Y" : "N");
        d.addProperty("registration_status", veh != null ? "Y" : "N");
        d.addProperty("without_pass_doc", e == null ? "Y" : "N");
        d.addProperty("doc_expired_status", e == null ? "" : expired ? "Y" : "N");
        d.addProperty("doc_status", e == null ? "Without eTP" : expired ? "Expired" : "Valid");
        d.addProperty("doc_status_color", e != null && !expired ? "green" : "red");
        d.addProperty("overloading", qty > perm ? "Y" : "N");
        d.addProperty("pending_notice_count", String.valueOf(list(notices).stream()
                .filter(n -> norm(s(n, "vehicle_no")).equals(norm(s(d, "vehicle_no"))) && !s(n, "payment_status").equals("Paid")).count()));
        // The app's timestamp is echoed only when it looks like a time (contains ':'); otherwise
        // the server's current time is used.
        d.addProperty("chacking_datetime", r.get("timestamp").contains(":") ? r.get("timestamp") : now());
        d.addProperty("check_source_id", r.get("check_source_id"));
        return ok("message", e == null ? "No eTP found for vehicle " + raw : "eTP found", "data", d);
    }

    private JsonObject noticeDetails(String no) {
        // An open endpoint with no token check. Copies are used so that removing user_id leaves
        // the seed notices unchanged.
        List<JsonObject> l = list(notices).stream().filter(n -> !no.isEmpty() && norm(s(n, "vehicle_no")).equals(norm(no)))
                .sorted(Comparator.comparing((JsonObject n) -> at(s(n, "notice_issue_datetime"))).reversed())
                .map(n -> {
                    JsonObject c = n.deepCopy();
                    c.remove("user_id");
                    c.addProperty("pay_url", "https://pay.example.org/enotice/" + s(n, "notice_no"));
                    return c;
                }).collect(Collectors.toList());
        return ok("message", l.isEmpty() ? "No notice found for vehicle '" + no + "'" : l.size() + " notice(s) found", "data", arr(l));
    }

    /** Checks by officers, evidence taken and checkgate alerts of the vehicle, newest first. */
    private JsonObject history(String no) {
        JsonObject etp = etpOf(no);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(checks)) {
            if (!norm(s(c, "vehicle_no")).equals(norm(no))) continue;
            // Document fields come from the vehicle's newest eTP and are then replaced by the
            // document the officer recorded.
            JsonObject u = user(s(c, "user_id")), w = row(etp, "Reviewed", s(u, "full_name"), role(u), district(u), c.get("geo_loc"), "", c.get("checking_datetime"), c.get("remark"), no);
            boolean istp = s(c, "doc_type").equals("ISTP");
            w.add("document_type", c.get("doc_type"));
            w.addProperty("istp_doc_no", istp ? s(c, "doc_no") : "");
            w.addProperty("state_doc_no", istp ? "" : s(c, "doc_no"));
            l.add(w);
        }
        for (JsonObject ev : evidence.values()) {
            if (!norm(s(ev, "vehicle_no")).equals(norm(no))) continue;
            JsonObject u = user(s(ev, "user_id"));
            l.add(row(etp, "Evidence", s(u, "full_name"), role(u), district(u), ev.get("geo_location"), "", ev.get("checking_datetime"), ev.get("remark"), no));
        }
        for (JsonObject a : list(alerts))
            if (norm(s(a, "vehicle_no")).equals(norm(no)))
                l.add(row(etp, "CG", s(a, "gatename"), "CG", s(a, "district"), s(a, "ckg_lat") + "," + s(a, "ckg_long"),
                        s(a, "anomalies_1"), a.get("chacking_datetime"), "", no));
        // Rows mix date formats (seed rows and now() values); at() reads all of them, so the sort
        // is by real time.
        l.sort(Comparator.comparing((JsonObject j) -> at(s(j, "checking_datetime"))).reversed());
        return ok("message", l.isEmpty() ? "No history found for vehicle '" + no + "'" : "Data found", "data", arr(l));
    }

    static JsonObject row(JsonObject etp, String through, String by, String role, String dist, Object geo, String anomalies, Object when, Object remark, String no) {
        return o("vehicle_no", no, "district", dist, "geo_loc", geo, "anomalies", anomalies, "check_by", by, "check_through", through, "checking_datetime", when,
                "document_type", s(etp, "document_type"), "istp_doc_no", s(etp, "istp_doc_no"), "state_doc_no", s(etp, "state_doc_no"),
                "remark", remark, "doc_generate_datetime", s(etp, "doc_generate_date_time"), "check_by_role", role);
    }

    private JsonObject markChecked(Req r, JsonObject u) {
        if (r.get("vehicle_no").isEmpty()) return err(202, "vehicle_no is required");
        checks.add(o("user_id", u.get("user_id"), "vehicle_no", r.get("vehicle_no"), "doc_type", r.get("doc_type"), "doc_no", r.get("doc_no"),
                "geo_loc", r.get("geo_loc"), "remark", r.get("remark"), "checking_datetime", now(), "check_source_id", r.get("check_source_id")));
        // log_id is the check's 1-based position in the checks list.
        return ok("data", o("log_id", checks.size(), "mesage", "Vehicle " + r.get("vehicle_no") + " marked as checked"));
    }

    private JsonObject addEvidence(Req r, JsonObject u) {
        if (r.get("vehicle_no").isEmpty()) return err(202, "vehicle_no is required");
        String id = String.valueOf(++seq);
        JsonObject ev = o("evidence_id", id, "user_id", u.get("user_id"), "checking_datetime", now());
        for (String k : new String[]{"check_source_id", "unique_mining_data_id", "driver_name", "mobile_no", "vehicle_no", "address", "remark", "tehsil", "geo_location"})
            ev.addProperty(k, r.get(k));
        r.files.forEach((slot, bytes) -> {
            // Only the slots in DOCS are kept; other file parts are ignored. Each kept slot is
            // then served at /assets/evidence/<id>/<slot>.jpg.
            if (!DOCS.contains(slot)) return;
            files.put("evidence/" + id + "/" + slot + ".jpg", bytes);
            ev.addProperty(slot, "evidence/" + id + "/" + slot + ".jpg");
        });
        evidence.put(id, ev);
        return ok("message", "Evidence saved with id " + id, "data", o("checking_evidence_id", id));
    }

    private JsonObject getEvidence(Req r) {
        JsonObject d = new JsonObject(), a = null;
        // evidence_id takes precedence over case_id. Evidence replies carry no ANPR or VF media,
        // because alert stays null.
        if (!r.get("evidence_id").isEmpty()) {
            JsonObject ev = evidence.get(r.get("evidence_id"));
            if (ev == null) return err(202, "No evidence with id " + r.get("evidence_id"));
            for (String k : DOCS) d.addProperty(k, s(ev, k));
        } else {
            a = find(alerts, "case_id", r.get("case_id"));
            if (a == null) return err(202, "No alert with case id " + r.get("case_id"));
            for (String k : DOCS) d.addProperty(k, "");
        }
        d.add("anpr", arr(media(r, a, "anpr_1.png", "anpr_2.png")));
        d.add("vfimg", arr(media(r, a, "vf_1.png")));
        return ok("data", arr(List.of(d)));
    }

    private List<JsonPrimitive> media(Req r, JsonObject alert, String... names) {
        List<JsonPrimitive> l = new ArrayList<>();
        // URLs are built from the request's Host header, so they point back at whatever address
        // the app used to reach this server.
        if (alert != null) for (String n : names) l.add(new JsonPrimitive("http://" + r.host + "/assets/alerts/" + s(alert, "case_id") + "/" + n));
        return l;
    }

    private JsonObject vehicleForNotice(String id) {
        JsonObject ev = evidence.get(id);
        if (ev == null) return err(202, "No evidence with id " + id);
        String no = s(ev, "vehicle_no");
        JsonObject veh = vehicle(no), etp = etpOf(no);
        // An eTP whose unique_mining_id matches the one recorded with the evidence replaces the
        // newest eTP; the last match wins.
        for (JsonObject t : list(etps)) if (!s(ev, "unique_mining_data_id").isEmpty() && s(t, "unique_mining_id").equals(s(ev, "unique_mining_data_id"))) etp = t;
        double qty = num(s(etp, "qty")), perm = num(s(veh, "permissible_cm"));
        JsonObject d = o("vehicle_no", no, "owner_name", s(veh, "owner_name"), "owner_mobile", s(veh, "owner_mobile"), "owner_address", s(veh, "owner_address"),
                "ov_with_wo_istp", "0", "chacking_datetime", ev.get("checking_datetime"), "tehsil", ev.get("tehsil"), "geo_location", ev.get("geo_location"),
                "qty", s(etp, "qty"), "mineral_type", s(etp, "mineral_type"), "permissible_cm", s(veh, "permissible_cm"),
                "driver_name", ev.get("driver_name"), "driver_mobileno", ev.get("mobile_no"),
                "overloaded_valume", qty > perm ? new java.math.BigDecimal(qty - perm).stripTrailingZeros().toPlainString() : "0", "engine_no", s(veh, "engine_no"), "chassis_no", s(veh, "chassis_no"),
                "veh_type", s(veh, "veh_type"), "vh_class", s(veh, "vh_class"), "vh_class_color", s(veh, "vh_class_color"));
        return ok("data", arr(List.of(d)));
    }

    /** Royalty = mineral rate x volume; penalty = fixed fine + times x royalty (more times when overloaded without ISTP). */
    private JsonObject calculation(Req r) {
        JsonObject m = find(seed.getAsJsonArray("minerals"), "id", r.get("mineral_id")), f = find(seed.getAsJsonArray("offences"), "id", r.get("offence_id"));
        if (m == null || f == null) return err(202, m == null ? "Unknown mineral id " + r.get("mineral_id") : "Unknown offence id " + r.get("offence_id"));
        String which = s(f, "volume").equals("ov") ? "overloaded_volume" : "transported_volume";
        double vol = num(r.get(which)), rate = num(s(m, "royalty"));
        // Written as !(vol >= 0) so that NaN is rejected along with negative volumes.
        if (!(vol >= 0)) return err(202, which + " must be a number, got '" + r.get(which) + "'");
        JsonObject c = seed.getAsJsonObject("offence_config");
        int times = f.get("times").getAsInt();
        // JsonArray.contains compares JSON values, so the ids in the config list must have the
        // same JSON type (number or string) as the offence ids.
        if (r.get("ov_with_wo_istp").equals("1") && c.getAsJsonArray("ov_with_wo_istp").contains(f.get("id"))) times += c.get("istp_extra_times").getAsInt();
        double royalty = rate * vol, fixed = f.get("fixed").getAsDouble(), penalty = fixed + times * royalty;
        // Locale.ROOT keeps '.' as the decimal separator whatever the JVM's locale.
        String detail = String.format(Locale.ROOT, "%s: %d x royalty (%.2f x Rs %.2f = Rs %.2f)%s = Rs %.2f", s(f, "offence_name"), times, vol, rate,
                royalty, fixed > 0 ? String.format(Locale.ROOT, " + fine Rs %.2f", fixed) : "", penalty);
        // royalty goes out as text with 2 decimals; calculation is the unrounded number.
        return ok("data", arr(List.of(o("royalty", String.format(Locale.ROOT, "%.2f", royalty), "calculation", penalty, "offence_detail", detail))));
    }

    private JsonObject submitNotice(Req r, JsonObject u) {
        // The checks run in order and the first failure is the reason returned. send_notice must
        // be a JSON boolean in the seed.
        String why = !u.get("send_notice").getAsBoolean() ? "User " + s(u, "username") + " may not issue notices" : null;
        for (String k : new String[]{"vehicle_number", "offence_id", "mineral_id", "penalty_amount"})
            if (why == null && r.get(k).isEmpty()) why = k + " is required";
        if (why == null && Double.isNaN(num(r.get("penalty_amount")))) why = "penalty_amount must be a number";
        if (why != null) return o("status_code", 202, "status", "error", "message", why, "data", o("error", why));
        // A preview stores nothing and uses no number from the counter.
        boolean preview = r.get("after_notice_preview").equals("0");
        // Example: district "Agra" with seq at 105 gives "NTC/AGR/105".
        String dist = district(u), no = preview ? "(on issue)" : "NTC/" + dist.substring(0, Math.min(3, dist.length())).toUpperCase() + "/" + (++seq), when = now();
        String[][] rows = {{"Notice No", no}, {"Vehicle No", r.get("vehicle_number")}, {"Owner", r.get("owner_name")},
                {"Owner Mobile", r.get("owner_mobile")}, {"Checked On", r.get("checking_datetime")}, {"Location", r.get("checking_location")},
                {"Tehsil", r.get("tehsil")}, {"Mineral", r.get("mineral_name")}, {"Offence", r.get("offence_name")},
                {"Transported Volume", r.get("transported_volume")}, {"Overloaded Volume", r.get("overloaded_volume")},
                {"Royalty (Rs)", r.get("royalty")}, {"Penalty (Rs)", r.get("penalty_amount")}, {"Remarks", r.get("remarks")}};
        if (preview) {
            StringBuilder h = new StringBuilder("<h3>e-Notice</h3><table>");
            // '&' is escaped first so that the "&lt;" added next is not escaped again.
            for (String[] w : rows) h.append("<tr><td>").append(w[0]).append("</td><td>").append(w[1].replace("&", "&amp;").replace("<", "&lt;")).append("</td></tr>");
            return ok("data", o("notice_preview_content", h.append("</table>").toString()));
        }
        String pay = "https://pay.example.org/enotice/" + no;
        notices.add(o("notice_no", no, "district_name", dist, "vehicle_no", r.get("vehicle_number"), "checking_datetime", r.get("checking_datetime"),
                "notice_issue_datetime", when, "offence_name", r.get("offence_name"), "penalty_amt", (int) Math.round(num(r.get("penalty_amount"))),
                "payment_status", "Unpaid", "issue_from", "Mobile App", "user_id", u.get("user_id"), "evidence_id", r.get("evidence_id"),
                "vehicle_type", r.get("vehicle_type"), "case_id", r.get("case_id")));
        List<JsonObject> nd = new ArrayList<>();
        for (String[] w : rows) nd.add(o("title", w[0], "val", w[1]));
        return ok("message", "Notice " + no + " issued", "data", o("ndata", arr(nd), "additional_data", o("issue_by_dist", dist, "enotice_date", when, "pay_url", pay)));
    }

    /** A page is the alerts of the newest day before checking_datetime (all days when empty); _more may filter by mineral or vehicle. */
    private JsonObject alertList(Req r) {
        String mt = r.get("mineral_type"), vn = norm(r.get("vehicle_no")), date = r.get("checking_datetime");
        List<JsonObject> l = list(alerts);
        l.sort(Comparator.comparing((JsonObject a) -> at(s(a, "chacking_datetime"))).reversed());
        String what;
        if (r.path.endsWith("_more") && !mt.isEmpty()) {
            // "Other" means any mineral that is neither sand nor stone, compared
            // case-insensitively on the whole name.
            l.removeIf(a -> mt.equalsIgnoreCase("Other") ? s(a, "mineral_type").matches("(?i)sand|stone") : !s(a, "mineral_type").equalsIgnoreCase(mt));
            what = " for mineral " + mt;
        } else if (r.path.endsWith("_more") && !vn.isEmpty()) {
            l.removeIf(a -> !norm(s(a, "vehicle_no")).contains(vn));
            what = " for vehicle " + r.get("vehicle_no");
        } else if (r.path.endsWith("_more") && date.isEmpty()) {
            return err(202, "mineral_type, vehicle_no or checking_datetime is required");
        } else {
            LocalDateTime before = date.isEmpty() ? LocalDateTime.MAX : at(date);
            if (before == null) return err(202, "checking_datetime must be yyyy-MM-dd HH:mm");
            // Only alerts strictly before the given time count. Passing the oldest time of one
            // page therefore returns the next older day with alerts.
            l.removeIf(a -> !at(s(a, "chacking_datetime")).isBefore(before));
            if (!l.isEmpty()) {
                LocalDate day = at(s(l.get(0), "chacking_datetime")).toLocalDate();
                l.removeIf(a -> !at(s(a, "chacking_datetime")).toLocalDate().equals(day));
            }
            what = date.isEmpty() ? "" : " before " + date;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            JsonObject c = a.deepCopy();
            c.addProperty("message", "Alert from " + s(a, "gatename"));
            c.addProperty("created_at", s(a, "chacking_datetime"));
            // Flag defaults are added to the copy only; the seed alert keeps its own fields.
            for (String k : new String[]{"is_read", "is_reported", "issue_reported"}) if (!c.has(k)) c.addProperty(k, 0);
            if (!c.has("is_doc_read")) c.addProperty("is_doc_read", "0");
            out.add(c);
        }
        // An empty page is one item carrying a message, not an empty array.
        if (out.isEmpty()) out.add(o("message", "No record found" + what));
        return ok("data", arr(out));
    }

    private JsonObject alertMedia(Req r) {
        JsonObject a = find(alerts, "case_id", r.get("case_id"));
        if (a == null) return o("status_code", 202, "status", "error", "data", o("message", "No media for case id '" + r.get("case_id") + "'"));
        return ok("data", o("message", "Data Found!!", "anpr_image", arr(media(r, a, "anpr_1.jpg", "anpr_2.jpg")), "anpr_video", arr(media(r, a, "anpr.mp4")),
                "vf_image", arr(media(r, a, "vf_1.jpg")), "vf_video", arr(media(r, a, "vf.mp4"))));
    }

    private JsonObject issue(Req r, JsonObject u) {
        String id = r.get("case_id");
        JsonObject a = find(alerts, "case_id", id);
        if (a == null) return o("status_code", 202, "status", "error", "data", o("message", "No alert with case id '" + id + "'"));
        if (r.path.startsWith("checking/get-")) {
            // Paths starting "checking/get-" read the saved report; the other path saves one.
            JsonObject d = issues.containsKey(id) ? issues.get(id).deepCopy() : o("case_id", id, "vehicle_no", a.get("vehicle_no"));
            d.addProperty("message", issues.containsKey(id) ? "Issue reported earlier" : "No issue reported yet");
            return ok("data", d);
        }
        JsonObject d = o("case_id", id, "reported_by", u.get("user_id"), "reported_by_name", u.get("full_name"), "reported_on", now());
        // Every form field except the token is stored, trimmed; fields from the app replace the
        // server's ones of the same name.
        r.f.forEach((k, v) -> { if (!k.equals("login_token")) d.addProperty(k, v.trim()); });
        issues.put(id, d);
        a.addProperty("is_reported", 1);
        a.addProperty("issue_reported", 1);
        JsonObject c = d.deepCopy();
        c.addProperty("message", "Issue reported for case " + id);
        return ok("data", c);
    }

    private JsonObject barrierOut(JsonObject b) {
        JsonObject u = user(s(b, "user_id")), c = b.deepCopy();
        c.remove("user_id");
        c.addProperty("district_name", district(u));
        c.addProperty("fname", s(u, "full_name"));
        if (!c.has("created_at")) c.addProperty("created_at", s(b, "punch_date"));
        return c;
    }

    private JsonObject barrierAdd(Req r, JsonObject u) {
        if (!role(u).equals("MB")) return err(202, "Only barrier (MB) users add barrier counts");
        for (String k : new String[]{"total_vh_passed", "total_inspected_vh", "wtp", "etp"})
            if (!count(r.get(k))) return err(202, k + " must be a whole number");
        // Rows are matched by the exact punch_date text, so the same day written in another
        // accepted format makes a second row.
        if (at(r.get("punch_date")) == null) return err(202, "punch_date must be yyyy-MM-dd");
        JsonObject b = null;
        for (JsonObject x : list(barrierRows)) if (s(x, "user_id").equals(s(u, "user_id")) && s(x, "punch_date").equals(r.get("punch_date"))) b = x;
        // A row can be updated until the MO verifies it; after that, re-sending is refused with
        // 203.
        if (b != null && s(b, "is_verified_by_mo").equals("1"))
            return o("status_code", 203, "message", "error", "error", "Counts of " + r.get("punch_date") + " are already verified by the MO");
        if (b == null) {
            barrierRows.add(b = o("id", ++seq, "user_id", u.get("user_id"), "punch_date", r.get("punch_date"), "is_verified_by_mo", "0", "created_at", now()));
        }
        for (String k : new String[]{"total_vh_passed", "total_inspected_vh", "wtp", "etp", "remarks"}) b.addProperty(k, r.get(k));
        return o("status_code", 200, "status", "success", "message", "Barrier counts of " + r.get("punch_date") + " saved");
    }

    /** MB: own row of the date; MO: rows of the district's barriers; HO: every row of the date. */
    private JsonObject barrierList(Req r, JsonObject u) {
        String role = role(u), date = r.get("date");
        if (!role.matches("MB|MO|HO")) return err(202, "Role " + role + " has no barrier updates");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : list(barrierRows)) {
            JsonObject bu = user(s(b, "user_id"));
            // MB sees its own rows by identity, MO sees rows of barriers in its district, and HO
            // sees all rows. punch_date must equal the date exactly.
            boolean seen = role.equals("HO") || (role.equals("MB") ? bu == u : district(bu).equals(district(u)));
            if (seen && s(b, "punch_date").equals(date)) l.add(barrierOut(b));
        }
        return ok("message", l.isEmpty() ? "No barrier updates for " + date : "Data found", "data", arr(l));
    }

    private JsonObject barrierVerify(Req r, JsonObject u) {
        if (!role(u).equals("MO")) return err(202, "Only the MO verifies barrier counts");
        List<String> ids = new ArrayList<>();
        try {
            // row_ids may be a JSON array or a plain list such as "[1, 2]" or "1,2". Ids are
            // compared as text, so 3 and "3" both match row 3.
            JsonParser.parseString(r.get("row_ids")).getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        } catch (Exception e) {
            ids.addAll(Arrays.asList(r.get("row_ids").replaceAll("[\\[\\]\" ]", "").split(",")));
        }
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject b : list(barrierRows))
            if (ids.contains(s(b, "id")) && district(user(s(b, "user_id"))).equals(district(u))) {
                b.addProperty("is_verified_by_mo", "1");
                done.add(barrierOut(b));
            }
        if (done.isEmpty()) return err(202, "None of rows " + r.get("row_ids") + " is a barrier row of " + district(u));
        return ok("message", done.size() + " row(s) verified", "data", arr(done));
    }

    /** MO and others: own daily counts in the range; HO: the counts summed per district. */
    private JsonObject noticeSummary(Req r, JsonObject u) {
        // A missing or unparseable bound leaves that side open. date_to is midnight of that day,
        // so rows dated that day are still included.
        LocalDateTime from = at(r.get("date_from")), to = at(r.get("date_to"));
        // Newest first for yyyy-MM-dd keys. For HO the keys are district names, in reverse
        // alphabetical order.
        Map<String, JsonObject> out = new TreeMap<>(Comparator.reverseOrder());
        boolean ho = role(u).equals("HO");
        Set<String> days = new HashSet<>();
        for (JsonObject n : list(noticeRows)) {
            JsonObject nu = user(s(n, "user_id"));
            LocalDateTime d = at(s(n, "date"));
            if ((!ho && nu != u) || (from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            String dist = district(nu), k = ho ? dist : s(n, "date");
            // For HO the date field keeps the date of the first row seen for the district.
            JsonObject o = out.computeIfAbsent(k, x -> o("date", s(n, "date"), "district_name", dist, "total_anomalies", 0, "total_issue_notice", 0, "total_in_custody", 0, "total_received_amount", 0));
            // Anomalies are counted once per district and day, even when several users of that
            // district have rows for the same day.
            if (days.add(dist + d)) add(o, "total_anomalies", list(alerts).stream().filter(a -> s(a, "district").equals(dist) && at(s(a, "chacking_datetime")).toLocalDate().equals(d.toLocalDate())).count());
            add(o, "total_issue_notice", n.get("total_issue_notice").getAsLong());
            add(o, "total_in_custody", n.get("total_in_custody").getAsLong());
            // Adds the amounts of Paid notices issued by this row's user on this row's day.
            add(o, "total_received_amount", list(notices).stream().filter(x -> s(x, "user_id").equals(s(n, "user_id")) && s(x, "payment_status").equals("Paid")
                    && at(s(x, "notice_issue_datetime")).toLocalDate().equals(d.toLocalDate())).mapToLong(x -> x.get("penalty_amt").getAsLong()).sum());
        }
        return o("status_code", 200, "status", "success", "message", out.isEmpty() ? "No notice summary in the range" : "Data found", "data", arr(out.values()));
    }

    static void add(JsonObject o, String k, long n) {
        // The field must already hold a number; the objects made in noticeSummary start each one
        // at 0.
        o.addProperty(k, o.get(k).getAsLong() + n);
    }

    private JsonObject noticeSummaryAdd(Req r, JsonObject u) {
        String date = r.get("punch_date");
        if (at(date) == null || !count(r.get("total_issue_notice")) || !count(r.get("total_in_custody")))
            return err(204, "punch_date must be yyyy-MM-dd and the counts whole numbers");
        for (JsonObject n : list(noticeRows))
            if (s(n, "user_id").equals(s(u, "user_id")) && s(n, "date").equals(date)) return err(203, "Notice counts of " + date + " were already added");
        noticeRows.add(o("user_id", u.get("user_id"), "date", date, "total_issue_notice", Integer.parseInt(r.get("total_issue_notice")),
                "total_in_custody", Integer.parseInt(r.get("total_in_custody"))));
        return ok("message", "Notice counts of " + date + " saved");
    }

    private JsonObject manuals(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(seed.getAsJsonArray("manuals")))
            l.add(o("title", m.get("title"), "file_path", "http://" + r.host + "/assets/manuals/" + s(m, "file"),
                    "file_size", m.has("file_size") ? s(m, "file_size") : String.valueOf(pdf(s(m, "title")).length), "created_at", m.get("created_at")));
        return ok("message", l.isEmpty() ? "No manuals" : "Data Found.", "data", arr(l));
    }

    // ---- tag-mapping service

    private JsonObject rfid(Req r) {
        String p = r.path;
        if (p.equals("login")) {
            for (JsonObject a : list(seed.getAsJsonArray("rfid_accounts")))
                if (s(a, "username").equals(r.get("username")) && s(a, "password").equals(r.get("password"))) {
                    String t = UUID.randomUUID().toString().replace("-", "");
                    rfidTokens.add(t);
                    // The tag service reports status 1 or 0, not status_code.
                    return o("status", 1, "message", "Login successful", "data", o("token", t));
                }
            return o("status", 0, "message", "Wrong username or password");
        }
        // For OTP endpoints the app reads the reply text from data; the others use message, and
        // the unauthorized reply follows the same split.
        boolean text = p.startsWith("request_otp/") || p.startsWith("verification/");
        if (!p.equals("upload") && !text && !p.startsWith("vehicle_data/") && !p.startsWith("tag/")) return null;
        // Only tokens from this service's own login are accepted; main-service login tokens are
        // kept in a separate set and do not work here.
        if (!r.auth.startsWith("Bearer ") || !rfidTokens.contains(r.auth.substring(7).trim()))
            return o("status", 0, text ? "data" : "message", "Unauthorized: sign in to the tag service first");
        String[] seg = p.split("/");
        if (p.startsWith("vehicle_data/")) {
            JsonObject v = vehicle(seg[1]);
            if (v == null) return o("status", 0, "message", "No vehicle with registration number " + seg[1]);
            JsonObject t = find(tags, "vehicle_no", s(v, "registration_no"));
            return o("status", 1, "message", "Vehicle found", "data", o("id", v.get("id"), "registration_no", v.get("registration_no"),
                    "veh_type", v.get("veh_type"), "owner_name", v.get("owner_name"), "contact_person_name", v.get("contact_person_name"),
                    "owner_mobile", v.get("owner_mobile"), "enabled_flag", v.get("enabled_flag"), "tag", t == null ? null : o("tag_number", t.get("tag_number"))));
        }
        if (p.startsWith("tag/")) {
            JsonObject t = find(tags, "tag_number", seg[1]);
            if (t == null) return o("status", 0, "message", "No tag " + seg[1]);
            JsonObject v = vehicle(s(t, "vehicle_no"));
            return o("status", 1, "data", o("enabled_flag", t.get("enabled_flag"), "tag_details", v == null ? null : o("owner_name", v.get("owner_name"),
                    "owner_mobile", v.get("owner_mobile"), "vehicle_id", s(v, "id"), "install_flag", "1", "enabled_ flag", t.get("enabled_flag"))));
        }
        if (p.startsWith("request_otp/")) {
            // OTPs go only to numbers recorded as some vehicle's owner_mobile.
            if (find(vehicles, "owner_mobile", seg[1]) == null) return o("status", 0, "data", "Mobile number " + seg[1] + " is not a vehicle owner's number");
            sendOtp(seg[1]);
            return o("status", 1, "data", "OTP sent to " + mask(seg[1]));
        }
        if (p.startsWith("verification/")) {
            // The path is verification/<mobile>/<otp>. A wrong OTP leaves the pending one; a right
            // one is removed, so it verifies only once.
            if (seg.length < 3 || !seg[2].equals(otps.get(seg[1]))) return o("status", 0, "data", "Wrong OTP");
            otps.remove(seg[1]);
            return o("status", 1, "data", "Mobile number verified");
        }
        JsonObject t = find(tags, "tag_number", r.get("tag_number")), v = vehicle(r.get("registration_no"));
        // The first failing rule is reported: the tag must exist, be enabled ("1") and not be
        // installed yet; the vehicle must exist and have no tag; user_id must be a known user.
        String why = t == null ? "No tag " + r.get("tag_number") : !s(t, "enabled_flag").equals("1") ? "Tag " + r.get("tag_number") + " is inactive"
                : !s(t, "vehicle_no").isEmpty() ? "Tag " + r.get("tag_number") + " is already installed" : v == null ? "No vehicle " + r.get("registration_no")
                : find(tags, "vehicle_no", s(v, "registration_no")) != null ? "Vehicle " + r.get("registration_no") + " already has a tag"
                : user(r.get("user_id")) == null ? "No officer with user id " + r.get("user_id") : null;
        if (why != null) return o("status", 0, "message", why);
        t.addProperty("vehicle_no", s(v, "registration_no"));
        for (String k : new String[]{"geo_location", "date_time", "ground_clearance_level", "tare_weight", "verification_status", "remark", "district_name", "user_id"})
            t.addProperty(k, r.get(k));
        // Unlike evidence, every uploaded file part is kept, whatever its name.
        r.files.forEach((name, bytes) -> {
            files.put("tags/" + s(t, "tag_number") + "/" + name + ".jpg", bytes);
            t.addProperty(name, "tags/" + s(t, "tag_number") + "/" + name + ".jpg");
        });
        return o("status", 1, "message", "Tag " + s(t, "tag_number") + " installed on " + s(v, "registration_no"));
    }

    // ---- media

    static final Pattern ALERT_MEDIA = Pattern.compile("alerts/([^/]+)/(anpr_1|anpr_2|vf_1)\\.(?:png|jpg)|alerts/([^/]+)/(anpr|vf)\\.mp4");

    private byte[] asset(String path) throws IOException {
        // Uploaded files come first, so they are served before any generated media with the same
        // path.
        if (files.containsKey(path)) return files.get(path);
        Matcher m = ALERT_MEDIA.matcher(path);
        if (m.matches()) {
            String c = m.group(1) != null ? m.group(1) : m.group(3);
            if (find(alerts, "case_id", c) == null) return null;
            // The colour comes from the case id and image name, so the same URL always gives the
            // same image. The last three characters ("png" or "jpg") choose the ImageIO format.
            return m.group(1) != null ? png(new Color((c + m.group(2)).hashCode() & 0xFFFFFF), path.substring(path.length() - 3)) : mp4(c + "/" + m.group(4));
        }
        for (JsonObject d : list(seed.getAsJsonArray("manuals")))
            if (path.equals("manuals/" + s(d, "file"))) return pdf(s(d, "title"));
        return null;
    }

    static String type(String path) {
        // Chosen by extension only; unknown extensions get application/octet-stream.
        String x = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return x.equals("png") ? "image/png" : x.matches("jpe?g") ? "image/jpeg" : x.equals("mp4") ? "video/mp4"
                : x.equals("pdf") ? "application/pdf" : "application/octet-stream";
    }

    /** A 16x16 image of one colour. */
    static byte[] png(Color c, String format) throws IOException {
        BufferedImage i = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) i.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(i, format, b);
        return b.toByteArray();
    }

    /** An mp4 header (ftyp box) followed by an mdat box naming the clip: enough to be recognised, not played. */
    static byte[] mp4(String name) {
        byte[] n = name.getBytes(ISO_8859_1);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // The 24-byte ftyp box: 4 size bytes, "ftyp", brand "isom", version 0x200, then compatible
        // brands "isom" and "mp41".
        b.writeBytes(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        // The box size is one byte, 8 + name length; "C1/anpr" (7 bytes) gives 15. Names of 248
        // bytes or more would not fit in that byte.
        b.writeBytes(new byte[]{0, 0, 0, (byte) (8 + n.length), 'm', 'd', 'a', 't'});
        b.writeBytes(n);
        return b.toByteArray();
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        // Parentheses and backslashes are removed so the title cannot end or break the PDF string
        // literal.
        String text = "BT /F1 14 Tf 20 70 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[obj.length];
        for (int i = 0; i < obj.length; i++) {
            // Offsets are string lengths; these equal byte offsets because the output is written
            // as ISO-8859-1, one byte per char.
            off[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int xref = b.length();
        // 6 entries: the free entry 0 plus objects 1-5. Each entry is exactly 20 bytes ("%010d
        // 00000 n \n").
        b.append("xref\n0 6\n0000000000 65535 f \n");
        for (int o : off) b.append(String.format("%010d 00000 n \n", o));
        // startxref holds the byte offset of the "xref" keyword.
        b.append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(ISO_8859_1);
    }
}
