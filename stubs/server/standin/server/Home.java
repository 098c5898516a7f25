/* Stand-in server (see LocalServer): the Home tab's images, and a test hook for its banners. */
package standin.server;

import static standin.server.LocalServer.*;

import com.google.gson.*;

public final class Home {
    static void register() {
        on("GET", "v1/home/images", true, r -> obj("main", image(1, "Walk together"), "sub", image(2, "Today's tip")));
    }

    static JsonObject image(int order, String title) {
        return obj("id", order, "title", title, "attachment", Content.attachment("home-" + order), "deeplink", "",
                "expose", true, "order", order, "type", "APP_HOME");
    }

    /** Test hook: takes away a banner that LocalServer.addBanner added. */
    public static void removeBanner(int id) {
        synchronized (S) { S.banners.removeIf(b -> b.get("id").getAsInt() == id); }
    }
}
