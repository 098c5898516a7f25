package m.client.push.library;

public final class R {
    private R() {
    }

    /**
     * 문자열
     */
    public static final class string {
        public static int mcore_push_cancel = 2132018244;
        public static int mcore_push_confirm = 2132018245;
        public static int mcore_push_notice_button = 2132018246;
        public static int mcore_push_notice_contents = 2132018247;
        public static int mcore_push_notice_title = 2132018248;
        public static int mcore_push_permission_close = 2132018249;
        public static int mcore_push_permission_confirm = 2132018250;
        public static int mcore_push_permission_setting = 2132018251;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Transparent_Permission = 2132083495;

        private style() {
        }
    }
}
