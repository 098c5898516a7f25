/* Stand-in server state (see LocalServer): users, tokens, records and the point ledger, in memory. */
package standin.server;

import static standin.server.LocalServer.*;

import com.google.gson.*;
import java.nio.charset.*;
import java.security.*;
import java.time.*;
import java.time.format.*;
import java.util.*;

final class Store {
    /** Point rules: type -> {point, description}. */
    static final Map<String, Object[]> POINTS = new LinkedHashMap<>();

    static {
        POINTS.put("ATTENDANCE", new Object[]{10, "Daily attendance check"});
        POINTS.put("STEP", new Object[]{10, "Reach the daily step goal"});
        POINTS.put("WEIGHT", new Object[]{10, "Record your weight today"});
        POINTS.put("DAILY_FOOD_DAILY", new Object[]{10, "Record a meal today"});
        POINTS.put("DAILY_FOOD_WEEKLY", new Object[]{50, "Record meals 7 days in a row"});
        POINTS.put("HEALTH_GOAL", new Object[]{100, "Set a BMI goal"});
        POINTS.put("HEALTH_GOAL_ACHIEVE", new Object[]{500, "Reach your BMI goal"});
        POINTS.put("WATCH_CONNECT", new Object[]{100, "Connect a watch"});
        POINTS.put("PUSH_RECEIVE", new Object[]{50, "Turn on notifications"});
        POINTS.put("REFERRAL", new Object[]{500, "Enter a friend's invite code"});
        POINTS.put("HEALTH_QUIZ", new Object[]{10, "Solve today's health quiz"});
        POINTS.put("SURVEY", new Object[]{100, "Take part in a health survey"});
    }

    static final class User {
        final String id, code, createdAt = now();
        String nickname = "", name = "", birthday = "", gender = "", telNo = "", ci, deviceId, profileUrl = "";
        String fcmToken, pushReceiveTime = "09:00", citizen = "REQUIRED", referredBy, lastActive, deletedAt;
        boolean member, pushReceive;
        double height, weight;
        JsonObject goal;
        final List<JsonObject> points = new ArrayList<>(), counsel = new ArrayList<>();
        final Map<String, JsonElement> rec = new HashMap<>();
        final Map<String, JsonObject> watches = new LinkedHashMap<>();
        final Map<String, JsonArray> watchLogs = new HashMap<>();
        final Map<String, Boolean> iconAgree = new HashMap<>();
        final Map<Integer, String> likes = new HashMap<>();
        final Map<Integer, JsonObject> plays = new HashMap<>();

        User(String id, String code) {
            this.id = id;
            this.code = code;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), audit = new HashMap<>(), deletedTel = new HashMap<>();
    final Map<String, JsonObject> trs = new HashMap<>(), auths = new HashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    final Map<String, List<Long>> sends = new HashMap<>();
    final Map<Integer, Long> views = new HashMap<>();
    final Map<String, Integer> downloads = new HashMap<>();
    final List<JsonObject> banners = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    int seq;

    String rand(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String otp() { return String.format("%06d", rnd.nextInt(1_000_000)); }

    User byToken(String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        return u == null || u.deletedAt != null ? null : u;
    }

    User newUser(String deviceId) {
        User u = new User("u" + (++seq), rand(4).toUpperCase());
        u.deviceId = deviceId;
        u.nickname = "guest" + seq;
        users.put(u.id, u);
        return u;
    }

    User memberByCi(String ci) {
        for (User u : users.values()) if (u.member && u.deletedAt == null && ci.equals(u.ci)) return u;
        return null;
    }

    JsonObject signIn(User u) {
        String t = rand(24);
        tokens.put(t, u.id);
        return obj("accessToken", t, "user", userJson(u));
    }

    JsonObject userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "name", u.name, "birth", u.birthday, "birthday", u.birthday,
                "gender", u.gender, "height", Math.round(u.height), "weight", Math.round(u.weight), "weightGoal", 0,
                "code", u.code, "createdAt", u.createdAt, "pushReceive", u.pushReceive, "pushReceiveTime", u.pushReceiveTime,
                "profileUrl", u.profileUrl, "telNo", u.telNo, "phoneNumber", u.telNo, "authType", u.member ? "PHONE" : "ANONYMOUS",
                "os", "ANDROID", "platform", "ANDROID", "pushId", u.fcmToken, "status", "ACTIVE", "isBlocked", false,
                "signupPhase", u.member ? "COMPLETE" : "ANONYMOUS", "point", balance(u));
    }

    /** Checks the person an identity check is run for; throws the errorCode the identity screens show. */
    void checkPerson(String name, String birthday, String gender, String telNo) {
        if (blank(name) || blank(telNo) || !telNo.matches("01\\d{8,9}")) throw err(400, "NICE_EXCEPTION");
        int age = age(birthday);
        if (age < 0) throw err(400, "NICE_EXCEPTION");
        if (age < 14) throw err(400, "UNDER_AGE_NOT_ALLOWED");
        String d = deletedTel.get(telNo);
        if (d != null && LocalDate.parse(d).plusDays(Users.REJOIN_DAYS).isAfter(LocalDate.now()))
            throw err(400, "DELETED_ACCOUNT_TEL_NO");
    }

    /** Records a checked person and returns the encryptedAuthInfo that stands for it. */
    String identity(String name, String birthday, String gender, String telNo) {
        String ci;
        try {
            // The ci is computed locally as a SHA-256 hex digest of name, birthday and gender, so
            // the same person details always give the same ci and the phone number plays no part
            // in it.
            ci = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest((name + "|" + birthday + "|" + gender).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
        String enc = "enc-" + rand(16);
        auths.put(enc, obj("ci", ci, "name", name, "birthday", birthday, "gender", gender, "telNo", telNo));
        return enc;
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday, DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
        } catch (RuntimeException e) { return -1; }
    }

    static int point(String type) { return (Integer) POINTS.get(type)[0]; }

    int credit(User u, String type) {
        int p = point(type);
        String at = now();
        u.points.add(obj("id", "p" + (++seq), "owner", u.id, "point", p, "comment", POINTS.get(type)[1], "type", type,
                "detailType", type, "operationType", "PLUS", "createdDay", today(), "createdAt", at, "updatedAt", at));
        return p;
    }

    int balance(User u) {
        int sum = 0;
        for (JsonObject l : u.points) sum += ("PLUS".equals(str(l, "operationType")) ? 1 : -1) * (int) num(l, "point");
        return sum;
    }

    /** Whether u got the given point type on day (any day when day is null). */
    boolean paid(User u, String type, String day) {
        for (JsonObject l : u.points)
            if (type.equals(str(l, "detailType")) && (day == null || day.equals(str(l, "createdDay")))) return true;
        return false;
    }
}
