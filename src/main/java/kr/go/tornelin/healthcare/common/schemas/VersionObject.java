package kr.go.tornelin.healthcare.common.schemas;

/**
 * There is no result wrapper. storeInfo, banner and providesPoint sit at the top level next to
 * code.
 */
public class VersionObject {

	public int        code         ; // 0,
	public storeInfo  storeInfo    ; // 1. 앱 버전 정보
	public banner []  banner       ;
	public providesPoint providesPoint;

	public VersionObject(int code, storeInfo storeInfo, banner[] banner, providesPoint providesPoint) {
		this.code = code;
		this.storeInfo = storeInfo;
		this.banner = banner;
		this.providesPoint = providesPoint;
	}

	public static final class storeInfo { // 1. 앱 버전 정보
		/**
		 * This is an int flag, not a boolean. Compare it with 1 rather than testing for nonzero if
		 * other values matter.
		 */
		public int     isForce   ; // 1, -> 강제업데이트 여부( 1일 경우 global 변수에 true 저장 등으로 앱에서 강제 업데이트 기능 가능.)
		public String  version   ; // '1.0.0',
		public String  link      ; // 안드로이드는 'market://' 로도 가능
		public int     versionCode ;

		public storeInfo(int isForce, String version, String link, int versionCode) {
			this.isForce = isForce;
			this.version = version;
			this.link = link;
			this.versionCode = versionCode;
		}
	}

	public static final class banner {
		public String   imageUrl; // .jpg,
		public String   clickUrl;
		public String   countUpUrl;
		public String   id;
		public int   nonMembersPopup; // 1 (0이면 미출력)
		public int   order; // 1
		public int   browser; // 0 (1이면 브라우저에서 링크, 0이면 웹뷰 모드)
		public int   experience; // 0 (1이면 로그인 상태 안내 노출)
		public int   web_header; // 0 (1이면 웹상단 고정 모드, 0이면 미노출)

        /**
         * The five int flags are passed in a row, so swapping any of them compiles silently. id
         * comes after countUpUrl, and the fields follow the same order.
         */
        public banner(String imageUrl, String clickUrl, String countUpUrl, String id, int nonMembersPopup, int order, int browser, int experience, int web_header) {
            this.imageUrl = imageUrl;
            this.clickUrl = clickUrl;
            this.countUpUrl = countUpUrl;
            this.id = id;
            this.nonMembersPopup = nonMembersPopup;
            this.order = order;
            this.browser = browser;
            this.experience = experience;
            this.web_header = web_header;
        }
    }
	public static final class providesPoint {
		public int    invite;

		public providesPoint(int invite) {
			this.invite = invite;
		}
	}
}
