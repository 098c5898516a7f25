/*
 * Holds an array of bar items, each with id, title, path, show flag, description and order, and
 * has no status code.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class CommunityBarObject {
    public result[] result;

    /**
     * The array is stored as passed; nothing here sorts it by order or filters it by show.
     */
    public CommunityBarObject(result[] result_) {
        result = result_;
    }


    public static final class result {
        public int id;
        public String title;
        public String path;
        public boolean show;
        public String desc;
        public int order;

        public result(int _id, String _title, String _path, boolean _show, String _desc, int _order) {
            id = _id;
            title = _title;
            path = _path;
            show = _show;
            desc = _desc;
            order = _order;
        }
    }
}
