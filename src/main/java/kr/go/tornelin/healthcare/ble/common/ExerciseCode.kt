/*
 * Maps every supported exercise type to a fixed row of six strings, so one constant can be turned
 * into any of several labels or codes. Each row holds a Korean name, five further strings, and an
 * excsCd code that starts with SAA, SAS or MSAA. Every constant fills excsNm and excsCd, while
 * joinFit, excsCdNm, mp203Cd and mp301Cd are left as empty strings wherever the constant has no
 * value in that column. The enum holds no mutable state, and lookup or conversion logic lives in
 * the code that reads these properties.
 */
package kr.go.tornelin.healthcare.ble.common

/**
 * The constructor parameters are positional, so every entry must list its six strings in this
 * exact order: excsNm, joinFit, excsCdNm, mp203Cd, mp301Cd, excsCd. Swapping two arguments still
 * compiles, because all six are String. An empty string is the only marker for an absent value.
 * Any search that matches on joinFit, excsCdNm, mp203Cd or mp301Cd must therefore skip empty
 * strings, or it would match many constants at once. Text in the label columns also repeats across
 * some entries, so a first-match search on those columns returns whichever constant is declared
 * first.
 */
enum class ExerciseCode(val excsNm: String, val joinFit: String, val excsCdNm: String, val mp203Cd: String, val  mp301Cd: String, val excsCd: String) {
    /**
     * Declaration order sets each constant's ordinal and the order returned by entries and
     * values(). Inserting a constant above another shifts the ordinal of every constant after it,
     * so new rows are safest added at the end.
     */
    WALK("걷기", "WALK", "Walking", "걷기", "걷기", "SAA0142"),
    RUNNING("달리기", "RUNNING", "Running", "야외 런닝", "달리기", "SAA0199"),
    CYCLE("자전거타기", "CYCLE", "Cycling", "야외 사이클", "자전거", "SAA0209"),
    SWIMMING("수영(자유영)", "SWIMMING", "Swimming", "수영", "", "SAA0186"),
    BODYBUILDING("보디빌딩", "BODYBUILDING", "", "", "", "SAS0072"),
    HIKING("하이킹", "HIKING", "Hiking", "수영", "", "SAA0178"),
    TREADMILL("런닝머신", "TREADMILL", "Treadmill", "러닝머신", "", "MSAA0037"),
    SPINNING_BIKE("실내자전거타기", "SPINNINGBIKE", "BikingSpinning", "실내 사이클", "", "SAA0210"),
    YOGA("요가", "YOGA", "Yoga", "요가", "요가", "SAA0117"),
    AEROBIC("에어로빅", "AEROBIC", "Aerobics", "", "", "SAA0183"),
    BASKETBALL("농구", "BASKETBALL", "Basketball", "농구", "농구", "SAA0225"),
    FOOTBALL("축구", "FOOTBALL", "Football", "축구", "축구", "SAA0228"),
    BADMINTON("배드민턴", "BADMINTON", "Badminton", "배드민턴", "배드민턴", "SAA0217"),
    VOLLEYBALL("배구", "VOLLEYBALL", "Volleyball", "배구", "", "SAA0221"),
    PING_PONG("탁구", "PINGPONG", "TableTennis", "탁구", "", "SAA0129"),
    GOLF("골프", "GOLF", "Golf", "", "", "SAA0132"),
    PILATES("필라테스", "PILATES", "Pilates", "", "", "MSAA0153"),
    DANCE("댄스", "DANCE", "Dancing", "", "", "SAA0151"),
    ZUMBA("줌바댄스", "ZUMBA", "ZUMBA", "", "", "SAA0161"),
    /**
     * joinFit is empty here while excsCdNm and mp203Cd are filled, so each column is filled
     * independently and a constant can have a value in one column but not in another.
     */
    VIDEO_GAME("비디오 게임", "", "FitnessGaming", "피트니스 게임", "", "SAA0244"),
    JUMP_ROPE("줄넘기", "JUMPROPE", "JumpRope", "줄넘기", "줄넘기", "MSAA0117"),
    SQUAT("스쿼트", "SQUAT", "Squats", "", "", "SAS0055"),
    LUNGE("런지", "LUNGE", "Lunges", "", "", "SAS0040"),
    CORE_TRAINING("코어운동", "CORETRAINING", "CoreTraining", "코어 트레이닝", "", "SAS0056"),
    TENNIS("테니스", "", "Tennis", "테니스", "테니스", "SAA0163"),
    BASEBALL("야구피칭", "", "Baseball", "야구", "", "SAA0185"),
    SIT_UP("윗몸일으키기", "", "Sit-ups", "윗몸 일으키기", "", "SAS0046"),
    GYMNASTICS("유연체조", "", "GYMNASTICS", "체조", "", "SAS0031"),
    /**
     * WALKING is a separate constant from WALK and has its own excsCd code, SAA0141 rather than
     * SAA0142. A search by excsNm or excsCd tells the two apart.
     */
    WALKING("워킹", "", "", "실내 워킹", "", "SAA0141"),
    INDOOR_RUNNING("런닝", "", "", "실내 런닝", "", "SAA0216"),
    STRENGTH_TRAINING("근력운동", "", "", "근력 훈련", "", "SAS0062"),
    TAI_CHI("태극권", "", "TaiChi", "태극권", "", "SAA0130"),
    SKI("스키", "", "", "스키", "", "SAA0175"),
    ICE_HOCKEY("아이스하키", "", "IceHockey", "아이스하키", "", "SAA0223"),
    TAEKWONDO("태권도", "", "Taekwondo", "태권도", "", "SAA0234"),
    KICKBOXING("킥복싱", "", "Kickboxing", "킥복싱", "", "SAA0235"),
    STAIR_CLIMBING("계단오르기", "", "StairClimbing", "계단오르기", "", "SAA0173"),
    BOWLING("볼링", "", "Bowling", "볼링", "", "SAA0125"),
    RACQUETBALL("라켓볼", "", "Racquetball", "라켓볼", "", "SAA0230"),
    BIKING_HAND("사이클론", "", "BikingHand", "핸드사이클", "", "SAA0135"),
    FISHING("낚시", "", "fishing", "낚시", "", "SAA0122"),
    SKATING("스케이팅", "", "Skating", "스케이트", "", "SAA0164"),
    HULA_HOOPING("훌라우프", "", "HulaHooping", "훌라우프", "", "SAA0168"),
    DART("다트", "", "", "다트", "", "SAA0114"),
    JUDO("유도", "", "Judo", "유도", "", "SAA0233"),
    TRAMPOLINE("트램플린", "", "", "트램펄린", "", "MSAA0142"),
    PULL_UP("풀업", "", "PullUps", "턱걸이", "", "SAS0083"),
    PUSH_UP("푸쉬업", "", "PushUps", "푸시업", "", "SAS0036"),
    ROCK_CLIMBING("암벽등반", "", "RockClimbing", "암벽등반", "", "SAA0237"),
    /**
     * excsCdNm here holds the same text as the JUDO entry. A lookup by excsCdNm for that text
     * therefore returns JUDO first if it scans in declaration order.
     */
    MARATHON("마라톤", "", "Judo", "마라톤", "", "SAA0232"),
    AQUAROBICS("아쿠아로빅", "", "AquaRobics", "", "", "SAA0131"),
    BEACH_VOLLEYBALL("비치발리볼", "", "BeachVolleyball", "", "", "SAA0220"),
    FOOTBALL_AUSTRALIAN("풋살", "", "FootBallAustralian", "", "", "SAA0181"),
    CRUNCHES("크런치", "", "Crunches", "", "", "SAS0052"),
    KETTLE_BELL("케틀벨", "", "KettleBell", "", "", "SAA0170"),
    CATCH_BALL("캐치볼", "", "CatchBall", "", "", "MSAA0095"),
    WATER_SKIING("수상스키", "", "WaterSkiing", "", "", "SAA0184"),
    SHOULDER_PRESSES("숄더프레스", "", "ShoulderPresses", "", "", "SAS0074"),
    RAFTING("래프팅", "", "Rafting", "", "", "SAA0147"),
    ARN_CURLS("아령", "", "ArmCurls", "", "", "SAS0077"),
    LEG_PRESSES("레그프레스", "", "LegPresses", "", "", "SAS0075"),
    LEG_RAISES("레그레이즈", "", "LegRaises", "", "", "SAS0042"),
    LAT_PULL_DOWNS("렛풀다운", "", "LatPullDowns", "", "", "SAS0058"),
    MOUNTAIN_BIKING("산악자전거", "", "MountainBiking", "", "", "SAA0226"),
    SQUASH("스쿼시", "", "Squash", "", "", "SAA0239"),
    STRETCHING("스트레칭", "", "Stretching", "", "", "MSAA0087"),
    BILLIARDS("당구", "", "Billiards", "", "", "SAA0116"),
    /**
     * From here, every new entry has an MSAA code one higher than the entry before it. For
     * example, CRICKET is MSAA0162, ROWING_MACHINE is MSAA0163, and this runs up to MSAA0181. The
     * next entry then jumps to MSAA0183, so MSAA0182 is not used by any constant.
     */
    CRICKET("크리켓", "CRICKET", "Cricket", "크리켓", "", "MSAA0162"),
    ROWING_MACHINE("로잉머신", "ROWING_MACHINE", "Rowing machine", "로잉머신", "", "MSAA0163"),
    FITNESS_WALKING("헬스 걷기", "FITNESS", "Walking_Fitness", "", "", "MSAA0165"),
    /**
     * joinFit values are not all single words. This entry holds a space, and nearby entries hold
     * underscores, so code that compares or builds these strings must use them exactly as written.
     */
    FITNESS_WEIGHTLIFTING("헬스 기구", "WEIGHT LIFTING", "WeightLifting", "", "", "MSAA0166"),
    HIGH_INTENSITY_INTERVAL_TRAINING("인터벌 트레이닝", "HIGH_INTENSITY_INTERVAL_TRAINING", "HighIntensityIntervalTraining", "인터벌 트레이닝", "", "MSAA0167"),
    PLANK("플랭크", "PLANK", "Plank", "플랭크", "플랭크", "MSAA0168"),
    ELLIPTICAL("일립티컬", "ELLIPTICAL", "Elliptical trainer", "", "", "MSAA0169"),
    RUGBY("럭비", "", "Rugby", "럭비", "럭비", "MSAA0170"),
    HOCKEY("필드하키", "", "Hockey", "필드하키", "", "MSAA0171"),
    ROWING("조정", "", "", "조정", "", "MSAA0172"),
    JUMPING_JACKS("팔벌려뛰기", "", "", "팔벌려뛰기", "", "MSAA0173"),
    FREE_TRAINING("자유 트레이닝", "", "", "자유 트레이닝", "자유 운동", "MSAA0174"),
    STEP_TRAINING("스탭운동", "", "", "스텝운동", "", "MSAA0175"),
    HORSEBACK_RIDING("승마", "", "Horseback riding", "승마", "", "MSAA0176"),
    JEGICHAGI("제기차기", "", "", "제기차기", "", "MSAA0177"),
    BOXING("복싱", "", "Boxing", "복싱", "", "MSAA0178"),
    /**
     * OUTDOOR_WALK adds a further walking variant besides WALK and WALKING. Its excsNm and mp203Cd
     * are the same text, and its excsCd is MSAA0179.
     */
    OUTDOOR_WALK("야외 걷기", "", "", "야외 걷기", "", "MSAA0179"),
    TRAIL_RUNNING("러닝(트레일 러닝)", "", "", "러닝(트레일 러닝)", "", "MSAA0180"),
    MAXIMAL_OXYGEN_INTAKE_TEST("최대산소섭취량 테스트", "", "", "최대산소섭취량 테스트", "", "MSAA0181"),
    /**
     * MSAA0183 resumes the one-step sequence after the gap, and the codes rise by one per entry
     * down to LONG_JUMP at MSAA0231.
     */
    ATHLETICS("육상", "", "", "육상운동", "", "MSAA0183"),
    YOGA_TRAINING("요복 트레이닝", "", "", "요복 트레이닝", "", "MSAA0184"),
    KARATE("카라테", "", "", "카라테", "", "MSAA0185"),
    MEDITATION("명상", "", "Meditation", "명상", "", "MSAA0186"),
    CROSS_TRAINING("크로스 트레이닝", "", "CrossTraining", "크로스 트레이닝", "", "MSAA0187"),
    CROSSFIT("크로스 핏", "", "CrossFit", "크로스 핏", "", "MSAA0188"),
    FUNCTIONAL_STRENGTH_TRAINING("기능성 트레이닝", "", "FunctionalStrengthTraining", "기능성 트레이닝", "", "MSAA0189"),
    PHYSICAL_TRAINING("피지컬 트레이닝", "", "", "피지컬 트레이닝", "", "MSAA0190"),
    ARCHERY("양궁", "", "Archery", "양궁", "", "MSAA0191"),
    FLEXIBILITY("유연성", "", "Flexibility", "유연성", "", "MSAA0192"),
    HOME_TRAINING("홈트레이닝", "", "", "홈트레이닝", "", "MSAA0193"),
    LATIN_DANCE("라틴댄스", "", "", "라틴댄스", "", "MSAA0194"),
    STREET_DANCE("스트리트 댄스", "", "", "스트리트 댄스", "", "MSAA0195"),
    BALLET("발레", "", "Ballet", "발레", "", "MSAA0196"),
    MARTIAL_ARTS("무술", "", "MartialArts", "무술", "", "MSAA0197"),
    HANDBALL("핸드볼", "", "Handball", "핸드볼", "", "MSAA0198"),
    CURLING("컬링", "", "Curling", "컬링", "", "MSAA0199"),
    HUNTING("사냥", "", "Hunting", "사냥", "", "MSAA0200"),
    SNOWBOARDING("스노보드", "", "Snowboarding", "스노보드", "", "MSAA0201"),
    LEISURE_SPORTS("레포츠", "", "", "레포츠", "", "MSAA0202"),
    AMERICAN_FOOTBALL("미식 축구", "", "AmericanFootball", "미식 축구", "", "MSAA0203"),
    FLYING_DISC("원반던지기", "", "FlyingDisc", "원반던지기", "", "MSAA0204"),
    TRADITIONAL_DANCE("전통무용", "", "", "전통무용", "", "MSAA0205"),
    DOWNHILL("다운힐 스키", "", "Downhill", "다운힐 스키", "", "MSAA0206"),
    SNOW_SPORTS("스노 스포츠", "", "SnowSports", "스노 스포츠", "", "MSAA0207"),
    MEDITATION_TRAINING("명상류 운동", "", "", "명상류 운동", "", "MSAA0208"),
    HEALTH_GYMNASTICS("건강체조", "", "", "건강체조", "", "MSAA0209"),
    GROUP_GYMNASTICS("단체체조", "", "", "단체체조", "", "MSAA0210"),
    BOXING_GYMNASTICS("복싱 체조", "", "", "복싱체조", "", "MSAA0211"),
    LACROSSE("라크로스", "", "Lacrosse", "라크로스", "", "MSAA0212"),
    FOAM_ROLLER("폼롤러", "", "", "폼롤러", "", "MSAA0213"),
    WRESTLING("레슬링", "", "Wrestling", "레슬링", "", "MSAA0214"),
    FENCING("펜싱", "", "Fencing", "펜싱", "", "MSAA0215"),
    SOFTBALL("소프트볼", "", "SoftBall", "소프트볼", "", "MSAA0216"),
    METAL_POLE("철봉", "", "", "철봉", "", "MSAA0217"),
    PARALLEL_BARS("평행봉", "", "", "평행봉", "", "MSAA0218"),
    ROLLER_SKATING("롤러스케이트", "", "RollerSkating", "롤러스케이트", "", "MSAA0219"),
    PICKLE_BALL("피클볼", "", "PickleBall", "피클볼", "", "MSAA0220"),
    PISTOL_SHOOTING("사격", "", "PistolShooting", "사격", "", "MSAA0221"),
    SKATE_BOARDING("스케이드보드", "", "SkateBoarding", "스케이드보드", "", "MSAA0222"),
    HOVER_BOARD("호버보드", "", "", "호버보드", "", "MSAA0223"),
    ROLLER_BLADES("롤러블레이드", "", "", "롤러블레이드", "", "MSAA0224"),
    PARKOUR("파쿠르", "", "", "파쿠르", "", "MSAA0225"),
    DIVING("다이빙", "", "Diving", "다이빙", "", "MSAA0226"),
    /**
     * mp203Cd for this entry holds English text while excsCdNm is empty. Each column should be
     * read as written for the constant, not assumed to be Korean or English.
     */
    SURFING("서핑", "", "", "Surfing", "", "MSAA0227"),
    SNORKELING("스노쿨링", "", "Snorkeling", "스노쿨링", "", "MSAA0228"),
    HIGH_JUMP("높이뛰기", "", "", "높이뛰기", "", "MSAA0229"),
    BUNGEE_JUMPING("번지점프", "", "", "번지점프", "", "MSAA0230"),
    /**
     * The last constant is LONG_JUMP, with MSAA0231. A new constant appended after it keeps the
     * existing ordinals unchanged and needs all six strings, with empty strings for columns that
     * have no value.
     */
    LONG_JUMP("멀리뛰기", "", "", "멀리뛰기", "", "MSAA0231"),
}
