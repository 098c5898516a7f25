/* Stand-in server (see LocalServer): app version, sign-in/identity, users/me, points, attendance, referral, citizen check. */
package standin.server;

import static standin.server.LocalServer.*;
import static standin.server.Store.*;

import com.google.gson.*;
import java.util.*;

public final class Users {
    static final int REJOIN_DAYS = 30;
    private static final Map<String, String> SMS = new HashMap<>();

    /** The last text message the stand-in sent to a phone number, as the phone shows it. */
    public static synchronized String lastSms(String telNo) { return SMS.get(telNo); }

    static void register() {
        on("GET", "v1/app-version/check", false, r -> {
            // Maintenance mode and the latest version are set only through system properties, and
            // the latest version falls back to a fixed 2.1.24 when none is given.
            if (System.getProperty("standin.maintenance") != null) throw err(503, "SERVICE_UNAVAILABLE");
            String v = r.q("version", "0"), latest = System.getProperty("standin.latestVersion", "2.1.24");
            int c = cmp(v, latest);
            String st = c >= 0 ? "OK" : cmp(v.replaceAll("\\.\\d+$", ""), latest.replaceAll("\\.\\d+$", "")) == 0 ? "UPDATE_SUGGEST" : "UPDATE_FORCE";
            // A build newer than the released one is the one under store review.
            return obj("isAuditVersion", c > 0, "latestVersion", latest, "versionUpdateStatus", st);
        });
        on("POST", "app-download", false, r -> { S.downloads.merge(r.q("type", "NEW"), 1, Integer::sum); return null; });
        on("POST", "v1/auth/anonymous", false, r -> {
            String dev = r.s("deviceId");
            if (blank(dev)) throw err(400, "INVALID_DEVICE_ID");
            User u = S.users.values().stream().filter(x -> !x.member && x.deletedAt == null && dev.equals(x.deviceId))
                    .findFirst().orElseGet(() -> S.newUser(dev));
            if (!blank(r.s("phoneNumber"))) u.telNo = r.s("phoneNumber");
            return S.signIn(u);
        });
        on("POST", "v1/auth/android-app-audit", false, r -> {
            String id = r.q("id", ""), pw = S.audit.get(id);
            if (pw == null || !pw.equals(r.p.get("password"))) throw err(401, "INVALID_ID_OR_PASSWORD");
            User u = S.memberByCi("audit:" + id);
            if (u == null) {
                u = S.newUser(null);
                u.ci = "audit:" + id;
                u.member = true;
                u.nickname = id;
            }
            return S.signIn(u);
        });
        on("POST", "v1/auth/sign-in", false, r -> {
            JsonObject id = identity(r.s("encryptedAuthInfo"), "INVALID_AUTH_INFO");
            User u = S.memberByCi(str(id, "ci"));
            if (u == null) throw err(404, "USER_NOT_FOUND");
            if (!blank(r.s("deviceId"))) u.deviceId = r.s("deviceId");
            return S.signIn(u);
        });
        on("POST", "v1/auth/signup", false, r -> {
            JsonObject id = identity(r.s("encryptedAuthInfo"), "KCB_EXCEPTION");
            String anon = r.s("anonymousUserId"), nick = r.s("nickname");
            if (!"M".equals(str(id, "gender")) && !"F".equals(str(id, "gender"))) throw err(400, "INVALID_GENDER");
            if (age(str(id, "birthday")) < 14) throw err(400, "UNDER_AGE_NOT_ALLOWED");
            if (S.memberByCi(str(id, "ci")) != null) throw err(409, "ALREADY_JOINED");
            if (blank(nick) || taken(nick, null)) throw err(409, "DUPLICATED_NICKNAME");
            User u = blank(anon) ? S.newUser(r.s("deviceId")) : S.users.get(anon);
            if (u == null || u.member || u.deletedAt != null)
                throw err(404, "ALREADY_JOINED_ANONYMOUS_USER_NOT_FOUND");
            apply(u, id);
            u.nickname = nick;
            if (!blank(r.s("deviceId"))) u.deviceId = r.s("deviceId");
            return S.signIn(u);
        });
        on("POST", "migration", false, r -> {
            User u = S.byToken(r.s("accessToken"));
            if (u == null) throw err(401, "INVALID_TOKEN");
            return S.signIn(u);
        });
        on("GET", "v1/auth/logout", true, r -> { S.tokens.remove(r.token); return null; });
        on("POST", "v1/auth/send-code", false, r -> {
            String tel = r.s("telNo");
            S.checkPerson(r.s("name"), r.s("birthday"), r.s("gender"), tel);
            long t = millis();
            List<Long> sent = S.sends.computeIfAbsent(tel, k -> new ArrayList<>());
            sent.removeIf(x -> x < t - 86_400_000L);
            if (!sent.isEmpty() && t - sent.get(sent.size() - 1) < 10_000) throw err(429, "TOO_FREQUENT_REQUESTS");
            if (sent.size() >= 5) throw err(429, "OVER_REQUEST_VERIFY_CODE_COUNT");
            sent.add(t);
            String tr = "tr-" + S.rand(8), code = S.otp();
            JsonObject b = r.b().deepCopy();
            b.addProperty("otp", code);
            b.addProperty("at", t);
            b.addProperty("tries", 0);
            S.trs.put(tr, b);
            // No text message is sent; the code is kept in SMS for lastSms and printed to standard
            // output, and SMS holds only the latest message for each number.
            synchronized (Users.class) { SMS.put(tel, "[stand-in] verification code " + code + " (valid 3 minutes)"); }
            System.out.println("stand-in SMS to " + tel + ": verification code " + code);
            return obj("trId", tr);
        });
        on("POST", "v1/auth/verify-code", false, r -> {
            JsonObject tr = S.trs.get(r.s("trId"));
            if (tr == null || !str(tr, "telNo").equals(r.s("telNo"))) throw err(400, "INVALID_VERIFY_CODE");
            if (millis() - (long) num(tr, "at") > 180_000) throw err(400, "OVER_VERIFY_CODE_INPUT_TIME");
            if (num(tr, "tries") >= 5) throw err(400, "OVER_REQUEST_VERIFY_CODE_COUNT");
            if (!str(tr, "otp").equals(r.s("otpNo"))) {
                tr.addProperty("tries", num(tr, "tries") + 1);
                throw err(400, "INVALID_VERIFY_CODE");
            }
            S.trs.remove(r.s("trId"));
            String enc = S.identity(str(tr, "name"), str(tr, "birthday"), str(tr, "gender"), str(tr, "telNo"));
            return obj("encryptedAuthInfo", enc, "alreadyJoined", S.memberByCi(str(S.auths.get(enc), "ci")) != null);
        });

        on("GET", "v1/users/me", true, r -> S.userJson(r.user));
        on("DELETE", "v1/users/me", true, r -> {
            r.user.deletedAt = today();
            S.tokens.values().removeIf(r.user.id::equals);
            if (!blank(r.user.telNo)) S.deletedTel.put(r.user.telNo, today());
            return null;
        });
        on("POST", "v1/users/me/active", true, r -> { r.user.lastActive = today(); return null; });
        on("PUT", "v1/users/me/fcm-token", true, r -> { r.user.fcmToken = r.s("fcmToken"); return null; });
        on("GET", "v1/users/me/push-receive", true, r -> push(r.user, 0));
        on("PUT", "v1/users/me/push-receive", true, r -> {
            User u = r.user;
            u.pushReceive = r.b().has("pushReceive") && r.b().get("pushReceive").getAsBoolean();
            return push(u, u.pushReceive && !S.paid(u, "PUSH_RECEIVE", null) ? S.credit(u, "PUSH_RECEIVE") : 0);
        });
        on("PUT", "v1/users/me/profile", true, r -> {
            User u = r.user;
            JsonObject b = r.b();
            if (!blank(str(b, "encryptedAuthInfo"))) {
                JsonObject id = identity(str(b, "encryptedAuthInfo"), "KCB_EXCEPTION");
                User other = S.memberByCi(str(id, "ci"));
                if ((u.ci != null && !u.ci.equals(str(id, "ci"))) || (other != null && other != u))
                    throw err(400, "CI_MISMATCH");
                apply(u, id);
            }
            String nick = str(b, "nickname");
            if (!blank(nick) && !nick.equals(u.nickname)) {
                if (taken(nick, u)) throw err(409, "DUPLICATED_NICKNAME");
                u.nickname = nick;
            }
            if (b.has("key")) {
                String key = str(b, "key");
                if (key != null && S.files.get(key) == null) throw err(400, "FILE_NOT_FOUND");
                u.profileUrl = key == null ? "" : BASE + "files/" + key;
            }
            JsonObject o = S.userJson(u);
            o.addProperty("accessToken", r.token);
            return o;
        });
        on("GET", "v1/users/me/rejoin-restrict-period", false, r -> obj("rejoinRestrictPeriod", REJOIN_DAYS));
        on("GET", "v1/users/me/nickname/availability", false, r -> {
            String n = r.q("nickname", "");
            return obj("available", !n.isBlank() && n.length() <= 12 && !taken(n, r.user));
        });
        on("POST", "v1/users/me/referral-code", true, r -> {
            User u = r.user;
            String code = r.s("code");
            if (u.referredBy != null) throw err(409, "REFERRED_ALREADY");
            if (u.code.equalsIgnoreCase(String.valueOf(code))) throw err(400, "USING_MY_REFERRAL_CODE");
            User ref = S.users.values().stream().filter(x -> x.deletedAt == null && x.code.equalsIgnoreCase(String.valueOf(code)))
                    .findFirst().orElseThrow(() -> err(404, "REFERRAL_CODE_NOT_FOUND"));
            if (ref.deviceId != null && ref.deviceId.equals(u.deviceId)) throw err(400, "ABUSER_REFERRAL_CODE");
            u.referredBy = ref.id;
            S.credit(u, "REFERRAL");
            S.credit(ref, "REFERRAL");
            return null;
        });

        on("GET", "v1/point", true, r -> obj("currentPoint", S.balance(r.user)));
        on("GET", "v1/points/receivable", true, r -> {
            User u = r.user;
            int p = switch (r.q("type", "")) {
                case "REFERRAL" -> u.referredBy == null ? point("REFERRAL") : 0;
                case "HEALTH_GOAL_ACHIEVE" -> S.paid(u, "HEALTH_GOAL_ACHIEVE", null) ? 0 : point("HEALTH_GOAL_ACHIEVE");
                case "WEIGHT" -> S.paid(u, "WEIGHT", today()) ? 0 : point("WEIGHT");
                default -> 0;
            };
            return obj("receivablePoint", p);
        });
        on("GET", "v2/points/rewards", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            // Benefit type, point type, and "day" for the ones given once a day (the others once).
            for (String[] t : new String[][]{{"ATTENDANCE", "ATTENDANCE", "day"}, {"WALK_DAILY", "STEP", "day"}, {"WEIGHT", "WEIGHT", "day"},
                    {"DAILY_FOOD_DAILY", "DAILY_FOOD_DAILY", "day"}, {"HEALTH_QUIZ", "HEALTH_QUIZ", "day"}, {"HEALTH_GOAL_SET", "HEALTH_GOAL"},
                    {"HEALTH_GOAL_ACHIEVE", "HEALTH_GOAL_ACHIEVE"}, {"SURVEY", "SURVEY"}, {"WATCH_CONNECT", "WATCH_CONNECT"}, {"PUSH_SET", "PUSH_RECEIVE"}, {"REFERRAL", "REFERRAL"}}) {
                boolean done = t[1].equals("REFERRAL") ? r.user.referredBy != null : S.paid(r.user, t[1], t.length > 2 ? today() : null);
                l.add(obj("type", t[0], "description", POINTS.get(t[1])[1], "status", done ? "COMPLETED" : "AVAILABLE"));
            }
            return arr(l);
        });
        on("GET", "v1/points/policy", true, r -> obj("expirePolicy", "Points expire at the end of the year after they were given."));
        on("GET", "v1/point/logs", true, r -> {
            User u = r.user;
            String type = r.q("pointType", null), from = digits(r.q("startDateAt", "0")), to = digits(r.q("endDateAt", "99999999"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : u.points) {
                String d = digits(str(x, "createdDay"));
                if ((type == null || type.equals(str(x, "operationType"))) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) l.add(x);
            }
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "createdAt")).reversed());
            int total = 0;
            for (JsonObject x : u.points) if ("PLUS".equals(str(x, "operationType"))) total += (int) num(x, "point");
            return obj("code", 200, "result", obj("pointLog", obj("totalCount", l.size(), "pointLogs", page(l, r, 20)),
                    "expiredPoint", 0, "currentPoint", S.balance(u), "nextExpiredPoint", 0, "totalPoint", total));
        });
        on("GET", "v1/attendance/status", true, r -> {
            boolean done = S.paid(r.user, "ATTENDANCE", today());
            return obj("completeAttendance", done, "icon", obj("key", "attendance", "name", "attendance.png", "url", BASE + "media/attendance.png"),
                    "receivablePoint", done ? 0 : point("ATTENDANCE"));
        });
        on("POST", "v1/attendance", true, r -> {
            if (S.paid(r.user, "ATTENDANCE", today())) throw err(409, "ALREADY_ATTENDED");
            return obj("receivedPoint", S.credit(r.user, "ATTENDANCE"));
        });

        on("GET", "v1/citizen-verifications", true, r -> obj("status", r.user.citizen));
        on("POST", "v1/citizen-verifications/registry-number", true, r -> {
            User u = r.user;
            String reg = digits(String.valueOf(r.s("regNo")));
            if (u.birthday.length() != 8 || !reg.startsWith(u.birthday.substring(2)) || !u.name.equals(r.s("name")))
                throw err(400, "DATA_MISMATCH");
            u.citizen = "APPROVED";
            return obj("verified", true);
        });
        on("POST", "v1/citizen-verifications/attachment", true, r -> {
            if (S.files.get(String.valueOf(r.s("attachmentKey"))) == null) throw err(400, "FILE_NOT_FOUND");
            r.user.citizen = "WAITING";
            return null;
        });
    }

    static JsonObject identity(String enc, String code) {
        JsonObject id = enc == null ? null : S.auths.get(enc);
        if (id == null) throw err(400, code);
        return id;
    }

    static void apply(User u, JsonObject id) {
        u.ci = str(id, "ci");
        u.name = str(id, "name");
        u.birthday = str(id, "birthday");
        u.gender = str(id, "gender");
        u.telNo = str(id, "telNo");
        u.member = true;
    }

    static boolean taken(String nick, User self) {
        return S.users.values().stream().anyMatch(x -> x != self && x.deletedAt == null && nick.equals(x.nickname));
    }

    static JsonObject push(User u, int received) {
        return obj("pushReceive", u.pushReceive, "pushReceiveTime", u.pushReceiveTime,
                "receivablePoint", S.paid(u, "PUSH_RECEIVE", null) ? 0 : point("PUSH_RECEIVE"), "receivedPoint", received);
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    static int cmp(String a, String b) {
        return Arrays.compare(Arrays.stream(a.split("\\.")).mapToInt(Users::parse).toArray(), Arrays.stream(b.split("\\.")).mapToInt(Users::parse).toArray());
    }

    private static int parse(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }
}
