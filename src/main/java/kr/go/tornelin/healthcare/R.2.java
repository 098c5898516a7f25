package kr.go.tornelin.healthcare;

/** Generated resource ID container. */
public final class R {

    public static final class dimen {

        public static int toobar_size = 2131166223;


        public static int box_height1 = 2131165274;
        public static int box_height2 = 2131165285;
        public static int box_height3 = 2131165289;
        public static int box_height4 = 2131165290;
        public static int box_height5 = 2131165291;
        public static int box_height6 = 2131165292;

        public static int box_height7 = 2131165293;
        public static int box_height8 = 2131165294;
        public static int box_height9 = 2131165295;
        public static int box_height10 = 2131165275;
        public static int box_height11 = 2131165276;
        public static int box_height12 = 2131165277;
        public static int box_height13 = 2131165278;
        public static int box_height14 = 2131165279;
        public static int box_height15 = 2131165280;
        public static int box_height16 = 2131165281;

        public static int box_height17 = 2131165282;
        public static int box_height18 = 2131165283;
        public static int box_height19 = 2131165284;
        public static int box_height20 = 2131165286;
        public static int box_height21 = 2131165287;
        public static int box_height22 = 2131165288;

        public static int box_width1 = 2131165296;
        public static int box_width2 = 2131165301;
        public static int box_width3 = 2131165302;
        public static int box_width4 = 2131165303;
        public static int box_width5 = 2131165304;
        public static int box_width6 = 2131165305;
        public static int box_width7 = 2131165306;
        public static int box_width8 = 2131165307;
        public static int box_width9 = 2131165308;
        public static int box_width10 = 2131165297;
        public static int box_width11 = 2131165298;
        public static int box_width12 = 2131165299;
        public static int box_width13 = 2131165300;

        public static int rounded_corner1= 2131166189;
        public static int rounded_corner2 = 2131166190;


        public static int margin_1 = 2131165851;
        public static int margin_2 = 2131165862;
        public static int margin_3 = 2131165873;
        public static int margin_4 = 2131165884;
        public static int margin_5 = 2131165895;
        public static int margin_6 = 2131165906;
        public static int margin_7 = 2131165917;
        public static int margin_8 = 2131165922;
        public static int margin_9 = 2131165923;
        public static int margin_10 = 2131165852;

        public static int margin_11 = 2131165853;
        public static int margin_12 = 2131165854;
        public static int margin_13 = 2131165855;
        public static int margin_14 = 2131165856;
        public static int margin_15 = 2131165857;
        public static int margin_16 = 2131165858;
        public static int margin_17 = 2131165859;
        public static int margin_18 = 2131165860;
        public static int margin_19 = 2131165861;
        public static int margin_20 = 2131165863;

        public static int margin_21 = 2131165864;
        public static int margin_22 = 2131165865;
        public static int margin_23 = 2131165866;
        public static int margin_24 = 2131165867;
        public static int margin_25 = 2131165868;
        public static int margin_26 = 2131165869;
        public static int margin_27 = 2131165870;
        public static int margin_28 = 2131165871;
        public static int margin_29 = 2131165872;
        public static int margin_30 = 2131165874;

        public static int margin_31 = 2131165875;
        public static int margin_32 = 2131165876;
        public static int margin_33 = 2131165877;
        public static int margin_34 = 2131165878;
        public static int margin_35 = 2131165879;
        public static int margin_36 = 2131165880;
        public static int margin_37 = 2131165881;
        public static int margin_38 = 2131165882;
        public static int margin_39 = 2131165883;
        public static int margin_40 = 2131165885;

        public static int margin_41 = 2131165886;
        public static int margin_42 = 2131165887;
        public static int margin_43 = 2131165888;
        public static int margin_44 = 2131165889;
        public static int margin_45 = 2131165890;
        public static int margin_46 = 2131165891;
        public static int margin_47 = 2131165892;
        public static int margin_48 = 2131165893;
        public static int margin_49 = 2131165894;
        public static int margin_50 = 2131165896;

        public static int margin_51 = 2131165897;
        public static int margin_52 = 2131165898;
        public static int margin_53 = 2131165899;
        public static int margin_54 = 2131165900;
        public static int margin_55 = 2131165901;
        public static int margin_56 = 2131165902;
        public static int margin_57 = 2131165903;
        public static int margin_58 = 2131165904;
        public static int margin_59 = 2131165905;
        public static int margin_60 = 2131165907;

        public static int margin_61 = 2131165908;
        public static int margin_62 = 2131165909;
        public static int margin_63 = 2131165910;
        public static int margin_64 = 2131165911;
        public static int margin_65 = 2131165912;
        public static int margin_66 = 2131165913;
        public static int margin_67 = 2131165914;
        public static int margin_68 = 2131165915;
        public static int margin_69 = 2131165916;
        public static int margin_70 = 2131165918;

        public static int margin_71 = 2131165919;
        public static int margin_72 = 2131165920;
        public static int margin_73 = 2131165921;



        public static int text_size1 = 2131166198;
        public static int text_size2 = 2131166209;
        public static int text_size3 = 2131166215;
        public static int text_size4 = 2131166216;
        public static int text_size5 = 2131166217;
        public static int text_size6 = 2131166218;
        public static int text_size7 = 2131166219;
        public static int text_size8 = 2131166220;
        public static int text_size9 = 2131166221;
        public static int text_size10 = 2131166199;
        public static int text_size11 = 2131166200;
        public static int text_size12 = 2131166201;
        public static int text_size13 = 2131166202;
        public static int text_size14 = 2131166203;
        public static int text_size15 = 2131166204;
        public static int text_size16 = 2131166205;
        public static int text_size17 = 2131166206;
        public static int text_size18 = 2131166207;
        public static int text_size19 = 2131166208;
        public static int text_size20 = 2131166210;
        public static int text_size21 = 2131166211;
        public static int text_size22 = 2131166212;
        public static int text_size23 = 2131166213;
        public static int text_size24 = 2131166214;

        public static int emoji_size = 2131165406;
        public static int emoji_size1 = 2131165407;
        public static int emoji_size2 = 2131165408;




        public static int google_agree_button_width= 2131165448;
        public static int google_agree_button_height = 2131165447;

        public static int google_interlock_button_width= 2131165450;
        public static int google_interlock_button_height = 2131165449;

        public static int sliding_size= 2131166195;
        public static int view_1 = 2131166232;
        public static int view_2 = 2131166241;
        public static int view_3 = 2131166242;
        public static int view_4 = 2131166243;
        public static int view_5 = 2131166244;
        public static int view_6 = 2131166245;
        public static int view_7 = 2131166246;
        public static int view_8 = 2131166247;
        public static int view_9 = 2131166248;
        public static int view_10 = 2131166233;
        public static int view_11 = 2131166234;
        public static int view_12 = 2131166235;
        public static int view_13 = 2131166236;
        public static int view_14 = 2131166237;
        public static int view_15 = 2131166238;
        public static int view_16 = 2131166239;
        public static int view_17 = 2131166240;



        public static int inbody_circle_icon_size= 2131165458;
        public static int inbody_circle_icon_size_two= 2131165459;

        public static int circle_icon_size = 2131165314;

        public static int cnb_badge_size = 2131165316;
        public static int cnb_badge_size_numberless = 2131165317;
        public static int cnb_badge_stroke_width = 2131165318;
        public static int cnb_badge_text_size = 2131165319;
        public static int cnb_double_space = 2131165320;
        public static int cnb_icon_size = 2131165321;
        public static int cnb_medium_space = 2131165322;
        public static int cnb_space = 2131165323;

        public static int default_badge_corner_radii = 2131165344;
        public static int default_coach_height = 2131165345;
        public static int default_coach_width = 2131165346;
        public static int default_corner_radii = 2131165347;
        public static int default_icon_size = 2131165348;
        public static int default_nav_item_badge_padding = 2131165349;
        public static int default_nav_item_badge_text_size = 2131165350;
        public static int default_nav_item_height = 2131165351;
        public static int default_nav_item_padding = 2131165352;
        public static int default_nav_item_text_padding = 2131165353;
        public static int default_nav_item_text_size = 2131165354;
        public static int default_nav_item_title_max_width = 2131165355;

        public static int navigation_drawer_width= 2131166161;

        public static int padding_1= 2131166177;
        public static int padding_2= 2131166178;
        public static int padding_3= 2131166179;
        public static int padding_4= 2131166180;
        public static int padding_5= 2131166181;

        public static int snackbar_margin= 2131166196;
        public static int snackbar_margin_top= 2131166197;
        public static int text_spacing= 2131166222;
        public static int zero = 2131166249;

        private dimen() {}
    }

    public static final class drawable {
        public static int agree_background = 2131230840;
        public static int alert_circle = 2131230841;
        public static int badge_background_white = 2131230845;
        public static int baseline_add_24 = 2131230846;
        public static int baseline_arrow_back_24 = 2131230847;
        public static int baseline_check_24 = 2131230848;
        public static int baseline_check_24_main_color = 2131230849;
        public static int baseline_delete_24 = 2131230850;
        public static int baseline_error_24 = 2131230851;
        public static int baseline_photo_camera_24 = 2131230852;
        public static int beta_ic = 2131230853;
        public static int bg2 = 2131230854;
        public static int bg_cloud_01 = 2131230855;
        public static int bg_cloud_02 = 2131230856;
        public static int bg_cloud_03 = 2131230857;
        public static int bg_color_layout = 2131230858;
        public static int bg_home_challenge_counts = 2131230859;
        public static int bg_moon = 2131230860;
        public static int bg_stars = 2131230862;
        public static int bg_sun = 2131230863;
        public static int bg_wearable_connect_status = 2131230864;
        public static int black_back = 2131230865;
        public static int bmitextbg = 2131230866;
        public static int box_scan = 2131230868;
        public static int box_white = 2131230869;
        public static int btn_blue = 2131230873;
        public static int btn_round_blue = 2131230887;
        public static int btn_round_blue2 = 2131230888;
        public static int btn_round_gray = 2131230889;
        public static int btn_round_white = 2131230890;
        public static int btn_round_white2 = 2131230891;
        public static int btn_white = 2131230892;
        public static int btn_white2 = 2131230893;
        public static int btn_white_sel = 2131230895;
        public static int bubble_gray = 2131230896;
        public static int bubble_green = 2131230897;
        public static int bubblebox = 2131230898;
        public static int card_shadow = 2131230907;
        public static int cash_hole = 2131230908;
        public static int ch1 = 2131230909;
        public static int ch2 = 2131230910;

        public static int ch4 = 2131230911;
        public static int ch5 = 2131230912;
        public static int ch6 = 2131230913;
        public static int check_input_box = 2131230914;
        public static int check_off = 2131230915;
        public static int check_on = 2131230916;
        public static int circle_background = 2131230917;
        public static int circle_calendar_event_tag = 2131230918;
        public static int circle_calendar_selected = 2131230919;
        public static int circle_calendar_today = 2131230920;
        public static int circle_loading = 2131230921;
        public static int circle_solid_bg = 2131230922;
        public static int circular_progress_bar = 2131230923;
        public static int coin_box_complete = 2131230924;
        public static int coin_box_nomal = 2131230925;
        public static int coin_box_start = 2131230926;
        public static int coin_drawable = 2131230927;
        public static int coin_shine_64 = 2131230928;
        public static int coinbox_x4 = 2131230929;
        public static int common_switch_thumb = 2131230962;
        public static int custom_checkbox = 2131230963;
        public static int default_album = 2131230964;
        public static int default_profile_80 = 2131230965;
        public static int default_profile_copy_2 = 2131230966;
        public static int delete_circle = 2131230967;
        public static int dialog_coin = 2131230973;
        public static int dot = 2131230974;
        public static int dot2 = 2131230975;
        public static int dot_awake = 2131230976;
        public static int dot_deep = 2131230978;
        public static int dot_light = 2131230979;
        public static int dot_rem = 2131230980;
        public static int drawable_overlay = 2131230981;
        public static int drawer_shadow = 2131230982;
        public static int ellipse1 = 2131230983;
        public static int ellipse2 = 2131230984;
        public static int ellipse3 = 2131230985;
        public static int ellipse4 = 2131230986;
        public static int emoji_angry_36_active = 2131230987;
        public static int emoji_angry_36_disabled_copy = 2131230988;
        public static int emoji_blank = 2131230989;
        public static int emoji_good_36_active = 2131230990;
        public static int emoji_good_36_disabled_copy = 2131230991;
        public static int emoji_party_face = 2131230992;
        public static int emoji_sad_36_active = 2131230993;
        public static int emoji_sad_36_disabled_copy = 2131230994;
        public static int emoji_smile_36_active = 2131230995;
        public static int emoji_smile_36_disabled_copy = 2131230996;
        public static int emoji_soso_36_active = 2131230997;
        public static int emoji_soso_36_disabled_copy = 2131230998;
        public static int filter_cup_empty = 2131231081;
        public static int filter_cup_filled = 2131231082;
        public static int filter_frame_black = 2131231083;
        public static int filter_frame_white = 2131231084;
        public static int frame = 2131231085;
        public static int free_icon_battery_charge_79172811 = 2131231086;
        public static int free_icon_information_button_11762 = 2131231087;
        public static int free_icon_left_arrow_2751361 = 2131231088;
        public static int free_icon_left_arrow_2751362 = 2131231089;
        public static int free_icon_link_4556913 = 2131231090;
        public static int free_icon_search_65024051 = 2131231091;
        public static int free_icon_wi_fi_83001851 = 2131231092;
        public static int gponit = 2131231095;
        public static int gradient_healing_sound = 2131231096;
        public static int gradient_splash_background = 2131231097;
        public static int group = 2131231098;
        public static int group_coin = 2131231099;
        public static int hb375111d15a549dab89a8a5b3855a05dicopy1 = 2131231100;
        public static int hb_dicopy1= 2131231101;
        public static int heart_rate_red_empty = 2131231102;
        public static int home_background_oval = 2131231103;
        public static int home_menu_indicator = 2131231104;
        public static int home_menu_selected = 2131231105;
        public static int home_menu_unselected = 2131231106;
        public static int home_walk_progressbar_background = 2131231107;
        public static int horizontal_divider = 2131231108;
        public static int hr_section = 2131231109;
        public static int ic_02_circle_warning_red_fill_copy = 2131231110;
        public static int ic_02_refresh_circle = 2131231111;
        public static int ic_02_zoomin_incircle = 2131231112;
        public static int ic_active_1_disabled = 2131231114;
        public static int ic_active_1_enabled = 2131231115;
        public static int ic_active_2_disabled = 2131231116;
        public static int ic_active_2_enabled = 2131231117;
        public static int ic_active_3_disabled = 2131231118;
        public static int ic_active_3_enabled = 2131231119;
        public static int ic_active_black = 2131231120;
        public static int ic_add_gray = 2131231121;
        public static int ic_add_gray_2 = 2131231122;
        public static int ic_alarm_black = 2131231124;
        public static int ic_arrow_down = 2131231131;
        public static int ic_arrow_down_black_fill = 2131231133;
        public static int ic_arrow_down_gray = 2131231134;
        public static int ic_arrow_down_gray2 = 2131231135;
        public static int ic_arrow_down_gray_new = 2131231136;
        public static int ic_arrow_down_mini = 2131231137;
        public static int ic_arrow_left_black = 2131231138;
        public static int ic_arrow_left_gray_new = 2131231139;
        public static int ic_arrow_right = 2131231140;
        public static int ic_arrow_right_black = 2131231141;
        public static int ic_arrow_right_black_profile = 2131231142;
        public static int ic_arrow_right_dg = 2131231143;
        public static int ic_arrow_right_gray = 2131231144;
        public static int ic_arrow_right_gray_new = 2131231145;
        public static int ic_arrow_right_white = 2131231146;
        public static int ic_arrow_up_black_fill = 2131231147;
        public static int ic_arrow_up_gray = 2131231148;
        public static int ic_arrow_up_gray2 = 2131231149;
        public static int ic_arrow_up_mini = 2131231150;
        public static int ic_back = 2131231151;
        public static int ic_back_black = 2131231152;
        public static int ic_benefit_challenge = 2131231153;
        public static int ic_benefit_dailypoint = 2131231154;
        public static int ic_benefit_eat = 2131231155;
        public static int ic_benefit_exercise = 2131231156;
        public static int ic_benefit_friendinvite = 2131231157;
        public static int ic_benefit_healthgoal = 2131231158;
        public static int ic_benefit_mindcare = 2131231159;
        public static int ic_benefit_pushalarm = 2131231160;
        public static int ic_benefit_quiz = 2131231161;
        public static int ic_benefit_survey = 2131231162;
        public static int ic_benefit_walking = 2131231163;
        public static int ic_benefit_wearable = 2131231164;
        public static int ic_benefit_weight = 2131231165;
        public static int ic_bluetooth_black = 2131231167;
        public static int ic_bodyphoto_gray = 2131231169;
        public static int ic_bodyphoto_green = 2131231170;
        public static int ic_bottom_home_off = 2131231171;
        public static int ic_bottom_home_on = 2131231172;
        public static int ic_bottom_more_off = 2131231173;
        public static int ic_bottom_more_on = 2131231174;
        public static int ic_bottom_record_off = 2131231175;
        public static int ic_bottom_record_on = 2131231176;
        public static int ic_bowel_green = 2131231177;
        public static int ic_calendar_black = 2131231178;
        public static int ic_calendar_gray = 2131231179;
        public static int ic_calendar_gray_new = 2131231180;
        public static int ic_calendar_white = 2131231181;
        public static int ic_camera_40 = 2131231188;
        public static int ic_camera_black = 2131231189;
        public static int ic_camera_gray = 2131231190;
        public static int ic_camera_green = 2131231191;
        public static int ic_camera_light_yellow = 2131231192;
        public static int ic_camera_mintline = 2131231193;
        public static int ic_camera_white = 2131231194;
        public static int ic_cash_green = 2131231195;
        public static int ic_celebrate = 2131231196;
        public static int ic_check = 2131231197;
        public static int ic_check_black = 2131231198;
        public static int ic_check_lg = 2131231199;
        public static int ic_check_main = 2131231200;
        public static int ic_checkcircle_empty = 2131231206;
        public static int ic_checkcircle_green_fill = 2131231207;
        public static int ic_close = 2131231214;
        public static int ic_close_black = 2131231215;
        public static int ic_close_blue = 2131231216;
        public static int ic_close_gray = 2131231217;
        public static int ic_close_gray_2 = 2131231218;
        public static int ic_close_white = 2131231219;
        public static int ic_closecircle_gray_fill = 2131231220;
        public static int ic_community_black = 2131231222;
        public static int ic_community_black_new = 2131231223;
        public static int ic_community_gray = 2131231224;
        public static int ic_community_white = 2131231225;
        public static int ic_control_minus = 2131231226;
        public static int ic_control_minus_disable = 2131231227;
        public static int ic_control_plus = 2131231228;
        public static int ic_control_plus_disable = 2131231229;
        public static int ic_delete_white = 2131231237;
        public static int ic_diary = 2131231238;
        public static int ic_diary_green = 2131231239;
        public static int ic_download = 2131231240;
        public static int ic_download_gray = 2131231241;
        public static int ic_eat_black = 2131231244;
        public static int ic_eat_gray = 2131231245;
        public static int ic_eat_green = 2131231246;
        public static int ic_edit = 2131231248;
        public static int ic_edit_green = 2131231249;
        public static int ic_edit_w = 2131231250;
        public static int ic_edit_white = 2131231251;
        public static int ic_error = 2131231252;
        public static int ic_event_black = 2131231256;
        public static int ic_faq_black = 2131231257;
        public static int ic_favorite_no_data = 2131231258;
        public static int ic_favorite_not_selected = 2131231259;
        public static int ic_favorite_selected = 2131231260;
        public static int ic_favorite_white = 2131231261;
        public static int ic_file_black = 2131231262;
        public static int ic_flashon_brown_off = 2131231264;
        public static int ic_flashon_brown_on = 2131231265;
        public static int ic_friendadd = 2131231268;
        public static int ic_gallery_green = 2131231269;
        public static int ic_google_fit_refresh = 2131231270;
        public static int ic_gpoint_zavis = 2131231271;
        public static int ic_heart = 2131231273;
        public static int ic_heart_empty = 2131231274;
        public static int ic_heart_white = 2131231276;
        public static int ic_help_gray = 2131231277;
        public static int ic_help_gray_new = 2131231278;
        public static int ic_helpcircle_gray_fill = 2131231279;
        public static int ic_home_black = 2131231280;
        public static int ic_home_gray = 2131231281;
        public static int ic_idnumber_black = 2131231283;
        public static int ic_info = 2131231284;
        public static int ic_infocircle_gray_fill = 2131231286;
        public static int ic_input_delete = 2131231287;
        public static int ic_kg_gray = 2131231293;
        public static int ic_kg_green = 2131231294;
        public static int ic_launcher_background = 2131231295;
        public static int ic_launcher_foreground = 2131231296;
        public static int ic_link_off = 2131231299;
        public static int ic_link_on = 2131231300;
        public static int ic_location = 2131231301;
        public static int ic_login_kakao = 2131231305;
        public static int ic_menu = 2131231310;
        public static int ic_menu_bloodpressure = 2131231311;
        public static int ic_menu_bloodsugar = 2131231312;
        public static int ic_menu_cashreview = 2131231313;
        public static int ic_menu_community = 2131231314;
        public static int ic_menu_dailycheck = 2131231315;
        public static int ic_menu_eat_new = 2131231316;
        public static int ic_menu_hometraining = 2131231317;
        public static int ic_menu_shopping = 2131231318;
        public static int ic_menu_weight_new = 2131231319;
        public static int ic_menu_white = 2131231320;
        public static int ic_menu_xabis = 2131231321;
        public static int ic_mini_play = 2131231322;


    }

}
