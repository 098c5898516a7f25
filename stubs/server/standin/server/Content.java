/* Stand-in server (see LocalServer): home, notices, counselling, videos/sounds, watches, files and the web pages. */
package standin.server;

import static standin.server.LocalServer.*;
import static standin.server.Store.*;

import com.google.gson.*;
import java.nio.*;
import java.nio.charset.*;
import java.util.*;

final class Content {
    static final List<String> CATEGORIES = List.of("Diet", "Exercise", "Chronic disease", "Mental health", "Other");
    static final List<String> UPLOAD_TYPES = List.of("PROFILE", "CITIZEN_VERIFICATION", "EYES_BODY", "HEALTH_CONSULTATION");
    static final String[][] NOTICES = {{"3", "Walking challenge this month", "2024-01-01", "2099-12-31"},
            {"2", "Server maintenance notice", "2024-01-01", "2099-12-31"}, {"1", "Welcome to the health app", "2024-01-01", "2099-12-31"}};
    /** Home icons: id, title, launch type, and the web page of the BROWSER/WEBVIEW ones (only WEBVIEW asks for consent). */
    static final String[][] ICONS = {{"1", "Health survey", "WEBVIEW", "survey"}, {"2", "Health information", "WEBVIEW", "health/information"},
            {"3", "Notices", "BROWSER", "notice"}, {"4", "Connect a watch", "NATIVE_WATCH_CONNECT", ""}, {"5", "Attendance", "NATIVE_ATTENDANCE", ""},
            {"6", "Healing sounds", "NATIVE_MENTAL_HEALTH", ""}};
    static final String WATCHES = "2:samsung:Galaxy watch:WEAR_OS,4:JOINFIT:JoinFit:BAND,3:P_WATCH:P-watch:BAND,7:SE_HL7:SE_HL7:BAND,13:SE_HL5:SE-HL5:BAND,"
            + "8:MP-203:MP-203(\uadf8\ub808\uc774):BAND,5:MP-203:MP-203(\ud551\ud06c):BAND,6:MP-203:MP-203(\ube14\ub799):BAND,9:MP-301:MP-301(\ube14\ub799):BAND,"
            + "11:MP-301:MP-301(\ud551\ud06c):BAND,12:MP-301:MP-301(\uadf8\ub808\uc774):BAND,14:InLabWATCH2020:InLabWatch:BAND,15:InBodyBand2:InBodyBand2:BAND,16:PWB-600S:PWB-600S:BAND";
    /** Catalogue: kind -> contents; each content has category, title and (for sounds) an album. */
    static final Map<String, List<JsonObject>> CATALOG = new LinkedHashMap<>();
    static final Raw PNG = new Raw("image/png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mOoP3EJAAPjAhqnHq/UAAAAAElFTkSuQmCC"));

    static {
        catalog("v01", "Exercise videos", 100, "stretch:Stretching", "walk:Walking");
        catalog("v02", "Mind care videos", 200, "mind:Meditation", "sleep:Sleep");
        catalog("music", "Healing sounds", 300, "nature:Nature sounds", "piano:Piano");
    }

    static void catalog(String kind, String title, int id, String... cats) {
        List<JsonObject> l = new ArrayList<>();
        for (String c : cats) {
            String[] x = c.split(":");
            for (int i = 1; i <= 2; i++) {
                int n = ++id;
                l.add(obj("categoryCd", x[0], "categoryTitle", x[1], "id", n, "title", x[1] + " " + i, "description", title,
                        "thumbnail", BASE + "media/" + n + ".png", "url", BASE + "media/" + n + ".wav", "videoTime", "60",
                        "albumId", x[0] + "-album", "albumTitle", x[1], "albumDescription", title, "contentsTitle", title));
            }
        }
        CATALOG.put(kind, l);
    }

    static void register() {
        on("GET", "v1/file/upload-url", false, r -> {
            String type = r.q("type", "");
            if (!UPLOAD_TYPES.contains(type)) throw err(400, "INVALID_FILE_TYPE");
            String key = type.toLowerCase() + "/" + S.rand(8);
            S.files.put(key, null);
            return obj("key", key, "uploadUrl", BASE + "upload/" + key, "objectUrl", BASE + "files/" + key);
        });
        on("PUT", "upload/(.+)", false, r -> {
            if (!S.files.containsKey(r.g[0]) || S.files.get(r.g[0]) != null) throw err(403, "INVALID_UPLOAD_URL");
            S.files.put(r.g[0], new Raw(r.type.equals("null") ? "application/octet-stream" : r.type, r.body));
            return null;
        });
        on("GET", "files/(.+)", false, r -> {
            Raw f = S.files.get(r.g[0]);
            if (f == null) throw err(404, "FILE_NOT_FOUND");
            return f;
        });
        on("GET", "media/\\w+\\.(png|wav)", false, r -> r.g[0].equals("png") ? PNG : wav());

        on("GET", "v1/banners/app", true, r -> {
            List<JsonObject> l = new ArrayList<>(List.of(obj("id", 1, "title", "Invite your friends", "attachment", attachment("banner"),
                    "deeplink", BASE + "plus/web/invite", "launchType", "WEBVIEW", "expose", true, "order", 1, "type", "MAIN")));
            l.addAll(S.banners);
            return arr(l);
        });
        on("GET", "v2/home/icons", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] i : ICONS)
                l.add(obj("id", i[0], "title", i[1], "attachment", attachment("icon-" + i[0]), "deeplink", i[3].isEmpty() ? "" : BASE + "plus/web/" + i[3],
                        "launchType", i[2], "agree", i[2].equals("WEBVIEW") && !r.user.iconAgree.getOrDefault(i[0], false), "agreeTitle", "Consent to share data",
                        "agreeContents", "Your step and record data are shared with the " + i[1] + " page."));
            return arr(l);
        });
        on("POST", "v1/home/icons/agree", true, r -> {
            String id = r.s("id");
            if (List.of(ICONS).stream().noneMatch(i -> i[0].equals(id))) throw err(404, "ICON_NOT_FOUND");
            r.user.iconAgree.put(id, r.b().has("agree") && r.b().get("agree").getAsBoolean());
            return null;
        });
        on("GET", "v1/home/notices", true, r -> {
            String q = r.q("queryText", "").toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (String[] n : NOTICES)
                if (n[1].toLowerCase().contains(q)) l.add(obj("eventSequence", n[0], "title", n[1], "startDateAt", n[2], "endDateAt", n[3], "path", n[0]));
            return obj("totalCount", l.size(), "notices", page(l, r, 9));
        });

        on("GET", "v1/health-counselings/categories", true, r -> CATEGORIES);
        on("POST", "v1/health-counselings", true, r -> {
            JsonObject b = r.b();
            if (blank(str(b, "title")) || blank(str(b, "content"))) throw err(400, "INVALID_INPUT");
            if (!CATEGORIES.contains(str(b, "category"))) throw err(400, "INVALID_CATEGORY");
            JsonArray at = new JsonArray();
            for (JsonElement k : list(b, "keys")) {
                if (S.files.get(k.getAsString()) == null) throw err(400, "FILE_NOT_FOUND");
                at.add(attachment(k.getAsString()));
            }
            r.user.counsel.add(0, obj("id", ++S.seq, "title", str(b, "title"), "category", str(b, "category"), "content", str(b, "content"),
                    "createdAt", now(), "answered", false, "attachments", at));
            return null;
        });
        on("GET", "v1/health-counselings", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.user.counsel)
                l.add(obj("answered", c.get("answered"), "category", c.get("category"), "createdAt", c.get("createdAt"), "id", c.get("id"), "title", c.get("title")));
            return obj("healthCounselings", page(l, r, 10), "totalCount", l.size());
        });
        on("GET", "v1/health-counselings/(\\d+)", true, r -> r.user.counsel.stream().filter(c -> str(c, "id").equals(r.g[0])).findFirst()
                .orElseThrow(() -> err(404, "HEALTH_COUNSELING_NOT_FOUND")));

        for (String kind : new String[]{"vod", "music"}) {
            on("GET", "v1/" + kind + "-info", true, r -> info(r.user, kind(kind, r.q("contentsType", "v01"))));
            on("GET", "v1/" + kind + "-info/likeview", true, r -> {
                String k = kind(kind, r.q("contentsType", "v01"));
                int type = r.i("requestType", 1);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : CATALOG.get(k)) {
                    int id = c.get("id").getAsInt();
                    if (type == 2 ? r.user.likes.containsKey(id) : r.user.plays.containsKey(id)) l.add(content(r.user, c));
                }
                return obj("contentsType", r.q("contentsType", "v01"), "contentsTitle", str(CATALOG.get(k).get(0), "contentsTitle"), "contentsList", arr(l));
            });
            on("POST", "v1/" + kind + "-info/like", true, r -> {
                for (int id : ids(r.b())) {
                    if ("Y".equals(r.s("likeYn"))) r.user.likes.put(id, today());
                    else r.user.likes.remove(id);
                }
                return null;
            });
            on("POST", "v1/" + kind + "-info/view", true, r -> {
                JsonArray list = list(r.b(), "contentsList");
                List<Integer> ids = ids(r.b());
                for (int i = 0; i < ids.size(); i++) {
                    if (!"Y".equals(r.s("saveYn"))) { r.user.plays.remove(ids.get(i)); continue; }
                    r.user.plays.put(ids.get(i), obj("playingTime", str(list.get(i).getAsJsonObject(), "playingTime"), "playDate", today(), "seq", ++S.seq));
                    S.views.merge(ids.get(i), 1L, Long::sum);
                }
                return null;
            });
        }

        on("GET", "v1/watch-connects", true, r -> arr(r.user.watches.values()));
        on("POST", "v1/watch-connects", true, r -> {
            long id = (long) num(r.b(), "watchId");
            String dev = r.s("deviceId");
            if (watch(id) == null) throw err(400, "INVALID_WATCH");
            if (blank(dev)) throw err(400, "INVALID_DEVICE_ID");
            for (User o : S.users.values())
                if (o != r.user && o.deletedAt == null && o.watches.containsKey(dev)) throw err(409, "ALREADY_CONNECTED_DEVICE");
            r.user.watches.clear();
            JsonObject w = obj("watchId", id, "deviceId", dev);
            r.user.watches.put(dev, w);
            return w;
        });
        on("DELETE", "v1/watch-connects", true, r -> {
            if (r.user.watches.remove(String.valueOf(r.s("deviceId"))) == null) throw err(404, "WATCH_CONNECT_NOT_FOUND");
            return null;
        });
        on("GET", "v1/watch-connects/point/receivable", true, r -> {
            boolean paid = S.paid(r.user, "WATCH_CONNECT", null);
            return obj("receivablePoint", paid ? 0 : point("WATCH_CONNECT"), "grantConditionFulfilled", !paid && !r.user.watches.isEmpty());
        });
        on("POST", "v1/watch-connects/point", true, r -> {
            if (S.paid(r.user, "WATCH_CONNECT", null)) throw err(409, "ALREADY_REWARDED");
            if (r.user.watches.isEmpty()) throw err(400, "WATCH_NOT_CONNECTED");
            return obj("receivedPoint", S.credit(r.user, "WATCH_CONNECT"));
        });
        on("GET", "v2/watch-connects/watches", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String w : WATCHES.split(",")) {
                long id = Long.parseLong(w.split(":")[0]);
                boolean on = r.user.watches.values().stream().anyMatch(x -> x.get("watchId").getAsLong() == id);
                JsonObject o = watch(id);
                o.addProperty("isConnected", on);
                l.add(o);
            }
            return arr(l);
        });
        on("PUT", "v1/watch-logs/(hr|spO2|stress|exrcise|sleep)", true, r -> {
            if (!r.json().isJsonArray()) throw err(400, "INVALID_BODY");
            r.user.watchLogs.computeIfAbsent(r.g[0], k -> new JsonArray()).addAll(r.json().getAsJsonArray());
            return null;
        });

        on("*", "(?:plus/web/)?(more|record|survey|invite|notice(?:/[^/]+)?|health/information|policy/privacy|policy/terms|nice(?:/result)?)",
                false, Content::web);
    }

    static JsonObject attachment(String key) {
        return obj("key", key, "name", key.substring(key.lastIndexOf('/') + 1), "url", S.files.get(key) != null ? BASE + "files/" + key : BASE + "media/" + key.replaceAll("\\W", "") + ".png");
    }

    static JsonObject watch(long id) {
        for (String w : WATCHES.split(",")) {
            String[] x = w.split(":");
            if (Long.parseLong(x[0]) == id) return obj("id", id, "brand", x[1], "deviceName", x[2], "deviceType", x[3]);
        }
        return null;
    }

    static String kind(String kind, String type) {
        if (kind.equals("music")) return "music";
        if (!CATALOG.containsKey(type)) throw err(400, "INVALID_CONTENTS_TYPE");
        return type;
    }

    static List<Integer> ids(JsonObject b) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : list(b, "contentsList")) {
            int id = (int) num(e.getAsJsonObject(), "id");
            if (CATALOG.values().stream().flatMap(List::stream).noneMatch(c -> c.get("id").getAsInt() == id))
                throw err(404, "CONTENTS_NOT_FOUND");
            l.add(id);
        }
        return l;
    }

    static JsonObject content(User u, JsonObject c) {
        JsonObject o = c.deepCopy();
        int id = c.get("id").getAsInt();
        JsonObject p = u.plays.get(id);
        String like = u.likes.get(id);
        o.addProperty("viewCount", S.views.getOrDefault(id, 0L));
        o.addProperty("likeCount", S.users.values().stream().filter(x -> x.deletedAt == null && x.likes.containsKey(id)).count());
        o.addProperty("likeYn", like != null ? "Y" : "N");
        if (like != null) o.addProperty("likeDate", like);
        o.addProperty("playYn", p != null ? "Y" : "N");
        if (p != null) {
            o.add("playDate", p.get("playDate"));
            o.add("playingTime", p.get("playingTime"));
        }
        return o;
    }

    static JsonObject info(User u, String k) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : CATALOG.get(k)) all.add(content(u, c));
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        for (JsonObject c : all)
            cats.computeIfAbsent(str(c, "categoryCd"), x -> obj("categoryCd", x, "categoryTitle", str(c, "categoryTitle"), "contentsList", new JsonArray()))
                    .getAsJsonArray("contentsList").add(c);
        JsonObject last = all.stream().filter(c -> u.plays.containsKey(c.get("id").getAsInt()))
                .max(Comparator.comparingDouble(c -> num(u.plays.get(c.get("id").getAsInt()), "seq"))).orElse(all.get(0));
        JsonObject hot = all.stream().max(Comparator.comparingDouble(c -> num(c, "viewCount"))).orElse(all.get(0));
        return obj("contentsType", k, "contentsTitle", str(all.get(0), "contentsTitle"), "lastViewContents", last,
                "maxViewCountContents", hot, "categoryList", arr(cats.values()));
    }

    /** One second of silence, 8 kHz 8-bit mono. */
    static Raw wav() {
        ByteBuffer b = ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(8036).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(8000);
        while (b.hasRemaining()) b.put((byte) 128);
        return new Raw("audio/wav", b.array());
    }

    static Object web(Req r) {
        String p = r.g[0], user = r.user == null ? "guest" : esc(r.user.nickname), body;
        if (p.equals("nice") || p.equals("nice/result")) return nice(r);
        if (p.startsWith("notice/")) {
            String[] n = List.of(NOTICES).stream().filter(x -> x[0].equals(p.substring(7))).findFirst()
                    .orElse(new String[]{"", "Notice not found", "", ""});
            body = "<h1>" + esc(n[1]) + "</h1><p>" + n[2] + " ~ " + n[3] + "</p>";
        } else body = switch (p) {
            case "more" -> "<h1>More</h1><p>" + user + (r.user == null ? "" : " &middot; <span id='cash'>" + S.balance(r.user) + "</span>P<script>"
                    + "function getChangedUserCash(){fetch('/v1/point',{headers:{Authorization:" + G.toJson("Bearer " + r.token)
                    + "}}).then(x=>x.json()).then(j=>document.getElementById('cash').textContent=j.currentPoint)}</script>")
                    + "</p><ul><li><a href='notice'>Notices</a><li><a href='invite'>Invite friends</a><li><a href='survey'>Health survey</a>"
                    + "<li><a href='health/information'>Health information</a></ul><ul>" + String.join("", List.of("setting:Settings", "profileEdit:Edit profile",
                    "pointLog:Point history", "inquiry:Contact us", "openHealthCounseling:Ask an expert", r.user == null || !r.user.member ? "certification:Sign in" : "")
                    .stream().filter(x -> !x.isEmpty()).map(x -> "<li><a href='shapp://?applink=" + x.replace(":", "'>") + "</a>").toList()) + "</ul>";
            case "record" -> r.user == null ? "<h1>Records</h1><p>Sign in to see your records.</p>"
                    : "<h1>Today's records</h1><p>Steps " + Records.steps(r.user, today()) + ", weight " + Records.weight(r.user, today())
                    + " kg, meals " + Records.meals(r.user, today()) + "</p><ul>" + String.join("", List.of("weight", "mealsData", "bmi", "eyesbody",
                    "water", "pee", "condition", "bloodSugar", "bloodPressure").stream().map(t -> "<li><a href=\"javascript:wristdoctor.openModal('"
                    + today() + "','" + t + "')\">" + t + "</a>").toList()) + "</ul>";
            case "invite" -> "<h1>Invite friends</h1><p>" + (r.user == null ? "Sign in to get your code." : "Your invite code: <b>" + r.user.code + "</b>") + "</p>";
            case "notice" -> "<h1>Notices</h1><ul>" + String.join("", List.of(NOTICES).stream()
                    .map(n -> "<li><a href='notice/" + n[0] + "'>" + esc(n[1]) + "</a>").toList()) + "</ul>";
            case "survey" -> "<h1>Health survey</h1><p>There is no open survey right now.</p>";
            case "health/information" -> "<h1>Health information</h1><p>Walk every day, drink water and sleep well.</p>";
            case "policy/privacy" -> "<h1>Privacy policy</h1><p>This local server keeps your data in memory only.</p>";
            default -> "<h1>Terms of use</h1><p>Terms of the local stand-in service.</p>";
        };
        return html(body);
    }

    /** Identity page: the form runs the check, the result page hands it to window.wristdoctor.authResult. */
    static Object nice(Req r) {
        String msg = "";
        if (r.g[0].equals("nice/result")) {
            String name = r.q("name", ""), birthday = r.q("birthday", ""), gender = r.q("gender", ""), tel = Users.digits(r.q("telNo", ""));
            try {
                S.checkPerson(name, birthday, gender, tel);
                String enc = S.identity(name, birthday, gender, tel);
                boolean joined = S.memberByCi(str(S.auths.get(enc), "ci")) != null;
                return html("<p>Checked.</p><script>window.wristdoctor.authResult(" + G.toJson("tr-" + S.rand(8)) + "," + joined + "," + G.toJson(enc) + ");</script>");
            } catch (ApiError e) {
                msg = "<p style='color:#b00020'>" + esc(e.getMessage()) + " (" + e.code + ")</p>";
            }
        }
        return html("<h1>Identity check</h1>" + msg + "<form method='post' action='" + (r.g[0].equals("nice") ? "nice/result" : "result") + "'>"
                + "<p>Name <input name='name' required></p><p>Birthday <input name='birthday' placeholder='yyyyMMdd' required></p>"
                + "<p>Gender <select name='gender'><option value='M'>Male</option><option value='F'>Female</option></select></p>"
                + "<p>Mobile <input name='telNo' placeholder='01012345678' required></p><button type='submit'>Confirm</button></form>");
    }

    static Raw html(String body) {
        return new Raw("text/html; charset=utf-8", ("<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#222;background:#fff}</style></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
