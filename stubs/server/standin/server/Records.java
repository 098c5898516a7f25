/* Stand-in server (see LocalServer): steps, daily records, BMI goals and their point rules. */
package standin.server;

import static standin.server.LocalServer.*;
import static standin.server.Store.*;

import com.google.gson.*;
import java.time.*;
import java.util.*;

final class Records {
    static final String[] MEALS = {"breakfast", "lunch", "dinner", "other"};
    static final double[] BMI_RANGE = {18.5, 23, 25};
    static final String[][] LOGS = {{"weight", "weight"}, {"water", "water"}, {"pee", "pee"}, {"daily-food", "mealsData"}, {"eyes", "eyesbody"},
            {"diary", "diary"}, {"bmi", "bmi"}, {"step", "step"}, {"sugar", "bloodSugar"}, {"bp", "bloodPressure"}};
    static final String[] FOODS = {"Rice:300", "Kimchi:20", "Bibimbap:560", "Bulgogi:470", "Kimbap:320", "Ramyeon:500",
            "Doenjang jjigae:150", "Kimchi jjigae:200", "Tteokbokki:480", "Boiled egg:70", "Apple:95", "Banana:105",
            "Milk:130", "Chicken breast:165", "Salad:120", "Sweet potato:130"};

    static void register() {
        on("PUT", "v1/steps", true, r -> {
            for (JsonElement e : list(r.b(), "dailySteps")) {
                JsonObject d = e.getAsJsonObject();
                if (blank(str(d, "date"))) throw err(400, "INVALID_DATE");
                r.user.rec.put("step:" + str(d, "date"), d);
            }
            return null;
        });
        on("GET", "v1/steps/point/receivable", true, r -> {
            int req = required(r.user);
            boolean paid = S.paid(r.user, "STEP", today());
            return obj("requiredSteps", req, "receivablePoint", paid ? 0 : point("STEP"), "grantConditionFulfilled", !paid && steps(r.user, today()) >= req);
        });
        on("POST", "v1/steps/point", true, r -> {
            if (S.paid(r.user, "STEP", today())) throw err(409, "ALREADY_RECEIVED");
            if (steps(r.user, today()) < required(r.user)) throw err(400, "GRANT_CONDITION_NOT_FULFILLED");
            return obj("type", "STEP", "receivedPoint", S.credit(r.user, "STEP"));
        });
        on("GET", "v1/steps/point/policy", true, r -> obj("policies", List.of(
                "Walk 8,000 steps a day (5,000 from age 70) to earn " + point("STEP") + "P.", "The step point is given once a day.")));
        on("GET", "v1/steps/achievements", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            LocalDate mon = LocalDate.now().with(DayOfWeek.MONDAY);
            for (int i = 0; i < 7; i++) {
                String d = mon.plusDays(i).toString();
                l.add(obj("date", d, "isAchieved", steps(r.user, d) >= required(r.user)));
            }
            return arr(l);
        });

        for (String k : new String[]{"bmi", "weight", "water", "pee", "diary", "daily-food"}) {
            H save = r -> { save(r.user, k, r.b()); return null; };
            on("POST", "v1/" + k, true, save);
            on("PUT", "v1/" + k, true, save);
            if (!k.equals("weight") && !k.equals("bmi")) on("GET", "v1/" + k, true, r -> obj("code", 200, "result", get(r.user, k, r.q("date", today()))));
        }
        on("GET", "v1/bmi", true, r -> {
            String d = r.q("date", today());
            JsonObject b = get(r.user, "bmi", d);
            if (r.user.rec.containsKey("weight:" + d)) b.addProperty("weight", weight(r.user, d));
            return obj("code", 200, "result", b);
        });
        on("GET", "v1/weight/point/receivable", true, r -> obj("receivablePoint", S.paid(r.user, "WEIGHT", today()) ? 0 : point("WEIGHT")));
        on("POST", "v1/weight/point", true, r -> {
            if (S.paid(r.user, "WEIGHT", today())) throw err(409, "ALREADY_RECEIVED");
            if (!r.user.rec.containsKey("weight:" + today())) throw err(400, "GRANT_CONDITION_NOT_FULFILLED");
            return obj("type", "WEIGHT", "receivedPoint", S.credit(r.user, "WEIGHT"));
        });
        on("GET", "v1/weight/change", true, r -> {
            List<String> d = dates(r.user, "weight");
            if (d.isEmpty()) return obj();
            double w = weight(r.user, d.get(d.size() - 1));
            return obj("currentWeight", w, "weightChange", d.size() < 2 ? null : w - weight(r.user, d.get(d.size() - 2)));
        });
        on("GET", "v1/daily-food/point/receivable", true, r -> {
            boolean paid = foodPaid(r.user);
            return obj("receivablePoint", paid ? 0 : point("DAILY_FOOD_DAILY"), "grantConditionFulfilled", !paid && meals(r.user, today()) > 0);
        });
        on("GET", "v1/daily-food/point/policy", true, r -> obj("policy", "Record a meal to earn " + point("DAILY_FOOD_DAILY")
                + "P a day, or " + point("DAILY_FOOD_WEEKLY") + "P on the 7th day in a row."));
        on("POST", "v1/daily-food/point", true, r -> {
            User u = r.user;
            if (foodPaid(u)) throw err(409, "ALREADY_RECEIVED");
            if (meals(u, today()) == 0) throw err(400, "GRANT_CONDITION_NOT_FULFILLED");
            boolean week = true;
            for (int i = 1; i < 7; i++) {
                String d = LocalDate.now().minusDays(i).toString();
                week &= meals(u, d) > 0 && !S.paid(u, "DAILY_FOOD_WEEKLY", d);
            }
            String type = week ? "DAILY_FOOD_WEEKLY" : "DAILY_FOOD_DAILY";
            return obj("type", type, "receivedPoint", S.credit(u, type));
        });
        on("GET", "v1/daily-food/search", true, r -> {
            String q = r.q("queryText", "").toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (String f : FOODS) {
                String[] x = f.split(":");
                for (String[] s : new String[][]{{"", "1"}, {" (half)", "0.5"}, {" (large)", "1.5"}})
                    if ((x[0] + s[0]).toLowerCase().contains(q))
                        l.add(obj("name", x[0] + s[0], "kcal", Math.round(Double.parseDouble(x[1]) * Double.parseDouble(s[1]))));
            }
            return obj("totalCount", l.size(), "foods", page(l, r, 20));
        });

        on("GET", "v1/blood-pressure/by-date", true, r -> {
            JsonElement e = r.user.rec.get("bp:" + r.q("date", today()));
            return e != null ? e : obj("date", r.q("date", today()));
        });
        on("POST", "v1/blood-pressure", true, r -> {
            JsonObject b = dated(r.b());
            r.user.rec.put("bp:" + str(b, "date"), b);
            return b;
        });
        on("GET", "v1/blood-sugar/by-date", true, r -> sugar(r.user, r.q("date", today())));
        on("POST", "v1/blood-sugar", true, r -> {
            JsonObject b = dated(r.b());
            if (blank(str(b, "state"))) throw err(400, "INVALID_STATE");
            JsonArray a = sugar(r.user, str(b, "date"));
            for (int i = a.size() - 1; i >= 0; i--) if (str(b, "state").equals(str(a.get(i).getAsJsonObject(), "state"))) a.remove(i);
            a.add(b);
            r.user.rec.put("sugar:" + str(b, "date"), a);
            return null;
        });
        on("GET", "v1/eyes-body", true, r -> obj("attachments", eyes(r.user, r.q("date", today()))));
        on("POST", "v1/eyes-body", true, r -> {
            JsonObject b = dated(r.b());
            JsonArray a = new JsonArray();
            for (JsonElement k : list(b, "attachmentKeys")) {
                if (S.files.get(k.getAsString()) == null) throw err(400, "FILE_NOT_FOUND");
                a.add(Content.attachment(k.getAsString()));
            }
            r.user.rec.put("eyes:" + str(b, "date"), a);
            return null;
        });

        on("GET", "v1/users/me/data", true, r -> {
            User u = r.user;
            String d = today();
            return obj("currentPoint", S.balance(u), "date", d, "healthLog", obj("weight", weight(u, d), "water", (int) num(get(u, "water", d), "water"),
                    "pee", (int) num(get(u, "pee", d), "pee"), "mealsData", get(u, "daily-food", d), "diary", get(u, "diary", d),
                    "eyesbody", eyesLog(u, d), "bmi", bmi(u, d, "bimStatus"), "step", steps(u, d)));
        });
        on("GET", "v1/daily-info/total-logs", true, r -> {
            User u = r.user;
            LocalDate start;
            try { start = LocalDate.parse(r.q("startDate", today())); } catch (RuntimeException e) { throw err(400, "INVALID_DATE"); }
            JsonObject res = new JsonObject();
            for (String[] k : LOGS) res.add(k[1], new JsonArray());
            // Every day from the one before startDate on is listed (data absent when none): the app reads startDate at index 1.
            for (int i = -1; i < Math.min(r.i("numberOfDays", 1), 366); i++) {
                String d = start.plusDays(i).toString();
                for (String[] k : LOGS) {
                    JsonElement e = u.rec.get(k[0] + ":" + d);
                    if (e == null) { res.getAsJsonArray(k[1]).add(obj("date", d)); continue; }
                    if (k[0].equals("eyes")) e = eyesLog(u, d);
                    if (k[0].equals("bmi")) e = bmi(u, d, "bmiStatus");
                    if (k[0].equals("sugar")) {
                        JsonObject s = new JsonObject();
                        for (JsonElement x : e.getAsJsonArray()) s.add(str(x.getAsJsonObject(), "state"), x.getAsJsonObject().get("value"));
                        e = s;
                    }
                    res.getAsJsonArray(k[1]).add(obj("date", d, "data", e));
                }
            }
            return obj("code", 200, "result", res);
        });

        on("GET", "v1/bmi/range", true, r -> obj("bmiRange", BMI_RANGE));
        on("GET", "v1/health-goals", true, r -> {
            JsonObject g = goal(r.user);
            User u = r.user;
            double bmi = bmi(u.height, u.weight);
            return obj("bmiGoal", str(g, "bmiGoal"), "bmiGoalAchievement", achievement(u), "isRewarded", S.paid(u, "HEALTH_GOAL_ACHIEVE", null),
                    "currentBmi", obj("bmi", bmi, "bmiStatus", status(bmi), "height", u.height, "weight", u.weight));
        });
        on("POST", "v1/health-goals", true, r -> {
            User u = r.user;
            if (u.goal != null) throw err(409, "GOAL_ALREADY_EXIST");
            if (!List.of("LIGHT", "NORMAL", "OVER", "FAT").contains(r.s("bmiGoal"))) throw err(400, "INVALID_BMI_GOAL");
            if (num(r.b(), "height") <= 0 || num(r.b(), "weight") <= 0) throw err(400, "INVALID_BODY_SIZE");
            u.goal = obj("bmiGoal", r.s("bmiGoal"), "date", today(), "at", now(), "until", java.time.format.DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now().plus(Duration.ofDays(90))));
            u.height = num(r.b(), "height");
            u.weight = num(r.b(), "weight");
            return obj("receivedPoint", S.credit(u, "HEALTH_GOAL"));
        });
        on("GET", "v1/health-goals/achievement/point/receivable-period", true, r -> {
            JsonObject g = goal(r.user);
            return obj("startDate", str(g, "at"), "endDate", str(g, "until"));
        });
        on("POST", "v1/health-goals/achievement/point", true, r -> {
            User u = r.user;
            JsonObject g = goal(u);
            if (S.paid(u, "HEALTH_GOAL_ACHIEVE", null)) throw err(409, "ALREADY_REWARDED");
            if (!"SUCCESS".equals(achievement(u))) throw err(400, "GOAL_NOT_ACHIEVED");
            if (LocalDate.now().isAfter(LocalDate.parse(str(g, "date")).plusDays(90))) throw err(400, "RECEIVABLE_PERIOD_OVER");
            S.credit(u, "HEALTH_GOAL_ACHIEVE");
            return null;
        });
    }

    static JsonObject dated(JsonObject b) {
        if (blank(str(b, "date"))) throw err(400, "INVALID_DATE");
        return b;
    }

    static void save(User u, String k, JsonObject b) {
        String d = str(dated(b), "date");
        JsonObject v;
        switch (k) {
            case "daily-food" -> {
                v = get(u, k, d);
                String meal = String.valueOf(str(b, "type")).toLowerCase();
                if (!List.of(MEALS).contains(meal)) throw err(400, "INVALID_MEAL_TYPE");
                v.add(meal, list(b, "foods"));
            }
            case "bmi" -> {
                v = obj("height", num(b, "height"), "weight", num(b, "weight"), "bmi", bmi(num(b, "height"), num(b, "weight")));
                u.height = num(b, "height");
                u.weight = num(b, "weight");
            }
            case "weight" -> {
                v = obj("weight", num(b, "weight"));
                if (dates(u, "weight").stream().allMatch(x -> x.compareTo(d) <= 0)) u.weight = num(b, "weight");
            }
            case "diary" -> v = obj("emotion", str(b, "emotion"), "contents", str(b, "contents"));
            default -> v = obj(k, (int) num(b, k));
        }
        u.rec.put(k + ":" + d, v);
    }

    static JsonObject get(User u, String k, String d) {
        JsonElement e = u.rec.get(k + ":" + d);
        if (e != null) return e.getAsJsonObject().deepCopy();
        return switch (k) {
            case "daily-food" -> obj(MEALS[0], new JsonArray(), MEALS[1], new JsonArray(), MEALS[2], new JsonArray(), MEALS[3], new JsonArray());
            case "bmi" -> obj("height", 0, "weight", 0, "bmi", 0);
            case "diary" -> new JsonObject();
            default -> obj(k, 0);
        };
    }

    static List<String> dates(User u, String k) {
        List<String> l = new ArrayList<>();
        for (String key : u.rec.keySet()) if (key.startsWith(k + ":")) l.add(key.substring(k.length() + 1));
        l.sort(null);
        return l;
    }

    static double weight(User u, String d) { return num(get(u, "weight", d), "weight"); }

    static int steps(User u, String d) {
        JsonElement e = u.rec.get("step:" + d);
        return e == null ? 0 : (int) num(e.getAsJsonObject(), "step");
    }

    static int meals(User u, String d) {
        JsonObject f = get(u, "daily-food", d);
        int n = 0;
        for (String m : MEALS) if (f.has(m) && f.get(m).isJsonArray()) n += f.getAsJsonArray(m).size();
        return n;
    }

    static boolean foodPaid(User u) {
        return S.paid(u, "DAILY_FOOD_DAILY", today()) || S.paid(u, "DAILY_FOOD_WEEKLY", today());
    }

    static int required(User u) { return age(u.birthday) >= 70 ? 5000 : 8000; }

    static JsonArray sugar(User u, String d) {
        JsonElement e = u.rec.get("sugar:" + d);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    static JsonArray eyes(User u, String d) {
        JsonElement e = u.rec.get("eyes:" + d);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    static JsonObject eyesLog(User u, String d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : eyes(u, d)) {
            String url = str(e.getAsJsonObject(), "url");
            l.add(obj("imgUrl", url, "thumbUrl", url, "timestamp", d));
        }
        return obj("comment", "", "contents", arr(l), "showTypes", false, "beforeShowType", false);
    }

    /** The BMI record of day d with its range and status (the status key differs between models). */
    static JsonObject bmi(User u, String d, String statusKey) {
        JsonObject b = get(u, "bmi", d);
        b.add("bmiRange", G.toJsonTree(BMI_RANGE));
        b.addProperty(statusKey, status(num(b, "bmi")));
        return b;
    }

    static JsonObject goal(User u) {
        if (u.goal == null) throw err(404, "GOAL_NOT_FOUND");
        return u.goal;
    }

    static double bmi(double height, double weight) {
        return height <= 0 ? 0 : Math.round(weight / Math.pow(height / 100, 2) * 10) / 10.0;
    }

    static String status(double bmi) {
        return bmi <= 0 ? "" : bmi < BMI_RANGE[0] ? "LIGHT" : bmi < BMI_RANGE[1] ? "NORMAL" : bmi < BMI_RANGE[2] ? "OVER" : "FAT";
    }

    static String achievement(User u) {
        List<String> lv = List.of("LIGHT", "NORMAL", "OVER", "FAT");
        int c = Integer.compare(lv.indexOf(status(bmi(u.height, u.weight))), lv.indexOf(str(u.goal, "bmiGoal")));
        return c == 0 ? "SUCCESS" : c < 0 ? "GAIN_WEIGHT" : "LOSE_WEIGHT";
    }
}
