/*
 * Stand-in for the PHR SDK's servers (OAuth2, OpenAPI, FHIR R4) and for the CODEF API; not the
 * real services. One local HTTP server keeps registered users, tokens, FHIR resources (by type and
 * id) and the NHIS records a test hands it, and answers from what it holds.
 */
package standin.phr;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.parser.IParser;
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.*;

public final class PhrServer {
    static final Gson G = new Gson();
    static final FhirContext CTX = FhirContext.forR4();

    final String clientId;
    final String clientSecret;
    final String codefId = "codef-client";
    final String codefSecret = "codef-secret";
    final String codefPublicKey = "codef-public-key";
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> fhir = new ConcurrentHashMap<>();
    final Map<String, Integer> versions = new ConcurrentHashMap<>();
    final Set<String> codefTokens = ConcurrentHashMap.newKeySet();
    final Map<String, Boolean> pendingJobs = new ConcurrentHashMap<>();
    volatile JsonElement checkupData = new JsonObject();
    volatile JsonElement treatmentData = new JsonArray();
    private final String aesKey = "0123456789abcdef0123456789abcdef";
    private final String aesIv = "abcdef9876543210";
    private int seq;
    private HttpServer server;
    public String base;

    public PhrServer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** Test hook: a registered user (password as the SDK sends it: SHA-256 hex), e.g. for sign-in. */
    public String addUser(String userId, String password, String userName, String mobilePhone) throws Exception {
        JsonObject u = new JsonObject();
        u.addProperty("userId", userId);
        u.addProperty("password", sha256(password));
        u.addProperty("userName", userName);
        u.addProperty("mobilePhone", mobilePhone);
        u.addProperty("birthday", "1990-01-05");
        u.addProperty("gender", "M");
        u.addProperty("fhirResource", next("Patient/"));
        users.put(userId, u);
        return u.get("fhirResource").getAsString();
    }

    /** Test hook: every access token issued so far stops being accepted (as on expiry). */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Test hook: the NHIS records CODEF answers with once the user has confirmed. */
    public void nhisRecords(String checkupJson, String treatmentJson) {
        checkupData = JsonParser.parseString(checkupJson);
        treatmentData = JsonParser.parseString(treatmentJson);
    }

    /** Test hook: the user approves the pending simple-auth requests in the auth app. */
    public void confirmSimpleAuth() {
        pendingJobs.replaceAll((k, v) -> true);
    }

    public <T extends Resource> T read(Class<T> type, String id) {
        String json = fhir.getOrDefault(type.getSimpleName(), Map.of()).get(id);
        return json == null ? null : CTX.newJsonParser().parseResource(type, json);
    }

    public int count(String type) {
        return fhir.getOrDefault(type, Map.of()).size();
    }

    static final class Reply extends Exception {
        final int status;
        final String type;
        final String body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, String body) {
            super(null, null, false, false);
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            if (path.startsWith("/fhir")) r = fhir(ex.getRequestMethod(), path.substring(5), ex.getRequestURI().getRawQuery(), body, auth);
            else if (path.startsWith("/codef/")) r = codef(path.substring(6), body, auth);
            else r = openApi(ex.getRequestMethod(), path, body, auth);
        } catch (Reply reply) {
            r = reply;
        } catch (Exception e) {
            r = new Reply(500, "application/json", error(500, ex, e.toString()));
        }
        byte[] bytes = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type + ";charset=UTF-8");
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static String error(int status, HttpExchange ex, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", String.valueOf(status));
        o.addProperty("method", ex.getRequestMethod());
        o.addProperty("uri", ex.getRequestURI().getPath());
        o.addProperty("message", message);
        return o.toString();
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json", body instanceof String ? (String) body : G.toJson(body));
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static boolean basic(String auth, String id, String secret) {
        return auth.equals("Basic " + Base64.getEncoder().encodeToString((id + ":" + secret).getBytes(StandardCharsets.UTF_8)));
    }

    private String bearerUser(String auth) {
        return auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
    }

    private synchronized String next(String prefix) {
        return prefix + (++seq);
    }

    static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---------------------------------------------------------------- OAuth2 and OpenAPI

    private Reply openApi(String method, String path, String body, String auth) throws Exception {
        switch (method + " " + path) {
            case "POST /oauth/token": {
                if (!basic(auth, clientId, clientSecret)) return json(401, "{\"error\":\"invalid_client\"}");
                Map<String, String> f = form(body);
                String userId;
                if ("password".equals(f.get("grant_type"))) {
                    JsonObject u = users.get(String.valueOf(f.get("username")));
                    if (u == null || !u.get("password").getAsString().equals(f.get("password"))) return json(400, "{\"error\":\"invalid_grant\"}");
                    userId = f.get("username");
                } else if ("refresh_token".equals(f.get("grant_type"))) {
                    userId = refreshTokens.remove(String.valueOf(f.get("refresh_token")));
                    if (userId == null) return json(400, "{\"error\":\"invalid_grant\"}");
                } else {
                    return json(400, "{\"error\":\"unsupported_grant_type\"}");
                }
                String access = next("at-"), refresh = next("rt-");
                // expires_in below says 3600, yet an access token stays accepted until
                // expireAccessTokens clears this map, unlike an OAuth2 server, where it lapses
                // after that many seconds.
                accessTokens.put(access, userId);
                refreshTokens.put(refresh, userId);
                return json(200, Map.of("access_token", access, "token_type", "bearer", "refresh_token", refresh, "expires_in", 3600, "scope", "read write"));
            }
            case "POST /register": {
                if (!basic(auth, clientId, clientSecret)) return json(401, "{\"message\":\"invalid client\"}");
                JsonObject u = JsonParser.parseString(body).getAsJsonObject();
                for (String field : new String[]{"userId", "password", "userName"}) {
                    if (!u.has(field) || u.get(field).isJsonNull() || u.get(field).getAsString().isEmpty()) {
                        return json(400, Map.of("status", "400", "method", "POST", "uri", path, "exception", "MethodArgumentNotValidException", "message", field + " is required"));
                    }
                }
                if (users.containsKey(u.get("userId").getAsString())) {
                    return json(409, Map.of("status", "409", "method", "POST", "uri", path, "exception", "DuplicateKeyException", "message", "userId already exists"));
                }
                u.addProperty("fhirResource", next("Patient/"));
                users.put(u.get("userId").getAsString(), u);
                return json(200, Map.of("result", "success", "userId", u.get("userId").getAsString(), "userName", u.get("userName").getAsString()));
            }
            case "GET /register/stplat":
                return json(200, "[{\"stplatSn\":1,\"stplatNm\":\"terms\",\"stplatCn\":\"terms of service\",\"essntlAt\":\"Y\",\"creatDt\":\"2024-01-01\"}]");
            case "GET /user":
            case "PUT /user": {
                String userId = bearerUser(auth);
                if (userId == null) return json(401, Map.of("status", "401", "method", method, "uri", path, "message", "invalid token"));
                JsonObject u = users.get(userId);
                if (method.equals("PUT")) {
                    JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> {
                        if (!e.getKey().equals("fhirResource") && !e.getKey().equals("userId")) u.add(e.getKey(), e.getValue());
                    });
                    return json(200, Map.of("result", "success"));
                }
                JsonObject info = u.deepCopy();
                info.remove("password");
                return json(200, info);
            }
            case "GET /file/config/codef":
            case "GET /file/config/codef/keys": {
                if (!basic(auth, clientId, clientSecret)) return json(401, "{\"message\":\"invalid client\"}");
                if (path.endsWith("/keys")) return json(200, Map.of("keyCodeFConfig", aesKey, "ivCodeFConfig", aesIv));
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8)));
                String plain = codefId + "|" + codefSecret + "|" + codefPublicKey;
                return json(200, Map.of("encryptCodeFConfig", Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)))));
            }
            default:
                return json(404, "{\"message\":\"not found\"}");
        }
    }

    // ---------------------------------------------------------------- CODEF

    private Reply codef(String path, String body, String auth) throws Exception {
        if (path.equals("/oauth/token")) {
            if (!basic(auth, codefId, codefSecret)) return json(401, "{\"error\":\"invalid_client\"}");
            // This token is never expired, whatever the expires_in in the reply says, unlike the
            // tokens CODEF itself issues.
            String token = next("cf-");
            codefTokens.add(token);
            return json(200, Map.of("access_token", token, "token_type", "bearer", "expires_in", 604799));
        }
        if (!auth.startsWith("Bearer ") || !codefTokens.contains(auth.substring(7))) return json(401, "{\"error\":\"invalid_token\"}");
        JsonObject p = JsonParser.parseString(URLDecoder.decode(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject result = new JsonObject();
        JsonElement data;
        if (!p.has("is2Way")) {
            String jti = next("jti-");
            pendingJobs.put(jti, false);
            JsonObject job = new JsonObject();
            job.addProperty("method", "simpleAuth");
            job.addProperty("jti", jti);
            job.addProperty("jobIndex", 0);
            job.addProperty("threadIndex", 0);
            job.addProperty("twoWayTimestamp", System.currentTimeMillis());
            job.addProperty("continue2Way", true);
            result.addProperty("code", "CF-03002");
            result.addProperty("message", "추가 인증 정보가 필요합니다.");
            data = job;
        } else {
            String jti = p.getAsJsonObject("twoWayInfo").get("jti").getAsString();
            Boolean confirmed = pendingJobs.get(jti);
            if (confirmed == null) {
                result.addProperty("code", "CF-12003");
                result.addProperty("message", "추가 인증 정보가 올바르지 않습니다.");
                data = new JsonObject();
            } else if (!confirmed) {
                JsonObject job = new JsonObject();
                job.addProperty("jti", jti);
                job.addProperty("continue2Way", true);
                result.addProperty("code", "CF-03002");
                result.addProperty("message", "추가 인증 정보가 필요합니다.");
                data = job;
            } else {
                pendingJobs.remove(jti);
                result.addProperty("code", "CF-00000");
                result.addProperty("message", "성공");
                data = path.contains("health-checkup") ? checkupData : treatmentData;
            }
        }
        result.addProperty("extraMessage", "");
        result.addProperty("transactionId", next("tx-"));
        JsonObject resp = new JsonObject();
        resp.add("result", result);
        resp.add("data", data);
        return json(200, URLEncoder.encode(resp.toString(), StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- FHIR R4

    private Reply fhir(String method, String path, String query, String body, String auth) throws Exception {
        IParser parser = CTX.newJsonParser();
        if (path.equals("/metadata")) {
            CapabilityStatement cs = new CapabilityStatement();
            cs.setStatus(Enumerations.PublicationStatus.ACTIVE).setKind(CapabilityStatement.CapabilityStatementKind.INSTANCE)
                    .setFhirVersion(Enumerations.FHIRVersion._4_0_1).setDate(new Date()).addFormat("json");
            return resource(200, cs);
        }
        if (bearerUser(auth) == null) {
            return resource(401, outcome(OperationOutcome.IssueType.LOGIN, "HTTP 401 Unauthorized: invalid or expired token"));
        }
        String[] parts = path.replaceAll("^/|/$", "").split("/");
        if (method.equals("POST") && parts[0].isEmpty()) {
            Bundle request = parser.parseResource(Bundle.class, body);
            Bundle response = new Bundle().setType(Bundle.BundleType.TRANSACTIONRESPONSE);
            synchronized (fhir) {
                // Entries run in bundle order, unlike the FHIR transaction rule of deletes first,
                // then creates, then updates, and references to another entry's urn:uuid fullUrl
                // are stored as written rather than rewritten to the id assigned here.
                for (Bundle.BundleEntryComponent e : request.getEntry()) {
                    String[] url = e.getRequest().getUrl().split("/");
                    Resource res = e.getResource();
                    String status;
                    String id;
                    if (e.getRequest().getMethod() == Bundle.HTTPVerb.DELETE) {
                        store(url[0]).remove(url[1]);
                        response.addEntry().getResponse().setStatus("204 No Content");
                        continue;
                    }
                    id = e.getRequest().getMethod() == Bundle.HTTPVerb.PUT ? url[1] : next("");
                    status = put(url[0], id, res) ? "201 Created" : "200 OK";
                    response.addEntry().getResponse().setStatus(status).setLocation(url[0] + "/" + id + "/_history/" + versions.get(url[0] + "/" + id));
                }
            }
            return resource(200, response);
        }
        String type = parts[0];
        if (parts.length == 1 && method.equals("POST")) {
            String id = next("");
            put(type, id, (Resource) parser.parseResource(body));
            Reply r = resource(201, parser.parseResource(store(type).get(id)));
            r.headers.put("Location", base + "/fhir/" + type + "/" + id + "/_history/" + versions.get(type + "/" + id));
            return r;
        }
        if (parts.length == 1 && method.equals("GET")) return resource(200, search(type, form(query)));
        String id = parts[1];
        if (parts.length == 3 && parts[2].equals("$everything") && method.equals("GET")) return resource(200, everything(type, id));
        switch (method) {
            case "GET": {
                String json = store(type).get(id);
                // A deleted resource is removed from the store, so reading it again gives 404,
                // where FHIR answers a read of a deleted resource with 410 Gone.
                return json == null ? resource(404, outcome(OperationOutcome.IssueType.NOTFOUND, type + "/" + id + " is not known"))
                        : new Reply(200, "application/fhir+json", json);
            }
            case "PUT": {
                boolean created = put(type, id, (Resource) parser.parseResource(body));
                return resource(created ? 201 : 200, parser.parseResource(store(type).get(id)));
            }
            case "DELETE":
                store(type).remove(id);
                return resource(200, outcome(OperationOutcome.IssueType.INFORMATIONAL, "Deleted " + type + "/" + id));
            default:
                return resource(405, outcome(OperationOutcome.IssueType.NOTSUPPORTED, method + " is not supported"));
        }
    }

    private Map<String, String> store(String type) {
        return fhir.computeIfAbsent(type, t -> new ConcurrentHashMap<>());
    }

    /** Stores the resource under type/id with the next version; true when it was new. */
    private boolean put(String type, String id, Resource resource) {
        boolean created = !store(type).containsKey(id);
        int version = created ? 1 : versions.getOrDefault(type + "/" + id, 0) + 1;
        versions.put(type + "/" + id, version);
        resource.setId(type + "/" + id);
        resource.getMeta().setVersionId(String.valueOf(version)).setLastUpdated(new Date());
        store(type).put(id, CTX.newJsonParser().encodeResourceToString(resource));
        return created;
    }

    /** _id, code (any of the codes, optionally system|code), subject/patient, _count and _offset paging. */
    private Bundle search(String type, Map<String, String> q) {
        IParser parser = CTX.newJsonParser();
        List<Resource> found = new ArrayList<>();
        for (Map.Entry<String, String> e : new TreeMap<>(store(type)).entrySet()) {
            Resource r = (Resource) parser.parseResource(e.getValue());
            if (q.containsKey("_id") && !Arrays.asList(q.get("_id").split(",")).contains(e.getKey())) continue;
            if (q.containsKey("code") && !hasCode(r, q.get("code"))) continue;
            String subject = q.containsKey("subject") ? q.get("subject") : q.get("patient");
            // Given subject or patient, only Observations can match, though in FHIR R4 other types
            // such as DiagnosticReport are also searched by subject and patient.
            if (subject != null && !(r instanceof Observation && ((Observation) r).getSubject().getReference() != null
                    && ((Observation) r).getSubject().getReference().endsWith(subject.replace("Patient/", "")))) continue;
            found.add(r);
        }
        if (q.containsKey("_sort")) {
            // The whole _sort value is taken as one key, while FHIR allows a comma-separated list
            // of sort keys, each with its own leading minus.
            String key = q.get("_sort").replace("-", "");
            Comparator<Resource> order = Comparator.comparing(r -> sortValue(r, key), Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(q.get("_sort").startsWith("-") ? order.reversed() : order);
        }
        int count = q.containsKey("_count") ? Integer.parseInt(q.get("_count")) : 20;
        int offset = q.containsKey("_offset") ? Integer.parseInt(q.get("_offset")) : 0;
        Bundle b = new Bundle().setType(Bundle.BundleType.SEARCHSET).setTotal(found.size());
        b.addLink().setRelation("self").setUrl(base + "/fhir/" + type);
        for (Resource r : found.subList(Math.min(offset, found.size()), Math.min(offset + count, found.size()))) {
            b.addEntry().setFullUrl(base + "/fhir/" + r.getIdElement().toUnqualifiedVersionless().getValue()).setResource(r);
        }
        if (offset + count < found.size()) {
            StringBuilder next = new StringBuilder(base + "/fhir/" + type + "?_offset=" + (offset + count));
            q.forEach((k, v) -> { if (!k.equals("_offset")) next.append('&').append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)); });
            b.addLink().setRelation("next").setUrl(next.toString());
        }
        return b;
    }

    /** The resource's element of that search name as JSON text ("date" is the effective/recorded date). */
    private static String sortValue(Resource r, String key) {
        JsonObject json = JsonParser.parseString(CTX.newJsonParser().encodeResourceToString(r)).getAsJsonObject();
        // Sorting by date reads only effectiveDateTime, so an Observation with effectivePeriod or
        // effectiveInstant counts as missing (first, or last under -date), though FHIR's date
        // parameter covers every effective[x] form; values compare as JSON text, not as dates.
        for (String name : new String[]{key, key.equals("date") ? "effectiveDateTime" : "recordedDate"}) {
            if (json.has(name)) return json.get(name).toString();
        }
        return null;
    }

    /** The resource and every resource of the store that refers to it. */
    private Bundle everything(String type, String id) {
        Bundle b = new Bundle().setType(Bundle.BundleType.SEARCHSET);
        IParser parser = CTX.newJsonParser();
        fhir.forEach((t, resources) -> resources.forEach((i, json) -> {
            // Any stored resource whose JSON holds the quoted type/id text is taken, of whatever
            // type; FHIR's Patient $everything also adds the resources those refer to, which are
            // left out here, and this bundle is never paged.
            if ((t.equals(type) && i.equals(id)) || json.contains("\"" + type + "/" + id + "\"")) {
                b.addEntry().setResource((Resource) parser.parseResource(json));
            }
        }));
        return b.setTotal(b.getEntry().size());
    }

    private static boolean hasCode(Resource r, String codes) {
        List<Coding> codings = r instanceof Observation ? ((Observation) r).getCode().getCoding()
                : r instanceof DiagnosticReport ? ((DiagnosticReport) r).getCode().getCoding() : List.of();
        for (String c : codes.split(",")) {
            String system = c.contains("|") ? c.substring(0, c.indexOf('|')) : null;
            String code = c.contains("|") ? c.substring(c.indexOf('|') + 1) : c;
            for (Coding coding : codings) {
                if (code.equals(coding.getCode()) && (system == null || system.equals(coding.getSystem()))) return true;
            }
        }
        return false;
    }

    private static OperationOutcome outcome(OperationOutcome.IssueType type, String text) {
        OperationOutcome o = new OperationOutcome();
        o.addIssue().setSeverity(type == OperationOutcome.IssueType.INFORMATIONAL ? OperationOutcome.IssueSeverity.INFORMATION
                : OperationOutcome.IssueSeverity.ERROR).setCode(type).setDiagnostics(text);
        return o;
    }

    private static Reply resource(int status, IBaseResource resource) {
        return new Reply(status, "application/fhir+json", CTX.newJsonParser().encodeResourceToString(resource));
    }
}
