package com.cyridex.redwood.sdk;

public final class R {

    public static final class anim {
        public static int enter_from_right = 2131623970;
        public static int exit_to_right = 2131623971;
        public static int fade_in = 2131623972;
        public static int progress_indeterminate_material = 2131624014;
        public static int trim_end_interpolator = 2131624026;
        public static int trim_start_interpolator = 2131624027;

        private anim() {
        }
    }

    public static final class animator {
        public static int progress_indeterminate_rotation_material = 2130837542;

        private animator() {
        }
    }

    public static final class array {
        public static int phone = 2130903052;

        private array() {
        }
    }

    public static final class attr {
        public static int button = 2130968756;
        public static int text_view_primary_color = 2130970144;
        public static int text_view_title = 2130970145;

        private attr() {
        }
    }

    public static final class color {
        public static int amber_900 = 2131099675;
        public static int black = 2131099682;
        public static int colorHighlight = 2131099801;
        public static int deeporange_100 = 2131099832;
        public static int deeporange_200 = 2131099833;
        public static int deeporange_300 = 2131099834;
        public static int deeporange_400 = 2131099835;
        public static int deeporange_50 = 2131099836;
        public static int deeporange_500 = 2131099837;
        public static int deeporange_600 = 2131099838;
        public static int deeporange_700 = 2131099839;
        public static int deeporange_800 = 2131099840;
        public static int deeporange_900 = 2131099841;
        public static int deeporange_A100 = 2131099842;
        public static int deeporange_A200 = 2131099843;
        public static int deeporange_A400 = 2131099844;
        public static int deeporange_A700 = 2131099845;
        public static int grey_100 = 2131099906;
        public static int grey_200 = 2131099907;
        public static int grey_300 = 2131099908;
        public static int grey_400 = 2131099909;
        public static int grey_490 = 2131099910;
        public static int grey_50 = 2131099911;
        public static int grey_500 = 2131099912;
        public static int grey_600 = 2131099913;
        public static int grey_700 = 2131099914;
        public static int grey_800 = 2131099915;
        public static int grey_900 = 2131099916;
        public static int indigo_100 = 2131099924;
        public static int indigo_200 = 2131099925;
        public static int indigo_300 = 2131099926;
        public static int indigo_400 = 2131099927;
        public static int indigo_50 = 2131099928;
        public static int indigo_500 = 2131099929;
        public static int indigo_600 = 2131099930;
        public static int indigo_700 = 2131099931;
        public static int indigo_800 = 2131099932;
        public static int indigo_900 = 2131099933;
        public static int indigo_A100 = 2131099934;
        public static int indigo_A200 = 2131099935;
        public static int indigo_A400 = 2131099936;
        public static int indigo_A700 = 2131099937;
        public static int lightblue_100 = 2131099938;
        public static int lightblue_200 = 2131099939;
        public static int lightblue_300 = 2131099940;
        public static int lightblue_400 = 2131099941;
        public static int lightblue_50 = 2131099942;
        public static int lightblue_500 = 2131099943;
        public static int lightblue_600 = 2131099944;
        public static int lightblue_700 = 2131099945;
        public static int lightblue_800 = 2131099946;
        public static int lightblue_900 = 2131099947;
        public static int lightblue_A100 = 2131099948;
        public static int lightblue_A200 = 2131099949;
        public static int lightblue_A400 = 2131099950;
        public static int lightblue_A700 = 2131099951;
        public static int lightgreen_700 = 2131099952;
        public static int lightgreen_900 = 2131099953;
        public static int phr_blue = 2131100615;
        public static int phr_gray1 = 2131100616;
        public static int phr_gray2 = 2131100617;
        public static int phr_gray3 = 2131100618;
        public static int phr_gray4 = 2131100619;
        public static int phr_gray5 = 2131100620;
        public static int phr_light_gray1 = 2131100621;
        public static int phr_light_gray2 = 2131100622;
        public static int phr_light_gray3 = 2131100623;
        public static int phr_primary_dark = 2131100624;
        public static int phr_red = 2131100625;
        public static int pink_100 = 2131100626;
        public static int pink_200 = 2131100627;
        public static int pink_300 = 2131100628;
        public static int pink_400 = 2131100629;
        public static int pink_50 = 2131100630;
        public static int pink_500 = 2131100631;
        public static int pink_600 = 2131100632;
        public static int pink_700 = 2131100633;
        public static int pink_800 = 2131100634;
        public static int pink_900 = 2131100635;
        public static int pink_A100 = 2131100636;
        public static int pink_A200 = 2131100637;
        public static int pink_A400 = 2131100638;
        public static int pink_A700 = 2131100639;
        public static int primary_text_color_selector = 2131100645;
        public static int red_100 = 2131100650;
        public static int red_200 = 2131100651;
        public static int red_300 = 2131100652;
        public static int red_400 = 2131100653;
        public static int red_50 = 2131100654;
        public static int red_500 = 2131100655;
        public static int red_600 = 2131100656;
        public static int red_700 = 2131100657;
        public static int red_800 = 2131100658;
        public static int red_900 = 2131100659;
        public static int red_A100 = 2131100660;
        public static int red_A200 = 2131100661;
        public static int red_A400 = 2131100662;
        public static int red_A700 = 2131100663;
        public static int secondary_text_color_selector = 2131100669;
        public static int teal_100 = 2131100693;
        public static int teal_200 = 2131100694;
        public static int teal_300 = 2131100695;
        public static int teal_400 = 2131100696;
        public static int teal_50 = 2131100697;
        public static int teal_500 = 2131100698;
        public static int teal_600 = 2131100699;
        public static int teal_700 = 2131100700;
        public static int teal_800 = 2131100701;
        public static int teal_900 = 2131100702;
        public static int teal_A100 = 2131100703;
        public static int teal_A200 = 2131100704;
        public static int teal_A400 = 2131100705;
        public static int teal_A700 = 2131100706;
        public static int transparent = 2131100727;
        public static int white = 2131100788;
        public static int yellow_700 = 2131100789;
        public static int yellow_900 = 2131100790;

        private color() {
        }
    }

    public static final class dimen {
        public static int anim_value_from_enter_from_left = 2131165265;
        public static int anim_value_from_enter_from_right = 2131165266;
        public static int anim_value_from_exit_from_left = 2131165267;
        public static int anim_value_from_exit_from_right = 2131165268;
        public static int anim_value_to_enter_from_left = 2131165269;
        public static int anim_value_to_enter_from_right = 2131165270;
        public static int anim_value_to_exit_from_left = 2131165271;
        public static int anim_value_to_exit_from_right = 2131165272;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_spinner = 2131230861;
        public static int border = 2131230867;
        public static int btn_546fee = 2131230870;
        public static int btn_546fee_radius_40 = 2131230871;
        public static int btn_546fee_radius_6 = 2131230872;
        public static int btn_e5e5e5 = 2131230878;
        public static int btn_e5e5e5_radius_40 = 2131230879;
        public static int btn_e5e5e5_radius_6 = 2131230880;
        public static int btn_phr_light_gray2 = 2131230881;
        public static int btn_primary_radius_6 = 2131230882;
        public static int btn_white_outline_phr_gray5 = 2131230894;
        public static int button_green = 2131230899;
        public static int button_green_new = 2131230900;
        public static int button_red = 2131230901;
        public static int button_status_off = 2131230902;
        public static int button_status_on = 2131230903;
        public static int button_teal = 2131230904;
        public static int ic_add_teal_48dp = 2131231123;
        public static int ic_alert = 2131231125;
        public static int ic_antradio_teal_48dp = 2131231126;
        public static int ic_apps_teal_48dp = 2131231127;
        public static int ic_archive_teal_48dp = 2131231128;
        public static int ic_arrow_down = 2131231131;
        public static int ic_arrow_right = 2131231140;
        public static int ic_blood_pressure_teal_48dp = 2131231166;
        public static int ic_bluetooth_teal_48dp = 2131231168;
        public static int ic_check_phr_gray4 = 2131231201;
        public static int ic_check_white = 2131231202;
        public static int ic_checkbox = 2131231203;
        public static int ic_checkbox_checked = 2131231204;
        public static int ic_checkbox_normal = 2131231205;
        public static int ic_chest_teal_48dp = 2131231208;
        public static int ic_chest_white_24dp = 2131231209;
        public static int ic_circle_green_48dp = 2131231210;
        public static int ic_clear = 2131231211;
        public static int ic_close = 2131231214;
        public static int ic_cloud_upload_teal_48dp = 2131231221;
        public static int ic_copyright_teal_48dp = 2131231230;
        public static int ic_database_teal_48dp = 2131231231;
        public static int ic_delete_blue_48dp = 2131231232;
        public static int ic_delete_deeporange_48dp = 2131231233;
        public static int ic_delete_indigo_48dp = 2131231234;
        public static int ic_delete_red_48dp = 2131231235;
        public static int ic_delete_teal_48dp = 2131231236;
        public static int ic_download_teal_48dp = 2131231242;
        public static int ic_easysense_teal_48dp = 2131231243;
        public static int ic_eating_teal_48dp = 2131231247;
        public static int ic_error_grey_50dp = 2131231253;
        public static int ic_error_red_48dp = 2131231254;
        public static int ic_error_red_50dp = 2131231255;
        public static int ic_file_download_white_24dp = 2131231263;
        public static int ic_folder_teal_48dp = 2131231267;
        public static int ic_half_circle_red_48dp = 2131231272;
        public static int ic_heart_teal_48dp = 2131231275;
        public static int ic_id_teal_48dp = 2131231282;
        public static int ic_info_teal_48dp = 2131231285;
        public static int ic_install_teal_48dp = 2131231288;
        public static int ic_intervention_48dp = 2131231289;
        public static int ic_kakao_enabled = 2131231290;
        public static int ic_kakao_normal = 2131231291;
        public static int ic_launcher_background = 2131231295;
        public static int ic_light_green_48dp = 2131231297;
        public static int ic_light_red_48dp = 2131231298;
        public static int ic_location_teal_48dp = 2131231302;
        public static int ic_lock_red_48dp = 2131231303;
        public static int ic_lock_teal_48dp = 2131231304;
        public static int ic_medication_teal_48dp = 2131231309;
        public static int ic_naver_enabled = 2131231333;
        public static int ic_naver_normal = 2131231334;
        public static int ic_notification_deeporange_48dp = 2131231345;
        public static int ic_notification_teal_48dp = 2131231346;
        public static int ic_ok_green_48dp = 2131231347;
        public static int ic_ok_grey_50dp = 2131231348;
        public static int ic_ok_teal_50dp = 2131231349;
        public static int ic_pair_teal_50dp = 2131231352;
        public static int ic_pass_enabled = 2131231353;
        public static int ic_pass_normal = 2131231354;
        public static int ic_pause_teal_48dp = 2131231357;
        public static int ic_play_teal_48dp = 2131231371;
        public static int ic_plot_teal_48dp = 2131231372;
        public static int ic_power_teal_48dp = 2131231375;
        public static int ic_refresh_teal_48dp = 2131231382;
        public static int ic_right_arrow_teal_48dp = 2131231386;
        public static int ic_sensor_teal_48dp = 2131231390;
        public static int ic_settings_teal_48dp = 2131231394;
        public static int ic_settings_white_48dp = 2131231395;
        public static int ic_size_teal_48dp = 2131231403;
        public static int ic_sleep_teal_48dp = 2131231404;
        public static int ic_smoking_teal_48dp = 2131231408;
        public static int ic_stop_teal_48dp = 2131231417;
        public static int ic_survey_teal_48dp = 2131231418;
        public static int ic_timer_teal_48dp = 2131231421;
        public static int ic_unlock_red_48dp = 2131231428;
        public static int ic_unlock_teal_48dp = 2131231429;
        public static int ic_upload_white_48dp = 2131231430;
        public static int ic_user_teal_48dp = 2131231431;
        public static int ic_wait_kakao = 2131231433;
        public static int ic_wait_naver = 2131231434;
        public static int ic_wait_pass = 2131231435;
        public static int ic_wakeup_teal_48dp = 2131231436;
        public static int ic_warning_amber_50dp = 2131231438;
        public static int ic_warning_grey_50dp = 2131231439;
        public static int ic_warning_red_48dp = 2131231440;
        public static int ic_watch_teal_48dp = 2131231444;
        public static int ic_weight_scale_48dp = 2131231448;
        public static int oval_transparent = 2131231780;
        public static int oval_white_outline_phr_gray1 = 2131231781;
        public static int progress_indeterminate_anim_medium_material = 2131231791;
        public static int rect_phr_light_gray1_radius_30 = 2131231792;
        public static int rect_phr_light_gray2_radius_30 = 2131231793;
        public static int rect_white_radius_12 = 2131231794;
        public static int ripple_unbounded = 2131231810;
        public static int textview_click = 2131231968;
        public static int vector_drawable_progress_bar_medium = 2131231981;

        private drawable() {
        }
    }

    public static final class font {
        public static int hanuman = 2131296256;
        public static int hanuman_bold = 2131296257;
        public static int hanuman_regular = 2131296258;
        public static int spoqa_han_sans_neo = 2131296264;
        public static int spoqa_han_sans_neo_bold = 2131296265;
        public static int spoqa_han_sans_neo_medium = 2131296266;
        public static int spoqa_han_sans_neo_regular = 2131296267;

        private font() {
        }
    }

    public static final class id {
        public static int action_about = 2131361870;
        public static int action_copyright = 2131361880;
        public static int action_go_next = 2131361882;
        public static int action_go_splash = 2131361883;
        public static int action_settings = 2131361890;
        public static int appname = 2131361916;
        public static int btn_close = 2131362051;
        public static int btn_request_auth = 2131362054;
        public static int button_1 = 2131362057;
        public static int button_2 = 2131362058;
        public static int button_3 = 2131362059;
        public static int button_app_status = 2131362060;
        public static int cl_btn = 2131362183;
        public static int cl_content = 2131362184;
        public static int cl_parent = 2131362185;
        public static int cl_simple_auth_wait_text = 2131362186;
        public static int cv_simple_auth_input = 2131362234;
        public static int cv_simple_auth_terms = 2131362235;
        public static int cv_simple_auth_type = 2131362236;
        public static int cv_terms_1 = 2131362237;
        public static int cv_terms_2 = 2131362238;
        public static int cv_terms_3 = 2131362239;
        public static int cv_terms_4 = 2131362240;
        public static int cv_terms_all_check = 2131362241;
        public static int datePicker = 2131362245;
        public static int et_simple_auth_birth = 2131362358;
        public static int et_simple_auth_name = 2131362359;
        public static int et_simple_auth_phone = 2131362360;
        public static int header = 2131362515;
        public static int iv_arrow_terms_1 = 2131362738;
        public static int iv_arrow_terms_2 = 2131362739;
        public static int iv_arrow_terms_3 = 2131362740;
        public static int iv_arrow_terms_4 = 2131362741;
        public static int iv_close = 2131362742;
        public static int iv_kakao = 2131362743;
        public static int iv_naver = 2131362744;
        public static int iv_nhis_document = 2131362745;
        public static int iv_pass = 2131362746;
        public static int iv_simple_auth_wait = 2131362747;
        public static int iv_terms_1 = 2131362748;
        public static int iv_terms_2 = 2131362749;
        public static int iv_terms_3 = 2131362750;
        public static int iv_terms_4 = 2131362751;
        public static int iv_terms_all_check = 2131362752;
        public static int layout_one_button = 2131362765;
        public static int mobile_navigation = 2131362931;
        public static int nav_host_fragment = 2131362985;
        public static int nav_nhis_request = 2131362987;
        public static int nav_simple_auth_input = 2131362988;
        public static int nsv_content = 2131363021;
        public static int pb_loading = 2131363071;
        public static int sp_phone = 2131363255;
        public static int textViewTap = 2131363362;
        public static int textView_app_description = 2131363363;
        public static int textView_app_developer = 2131363364;
        public static int textView_app_name = 2131363365;
        public static int textView_url_release = 2131363366;
        public static int textView_url_sourcecode = 2131363367;
        public static int textView_version = 2131363368;
        public static int timePicker = 2131363387;
        public static int tv_btn_cancel = 2131364017;
        public static int tv_btn_confirm = 2131364018;
        public static int tv_message = 2131364019;
        public static int tv_nhis_wait_1 = 2131364020;
        public static int tv_nhis_wait_2 = 2131364021;
        public static int tv_nhis_wait_3 = 2131364022;
        public static int tv_simple_auth_head_1 = 2131364023;
        public static int tv_simple_auth_head_2 = 2131364024;
        public static int tv_simple_auth_subhead_birth = 2131364025;
        public static int tv_simple_auth_subhead_name = 2131364026;
        public static int tv_simple_auth_subhead_phone = 2131364027;
        public static int tv_simple_auth_wait_1 = 2131364028;
        public static int tv_simple_auth_wait_2 = 2131364029;
        public static int tv_simple_auth_wait_text_1 = 2131364030;
        public static int tv_simple_auth_wait_text_2 = 2131364031;
        public static int tv_terms_all_check = 2131364032;
        public static int tv_title = 2131364033;
        public static int webview = 2131364122;

        private id() {
        }
    }

    public static final class integer {
        public static int anim_duration = 2131427330;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131558428;
        public static int activity_copyright = 2131558439;
        public static int alert_fragment = 2131558510;
        public static int custom_progress_dialog = 2131558537;
        public static int custom_webview_dialog = 2131558538;
        public static int dialog_datepicker = 2131558567;
        public static int dialog_timepicker = 2131558581;
        public static int divider = 2131558588;
        public static int fragment_nhis_dialog = 2131558618;
        public static int fragment_nhis_request = 2131558619;
        public static int fragment_simple_auth_input = 2131558630;
        public static int layout_common_header = 2131558787;
        public static int layout_one_button = 2131558793;
        public static int layout_status = 2131558798;
        public static int layout_three_button = 2131558799;
        public static int layout_two_button = 2131558800;
        public static int space = 2131558888;
        public static int spinner_dropdown_item_phone = 2131558889;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_settings = 2131689473;

        private menu() {
        }
    }

    public static final class navigation {
        public static int nhis_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int img_document = 2131951617;

        private raw() {
        }
    }

    public static final class string {
        public static int app_copyright = 2132017227;
        public static int app_description = 2132017228;
        public static int app_developer = 2132017229;
        public static int app_name = 2132017231;
        public static int btn_cancel = 2132017298;
        public static int btn_close = 2132017299;
        public static int btn_confirm = 2132017300;
        public static int button_ok = 2132017301;
        public static int cancel = 2132017336;
        public static int com_crashlytics_android_build_id = 2132017415;
        public static int default_notification_channel_id = 2132017506;
        public static int default_notification_channel_name = 2132017507;
        public static int header_developer_contributor = 2132017829;
        public static int header_links = 2132017830;
        public static int header_overview = 2132017831;
        public static int msg_conn_not_available = 2132018359;
        public static int msg_gf_req_install = 2132018361;
        public static int msg_google_fit_connecting = 2132018362;
        public static int msg_perm_acquired = 2132018363;
        public static int msg_req_agree = 2132018364;
        public static int msg_req_available = 2132018365;
        public static int msg_req_enable = 2132018366;
        public static int msg_req_install = 2132018367;
        public static int msg_req_upgrade = 2132018368;
        public static int msg_samsung_health_connecting = 2132018369;
        public static int nhis_auth_duplicated = 2132018455;
        public static int nhis_auth_not_complete = 2132018456;
        public static int nhis_save_success = 2132018457;
        public static int nhis_title = 2132018458;
        public static int nhis_wait_text_1 = 2132018459;
        public static int nhis_wait_text_2 = 2132018460;
        public static int nhis_wait_text_3 = 2132018461;
        public static int notice = 2132018494;
        public static int ok = 2132018508;
        public static int settings = 2132018898;
        public static int simple_auth_complete = 2132018907;
        public static int simple_auth_head_1 = 2132018908;
        public static int simple_auth_head_2 = 2132018909;
        public static int simple_auth_input_birth = 2132018910;
        public static int simple_auth_input_hint_birth = 2132018911;
        public static int simple_auth_input_hint_name = 2132018912;
        public static int simple_auth_input_hint_phone = 2132018913;
        public static int simple_auth_input_name = 2132018914;
        public static int simple_auth_input_phone = 2132018915;
        public static int simple_auth_need_birth = 2132018916;
        public static int simple_auth_need_name = 2132018917;
        public static int simple_auth_need_phone = 2132018918;
        public static int simple_auth_need_secret_key = 2132018919;
        public static int simple_auth_need_terms_agree = 2132018920;
        public static int simple_auth_need_type = 2132018921;
        public static int simple_auth_phone_number_unfail = 2132018922;
        public static int simple_auth_request = 2132018923;
        public static int simple_auth_terms_1 = 2132018924;
        public static int simple_auth_terms_2 = 2132018925;
        public static int simple_auth_terms_3 = 2132018926;
        public static int simple_auth_terms_4 = 2132018927;
        public static int simple_auth_terms_all = 2132018928;
        public static int simple_auth_terms_privacy = 2132018929;
        public static int simple_auth_terms_service = 2132018930;
        public static int simple_auth_terms_third = 2132018931;
        public static int simple_auth_terms_unique = 2132018932;
        public static int simple_auth_type_kakao = 2132018933;
        public static int simple_auth_type_naver = 2132018934;
        public static int simple_auth_type_pass = 2132018935;
        public static int simple_auth_wait_1 = 2132018936;
        public static int simple_auth_wait_2 = 2132018937;
        public static int simple_auth_wait_cancel = 2132018938;
        public static int simple_auth_wait_input_information_error = 2132018939;
        public static int simple_auth_wait_kakao = 2132018940;
        public static int simple_auth_wait_naver = 2132018941;
        public static int simple_auth_wait_pass = 2132018942;
        public static int simple_auth_wait_patient_information_error = 2132018943;
        public static int simple_auth_wait_text = 2132018944;
        public static int status = 2132018962;
        public static int tap = 2132018999;
        public static int text_app_not_configured = 2132019012;
        public static int text_datakit_connection_error = 2132019013;
        public static int text_permission = 2132019014;
        public static int url_release = 2132019064;
        public static int url_sourcecode = 2132019065;
        public static int url_webpage = 2132019066;
        public static int version = 2132019071;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogFontStyle = 2132082700;
        public static int AppButtonFontStyle = 2132082702;
        public static int AppCheckboxFontStyle = 2132082703;
        public static int AppDialogFontStyle = 2132082704;
        public static int AppEditFontStyle = 2132082705;
        public static int AppFontStyle = 2132082706;
        public static int AppMatchParentDialogFontStyle = 2132082707;
        public static int AppRadioButtonFontStyle = 2132082708;
        public static int AppThemeIndigoLight = 2132082711;
        public static int DialogWindowTitle_Holo = 2132082997;
        public static int DropDownText = 2132083000;
        public static int DropDownTextAppearance = 2132083001;
        public static int IndeterminateCircularProgress = 2132083050;
        public static int MatchParentDialogTheme = 2132083053;
        public static int RedwoodSdkTheme = 2132083127;
        public static int TranslucentBottomSheet = 2132083610;
        public static int TranslucentBottomSheetDialog = 2132083611;
        public static int actionbar_indigo_dark = 2132083999;
        public static int actionbar_indigo_title = 2132084000;
        public static int app_theme_teal_light = 2132084001;
        public static int app_theme_teal_light_button = 2132084002;
        public static int app_theme_teal_light_dialog = 2132084007;
        public static int app_theme_teal_light_preference_list_title = 2132084003;
        public static int app_theme_teal_light_text_view_primary_color = 2132084004;
        public static int app_theme_teal_light_text_view_title = 2132084005;
        public static int app_theme_teal_light_view_divider = 2132084006;
        public static int dialog_window_title = 2132084015;
        public static int myTitleTextAppearance = 2132084016;

        private style() {
        }
    }

    private R() {
    }
}
