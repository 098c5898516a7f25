package kr.go.tornelin.healthcare;

public final class R {
  public static final class id {
    public static int CENTER=0x7f0a0003;

    public static int LEFT=0x7f0a000f;

    public static int MealEmptyView=0x7f0a0011;

    public static int RIGHT=0x7f0a0017;

    public static int ablAppBarLayout=0x7f0a0026;

    public static int albumFrame=0x7f0a0069;

    public static int albumthumbnail=0x7f0a006a;

    public static int albumthumbnailcard=0x7f0a006b;

    public static int albumtitle=0x7f0a006c;

    public static int alram_setting_linear=0x7f0a0071;

    public static int appBarView=0x7f0a0079;

    public static int app_setting_linear=0x7f0a007a;

    public static int appbar=0x7f0a007b;

    public static int baaner_img=0x7f0a0087;

    public static int bacord_img=0x7f0a0089;

    public static int bacord_text=0x7f0a008a;

    public static int band=0x7f0a0092;

    public static int basal_metabolism_img=0x7f0a0094;

    public static int basal_metabolism_linear=0x7f0a0095;

    public static int basal_metabolism_max_linear=0x7f0a0096;

    public static int basal_metabolism_max_text=0x7f0a0097;

    public static int basal_metabolism_min_linear=0x7f0a0098;

    public static int basal_metabolism_min_text=0x7f0a0099;

    public static int basal_metabolism_progress=0x7f0a009a;

    public static int basal_metabolism_question_mark_img=0x7f0a009b;

    public static int basal_metabolism_status_text=0x7f0a009c;

    public static int basal_metabolism_text=0x7f0a009d;

    public static int bgBottom=0x7f0a00a3;

    public static int bigimage=0x7f0a00a4;

    public static int black_back_btn=0x7f0a00a5;

    public static int black_close_img=0x7f0a00a6;

    public static int bmiGraph=0x7f0a00a8;

    public static int bmi_img=0x7f0a00a9;

    public static int bmi_linear=0x7f0a00aa;

    public static int bmi_max_linear=0x7f0a00ab;

    public static int bmi_max_text=0x7f0a00ac;

    public static int bmi_middle_linear=0x7f0a00ad;

    public static int bmi_middle_text=0x7f0a00ae;

    public static int bmi_min_linear=0x7f0a00af;

    public static int bmi_min_text=0x7f0a00b0;

    public static int bmi_pregress=0x7f0a00b1;

    public static int bmi_question_mark_img=0x7f0a00b2;

    public static int bmi_status_text=0x7f0a00b3;

    public static int bmi_text=0x7f0a00b4;

    public static int bnlMainBottomNavigation=0x7f0a00b5;

    public static int body_age_img=0x7f0a00b6;

    public static int body_age_middle_text=0x7f0a00b7;

    public static int body_age_progress=0x7f0a00b8;

    public static int body_age_status_text=0x7f0a00b9;

    public static int body_age_text=0x7f0a00ba;

    public static int body_fat_img=0x7f0a00bb;

    public static int body_fat_linear=0x7f0a00bc;

    public static int body_fat_max_linear=0x7f0a00bd;

    public static int body_fat_max_text=0x7f0a00be;

    public static int body_fat_middle_linear=0x7f0a00bf;

    public static int body_fat_middle_text=0x7f0a00c0;

    public static int body_fat_min_linear=0x7f0a00c1;

    public static int body_fat_min_text=0x7f0a00c2;

    public static int body_fat_percentage_img=0x7f0a00c3;

    public static int body_fat_percentage_linear=0x7f0a00c4;

    public static int body_fat_percentage_max_linear=0x7f0a00c5;

    public static int body_fat_percentage_max_text=0x7f0a00c6;

    public static int body_fat_percentage_middle_linear=0x7f0a00c7;

    public static int body_fat_percentage_middle_text=0x7f0a00c8;

    public static int body_fat_percentage_min_linear=0x7f0a00c9;

    public static int body_fat_percentage_min_text=0x7f0a00ca;

    public static int body_fat_percentage_progress=0x7f0a00cb;

    public static int body_fat_percentage_question_mark_img=0x7f0a00cc;

    public static int body_fat_percentage_status_text=0x7f0a00cd;

    public static int body_fat_percentage_text=0x7f0a00ce;

    public static int body_fat_pregress=0x7f0a00cf;

    public static int body_fat_question_mark_img=0x7f0a00d0;

    public static int body_fat_status_text=0x7f0a00d1;

    public static int body_fat_text=0x7f0a00d2;

    public static int body_water_img=0x7f0a00d3;

    public static int body_water_linear=0x7f0a00d4;

    public static int body_water_max_linear=0x7f0a00d5;

    public static int body_water_max_text=0x7f0a00d6;

    public static int body_water_min_linear=0x7f0a00d7;

    public static int body_water_min_text=0x7f0a00d8;

    public static int body_water_progress=0x7f0a00d9;

    public static int body_water_question_mark_img=0x7f0a00da;

    public static int body_water_status_text=0x7f0a00db;

    public static int body_water_text=0x7f0a00dc;

    public static int bottomNavigation=0x7f0a00de;

    public static int bottom_linear=0x7f0a00df;

    public static int bowel_count_sub_text=0x7f0a00e4;

    public static int bowel_count_text=0x7f0a00e5;

    public static int bowel_mius_img=0x7f0a00e6;

    public static int bowel_plus_img=0x7f0a00e7;

    public static int bowel_question_mark_img=0x7f0a00e8;

    public static int btAuditLogin=0x7f0a00ef;

    public static int btComplete=0x7f0a00f0;

    public static int btConfirm=0x7f0a00f1;

    public static int btLoginStart=0x7f0a00f2;

    public static int btPhoneNext=0x7f0a00f3;

    public static int btReceiveCertNum=0x7f0a00f4;

    public static int btSave=0x7f0a00f5;

    public static int btStart=0x7f0a00f6;

    public static int btTermConfirm=0x7f0a00f7;

    public static int btWearableSettingNoticeSetting=0x7f0a00f8;

    public static int btWeight=0x7f0a00f9;

    public static int bt_ok=0x7f0a00fa;

    public static int btnBack=0x7f0a00fb;

    public static int btnBottom=0x7f0a00fc;

    public static int btnConfirm=0x7f0a00fd;

    public static int btnConnect=0x7f0a00fe;

    public static int btnEditDone=0x7f0a00ff;

    public static int btnNext=0x7f0a0100;

    public static int btnPrev=0x7f0a0101;

    public static int btnRetry=0x7f0a0102;

    public static int btn_next_month=0x7f0a0104;

    public static int btn_prev_month=0x7f0a0105;

    public static int calendar=0x7f0a010e;

    public static int camera_linear=0x7f0a0112;

    public static int cancle=0x7f0a0115;

    public static int cancle_text=0x7f0a0116;

    public static int card=0x7f0a0117;

    public static int cash_text=0x7f0a0119;

    public static int category_text=0x7f0a011a;

    public static int cbAdministrativeAgree=0x7f0a011b;

    public static int cbAgeLimit=0x7f0a011c;

    public static int cbAgreement=0x7f0a011d;

    public static int cbAll=0x7f0a011e;

    public static int cbCheckBox=0x7f0a011f;

    public static int cbDialogCalendar=0x7f0a0120;

    public static int cbHealthInfoBmiSelect=0x7f0a0121;

    public static int cbMarketing=0x7f0a0122;

    public static int cbTerm=0x7f0a0123;

    public static int cbTermAgreeAll=0x7f0a0124;

    public static int cbUse=0x7f0a0125;

    public static int cbUserInfo=0x7f0a0126;

    public static int chart=0x7f0a012f;

    public static int circleAnimIndicator=0x7f0a0133;

    public static int clAdminImg=0x7f0a0135;

    public static int clAlarm=0x7f0a0136;

    public static int clAllAlarmSetting=0x7f0a0137;

    public static int clAnswer=0x7f0a0138;

    public static int clAppBar=0x7f0a0139;

    public static int clAppVersion=0x7f0a013a;

    public static int clAwakeLegend=0x7f0a013b;

    public static int clBloodPressure=0x7f0a013c;

    public static int clBloodSugar=0x7f0a013d;

    public static int clBody=0x7f0a013e;

    public static int clBottom=0x7f0a013f;

    public static int clBreakfast=0x7f0a0140;

    public static int clButton=0x7f0a0141;

    public static int clCashBottom=0x7f0a0142;

    public static int clCashTop=0x7f0a0143;

    public static int clChart=0x7f0a0144;

    public static int clCheck=0x7f0a0145;

    public static int clConnectPointBefore=0x7f0a0146;

    public static int clConsultWrite=0x7f0a0147;

    public static int clController=0x7f0a0148;

    public static int clData=0x7f0a0149;

    public static int clDate=0x7f0a014a;

    public static int clDeepLegend=0x7f0a014b;

    public static int clDevice=0x7f0a014c;

    public static int clDialogBottomPhotoSheet=0x7f0a014d;

    public static int clDialogClose=0x7f0a014e;

    public static int clDiet=0x7f0a014f;

    public static int clDinner=0x7f0a0150;

    public static int clEmpty=0x7f0a0151;

    public static int clEventPush=0x7f0a0152;

    public static int clFavorite=0x7f0a0153;

    public static int clFirmware=0x7f0a0154;

    public static int clFooter=0x7f0a0155;

    public static int clHeader=0x7f0a0156;

    public static int clInfo=0x7f0a0157;

    public static int clLabel=0x7f0a0158;

    public static int clLightLegend=0x7f0a0159;

    public static int clLivingType=0x7f0a015a;

    public static int clLunch=0x7f0a015b;

    public static int clMain=0x7f0a015c;

    public static int clMainLayout=0x7f0a015d;

    public static int clManual=0x7f0a015e;

    public static int clMax=0x7f0a015f;

    public static int clMaxMin=0x7f0a0160;

    public static int clMeals=0x7f0a0161;

    public static int clMenu=0x7f0a0162;

    public static int clMiddleBanner=0x7f0a0163;

    public static int clMin=0x7f0a0164;

    public static int clMyImg=0x7f0a0165;

    public static int clNoonBodyCamera=0x7f0a0166;

    public static int clNotice=0x7f0a0167;

    public static int clParent=0x7f0a0168;

    public static int clPie=0x7f0a0169;

    public static int clPoint=0x7f0a016a;

    public static int clPointTooltip=0x7f0a016b;

    public static int clPowerSavingSetting=0x7f0a016c;

    public static int clProfileImage=0x7f0a016d;

    public static int clProgress=0x7f0a016e;

    public static int clQnaCall=0x7f0a016f;

    public static int clQnaChat=0x7f0a0170;

    public static int clRemLegend=0x7f0a0171;

    public static int clRemindBanner=0x7f0a0172;

    public static int clResidenceType=0x7f0a0173;

    public static int clRoot=0x7f0a0174;

    public static int clRouletteWinner=0x7f0a0175;

    public static int clSeekbar=0x7f0a0176;

    public static int clSleep=0x7f0a0177;

    public static int clSleepDayInfo=0x7f0a0178;

    public static int clSnack=0x7f0a0179;

    public static int clSummary=0x7f0a017a;

    public static int clTerm=0x7f0a017b;

    public static int clTipLabel=0x7f0a017c;

    public static int clTitle=0x7f0a017d;

    public static int clTodayPush=0x7f0a017e;

    public static int clTop=0x7f0a017f;

    public static int clTranslationSetting=0x7f0a0180;

    public static int clUpdateModalContainer=0x7f0a0181;

    public static int clUpdateModalContent=0x7f0a0182;

    public static int clWalk=0x7f0a0183;

    public static int clWatchFinderSetting=0x7f0a0184;

    public static int clWeight=0x7f0a0185;

    public static int clYearGoal=0x7f0a0186;

    public static int clip_text=0x7f0a018d;

    public static int close_black_img=0x7f0a0190;

    public static int close_img=0x7f0a0191;

    public static int coBgLy=0x7f0a0194;

    public static int coach_img=0x7f0a0195;

    public static int collapsed=0x7f0a0197;

    public static int color_actionbar=0x7f0a0198;

    public static int comment_name_text=0x7f0a019e;

    public static int comment_text=0x7f0a019f;

    public static int common_view=0x7f0a01a0;

    public static int community_linear=0x7f0a01a1;

    public static int contact_text=0x7f0a01a8;

    public static int coupon_linear=0x7f0a01b1;

    public static int cropImageView=0x7f0a01b3;

    public static int csvCount=0x7f0a01b5;

    public static int cwvMore=0x7f0a01c2;

    public static int dateText=0x7f0a01c6;

    public static int date_text=0x7f0a01c8;

    public static int date_text1=0x7f0a01c9;

    public static int date_text2=0x7f0a01ca;

    public static int date_text3=0x7f0a01cb;

    public static int date_text4=0x7f0a01cc;

    public static int date_text5=0x7f0a01cd;

    public static int date_text6=0x7f0a01ce;

    public static int date_text7=0x7f0a01cf;

    public static int delete_img=0x7f0a01d7;

    public static int diary_edit=0x7f0a01e1;

    public static int diary_img=0x7f0a01e2;

    public static int diary_linear=0x7f0a01e3;

    public static int diary_not_text=0x7f0a01e4;

    public static int diary_push_on_off=0x7f0a01e5;

    public static int diary_question_mark_img=0x7f0a01e6;

    public static int diary_relative=0x7f0a01e7;

    public static int diary_text=0x7f0a01e8;

    public static int div1=0x7f0a01f1;

    public static int divMax=0x7f0a01f2;

    public static int divMin=0x7f0a01f3;

    public static int divider=0x7f0a01f4;

    public static int divider1=0x7f0a01f5;

    public static int dropdown_img=0x7f0a0203;

    public static int dvDeveloper=0x7f0a0205;

    public static int dvManage=0x7f0a0206;

    public static int edit_btn=0x7f0a020c;

    public static int edit_relative=0x7f0a020e;

    public static int eight=0x7f0a0210;

    public static int ellipse_1=0x7f0a0212;

    public static int ellipse_2=0x7f0a0213;

    public static int email_text=0x7f0a0214;

    public static int emoji_img=0x7f0a0216;

    public static int etBloodPressureDiastolic=0x7f0a021e;

    public static int etBloodPressurePulse=0x7f0a021f;

    public static int etBloodPressureSystolic=0x7f0a0220;

    public static int etBloodSugarHour=0x7f0a0221;

    public static int etBloodSugarMinute=0x7f0a0222;

    public static int etBmiHeightInput=0x7f0a0223;

    public static int etBmiWeightInput=0x7f0a0224;

    public static int etConditionInput=0x7f0a0225;

    public static int etCounselingContent=0x7f0a0226;

    public static int etCounselingTitle=0x7f0a0227;

    public static int etDietKcalInput=0x7f0a0228;

    public static int etDietNameInput=0x7f0a0229;

    public static int etHealthInfoSetting=0x7f0a022a;

    public static int etId=0x7f0a022b;

    public static int etIdentityFirstNumber=0x7f0a022c;

    public static int etIdentityLastNumber=0x7f0a022d;

    public static int etInputBloodSugar=0x7f0a022e;

    public static int etName=0x7f0a022f;

    public static int etNickname=0x7f0a0230;

    public static int etPassword=0x7f0a0231;

    public static int etPhoneNumber=0x7f0a0232;

    public static int etRecommend=0x7f0a0233;

    public static int etSearch=0x7f0a0234;

    public static int etWeightInput=0x7f0a0235;

    public static int et_verify_code_input=0x7f0a0239;

    public static int etc=0x7f0a023a;

    public static int event_linear=0x7f0a023b;

    public static int event_text=0x7f0a023c;

    public static int exoPlayer=0x7f0a023e;

    public static int expanded=0x7f0a0271;

    public static int eyebody_linear=0x7f0a0274;

    public static int eyebody_push_on_off=0x7f0a0275;

    public static int eyebody_text=0x7f0a0276;

    public static int fab=0x7f0a0277;

    public static int facebook=0x7f0a0278;

    public static int faq_linear=0x7f0a027a;

    public static int fat_free_img=0x7f0a027b;

    public static int fat_free_linear=0x7f0a027c;

    public static int fat_free_max_linear=0x7f0a027d;

    public static int fat_free_max_text=0x7f0a027e;

    public static int fat_free_min_linear=0x7f0a027f;

    public static int fat_free_min_text=0x7f0a0280;

    public static int fat_free_progress=0x7f0a0281;

    public static int fat_free_question_mark_img=0x7f0a0282;

    public static int fat_free_status_text=0x7f0a0283;

    public static int fat_free_text=0x7f0a0284;

    public static int fcv=0x7f0a0285;

    public static int fcvCertification=0x7f0a0286;

    public static int fcvHealthInfo=0x7f0a0287;

    public static int fcvIdentity=0x7f0a0288;

    public static int fcvSeoulCitizenCertification=0x7f0a0289;

    public static int fcvSound=0x7f0a028a;

    public static int fcvSoundFavorite=0x7f0a028b;

    public static int fcvSoundHistory=0x7f0a028c;

    public static int fcvVodFavorite=0x7f0a028d;

    public static int fcvVodHistory=0x7f0a028e;

    public static int fcvWearable=0x7f0a028f;

    public static int five=0x7f0a029c;

    public static int flBlock=0x7f0a02a0;

    public static int flSkip=0x7f0a02a1;

    public static int four=0x7f0a02a8;

    public static int friday=0x7f0a02aa;

    public static int full=0x7f0a02ad;

    public static int gAnswerCompleted=0x7f0a02af;

    public static int gBegin=0x7f0a02b0;

    public static int gBreakfast=0x7f0a02b1;

    public static int gCitizenCertificationRemindBanner=0x7f0a02b2;

    public static int gDinner=0x7f0a02b3;

    public static int gEmpty=0x7f0a02b4;

    public static int gEnd=0x7f0a02b5;
  }

  public static final class drawable {
    public static int shape_rect14_bottom_ebf5f8=0x7f080488;

    public static int shape_rect14_dddddd=0x7f080489;

    public static int shape_rect14_ebf5f8=0x7f08048a;

    public static int shape_rect14_top_ebf5f8=0x7f08048b;

    public static int shape_rect16_dddddd=0x7f08048c;

    public static int shape_rect16_eeeeee=0x7f08048d;

    public static int shape_rect16_ffffff=0x7f08048e;

    public static int shape_rect16_gray=0x7f08048f;

    public static int shape_rect16_top_ffffff=0x7f080490;

    public static int shape_rect1_eeeeee=0x7f080491;

    public static int shape_rect20_black=0x7f080492;

    public static int shape_rect20_bottom_ebf5f8=0x7f080493;

    public static int shape_rect20_ffffff=0x7f080494;

    public static int shape_rect20_top_e7ebff=0x7f080495;

    public static int shape_rect20_top_ffffff=0x7f080496;

    public static int shape_rect20_top_ffffff_round_all=0x7f080497;

    public static int shape_rect20_top_menu1_round_all=0x7f080498;

    public static int shape_rect20_top_menu2_round_all=0x7f080499;

    public static int shape_rect22_465dd1=0x7f08049a;

    public static int shape_rect22_48c2c5=0x7f08049b;

    public static int shape_rect2_393939=0x7f08049c;

    public static int shape_rect3_dddddd=0x7f08049d;

    public static int shape_rect4_48c2c5=0x7f08049e;

    public static int shape_rect4_999999=0x7f08049f;

    public static int shape_rect4_d1f0f0=0x7f0804a0;

    public static int shape_rect4_dddddd=0x7f0804a1;

    public static int shape_rect4_ebf5f8=0x7f0804a2;

    public static int shape_rect4_ececec=0x7f0804a3;

    public static int shape_rect4_f4f4f4=0x7f0804a4;

    public static int shape_rect4_ffffff=0x7f0804a5;

    public static int shape_rect5_555555=0x7f0804a6;

    public static int shape_rect5_666666=0x7f0804a7;

    public static int shape_rect5_ebf5f8=0x7f0804a8;

    public static int shape_rect5_eeeeee=0x7f0804a9;

    public static int shape_rect6_ebf5f8=0x7f0804aa;

    public static int shape_rect6_ececec=0x7f0804ab;

    public static int shape_rect6_fef2f5=0x7f0804ac;

    public static int shape_rect7_fe3837=0x7f0804ad;

    public static int shape_rect8_007ca2=0x7f0804ae;

    public static int shape_rect8_007ca3=0x7f0804af;

    public static int shape_rect8_007ca3_filled_button=0x7f0804b0;

    public static int shape_rect8_19000000=0x7f0804b1;

    public static int shape_rect8_19555555=0x7f0804b2;

    public static int shape_rect8_555555=0x7f0804b3;

    public static int shape_rect8_bbbbbb=0x7f0804b4;

    public static int shape_rect8_dddddd=0x7f0804b5;

    public static int shape_rect8_eb527e=0x7f0804b6;

    public static int shape_rect8_ebf5f8=0x7f0804b7;

    public static int shape_rect8_ebf5f8_stroke1_007ca3=0x7f0804b8;

    public static int shape_rect8_ececec=0x7f0804b9;

    public static int shape_rect8_eeeeee=0x7f0804ba;

    public static int shape_rect8_eef9eb=0x7f0804bb;

    public static int shape_rect8_f4f4f4=0x7f0804bc;

    public static int shape_rect8_f5f5f5=0x7f0804bd;

    public static int shape_rect8_f5f5f5_1=0x7f0804be;

    public static int shape_rect8_fff0f0=0x7f0804bf;

    public static int shape_rect8_ffffff=0x7f0804c0;

    public static int shape_rect8_ffffff_1=0x7f0804c1;

    public static int shape_rect8_ffffff_2=0x7f0804c2;

    public static int shape_rect8_ffffff_3=0x7f0804c3;

    public static int shape_rect8_ffffff_stroke1_dddddd=0x7f0804c4;

    public static int shape_rect8_ffffff_stroke1_ececec=0x7f0804c5;

    public static int shape_rect8_ffffff_stroke1_eeeeee=0x7f0804c6;

    public static int shape_rect8_ffffff_stroke1_ff0000=0x7f0804c7;

    public static int shape_rect8_ffffff_stroke_d8d8d8=0x7f0804c8;

    public static int shape_rect8_stroke1_999999=0x7f0804c9;

    public static int shape_rect8_stroke1_c_007ca3=0x7f0804ca;

    public static int shape_rect8_stroke1_dddddd=0x7f0804cb;

    public static int shape_rect8_stroke1_selected=0x7f0804cc;

    public static int shape_rect_8_dddddd_stroke_f4f4f4=0x7f0804cd;

    public static int shape_rect_8_f4f4f4_stroke1_dddddd=0x7f0804ce;

    public static int shape_rect_8_stroke1_d8d8d8=0x7f0804cf;

    public static int shape_rect_8_stroke1_dddddd=0x7f0804d0;

    public static int shape_rect_8_stroke1_dddddd_1=0x7f0804d1;

    public static int shape_rect_8_stroke1_dddddd_border=0x7f0804d2;

    public static int shape_rect_8_stroke1_ff000000=0x7f0804d3;

    public static int shape_rect_top6=0x7f0804d4;

    public static int shape_top_r12b_252525=0x7f0804d5;

    public static int sleep_duration=0x7f0804d6;

    public static int sound_no_image=0x7f0804d7;

    public static int statistics_down=0x7f0804da;

    public static int statistics_up=0x7f0804db;

    public static int stress_bar=0x7f0804dc;

    public static int stress_progress=0x7f0804dd;

    public static int tab_text_color=0x7f0804de;

    public static int textview_transparent_ripple=0x7f0804e1;

    public static int thunder=0x7f0804e2;

    public static int tip_blue=0x7f0804e3;

    public static int tip_green=0x7f0804e4;

    public static int tip_red=0x7f0804e5;

    public static int toogle_btn=0x7f0804e6;

    public static int top_back=0x7f0804e9;

    public static int transition_background_drawable=0x7f0804ea;

    public static int transition_background_drawable_bottom=0x7f0804eb;

    public static int up=0x7f0804ec;

    public static int vertical_divider=0x7f0804ee;

    public static int volume_control=0x7f0804ef;

    public static int watch1=0x7f0804f0;

    public static int watch2=0x7f0804f1;

    public static int watch_calorie=0x7f0804f2;

    public static int watch_check=0x7f0804f3;

    public static int watch_goal=0x7f0804f4;

    public static int watch_icon=0x7f0804f5;

    public static int watch_time=0x7f0804f6;

    public static int water_rating_bar=0x7f0804f7;

    public static int water_rating_false=0x7f0804f8;

    public static int water_rating_true=0x7f0804f9;

    public static int weekly_complete=0x7f0804fa;

    public static int weekly_none_complete=0x7f0804fb;

    public static int white_back=0x7f0804fc;

    public static int white_round=0x7f0804fe;

    private drawable() {}
  }

  public static final class font {
    public static int jalnan=0x7f090003;

    public static int pretendard_black=0x7f090004;

    public static int pretendard_bold=0x7f090005;

    public static int pretendard_regular=0x7f090006;

    private font() {}
  }
}
