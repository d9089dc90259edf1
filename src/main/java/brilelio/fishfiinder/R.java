package brilelio.fishfiinder;

public final class R {

    private R() {
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558414;
        public static final int AppTheme = 2131558568;

        private style() {
        }
    }

    public static final class string {
        public static final int another_own_master = 2131363518;
        public static final int app_name1 = 2131363519;
        public static final int app_version_no = 2131363520;
        public static final int btn_back = 2131363521;
        public static final int btn_cancel = 2131363522;
        public static final int btn_done = 2131363523;
        public static final int btn_master = 2131363524;
        public static final int btn_next = 2131363525;
        public static final int btn_refresh = 2131363526;
        public static final int btn_run = 2131363527;
        public static final int btn_save = 2131363528;
        public static final int btn_slave = 2131363529;
        public static final int btn_start = 2131363530;
        public static final int btn_submit = 2131363531;
        public static final int change_to_internet = 2131363532;
        public static final int connect_back = 2131363533;
        public static final int connect_hint = 2131363534;
        public static final int connect_start = 2131363535;
        public static final int device_cannt_ctrl = 2131363536;
        public static final int dlg_btn_cancel = 2131363539;
        public static final int dlg_btn_connect = 2131363540;
        public static final int dlg_btn_disconnect = 2131363541;
        public static final int dlg_btn_forget = 2131363542;
        public static final int eight_char = 2131363543;
        public static final int esc = 2131363544;
        public static final int failed_3_times = 2131363545;
        public static final int gps_off_error = 2131363693;
        public static final int jni_load_tip = 2131363546;
        public static final int jni_load_title = 2131363547;
        public static final int label_inp_pwd = 2131363548;
        public static final int label_modify = 2131363549;
        public static final int label_new_pwd = 2131363550;
        public static final int label_old_pwd = 2131363551;
        public static final int language_cs = 2131363552;
        public static final int language_da = 2131363553;
        public static final int language_de = 2131363554;
        public static final int language_el = 2131363555;
        public static final int language_en = 2131363556;
        public static final int language_es = 2131363557;
        public static final int language_fi = 2131363558;
        public static final int language_fr = 2131363559;
        public static final int language_hu = 2131363560;
        public static final int language_id = 2131363561;
        public static final int language_it = 2131363562;
        public static final int language_ja = 2131363563;
        public static final int language_ko = 2131363564;
        public static final int language_nl = 2131363565;
        public static final int language_pl = 2131363566;
        public static final int language_pt = 2131363567;
        public static final int language_ro = 2131363568;
        public static final int language_ru = 2131363569;
        public static final int language_sk = 2131363570;
        public static final int language_sv = 2131363571;
        public static final int language_tr = 2131363572;
        public static final int language_uk = 2131363573;
        public static final int language_zh = 2131363574;
        public static final int load_device_error = 2131363575;
        public static final int master_chg_hit = 2131363576;
        public static final int master_default = 2131363577;
        public static final int master_role = 2131363578;
        public static final int master_title = 2131363579;
        public static final int menu_item_advanced = 2131363580;
        public static final int menu_item_setup = 2131363581;
        public static final int menu_item_sonar = 2131363582;
        public static final int msg_exit_toast = 2131363583;
        public static final int msg_ok = 2131363584;
        public static final int network_encryption_type = 2131363585;
        public static final int network_password = 2131363586;
        public static final int network_show_password = 2131363587;
        public static final int network_signal = 2131363588;
        public static final int no_wifi_selected = 2131363589;
        public static final int no_wifi_signal = 2131363590;
        public static final int password_error_wifi = 2131363591;
        public static final int require_same_password = 2131363592;
        public static final int setup_complete = 2131363593;
        public static final int setup_hit = 2131363594;
        public static final int setup_master_fail = 2131363595;
        public static final int setup_master_succ = 2131363596;
        public static final int setup_ok = 2131363597;
        public static final int slave_role = 2131363599;
        public static final int snmnu_add_sensitivity = 2131363237;
        public static final int snmnu_advanced = 2131363238;
        public static final int snmnu_auto_dr = 2131363239;
        public static final int snmnu_back = 2131363240;
        public static final int snmnu_battery_alm = 2131363241;
        public static final int snmnu_blue_bkg = 2131363242;
        public static final int snmnu_bottom_lk = 2131363243;
        public static final int snmnu_chart_spd = 2131363244;
        public static final int snmnu_demo_md = 2131363245;
        public static final int snmnu_depth_alm = 2131363246;
        public static final int snmnu_depth_cs = 2131363247;
        public static final int snmnu_depth_rg = 2131363248;
        public static final int snmnu_display_co = 2131363249;
        public static final int snmnu_fish_alm = 2131363250;
        public static final int snmnu_fish_sbl_dp = 2131363251;
        public static final int snmnu_ftduc = 2131363252;
        public static final int snmnu_ftduf = 2131363253;
        public static final int snmnu_gain = 2131363254;
        public static final int snmnu_grayscale = 2131363255;
        public static final int snmnu_high = 2131363256;
        public static final int snmnu_keel_ofst = 2131363257;
        public static final int snmnu_language = 2131363258;
        public static final int snmnu_language_nm = 2131363259;
        public static final int snmnu_large = 2131363260;
        public static final int snmnu_low = 2131363261;
        public static final int snmnu_lower_lt = 2131363262;
        public static final int snmnu_mduc = 2131363263;
        public static final int snmnu_mduf = 2131363264;
        public static final int snmnu_medium = 2131363265;
        public static final int snmnu_medium41 = 2131363266;
        public static final int snmnu_minus_sensitivity = 2131363267;
        public static final int snmnu_mode = 2131363600;
        public static final int snmnu_noise_ft = 2131363268;
        public static final int snmnu_off = 2131363269;
        public static final int snmnu_off26 = 2131363270;
        public static final int snmnu_off39 = 2131363271;
        public static final int snmnu_off_off = 2131363272;
        public static final int snmnu_on = 2131363273;
        public static final int snmnu_on_off = 2131363274;
        public static final int snmnu_on_on = 2131363275;
        public static final int snmnu_set = 2131363276;
        public static final int snmnu_setup = 2131363277;
        public static final int snmnu_small = 2131363278;
        public static final int snmnu_sn = 2131363279;
        public static final int snmnu_sornar = 2131363280;
        public static final int snmnu_surface_ct = 2131363281;
        public static final int snmnu_temp_offset = 2131363282;
        public static final int snmnu_transparency = 2131363283;
        public static final int snmnu_units = 2131363284;
        public static final int snmnu_upper_lt = 2131363285;
        public static final int snmnu_white = 2131363286;
        public static final int snmnu_zoom = 2131363287;
        public static final int str_ip_address = 2131363603;
        public static final int str_ip_address_value = 2131363604;
        public static final int str_name = 2131363605;
        public static final int str_name_value = 2131363606;
        public static final int str_password = 2131363607;
        public static final int str_port = 2131363608;
        public static final int str_title = 2131363609;
        public static final int str_user_name = 2131363610;
        public static final int str_wifi_list = 2131363611;
        public static final int switch_off = 2131363612;
        public static final int switch_on = 2131363613;
        public static final int switcher_auto_depth_range = 2131363614;
        public static final int switcher_battery_alarm = 2131363615;
        public static final int switcher_bottom_lock = 2131363616;
        public static final int switcher_chart_speed = 2131363617;
        public static final int switcher_demo_mode = 2131363618;
        public static final int switcher_depth_alarm = 2131363619;
        public static final int switcher_depth_cursor = 2131363620;
        public static final int switcher_depth_range = 2131363621;
        public static final int switcher_display_color_options = 2131363622;
        public static final int switcher_fish_alarm = 2131363623;
        public static final int switcher_fish_symbols_depth = 2131363624;
        public static final int switcher_gain_control = 2131363625;
        public static final int switcher_keel_offset = 2131363626;
        public static final int switcher_language = 2131363627;
        public static final int switcher_lower_limit = 2131363628;
        public static final int switcher_noise_filter = 2131363629;
        public static final int switcher_sn = 2131363630;
        public static final int switcher_surface_clarity = 2131363631;
        public static final int switcher_transparency = 2131363632;
        public static final int switcher_units = 2131363633;
        public static final int switcher_upper_limit = 2131363634;
        public static final int wifi_error_wifi = 2131363635;
        public static final int wifi_no_wifi = 2131363636;
        public static final int wifi_scan_body = 2131363637;
        public static final int wifi_scan_title = 2131363638;
        public static final int wifi_state_connected = 2131363639;
        public static final int wifi_state_connecting = 2131363640;
        public static final int wifi_state_disconnected = 2131363641;
        public static final int wifi_state_disconnecting = 2131363642;
        public static final int alert_button_ok = 2131363517;
        public static final int alert_button_open = 2131363655;

        private string() {
        }
    }

    public static final class raw {
        public static final int depth_alarm = 2131296260;
        public static final int fish_alarm = 2131296261;
        public static final int voltage_alarm = 2131296268;

        private raw() {
        }
    }

    public static final class layout {
        public static final int activity_connect = 2130968612;
        public static final int activity_help = 2130968616;
        public static final int activity_setup = 2130968631;
        public static final int activity_slave = 2130968634;
        public static final int activity_welcome = 2130968638;
        public static final int alert_simple = 2130968643;
        public static final int ask_buy = 2130968653;
        public static final int first_warning = 2130968699;
        public static final int list_item = 2130968931;
        public static final int main_port = 2130968934;
        public static final int master_setup = 2130968942;
        public static final int nav_gps_alert = 2130968963;
        public static final int no_wifi_dlg = 2130968966;
        public static final int sonar_menu = 2130969032;
        public static final int statement = 2130969034;
        public static final int switcher = 2130969037;
        public static final int test_activity_test_main = 2130969039;
        public static final int welcome = 2130969082;
        public static final int wifi_item_dialog = 2130969083;

        private layout() {
        }
    }

    public static final class integer {
        public static final int app_version_code = 2131689473;

        private integer() {
        }
    }

    public static final class id {
        public static final int IconStatus = 2131822067;
        public static final int bottompanel = 2131820825;
        public static final int resume = 2131821030;
        public static final int buy_now = 2131821028;
        public static final int learn_more = 2131821029;
        public static final int toppanel = 2131820819;
        public static final int connect_main = 2131820818;
        public static final int sonar_log = 2131820820;
        public static final int wifi_state_tv = 2131820924;
        public static final int inp_name_line = 2131820925;
        public static final int et_name = 2131820926;
        public static final int btn_save = 2131820927;
        public static final int btn_start = 2131820928;
        public static final int img_help = 2131820845;
        public static final int chg_pwd = 2131820846;
        public static final int btn_instruction = 2131820847;
        public static final int top_level = 2131820848;
        public static final int et_password = 2131820840;
        public static final int btn_back = 2131820823;
        public static final int btn_down = 2131820968;
        public static final int btn_esc = 2131820964;
        public static final int btn_gain = 2131820970;
        public static final int btn_help = 2131820965;
        public static final int btn_master = 2131820949;
        public static final int btn_menu = 2131820966;
        public static final int btn_play = 2131820972;
        public static final int btn_refresh = 2131820826;
        public static final int btn_run = 2131820824;
        public static final int btn_slave = 2131820948;
        public static final int btn_up = 2131820969;
        public static final int btn_zoom = 2131820971;
        public static final int button_area = 2131820822;
        public static final int connect_hint = 2131820821;
        public static final int image_area = 2131820962;
        public static final int ssid = 2131822065;
        public static final int statusWifi = 2131822066;
        public static final int main_title_ll = 2131820950;
        public static final int main_parameter_ll = 2131820956;
        public static final int img_battery = 2131822075;
        public static final int img_sonar_mode = 2131822076;
        public static final int img_wifi_signal = 2131822074;
        public static final int sonar_dshape = 2131820975;
        public static final int img_device = 2131820974;
        public static final int sonar_beam_angle = 2131820977;
        public static final int sonar_depth = 2131820957;
        public static final int sonar_depth_unit = 2131820980;
        public static final int sonar_gain = 2131820959;
        public static final int sonar_gain_unit = 2131820982;
        public static final int sonar_info = 2131820979;
        public static final int sonar_temper = 2131820958;
        public static final int sonar_temper_unit = 2131820981;
        public static final int device_wifi_batt_frame = 2131820973;
        public static final int img_sonar_triangle = 2131820976;
        public static final int version = 2131820987;
        public static final int btn_connect = 2131820989;
        public static final int btn_demo = 2131820988;
        public static final int btn_sys_setup = 2131820990;
        public static final int bottom_line = 2131820963;
        public static final int up_and_down = 2131820967;
        public static final int bottom_line2 = 2131820978;
        public static final int table_sonar = 2131822510;
        public static final int table_setup = 2131822511;
        public static final int table_advanced = 2131822512;
        public static final int menu_table = 2131822509;
        public static final int menu_pager = 2131822513;
        public static final int welcome_sonar = 2131822728;
        public static final int dialog_security = 2131822730;
        public static final int switcher_name = 2131822521;
        public static final int switch_view = 2131822522;
        public static final int web_view = 2131822519;
        public static final int pass_info = 2131822731;
        public static final int showPwd = 2131822732;
        public static final int input_only = 2131822205;
        public static final int inp_pwd = 2131822206;
        public static final int old_new = 2131822207;
        public static final int inp_old_pwd = 2131822208;
        public static final int inp_new_pwd = 2131822209;
        public static final int btn_submit = 2131822210;
        public static final int wifi_strength = 2131822729;
        public static final int nav_opengps_button = 2131822271;
        public static final int dlg_ok = 2131822277;
        public static final int dlg_message = 2131822276;
        public static final int hint_message = 2131821005;
        public static final int ok_button = 2131821006;
        public static final int wifi_list = 2131820827;

        private id() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2130837601;
        public static final int back = 2130837607;
        public static final int background = 2130837608;
        public static final int background_run = 2130837609;
        public static final int battery_0 = 2130837611;
        public static final int battery_1 = 2130837612;
        public static final int battery_2 = 2130837615;
        public static final int battery_3 = 2130837617;
        public static final int battery_4 = 2130837618;
        public static final int battery_5 = 2130837619;
        public static final int battery_6 = 2130837621;
        public static final int battery_7 = 2130837622;
        public static final int battery_8 = 2130837623;
        public static final int battery_9 = 2130837625;
        public static final int battery_level = 2130837628;
        public static final int bk_main_landscape = 2130837634;
        public static final int bk_main_portrait = 2130837635;
        public static final int bk_title = 2130837636;
        public static final int bkgpreviewframe = 2130837637;
        public static final int btn_back = 2130837645;
        public static final int btn_backx = 2130837646;
        public static final int btn_backx2 = 2130837647;
        public static final int btn_backx4 = 2130837648;
        public static final int btn_bkg = 2130837649;
        public static final int btn_bkg1 = 2130837650;
        public static final int btn_bkg2 = 2130837651;
        public static final int btn_bkg3 = 2130837652;
        public static final int btn_bkg4 = 2130837653;
        public static final int btn_bkg5 = 2130837654;
        public static final int btn_bkg6 = 2130837655;
        public static final int btn_help = 2130837657;
        public static final int btn_instruction = 2130837658;
        public static final int btn_instructionx2 = 2130837659;
        public static final int btn_instructionx4 = 2130837660;
        public static final int btn_trans = 2130837661;
        public static final int buy_now = 2130837663;
        public static final int connect_now = 2130837698;
        public static final int demo = 2130837703;
        public static final int dialog_blue = 2130837710;
        public static final int down = 2130837715;
        public static final int editbox = 2130837722;
        public static final int esc = 2130837731;
        public static final int esc1 = 2130837732;
        public static final int esc_degree = 2130837733;
        public static final int img_chg_name = 2130837947;
        public static final int img_chg_namex2 = 2130837948;
        public static final int img_chg_namex4 = 2130837949;
        public static final int img_help = 2130837950;
        public static final int img_helpx2 = 2130837951;
        public static final int img_helpx4 = 2130837952;
        public static final int instruction = 2130837958;
        public static final int ios_button = 2130837960;
        public static final int ios_button_blue = 2130837961;
        public static final int ios_button_blue_disable = 2130837962;
        public static final int ios_button_blue_normal = 2130837963;
        public static final int ios_button_blue_pressed = 2130837964;
        public static final int ios_button_normal = 2130837965;
        public static final int ios_button_pressed = 2130837966;
        public static final int ios_editbox = 2130837967;
        public static final int learn_more = 2130838019;
        public static final int left = 2130838020;
        public static final int logo = 2130838054;
        public static final int logo_2x = 2130838055;
        public static final int logo_4x = 2130838056;
        public static final int m_mode = 2130838059;
        public static final int master = 2130838067;
        public static final int menu = 2130838068;
        public static final int menu_picker_bkg = 2130838069;
        public static final int menu_picker_bkg_d = 2130838070;
        public static final int menu_picker_selector = 2130838071;
        public static final int menu_table_bkg = 2130838072;
        public static final int menu_title_bkg = 2130838073;
        public static final int net_warn_icon = 2130838106;
        public static final int no_wifi_dlg_bk = 2130838108;
        public static final int pause = 2130838130;
        public static final int play = 2130838133;
        public static final int play_pause = 2130838134;
        public static final int refresh = 2130838152;
        public static final int resume = 2130838153;
        public static final int right = 2130838155;
        public static final int s_mode = 2130838159;
        public static final int setup_bkg = 2130838170;
        public static final int sonar_add_sensitivity_btn = 2130838201;
        public static final int sonar_angle_20 = 2130838202;
        public static final int sonar_angle_30 = 2130838203;
        public static final int sonar_angle_40 = 2130838204;
        public static final int sonar_back = 2130838205;
        public static final int sonar_back_btn = 2130838206;
        public static final int sonar_back_tri = 2130838207;
        public static final int sonar_dshape = 2130838209;
        public static final int sonar_esc = 2130838210;
        public static final int sonar_gain = 2130838211;
        public static final int sonar_gain_down = 2130838212;
        public static final int sonar_gain_down_bkg = 2130838213;
        public static final int sonar_gain_up = 2130838214;
        public static final int sonar_gain_up_bkg = 2130838215;
        public static final int sonar_help = 2130838216;
        public static final int sonar_info_bkg = 2130838217;
        public static final int sonar_log = 2130838218;
        public static final int sonar_log_bar = 2130838219;
        public static final int sonar_menu = 2130838220;
        public static final int sonar_minus_sensitivity_btn = 2130838221;
        public static final int sonar_pause = 2130838224;
        public static final int sonar_play = 2130838227;
        public static final int sonar_scale_up = 2130838231;
        public static final int sonar_setting_btn = 2130838237;
        public static final int sonar_tbox = 2130838238;
        public static final int sonar_tpod = 2130838240;
        public static final int sonar_triangle = 2130838241;
        public static final int sonar_zoom_btn = 2130838243;
        public static final int sonar_zoomin = 2130838244;
        public static final int sonar_zoomout = 2130838245;
        public static final int system_setup = 2130838326;
        public static final int tbox = 2130838327;
        public static final int textview_bk = 2130838328;
        public static final int tpod = 2130838341;
        public static final int tpod_version = 2130838342;
        public static final int up = 2130838388;
        public static final int version = 2130838391;
        public static final int warning = 2130838396;
        public static final int welcome_bkg = 2130838404;
        public static final int welcome_land = 2130838405;
        public static final int welcome_port = 2130838406;
        public static final int welcome_sonar = 2130838407;
        public static final int wifi_0 = 2130838408;
        public static final int wifi_1 = 2130838409;
        public static final int wifi_2 = 2130838410;
        public static final int wifi_3 = 2130838411;
        public static final int wifi_4 = 2130838412;
        public static final int wifi_batt_bkg = 2130838413;
        public static final int wifi_level = 2130838414;
        public static final int zoom = 2130838416;
        public static final int zoomin = 2130838417;
        public static final int zoomout = 2130838418;

        private drawable() {
        }
    }

    public static final class color {
        public static final int button_text = 2131755049;
        public static final int magic_flame = 2131755147;

        private color() {
        }
    }
}
