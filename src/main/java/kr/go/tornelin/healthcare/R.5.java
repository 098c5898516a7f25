package kr.go.tornelin.healthcare;

public final class R {
    public static final class string {
        public static int today_alram_sub28 = 2132019031;
        public static int today_alram_sub29 = 2132019032;
        public static int today_alram_sub3 = 2132019033;
        public static int today_alram_sub30 = 2132019034;
        public static int today_alram_sub31 = 2132019035;
        public static int today_alram_sub32 = 2132019036;
        public static int today_alram_sub33 = 2132019037;
        public static int today_alram_sub34 = 2132019038;
        public static int today_alram_sub35 = 2132019039;
        public static int today_alram_sub36 = 2132019040;
        public static int today_alram_sub37 = 2132019041;
        public static int today_alram_sub4 = 2132019042;
        public static int today_alram_sub5 = 2132019043;
        public static int today_alram_sub6 = 2132019044;
        public static int today_alram_sub7 = 2132019045;
        public static int today_alram_sub8 = 2132019046;
        public static int today_alram_sub9 = 2132019047;
        public static int toolbar_close = 2132019048;
        public static int translation_english_to_korean = 2132019053;
        public static int translation_feature_appbar_title = 2132019054;
        public static int translation_feature_setting_description = 2132019055;
        public static int translation_feature_setting_title = 2132019056;
        public static int translation_korean_to_english = 2132019057;
        public static int tue = 2132019058;
        public static int tuesday = 2132019059;
        public static int update_cancle = 2132019060;
        public static int update_dialog_text1 = 2132019061;
        public static int update_dialog_text3 = 2132019062;
        public static int update_dialog_text4 = 2132019063;
        public static int user_code_transfer15 = 2132019067;
        public static int user_code_transfer16 = 2132019068;
        public static int version_update_popup_force_message = 2132019072;
        public static int version_update_popup_infomation = 2132019073;
        public static int version_update_popup_message = 2132019074;
        public static int version_update_popup_negative = 2132019075;
        public static int version_update_popup_positive = 2132019076;
        public static int version_update_popup_title = 2132019077;
        public static int version_update_popup_today_skip = 2132019078;
        public static int viral_copy_done_facebook = 2132019079;
        public static int vod_favorite_snackbar = 2132019080;
        public static int vod_hot_content_label = 2132019081;
        public static int walking_distance_default = 2132019082;
        public static int walking_time_default = 2132019083;
        public static int wearable_alarm_days = 2132019084;
        public static int wearable_alarm_detail_info = 2132019085;
        public static int wearable_alarm_setting = 2132019086;
        public static int wearable_alarm_time = 2132019087;
        public static int wearable_already_connected_popup_description = 2132019088;
        public static int wearable_already_connected_popup_title = 2132019089;
        public static int wearable_app_install = 2132019090;
        public static int wearable_app_install_sub_title = 2132019091;
        public static int wearable_app_install_title = 2132019092;
        public static int wearable_bluetooth_on = 2132019093;
        public static int wearable_bluetooth_on_description = 2132019094;
        public static int wearable_bluetooth_permission_popup_description = 2132019095;
        public static int wearable_bluetooth_permission_popup_title = 2132019096;
        public static int wearable_bluetooth_sub_title = 2132019097;
        public static int wearable_bluetooth_title = 2132019098;
        public static int wearable_connect = 2132019099;
        public static int wearable_connect_before_check1_description = 2132019100;
        public static int wearable_connect_before_check1_title = 2132019101;
        public static int wearable_connect_before_check2_description = 2132019102;
        public static int wearable_connect_before_check2_title = 2132019103;
        public static int wearable_connect_before_check3_description = 2132019104;
        public static int wearable_connect_before_check3_title = 2132019105;
        public static int wearable_connect_before_retry_content = 2132019106;
        public static int wearable_connect_before_retry_title = 2132019107;
        public static int wearable_connect_before_samsung_content1 = 2132019108;
        public static int wearable_connect_before_samsung_content4 = 2132019109;
        public static int wearable_connect_before_samsung_subtitle0 = 2132019110;
        public static int wearable_connect_before_samsung_subtitle1 = 2132019111;
        public static int wearable_connect_before_samsung_subtitle2 = 2132019112;
        public static int wearable_connect_before_samsung_subtitle3 = 2132019113;
        public static int wearable_connect_before_samsung_subtitle4 = 2132019114;
        public static int wearable_connect_before_samsung_title = 2132019115;
        public static int wearable_connect_before_title = 2132019116;
        public static int wearable_connect_complete = 2132019117;
        public static int wearable_connect_device_description = 2132019118;
        public static int wearable_connect_device_success_description = 2132019119;
        public static int wearable_connect_device_success_title = 2132019120;
        public static int wearable_connect_device_title = 2132019121;
        public static int wearable_connect_fail_confirm = 2132019122;
        public static int wearable_connect_fail_description = 2132019123;
        public static int wearable_connect_fail_title = 2132019124;
        public static int wearable_connect_point = 2132019125;
        public static int wearable_connect_title = 2132019126;
        public static int wearable_connected = 2132019127;
        public static int wearable_default_setting = 2132019128;
        public static int wearable_default_setting_appbar_title = 2132019129;
        public static int wearable_default_setting_auto_workout_mode = 2132019130;
        public static int wearable_default_setting_heart_rate_auto = 2132019131;
        public static int wearable_default_setting_heart_rate_control = 2132019132;
        public static int wearable_default_setting_heart_rate_switch = 2132019133;
        public static int wearable_default_setting_heart_rate_upper = 2132019134;
        public static int wearable_default_setting_music = 2132019135;
        public static int wearable_default_setting_night_mode = 2132019136;
        public static int wearable_default_setting_night_mode_end_time = 2132019137;
        public static int wearable_default_setting_night_mode_start_time = 2132019138;
        public static int wearable_default_setting_night_mode_switch = 2132019139;
        public static int wearable_default_setting_phone_finder = 2132019140;
        public static int wearable_default_setting_power_saving_mode = 2132019141;
        public static int wearable_default_setting_screen_mode = 2132019142;
        public static int wearable_default_setting_screen_mode_land = 2132019143;
        public static int wearable_default_setting_screen_mode_portrait = 2132019144;
        public static int wearable_default_setting_time_display = 2132019145;
        public static int wearable_default_setting_time_display_12_hour = 2132019146;
        public static int wearable_default_setting_time_display_24_hour = 2132019147;
        public static int wearable_default_setting_watch_finder = 2132019148;
        public static int wearable_default_setting_wrist_raise_to_wake = 2132019149;
        public static int wearable_default_setting_wrist_screen_change = 2132019150;
        public static int wearable_description_connected = 2132019151;
        public static int wearable_description_not_connected = 2132019152;
        public static int wearable_disconnect_popup_description = 2132019153;
        public static int wearable_disconnect_popup_title = 2132019154;
        public static int wearable_find_watch = 2132019155;
        public static int wearable_find_watch_vibration = 2132019156;
        public static int wearable_health_setting = 2132019157;
        public static int wearable_health_setting_heart_rate_info = 2132019158;
        public static int wearable_health_setting_hr_max = 2132019159;
        public static int wearable_health_setting_hr_min = 2132019160;
        public static int wearable_health_setting_hr_noti = 2132019161;
        public static int wearable_health_setting_hr_noti_info = 2132019162;
        public static int wearable_health_setting_hr_noti_on_off = 2132019163;
        public static int wearable_health_setting_menstruation_duration = 2132019164;
        public static int wearable_health_setting_menstruation_last = 2132019165;
        public static int wearable_health_setting_menstruation_on_off = 2132019166;
        public static int wearable_health_setting_menstruation_ovulation = 2132019167;
        public static int wearable_health_setting_menstruation_period = 2132019168;
        public static int wearable_health_setting_menstruation_start = 2132019169;
        public static int wearable_health_setting_step = 2132019170;
        public static int wearable_health_setting_step_info = 2132019171;
        public static int wearable_health_setting_stress = 2132019172;
        public static int wearable_health_setting_stress_info = 2132019173;
        public static int wearable_health_setting_stress_on_off = 2132019174;
        public static int wearable_health_setting_walk_goal = 2132019175;
        public static int wearable_health_setting_walk_switch = 2132019176;
        public static int wearable_information_title = 2132019177;
        public static int wearable_login_message = 2132019178;
        public static int wearable_login_title = 2132019179;
        public static int wearable_multi_device_sub_title = 2132019180;
        public static int wearable_multi_device_title = 2132019181;
        public static int wearable_not_connected = 2132019182;
        public static int wearable_notice_setting = 2132019183;
        public static int wearable_notice_setting_all = 2132019184;
        public static int wearable_notice_setting_bottomsheet_button = 2132019185;
        public static int wearable_notice_setting_bottomsheet_description = 2132019186;
        public static int wearable_notice_setting_bottomsheet_title = 2132019187;
        public static int wearable_notice_setting_call = 2132019188;
        public static int wearable_notice_setting_description = 2132019189;
        public static int wearable_notice_setting_facebook = 2132019190;
        public static int wearable_notice_setting_gmail = 2132019191;
        public static int wearable_notice_setting_instagram = 2132019192;
        public static int wearable_notice_setting_kakao = 2132019193;
        public static int wearable_notice_setting_line = 2132019194;
        public static int wearable_notice_setting_message = 2132019195;
        public static int wearable_notice_setting_popup_description = 2132019196;
        public static int wearable_notice_setting_popup_title = 2132019197;
        public static int wearable_notice_setting_telegram = 2132019198;
        public static int wearable_notice_setting_title = 2132019199;
        public static int wearable_notice_setting_twitter = 2132019200;
        public static int wearable_point_description = 2132019201;
        public static int wearable_receive_point = 2132019202;
        public static int wearable_reward_message = 2132019203;
        public static int wearable_scan_device_description = 2132019204;
        public static int wearable_scan_device_fail_button = 2132019205;
        public static int wearable_scan_device_fail_description = 2132019206;
        public static int wearable_scan_device_fail_title = 2132019207;
        public static int wearable_scan_device_success_button = 2132019208;
        public static int wearable_scan_device_success_description = 2132019209;
        public static int wearable_scan_device_success_guide = 2132019210;
        public static int wearable_scan_device_success_title = 2132019211;
        public static int wearable_scan_device_title = 2132019212;
        public static int wearable_select_item_description = 2132019213;
        public static int wearable_select_item_header = 2132019214;
        public static int wearable_select_os_title = 2132019215;
        public static int wearable_select_seoul_health_watch_title = 2132019216;
        public static int wearable_setting = 2132019217;
        public static int wearable_sub_title_connected = 2132019218;
        public static int wearable_sub_title_not_connected = 2132019219;
        public static int wearable_timeout = 2132019220;
        public static int wearable_watch_alarm_setting = 2132019221;
        public static int wearable_wrist_screen_change_mode_end = 2132019222;
        public static int wearable_wrist_screen_change_mode_left = 2132019223;
        public static int wed = 2132019224;
        public static int wednesday = 2132019225;
        public static int weekday = 2132019226;
        public static int weekend = 2132019227;
        public static int weight = 2132019228;
        public static int weight_input_bmi_text = 2132019229;
        public static int weight_input_condition_text = 2132019230;
        public static int weight_point = 2132019231;
        public static int weight_point_popup_description = 2132019232;
        public static int weight_point_popup_goal_setting_description = 2132019233;
        public static int weight_point_popup_goal_success_description = 2132019234;
        public static int weight_sub1 = 2132019235;
        public static int working_count = 2132019236;
        public static int working_count_before_google_fit_down = 2132019237;
        public static int working_count_before_google_fit_upper = 2132019238;
        public static int year = 2132019239;
        public static int year_one = 2132019240;

        private string() {}
    }

    public static final class style {
        public static int AlarmSwitch = 2132082688;
        public static int AppBottomSheetDialogTheme = 2132082701;
        public static int AppTheme = 2132082709;
        public static int AppTheme_NumberPicker = 2132082710;
        public static int BottomSheetStyle = 2132082989;
        public static int CashListTabStyle = 2132082993;
        public static int CollapsedTitle = 2132082994;
        public static int CommonTabLayoutStyle = 2132082995;
        public static int DietSearchAddStepperTextAppearance = 2132082998;
        public static int DietSearchListStepperTextAppearance = 2132082999;
        public static int ExpandedTitle = 2132083042;
        public static int FabRounded = 2132083043;
        public static int FabRoundedCorners = 2132083044;
        public static int FilledButton = 2132083047;
        public static int MainBottomDialog = 2132083051;
        public static int MainBottomDialog_AnimationStyle = 2132083052;
        public static int MaterialAppTheme = 2132083074;
        public static int Menu_Point_View = 2132083075;
        public static int MyAppTheme_NumberPicker = 2132083076;
        public static int MyDatePicker = 2132083077;
        public static int NoMarginDialog = 2132083078;
        public static int TabTextAppearanceSelected = 2132083260;
        public static int TabTextAppearanceUnselected = 2132083261;
        public static int TransparentProgressDialog = 2132083612;
        public static int waterRatingBar = 2132084017;

        private style() {}
    }

    public static final class styleable {
        public static int BubbleNavigationConstraintView_bnc_mode = 0;
        public static int[] BubbleNavigationConstraintView = { 2130968713 };

        public static int BubbleToggleView_bt_active = 0;
        public static int BubbleToggleView_bt_badgeBackgroundColor = 1;
        public static int BubbleToggleView_bt_badgeText = 2;
        public static int BubbleToggleView_bt_badgeTextColor = 3;
        public static int BubbleToggleView_bt_badgeTextSize = 4;
        public static int BubbleToggleView_bt_colorActive = 5;
        public static int BubbleToggleView_bt_colorInactive = 6;
        public static int BubbleToggleView_bt_duration = 7;
        public static int BubbleToggleView_bt_icon = 8;
        public static int BubbleToggleView_bt_iconHeight = 9;
        public static int BubbleToggleView_bt_iconWidth = 10;
        public static int BubbleToggleView_bt_icon_active = 11;
        public static int BubbleToggleView_bt_padding = 12;
        public static int BubbleToggleView_bt_shape = 13;
        public static int BubbleToggleView_bt_shapeColor = 14;
        public static int BubbleToggleView_bt_showShapeAlways = 15;
        public static int BubbleToggleView_bt_title = 16;
        public static int BubbleToggleView_bt_titlePadding = 17;
        public static int BubbleToggleView_bt_titleSize = 18;
        public static int[] BubbleToggleView = {
            2130968736, 2130968737, 2130968738, 2130968739,
            2130968740, 2130968741, 2130968742, 2130968743,
            2130968744, 2130968745, 2130968746, 2130968747,
            2130968748, 2130968749, 2130968750, 2130968751,
            2130968752, 2130968753, 2130968754
        };

        public static int ChipMenuItem_android_enabled = 1;
        public static int ChipMenuItem_android_icon = 0;
        public static int ChipMenuItem_android_id = 2;
        public static int ChipMenuItem_android_title = 3;
        public static int ChipMenuItem_cnb_backgroundColor = 4;
        public static int ChipMenuItem_cnb_iconColor = 5;
        public static int ChipMenuItem_cnb_iconTintMode = 6;
        public static int ChipMenuItem_cnb_textColor = 7;
        public static int[] ChipMenuItem = {
            16842754, 16842766, 16842960, 16843233,
            2130968936, 2130968938, 2130968940, 2130968946
        };

        public static int ChipNavigationBar_cnb_addBottomInset = 0;
        public static int ChipNavigationBar_cnb_addLeftInset = 1;
        public static int ChipNavigationBar_cnb_addRightInset = 2;
        public static int ChipNavigationBar_cnb_addTopInset = 3;
        public static int ChipNavigationBar_cnb_badgeColor = 4;
        public static int ChipNavigationBar_cnb_iconSize = 5;
        public static int ChipNavigationBar_cnb_menuResource = 6;
        public static int ChipNavigationBar_cnb_minExpandedWidth = 7;
        public static int ChipNavigationBar_cnb_orientationMode = 8;
        public static int ChipNavigationBar_cnb_radius = 9;
        public static int ChipNavigationBar_cnb_textAppearance = 10;
        public static int ChipNavigationBar_cnb_unselectedColor = 11;
        public static int[] ChipNavigationBar = {
            2130968932, 2130968933, 2130968934, 2130968935,
            2130968937, 2130968939, 2130968941, 2130968942,
            2130968943, 2130968944, 2130968945, 2130968947
        };

        public static int ClearEditText_clearIconDrawable = 0;
        public static int ClearEditText_clearIconDrawableSize = 1;
        public static int[] ClearEditText = { 2130968915, 2130968916 };

        public static int CustomStepperView_stepper_buttonSize = 0;
        public static int CustomStepperView_stepper_currentValue = 1;
        public static int CustomStepperView_stepper_maxValue = 2;
        public static int CustomStepperView_stepper_minValue = 3;
        public static int CustomStepperView_stepper_minusIcon = 4;
        public static int CustomStepperView_stepper_plusIcon = 5;
        public static int CustomStepperView_stepper_stepValue = 6;
        public static int CustomStepperView_stepper_textAppearance = 7;
        public static int[] CustomStepperView = {
            2130970006, 2130970007, 2130970008, 2130970009,
            2130970010, 2130970011, 2130970012, 2130970013
        };

        public static int ExpandIconView_eiv_animationDuration = 0;
        public static int ExpandIconView_eiv_color = 1;
        public static int ExpandIconView_eiv_colorIntermediate = 2;
        public static int ExpandIconView_eiv_colorLess = 3;
        public static int ExpandIconView_eiv_colorMore = 4;
        public static int ExpandIconView_eiv_padding = 5;
        public static int ExpandIconView_eiv_roundedCorners = 6;
        public static int ExpandIconView_eiv_switchColor = 7;
        public static int[] ExpandIconView = {
            2130969203, 2130969204, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969210
        };

        public static int RollingTextView_android_gravity = 4;
        public static int RollingTextView_android_shadowColor = 6;
        public static int RollingTextView_android_shadowDx = 7;
        public static int RollingTextView_android_shadowDy = 8;
        public static int RollingTextView_android_shadowRadius = 9;
        public static int RollingTextView_android_text = 5;
        public static int RollingTextView_android_textAppearance = 0;
        public static int RollingTextView_android_textColor = 3;
        public static int RollingTextView_android_textSize = 1;
        public static int RollingTextView_android_textStyle = 2;
        public static int RollingTextView_duration = 10;
        public static int[] RollingTextView = {
            16842804, 16842901, 16842903, 16842904,
            16842927, 16843087, 16843105, 16843106,
            16843107, 16843108, 2130969197
        };

        public static int RoundCornerProgressBar_round_corner_background_color = 0;
        public static int RoundCornerProgressBar_round_corner_progress_color = 1;
        public static int RoundCornerProgressBar_round_corner_width = 2;
        public static int[] RoundCornerProgressBar = {
            2130969855, 2130969856, 2130969857
        };

        public static int RoundedBarChart_radius = 0;
        public static int[] RoundedBarChart = { 2130969831 };

        public static int ShareImageView_backgroundRipple = 0;
        public static int ShareImageView_shareType = 1;
        public static int[] ShareImageView = { 2130968672, 2130969925 };

        public static int UICalendar_buttonLeft_drawable = 0;
        public static int UICalendar_buttonLeft_drawableTintColor = 1;
        public static int UICalendar_buttonRight_drawable = 2;
        public static int UICalendar_buttonRight_drawableTintColor = 3;
        public static int UICalendar_datePattern = 4;
        public static int UICalendar_eventColor = 5;
        public static int UICalendar_expandIconColor = 6;
        public static int UICalendar_firstDayOfWeek = 7;
        public static int UICalendar_hideArrows = 8;
        public static int UICalendar_primaryColor = 9;
        public static int UICalendar_showWeek = 10;
        public static int UICalendar_state = 11;
        public static int UICalendar_textColor_cal = 12;
        public static int[] UICalendar = {
            2130968768, 2130968769, 2130968771, 2130968772,
            2130969132, 2130969243, 2130969246, 2130969283,
            2130969361, 2130969820, 2130969939, 2130969992,
            2130970125
        };

        public static int WheelPicker_align = 0;
        public static int WheelPicker_fadingEdgeEnabled = 1;
        public static int WheelPicker_max = 2;
        public static int WheelPicker_maxValidIndex = 3;
        public static int WheelPicker_min = 4;
        public static int WheelPicker_minValidIndex = 5;
        public static int WheelPicker_selectedTextColor = 6;
        public static int WheelPicker_selectedTextScale = 7;
        public static int WheelPicker_textColorNew = 8;
        public static int WheelPicker_textSizeNew = 9;
        public static int WheelPicker_typeface = 10;
        public static int WheelPicker_wheelItemCount = 11;
        public static int WheelPicker_wrapSelectorWheel = 12;
        public static int[] WheelPicker = {
            2130968630, 2130969274, 2130969633, 2130969642,
            2130969670, 2130969676, 2130969909, 2130969910,
            2130970123, 2130970142, 2130970233, 2130970261,
            2130970273
        };

        public static int simpleRulerView_highlightColor = 0;
        public static int simpleRulerView_intervalDistance = 1;
        public static int simpleRulerView_intervalValue = 2;
        public static int simpleRulerView_maxValue = 3;
        public static int simpleRulerView_minValue = 4;
        public static int simpleRulerView_retainLength = 5;
        public static int simpleRulerView_rulerColor = 6;
        public static int simpleRulerView_rulerLineWidth = 7;
        public static int simpleRulerView_textColor = 8;
        public static int simpleRulerView_textSize = 9;
        public static int[] simpleRulerView = {
            2130969368, 2130969408, 2130969409, 2130969643,
            2130969677, 2130969849, 2130969877, 2130969879,
            2130970121, 2130970141
        };

        private styleable() {}
    }

    public static final class transition {
        public static int shared_image = 2132213760;

        private transition() {}
    }

    public static final class xml {
        public static int provider_paths = 2132279299;
        public static int remote_config_defaults = 2132279300;

        private xml() {}
    }

}
