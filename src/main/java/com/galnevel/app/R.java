package com.galnevel.app;

public final class R {

    public static final class anim {
        public static final int left_in = 2130771997;
        public static final int left_out = 2130771998;
        public static final int right_in = 2130772012;
        public static final int right_out = 2130772013;

        private anim() {
        }
    }

    public static final class array {
        public static final int about_menu_list = 2130903040;
        public static final int main_menu_list = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int almost_gray = 2131099675;
        public static final int app_base_red = 2131099678;
        public static final int background = 2131099679;
        public static final int background_actionbar = 2131099680;
        public static final int background_dark = 2131099681;
        public static final int black = 2131099686;
        public static final int blue = 2131099687;
        public static final int blue_dark = 2131099688;
        public static final int caption = 2131099699;
        public static final int copyright = 2131099715;
        public static final int dark_gold = 2131099716;
        public static final int dark_grey = 2131099717;
        public static final int dark_grey_app = 2131099718;
        public static final int dark_light_grey = 2131099719;
        public static final int detail_background = 2131099758;
        public static final int firebrick = 2131099765;
        public static final int grey = 2131099768;
        public static final int hint = 2131099771;
        public static final int ic_launcher_background = 2131099772;
        public static final int image_background = 2131099773;
        public static final int light_blue = 2131099774;
        public static final int light_grey = 2131099775;
        public static final int lime_green = 2131099776;
        public static final int map_circle = 2131100112;
        public static final int mild_grey = 2131100243;
        public static final int orange = 2131100302;
        public static final int primary = 2131100303;
        public static final int purple = 2131100312;
        public static final int red = 2131100313;
        public static final int setting_devider = 2131100320;
        public static final int shadow = 2131100321;
        public static final int subtext = 2131100322;
        public static final int text = 2131100329;
        public static final int text_shadow = 2131100330;
        public static final int title_text = 2131100331;
        public static final int trans_black = 2131100334;
        public static final int transparent = 2131100335;
        public static final int transparent_almost = 2131100336;
        public static final int white = 2131100339;
        public static final int yellow = 2131100340;

        private color() {
        }
    }

    public static final class dimen {
        public static final int home_list_item_icon = 2131165338;
        public static final int padding_large = 2131165883;
        public static final int padding_medium = 2131165884;
        public static final int padding_small = 2131165885;
        public static final int tab_height = 2131165890;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back_arrow = 2131230841;
        public static final int baseline_info_black = 2131230842;
        public static final int baseline_list_black = 2131230843;
        public static final int baseline_shopping_cart_black = 2131230844;
        public static final int bg = 2131230845;
        public static final int blue_rect_with_border = 2131230846;
        public static final int button_normal = 2131230855;
        public static final int button_pressed = 2131230856;
        public static final int button_style = 2131230857;
        public static final int button_top_normal_1 = 2131230858;
        public static final int button_top_normal_2 = 2131230859;
        public static final int button_top_pressed_1 = 2131230860;
        public static final int button_top_pressed_2 = 2131230861;
        public static final int button_top_style_1 = 2131230862;
        public static final int button_top_style_2 = 2131230863;
        public static final int card = 2131230864;
        public static final int close = 2131230865;
        public static final int contact = 2131230885;
        public static final int divider = 2131230891;
        public static final int escgruppo = 2131230893;
        public static final int escpriv = 2131230894;
        public static final int form_background = 2131230895;
        public static final int gray_btn = 2131230898;
        public static final int green_btn = 2131230899;
        public static final int ic_action_search = 2131230900;
        public static final int ic_calendar = 2131230902;
        public static final int ic_kashert = 2131230911;
        public static final int ic_product = 2131230920;
        public static final int ic_search = 2131230921;
        public static final int ic_search_selected = 2131230923;
        public static final int icon = 2131230924;
        public static final int item_background_normal = 2131230925;
        public static final int item_background_pressed = 2131230926;
        public static final int list_style = 2131230927;
        public static final int loading_url = 2131230928;
        public static final int location_icon = 2131230929;
        public static final int msrker_cimiteri = 2131230951;
        public static final int msrker_comunits = 2131230952;
        public static final int msrker_librerie = 2131230953;
        public static final int msrker_mscellerie = 2131230954;
        public static final int msrker_musei = 2131230955;
        public static final int msrker_qusrtieri = 2131230956;
        public static final int msrker_ristorsnti = 2131230957;
        public static final int msrker_sinsgoghe = 2131230958;
        public static final int msrker_slberghi = 2131230959;
        public static final int msrker_slimentsri = 2131230960;
        public static final int msrker_vini = 2131230961;
        public static final int nav_back = 2131230999;
        public static final int nav_next = 2131231000;
        public static final int news = 2131231002;
        public static final int outline_cached_white = 2131231016;
        public static final int outline_person = 2131231017;
        public static final int primary_btn = 2131231018;
        public static final int rect_grey_border = 2131231019;
        public static final int rect_primary_border = 2131231020;
        public static final int rect_red_btn = 2131231021;
        public static final int rectangle_background = 2131231022;
        public static final int refresh = 2131231023;
        public static final int search = 2131231024;
        public static final int search_ylw = 2131231025;
        public static final int setting = 2131231026;
        public static final int shadow = 2131231027;
        public static final int share = 2131231028;
        public static final int tab1_active = 2131231031;
        public static final int tab1_grey = 2131231032;
        public static final int tab2_active = 2131231033;
        public static final int tab2_grey = 2131231034;
        public static final int tab3_active = 2131231035;
        public static final int tab3_grey = 2131231036;
        public static final int tab4_active = 2131231037;
        public static final int tab4_grey = 2131231038;
        public static final int tab5_active = 2131231039;
        public static final int tab5_grey = 2131231040;
        public static final int titlebar_background = 2131231042;

        private drawable() {
        }
    }

    public static final class font {
        public static final int montserrat_black = 2131296256;
        public static final int montserrat_blackitalic = 2131296257;
        public static final int montserrat_bold = 2131296258;
        public static final int montserrat_bolditalic = 2131296259;
        public static final int montserrat_extrabold = 2131296260;
        public static final int montserrat_extrabolditalic = 2131296261;
        public static final int montserrat_extralight = 2131296262;
        public static final int montserrat_extralightitalic = 2131296263;
        public static final int montserrat_italic = 2131296264;
        public static final int montserrat_light = 2131296265;
        public static final int montserrat_lightitalic = 2131296266;
        public static final int montserrat_medium = 2131296267;
        public static final int montserrat_mediumitalic = 2131296268;
        public static final int montserrat_regular = 2131296269;
        public static final int montserrat_semibold = 2131296270;
        public static final int montserrat_semibolditalic = 2131296271;
        public static final int montserrat_thin = 2131296272;
        public static final int montserrat_thinitalic = 2131296273;
        public static final int playfair_display_black = 2131296274;
        public static final int playfair_display_black_italic = 2131296275;
        public static final int playfair_display_bold = 2131296276;
        public static final int playfair_display_bold_italic = 2131296277;
        public static final int playfair_display_italic = 2131296278;
        public static final int playfair_display_regular = 2131296279;
        public static final int poppins_bold = 2131296280;
        public static final int poppins_light = 2131296281;
        public static final int poppins_regular = 2131296282;
        public static final int poppins_semibold = 2131296283;

        private font() {
        }
    }

    public static final class id {
        public static final int InnerRelativeLayout = 2131361797;
        public static final int btnDate = 2131361895;
        public static final int btnPost = 2131361896;
        public static final int btnSearch = 2131361897;
        public static final int btnSend = 2131361898;
        public static final int btnTime = 2131361899;
        public static final int btn_filter = 2131361900;
        public static final int btn_order = 2131361901;
        public static final int btn_see_all = 2131361902;
        public static final int btn_tour_type_vai = 2131361903;
        public static final int btn_vedi = 2131361904;
        public static final int btn_view_tour = 2131361905;
        public static final int cb_city_civitavecchia = 2131361912;
        public static final int cb_city_firenze = 2131361913;
        public static final int cb_city_livorno = 2131361914;
        public static final int cb_city_milano = 2131361915;
        public static final int cb_city_napoli = 2131361916;
        public static final int cb_city_pisa = 2131361917;
        public static final int cb_city_roma = 2131361918;
        public static final int cb_city_spezia = 2131361919;
        public static final int cb_city_toscana = 2131361920;
        public static final int cb_group_daily = 2131361921;
        public static final int cb_group_package = 2131361922;
        public static final int cb_group_weekend = 2131361923;
        public static final int cb_private_daily = 2131361924;
        public static final int cb_private_package = 2131361925;
        public static final int cb_private_weekend = 2131361926;
        public static final int chkFacebook = 2131361937;
        public static final int chkTwitter = 2131361938;
        public static final int dots_indicator = 2131361987;
        public static final int edtComment = 2131362003;
        public static final int edtKeyword = 2131362004;
        public static final int edtMessage = 2131362005;
        public static final int edtName = 2131362006;
        public static final int edtNumberOfPeople = 2131362007;
        public static final int edtPhone = 2131362008;
        public static final int et_query = 2131362016;
        public static final int image = 2131362062;
        public static final int imgCall = 2131362063;
        public static final int imgLocation = 2131362064;
        public static final int imgMap = 2131362065;
        public static final int imgNav = 2131362066;
        public static final int imgNavBack = 2131362067;
        public static final int imgPreview = 2131362068;
        public static final int imgRefresh = 2131362069;
        public static final int imgSetting = 2131362070;
        public static final int imgShare = 2131362071;
        public static final int imgThumb = 2131362072;
        public static final int iv_cat_image = 2131362083;
        public static final int iv_event = 2131362084;
        public static final int iv_filter = 2131362085;
        public static final int iv_tab_item1 = 2131362086;
        public static final int iv_tab_item2 = 2131362087;
        public static final int iv_tab_item3 = 2131362088;
        public static final int iv_tab_item4 = 2131362089;
        public static final int iv_tab_item5 = 2131362090;
        public static final int iv_transfer = 2131362091;
        public static final int listCategory = 2131362103;
        public static final int listMenu = 2131362104;
        public static final int listNews = 2131362106;
        public static final int listview_category = 2131362108;
        public static final int listview_special = 2131362109;
        public static final int ll_date = 2131362110;
        public static final int ll_filter = 2131362111;
        public static final int ll_filter_private = 2131362112;
        public static final int lytContent = 2131362113;
        public static final int lytSearch = 2131362114;
        public static final int lytTitlebar = 2131362115;
        public static final int menu_settings = 2131362143;
        public static final int pager = 2131362203;
        public static final int prgLoading = 2131362219;
        public static final int prgPageLoading = 2131362220;
        public static final int progress_bar = 2131362221;
        public static final int progress_rl = 2131362224;
        public static final int radio_city = 2131362226;
        public static final int radio_type = 2131362227;
        public static final int rb_city_all = 2131362229;
        public static final int rb_city_firenze = 2131362230;
        public static final int rb_city_milano = 2131362231;
        public static final int rb_city_pisa = 2131362232;
        public static final int rb_city_rome = 2131362233;
        public static final int rb_package = 2131362234;
        public static final int rb_tour = 2131362235;
        public static final int rb_weekend = 2131362236;
        public static final int rl_parent = 2131362244;
        public static final int sclDetail = 2131362252;
        public static final int spinner_category = 2131362303;
        public static final int spinner_city = 2131362304;
        public static final int spinner_filter_type = 2131362305;
        public static final int sv_transfer_list = 2131362329;
        public static final int tab_contact = 2131362331;
        public static final int tab_home = 2131362332;
        public static final int tab_new_item = 2131362333;
        public static final int tab_order = 2131362334;
        public static final int tab_web = 2131362335;
        public static final int tv_address = 2131362382;
        public static final int tv_cat_title = 2131362383;
        public static final int tv_city_name = 2131362384;
        public static final int tv_cost = 2131362385;
        public static final int tv_da = 2131362386;
        public static final int tv_date = 2131362387;
        public static final int tv_date_label = 2131362388;
        public static final int tv_duration_day = 2131362389;
        public static final int tv_filter_date = 2131362390;
        public static final int tv_network = 2131362391;
        public static final int tv_notes = 2131362392;
        public static final int tv_price = 2131362393;
        public static final int tv_sub_title = 2131362394;
        public static final int tv_tab_item1 = 2131362395;
        public static final int tv_tab_item2 = 2131362396;
        public static final int tv_tab_item3 = 2131362397;
        public static final int tv_tab_item4 = 2131362398;
        public static final int tv_tab_item5 = 2131362399;
        public static final int tv_time = 2131362400;
        public static final int tv_title = 2131362401;
        public static final int tv_tour_type = 2131362402;
        public static final int tv_web = 2131362403;
        public static final int txtAlert = 2131362404;
        public static final int txtMenuName = 2131362405;
        public static final int txtPrice = 2131362406;
        public static final int txtQuantity = 2131362407;
        public static final int txtSubText = 2131362408;
        public static final int txtText = 2131362409;
        public static final int txtTitle = 2131362410;
        public static final int viewpager = 2131362423;
        public static final int web = 2131362426;
        public static final int webView1 = 2131362427;
        public static final int webview = 2131362428;
        public static final int wvDescription = 2131362439;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_concert_list = 2131558428;
        public static final int activity_excursion_list = 2131558429;
        public static final int activity_home = 2131558430;
        public static final int activity_product_list = 2131558431;
        public static final int activity_reservation = 2131558432;
        public static final int activity_tour_types = 2131558433;
        public static final int activity_transfer = 2131558434;
        public static final int activity_transfer_list = 2131558435;
        public static final int category_list = 2131558436;
        public static final int category_list_item = 2131558437;
        public static final int cencert_by_dates_list = 2131558438;
        public static final int city_list_spinner_dropdown = 2131558439;
        public static final int concert_list_item = 2131558440;
        public static final int concert_sub_list_item = 2131558441;
        public static final int filter_header = 2131558459;
        public static final int fragment_category = 2131558460;
        public static final int fragment_excurtion = 2131558461;
        public static final int fragment_product_category = 2131558462;
        public static final int fragment_search = 2131558463;
        public static final int fragment_special = 2131558464;
        public static final int fragment_web = 2131558465;
        public static final int image_view_pager_item = 2131558466;
        public static final int menu_detail = 2131558488;
        public static final int menu_list = 2131558489;
        public static final int menu_product_list_item = 2131558490;
        public static final int new_category_list_item = 2131558523;
        public static final int news_detail = 2131558524;
        public static final int news_list = 2131558525;
        public static final int news_list_item = 2131558526;
        public static final int order_list_item = 2131558542;
        public static final int product_detail = 2131558543;
        public static final int product_list_item = 2131558544;
        public static final int reservation = 2131558545;
        public static final int setting = 2131558549;
        public static final int share_menu = 2131558550;
        public static final int special_list = 2131558551;
        public static final int special_tours_list_item = 2131558552;
        public static final int tour_category = 2131558555;
        public static final int tour_type_list_item = 2131558556;
        public static final int tours_list_item = 2131558557;
        public static final int webview = 2131558558;

        private layout() {
        }
    }

    public static final class menu {
        public static final int home = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int bocelli_casa = 2131755008;
        public static final int filter = 2131755009;
        public static final int filter_active = 2131755010;
        public static final int ic_city = 2131755011;
        public static final int ic_clock = 2131755012;
        public static final int ic_launcher = 2131755013;
        public static final int ic_launcher_foreground = 2131755014;
        public static final int ic_launcher_round = 2131755015;
        public static final int ic_pin = 2131755016;
        public static final int ic_thunder = 2131755017;
        public static final int italia_da_vivere = 2131755018;
        public static final int location = 2131755019;
        public static final int logo_vcs = 2131755020;
        public static final int magie_dinverno = 2131755021;
        public static final int natura_trekking = 2131755022;
        public static final int playstore_icon = 2131755023;
        public static final int search_cover = 2131755024;
        public static final int servizi_per_concerti = 2131755025;
        public static final int storia = 2131755026;
        public static final int tour = 2131755027;
        public static final int tour_di_gruppo = 2131755028;
        public static final int tour_privati = 2131755029;
        public static final int transfer = 2131755030;
        public static final int vignet1 = 2131755031;
        public static final int voglia_di_mare = 2131755032;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account = 2131886107;
        public static final int accounts = 2131886108;
        public static final int add = 2131886109;
        public static final int add_comment = 2131886110;
        public static final int add_menu = 2131886111;
        public static final int address = 2131886112;
        public static final int address_txt = 2131886113;
        public static final int alert = 2131886114;
        public static final int app_info = 2131886116;
        public static final int app_name = 2131886117;
        public static final int appbar_scrolling_view_behavior = 2131886118;
        public static final int apply_filter = 2131886119;
        public static final int base_url = 2131886120;
        public static final int brand = 2131886127;
        public static final int calendar = 2131886128;
        public static final int callus = 2131886136;
        public static final int cancel_order = 2131886137;
        public static final int cancel_registration = 2131886138;
        public static final int category = 2131886139;
        public static final int category_list = 2131886140;
        public static final int category_s = 2131886141;
        public static final int cerca = 2131886142;
        public static final int check_order_later = 2131886146;
        public static final int check_out = 2131886147;
        public static final int choose_city = 2131886148;
        public static final int city = 2131886149;
        public static final int clear_all_order = 2131886150;
        public static final int clear_filter = 2131886151;
        public static final int clear_one_order = 2131886152;
        public static final int clear_order = 2131886153;
        public static final int cognome = 2131886157;
        public static final int comment = 2131886158;
        public static final int condice = 2131886177;
        public static final int confirm = 2131886178;
        public static final int confirm_order = 2131886179;
        public static final int confirm_password = 2131886180;
        public static final int connect_facebook = 2131886181;
        public static final int connect_facebook_2 = 2131886182;
        public static final int connect_facebook_failed = 2131886183;
        public static final int connect_twitter = 2131886184;
        public static final int connect_twitter_failed = 2131886185;
        public static final int contact = 2131886186;
        public static final int continue_last_date = 2131886187;
        public static final int da = 2131886188;
        public static final int date = 2131886189;
        public static final int db_exist_alert = 2131886190;
        public static final int delete_facebook_connection = 2131886193;
        public static final int delete_twitter_connection = 2131886194;
        public static final int detail = 2131886195;
        public static final int detail_tour = 2131886196;
        public static final int details = 2131886197;
        public static final int disconnect_facebook = 2131886198;
        public static final int disconnect_facebook_2 = 2131886199;
        public static final int email = 2131886201;
        public static final int email_hint = 2131886202;
        public static final int email_txt = 2131886203;
        public static final int emailus = 2131886204;
        public static final int empty_field = 2131886205;
        public static final int empty_list = 2131886206;
        public static final int error_invalid_email = 2131886209;
        public static final int error_invalid_server_response = 2131886210;
        public static final int excursions = 2131886211;
        public static final int facebook = 2131886215;
        public static final int facebook_app_id = 2131886216;
        public static final int failed_alert = 2131886217;
        public static final int fb_login_protocol_scheme = 2131886218;
        public static final int fb_register_api = 2131886219;
        public static final int feedurl = 2131886220;
        public static final int filter_by_type = 2131886221;
        public static final int form_alert = 2131886222;
        public static final int format = 2131886223;
        public static final int gallery = 2131886224;
        public static final int gluten_free = 2131886225;
        public static final int group_daily = 2131886226;
        public static final int group_excursions = 2131886227;
        public static final int group_package = 2131886228;
        public static final int group_weekend = 2131886229;
        public static final int hekhsher = 2131886230;
        public static final int hello_blank_fragment = 2131886231;
        public static final int hint_search = 2131886233;
        public static final int insert_date = 2131886237;
        public static final int item_limit_reached = 2131886238;
        public static final int kasher = 2131886240;
        public static final int latitude = 2131886241;
        public static final int location_error = 2131886242;
        public static final int login = 2131886243;
        public static final int login_api = 2131886244;
        public static final int login_facebook = 2131886245;
        public static final int login_twitter = 2131886246;
        public static final int logout = 2131886247;
        public static final int logout_facebook_failed = 2131886248;
        public static final int longitude = 2131886249;
        public static final int main_menu = 2131886261;
        public static final int menu = 2131886284;
        public static final int menu_cold = 2131886285;
        public static final int menu_login_msg = 2131886286;
        public static final int menu_pork = 2131886287;
        public static final int menu_settings = 2131886288;
        public static final int my_order = 2131886351;
        public static final int name = 2131886352;
        public static final int news = 2131886354;
        public static final int no = 2131886355;
        public static final int no_internet = 2131886356;
        public static final int no_item_in_cart = 2131886357;
        public static final int no_name = 2131886358;
        public static final int no_order = 2131886359;
        public static final int no_order_menu = 2131886360;
        public static final int no_phone = 2131886361;
        public static final int note = 2131886363;
        public static final int number_of_people = 2131886364;
        public static final int number_order = 2131886365;
        public static final int ok_alert = 2131886367;
        public static final int oppure = 2131886369;
        public static final int order = 2131886370;
        public static final int order_alert = 2131886371;
        public static final int order_alert_msg = 2131886372;
        public static final int order_alert_title = 2131886373;
        public static final int order_later = 2131886374;
        public static final int order_list = 2131886375;
        public static final int our_restaurant = 2131886376;
        public static final int partenza = 2131886377;
        public static final int password = 2131886378;
        public static final int password_hint = 2131886379;
        public static final int password_match_error_msg = 2131886380;
        public static final int password_too_small = 2131886382;
        public static final int phone = 2131886387;
        public static final int phone_number = 2131886388;
        public static final int phone_txt = 2131886389;
        public static final int portfolio = 2131886390;
        public static final int post = 2131886391;
        public static final int post_limit = 2131886392;
        public static final int post_review = 2131886393;
        public static final int post_to_facebook = 2131886394;
        public static final int post_to_twitter = 2131886395;
        public static final int post_to_twitter_failed = 2131886396;
        public static final int prenota = 2131886397;
        public static final int private_daily = 2131886398;
        public static final int private_excursions = 2131886399;
        public static final int private_package = 2131886400;
        public static final int private_weekend = 2131886401;
        public static final int product = 2131886402;
        public static final int product_heading = 2131886403;
        public static final int profile = 2131886404;
        public static final int profile_des = 2131886405;
        public static final int project_number = 2131886406;
        public static final int register = 2131886409;
        public static final int register_api = 2131886410;
        public static final int register_des = 2131886411;
        public static final int register_promo = 2131886412;
        public static final int reservation = 2131886413;
        public static final int restaurant_name = 2131886414;
        public static final int search = 2131886415;
        public static final int search_msg = 2131886417;
        public static final int search_msg_sub = 2131886418;
        public static final int see_all = 2131886422;
        public static final int select_category = 2131886423;
        public static final int select_city = 2131886424;
        public static final int select_location = 2131886425;
        public static final int select_new_date = 2131886426;
        public static final int select_share = 2131886427;
        public static final int select_tour_type = 2131886428;
        public static final int send_reservation = 2131886430;
        public static final int sending_alert = 2131886431;
        public static final int setting = 2131886432;
        public static final int share = 2131886433;
        public static final int share_btn = 2131886434;
        public static final int special = 2131886437;
        public static final int special_menu_error = 2131886438;
        public static final int status = 2131886439;
        public static final int sub_category = 2131886441;
        public static final int support = 2131886442;
        public static final int take_away = 2131886445;
        public static final int tel = 2131886446;
        public static final int time = 2131886448;
        public static final int title_activity_home = 2131886449;
        public static final int topology = 2131886450;
        public static final int total_order = 2131886451;
        public static final int tour = 2131886452;
        public static final int tour_date = 2131886453;
        public static final int tour_group_filter = 2131886454;
        public static final int tour_private_filter = 2131886455;
        public static final int tour_transfer = 2131886456;
        public static final int transfers = 2131886457;
        public static final int transfers_tab_title = 2131886458;
        public static final int twitter = 2131886459;
        public static final int twitter_consumer_key = 2131886460;
        public static final int twitter_secret_key = 2131886461;
        public static final int vai = 2131886462;
        public static final int vai_arw = 2131886463;
        public static final int vedi_tour = 2131886464;
        public static final int vedi_viaggio = 2131886465;
        public static final int web = 2131886466;
        public static final int yes = 2131886467;
        public static final int your_name = 2131886468;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131951625;
        public static final int AppTheme = 2131951626;
        public static final int DefaultEditText = 2131951902;
        public static final int GrayButtonStyle = 2131951906;
        public static final int GreenButtonStyle = 2131951907;
        public static final int TabItemIcon = 2131952012;
        public static final int TabItemStyle = 2131952013;
        public static final int TabItemTitle = 2131952014;
        public static final int TextFontMontserratLight = 2131952140;
        public static final int TextFontMontserratNormal = 2131952141;
        public static final int TextFontPlayFairNormal = 2131952142;
        public static final int TextView = 2131952143;
        public static final int TextView_Error = 2131952144;
        public static final int Toolbar = 2131952358;

        private style() {
        }
    }

    public static final class xml {
        public static final int setting_preferences = 2132082688;

        private xml() {
        }
    }

    private R() {
    }
}
