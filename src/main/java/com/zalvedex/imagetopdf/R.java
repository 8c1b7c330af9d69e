package com.zalvedex.imagetopdf;

public final class R {

    public static final class anim {
        public static final int slide_down = 2130772016;
        public static final int slide_up = 2130772017;

        private anim() {
        }
    }

    public static final class attr {
        public static final int matProg_barColor = 2130903819;
        public static final int matProg_barSpinCycleTime = 2130903820;
        public static final int matProg_barWidth = 2130903821;
        public static final int matProg_circleRadius = 2130903822;
        public static final int matProg_fillRadius = 2130903823;
        public static final int matProg_linearProgress = 2130903824;
        public static final int matProg_progressIndeterminate = 2130903825;
        public static final int matProg_rimColor = 2130903826;
        public static final int matProg_rimWidth = 2130903827;
        public static final int matProg_spinSpeed = 2130903828;
        public static final int scv_animation_duration = 2130904055;
        public static final int scv_animation_enabled = 2130904056;
        public static final int scv_background_color = 2130904057;
        public static final int scv_crop_enabled = 2130904058;
        public static final int scv_crop_mode = 2130904059;
        public static final int scv_frame_color = 2130904060;
        public static final int scv_frame_stroke_weight = 2130904061;
        public static final int scv_guide_color = 2130904062;
        public static final int scv_guide_show_mode = 2130904063;
        public static final int scv_guide_stroke_weight = 2130904064;
        public static final int scv_handle_color = 2130904065;
        public static final int scv_handle_shadow_enabled = 2130904066;
        public static final int scv_handle_show_mode = 2130904067;
        public static final int scv_handle_size = 2130904068;
        public static final int scv_img_src = 2130904069;
        public static final int scv_initial_frame_scale = 2130904070;
        public static final int scv_min_frame_size = 2130904071;
        public static final int scv_overlay_color = 2130904072;
        public static final int scv_touch_padding = 2130904073;

        private attr() {
        }
    }

    public static final class bool {
        public static final int matisse_navigation_bar_dark_icons = 2130968581;
        public static final int matisse_status_bar_dark_icons = 2130968582;

        private bool() {
        }
    }

    public static final class color {
        public static final int aacho_color = 2131034112;
        public static final int aacho_text_color = 2131034113;
        public static final int black = 2131034147;
        public static final int black_color = 2131034148;
        public static final int blue = 2131034149;
        public static final int blue_trans = 2131034150;
        public static final int colorAccent = 2131034169;
        public static final int colorPrimary = 2131034170;
        public static final int colorPrimaryDark = 2131034171;
        public static final int colorTab = 2131034172;
        public static final int color_light_primary = 2131034173;
        public static final int color_secondary_text = 2131034174;
        public static final int floating_normal_color = 2131034230;
        public static final int floating_press_color = 2131034231;
        public static final int floating_ripple_color = 2131034232;
        public static final int grey = 2131034235;
        public static final int grey_color = 2131034236;
        public static final int ic_launcher_background = 2131034239;
        public static final int imagepicker_black = 2131034240;
        public static final int imagepicker_black_alpha_30 = 2131034241;
        public static final int imagepicker_blue = 2131034242;
        public static final int imagepicker_dark = 2131034243;
        public static final int imagepicker_grey = 2131034244;
        public static final int imagepicker_teal = 2131034245;
        public static final int imagepicker_white = 2131034246;
        public static final int matisse_bottom_navigation_bar_background_color = 2131034846;
        public static final int matisse_capture_icon_color = 2131034847;
        public static final int matisse_check_box_circle_color = 2131034848;
        public static final int matisse_check_box_circle_color_if_disable = 2131034849;
        public static final int matisse_check_box_fill_color = 2131034850;
        public static final int matisse_check_box_text_color = 2131034851;
        public static final int matisse_dropdown_menu_background_color = 2131034852;
        public static final int matisse_dropdown_menu_text_color = 2131034853;
        public static final int matisse_image_item_background_color = 2131034854;
        public static final int matisse_image_item_border_color_when_selected = 2131034855;
        public static final int matisse_main_page_background_color = 2131034856;
        public static final int matisse_navigation_bar_color = 2131034857;
        public static final int matisse_preview_button_text_color = 2131034858;
        public static final int matisse_preview_button_text_color_if_disable = 2131034859;
        public static final int matisse_preview_page_background_color = 2131034860;
        public static final int matisse_status_bar_color = 2131034861;
        public static final int matisse_sure_button_background_color = 2131034862;
        public static final int matisse_sure_button_background_color_if_disable = 2131034863;
        public static final int matisse_sure_button_text_color = 2131034864;
        public static final int matisse_sure_button_text_color_if_disable = 2131034865;
        public static final int matisse_top_bar_background_color = 2131034866;
        public static final int matisse_top_bar_icon_color = 2131034867;
        public static final int matisse_top_bar_text_color = 2131034868;
        public static final int orange = 2131034926;
        public static final int orangeDark = 2131034927;
        public static final int overlay = 2131034928;
        public static final int purple = 2131034937;
        public static final int purpleDark = 2131034938;
        public static final int purpleSolid = 2131034939;
        public static final int sky = 2131034946;
        public static final int transparent = 2131034955;
        public static final int warning = 2131034956;
        public static final int white = 2131034957;

        private color() {
        }
    }

    public static final class dimen {
        public static final int elevation_card_resting = 2131100554;
        public static final int fab_margin = 2131100555;
        public static final int imagepicker_grid_spacing = 2131100566;
        public static final int imagepicker_margin_large = 2131100567;
        public static final int imagepicker_padding_large = 2131100568;
        public static final int imagepicker_padding_medium = 2131100569;
        public static final int imagepicker_padding_small = 2131100570;
        public static final int keyline = 2131100574;
        public static final int keyline_x2 = 2131100575;
        public static final int keyline_x4 = 2131100576;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int back_arrow = 2131165310;
        public static final int baseline_arrow_back_24 = 2131165311;
        public static final int baseline_delete_white = 2131165312;
        public static final int baseline_right = 2131165313;
        public static final int baseline_select_all = 2131165314;
        public static final int bg_bottom_sheet_rounded = 2131165315;
        public static final int black_round = 2131165316;
        public static final int checked_item_bg = 2131165325;
        public static final int crop_icon = 2131165345;
        public static final int delete_all = 2131165346;
        public static final int delete_n = 2131165347;
        public static final int done_black = 2131165353;
        public static final int drag_n = 2131165354;
        public static final int drag_reorder = 2131165355;
        public static final int editcopy = 2131165356;
        public static final int fab_text_bg = 2131165357;
        public static final int hide_password = 2131165360;
        public static final int ic__crop_rotate = 2131165361;
        public static final int ic_add_white = 2131165362;
        public static final int ic_add_white_24dp = 2131165363;
        public static final int ic_arrow_back_24 = 2131165364;
        public static final int ic_camera_alt_black_24dp = 2131165372;
        public static final int ic_check_box_selected = 2131165373;
        public static final int ic_check_box_unselected = 2131165374;
        public static final int ic_close_white = 2131165377;
        public static final int ic_collections_black_24dp = 2131165378;
        public static final int ic_crop = 2131165379;
        public static final int ic_delete_black_24dp = 2131165380;
        public static final int ic_done_black_24dp = 2131165381;
        public static final int ic_edit_black_24dp = 2131165382;
        public static final int ic_gear_24 = 2131165384;
        public static final int ic_launcher = 2131165386;
        public static final int ic_launcher_background = 2131165387;
        public static final int ic_launcher_foreground = 2131165388;
        public static final int ic_mage_search_24 = 2131165392;
        public static final int ic_open_with_black_24dp = 2131165397;
        public static final int ic_pdf_file = 2131165398;
        public static final int ic_pdf_small = 2131165399;
        public static final int ic_rotate = 2131165400;
        public static final int ic_rotate_left_black_24dp = 2131165402;
        public static final int ic_rotate_right_black_24dp = 2131165404;
        public static final int ic_share_black_24dp = 2131165406;
        public static final int imagepicker_ic_back = 2131165407;
        public static final int imagepicker_ic_camera = 2131165408;
        public static final int imagepicker_ic_selected = 2131165409;
        public static final int imagepicker_image_error = 2131165410;
        public static final int imagepicker_image_placeholder = 2131165411;
        public static final int imagepicker_indicator_bg = 2131165412;
        public static final int imagetopdf_icon = 2131165413;
        public static final int img_count_bg = 2131165414;
        public static final int list_back = 2131165416;
        public static final int menu_customer = 2131165438;
        public static final int menu_free = 2131165439;
        public static final int menu_more_app = 2131165440;
        public static final int menu_rate = 2131165441;
        public static final int menu_setting = 2131165442;
        public static final int menu_share = 2131165443;
        public static final int menu_tutorial = 2131165444;
        public static final int nav_logo = 2131165482;
        public static final int nav_selected = 2131165483;
        public static final int no_ads_icon = 2131165485;
        public static final int no_image = 2131165486;
        public static final int pdf_icon = 2131165502;
        public static final int rotate_left = 2131165503;
        public static final int rotate_right = 2131165504;
        public static final int round_bg = 2131165505;
        public static final int settings_40 = 2131165506;
        public static final int show_password = 2131165507;
        public static final int sort = 2131165508;
        public static final int sort_n = 2131165509;
        public static final int sort_white = 2131165510;
        public static final int starr = 2131165511;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FirstFragment = 2131230727;
        public static final int FrameLayout1 = 2131230728;
        public static final int SecondFragment = 2131230737;
        public static final int action_FirstFragment_to_SecondFragment = 2131230777;
        public static final int action_SecondFragment_to_FirstFragment = 2131230778;
        public static final int action_adblock = 2131230779;
        public static final int action_convert_pdf = 2131230789;
        public static final int action_delete = 2131230790;
        public static final int action_delete_all = 2131230791;
        public static final int action_reorder = 2131230799;
        public static final int action_reset = 2131230800;
        public static final int action_save = 2131230801;
        public static final int action_settings = 2131230802;
        public static final int action_show_files = 2131230803;
        public static final int action_sort = 2131230804;
        public static final int adView = 2131230808;
        public static final int bottom_linear = 2131230836;
        public static final int btn_cancel = 2131230846;
        public static final int btn_ok = 2131230847;
        public static final int buttonClose = 2131230848;
        public static final int buttonRotateLeft = 2131230850;
        public static final int buttonRotateRight = 2131230851;
        public static final int button_snackbar_action = 2131230852;
        public static final int cancel_btn = 2131230855;
        public static final int checkBox = 2131230866;
        public static final int circle = 2131230870;
        public static final int circle_square = 2131230872;
        public static final int container = 2131230882;
        public static final int content = 2131230883;
        public static final int cropImageView1 = 2131230892;
        public static final int custom = 2131230895;
        public static final int cv = 2131230898;
        public static final int desc = 2131230907;
        public static final int desc1 = 2131230908;
        public static final int dragSelector = 2131230928;
        public static final int drawer = 2131230931;
        public static final int drawer_title = 2131230932;
        public static final int edt_name = 2131230941;
        public static final int emptyText = 2131230944;
        public static final int filePath = 2131230954;
        public static final int file_modified = 2131230955;
        public static final int file_name = 2131230956;
        public static final int file_photo = 2131230957;
        public static final int file_size = 2131230958;
        public static final int fit_image = 2131230968;
        public static final int fmLayout = 2131230972;
        public static final int fragmentContainer = 2131230974;
        public static final int free = 2131230976;
        public static final int gif_indicator = 2131230981;
        public static final int greyScaleCheck = 2131230990;
        public static final int gridView = 2131230991;
        public static final int header = 2131230995;
        public static final int help = 2131230997;
        public static final int ib_edit_filename = 2131231004;
        public static final int idFABAdd = 2131231013;
        public static final int image = 2131231017;
        public static final int imageCrop = 2131231018;
        public static final int imageLayout = 2131231019;
        public static final int imageProgressBar = 2131231020;
        public static final int image_folder_thumbnail = 2131231021;
        public static final int image_selected_icon = 2131231022;
        public static final int image_thumbnail = 2131231023;
        public static final int image_toolbar_back = 2131231024;
        public static final int image_toolbar_camera = 2131231025;
        public static final int image_toolbar_selectAll = 2131231026;
        public static final int ivBack = 2131231036;
        public static final int ivCrop = 2131231037;
        public static final int ivDone = 2131231038;
        public static final int ivSort = 2131231039;
        public static final int llCamera = 2131231053;
        public static final int llGallery = 2131231054;
        public static final int llHelp = 2131231055;
        public static final int llProgress = 2131231056;
        public static final int llSort = 2131231057;
        public static final int llTop = 2131231058;
        public static final int lll = 2131231059;
        public static final int lyt_parent = 2131231062;
        public static final int mainContent = 2131231064;
        public static final int main_action_crop = 2131231065;
        public static final int main_action_flip = 2131231066;
        public static final int main_action_flip_horizontally = 2131231067;
        public static final int main_action_flip_vertically = 2131231068;
        public static final int main_action_rotate = 2131231069;
        public static final int main_linear = 2131231070;
        public static final int maxImages = 2131231096;
        public static final int menu_1 = 2131231097;
        public static final int menu_2 = 2131231098;
        public static final int menu_5 = 2131231099;
        public static final int menu_6 = 2131231100;
        public static final int menu_7 = 2131231101;
        public static final int menu_8 = 2131231102;
        public static final int menu_delete = 2131231103;
        public static final int menu_reorder = 2131231104;
        public static final int menu_select_all = 2131231105;
        public static final int menu_share = 2131231106;
        public static final int menu_sort = 2131231107;
        public static final int mmm = 2131231111;
        public static final int nav_addfree = 2131231143;
        public static final int nav_graph = 2131231145;
        public static final int nav_help = 2131231146;
        public static final int nav_moreapp = 2131231148;
        public static final int nav_rate = 2131231149;
        public static final int nav_restore = 2131231150;
        public static final int nav_setting = 2131231151;
        public static final int nav_share = 2131231152;
        public static final int nav_support = 2131231153;
        public static final int nav_view = 2131231154;
        public static final int not_show = 2131231170;
        public static final int pageNo = 2131231200;
        public static final int passwordCheck = 2131231206;
        public static final int passwordLayout = 2131231207;
        public static final int passwordText = 2131231208;
        public static final int pdfName = 2131231212;
        public static final int pdflayout = 2131231213;
        public static final int progressIndicator = 2131231221;
        public static final int progress_bar_compress_img = 2131231222;
        public static final int radioCompression = 2131231226;
        public static final int radioHighCompression = 2131231227;
        public static final int radioLowCompression = 2131231228;
        public static final int radioMediumCompression = 2131231229;
        public static final int radioNoCompression = 2131231230;
        public static final int ratio_16_9 = 2131231232;
        public static final int ratio_3_4 = 2131231233;
        public static final int ratio_4_3 = 2131231234;
        public static final int ratio_9_16 = 2131231235;
        public static final int recyclerView = 2131231240;
        public static final int reset = 2131231242;
        public static final int save_btn = 2131231251;
        public static final int select_all = 2131231272;
        public static final int share = 2131231276;
        public static final int showPassword = 2131231282;
        public static final int show_always = 2131231284;
        public static final int show_on_touch = 2131231285;
        public static final int snackbar = 2131231292;
        public static final int square = 2131231305;
        public static final int star1 = 2131231310;
        public static final int star2 = 2131231311;
        public static final int star3 = 2131231312;
        public static final int star4 = 2131231313;
        public static final int star5 = 2131231314;
        public static final int text_folder_name = 2131231347;
        public static final int text_photo_count = 2131231351;
        public static final int text_selected_number = 2131231352;
        public static final int text_snackbar_message = 2131231353;
        public static final int text_toolbar_done = 2131231354;
        public static final int text_toolbar_title = 2131231355;
        public static final int toolbar = 2131231367;
        public static final int tvCount = 2131231382;
        public static final int tvImageName = 2131231383;
        public static final int tvName = 2131231384;
        public static final int tvOk = 2131231385;
        public static final int tvTitle = 2131231386;
        public static final int tvWarning = 2131231387;
        public static final int txt_progress_percentage = 2131231388;
        public static final int txt_progress_value = 2131231389;
        public static final int txt_title = 2131231390;
        public static final int vpCrop = 2131231405;

        private id() {
        }
    }

    public static final class integer {
        public static final int matisse_image_span_count = 2131296303;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_crop = 2131427356;
        public static final int activity_cropn = 2131427357;
        public static final int activity_grid_pdf = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_settings = 2131427360;
        public static final int app_bar_main = 2131427362;
        public static final int app_log_popup = 2131427363;
        public static final int content_main = 2131427366;
        public static final int dialog_progress_bar_compress = 2131427385;
        public static final int dialog_rename_file = 2131427386;
        public static final int filedialog = 2131427388;
        public static final int help = 2131427389;
        public static final int imagepicker_activity_camera = 2131427390;
        public static final int imagepicker_activity_imagepicker = 2131427391;
        public static final int imagepicker_fragment = 2131427392;
        public static final int imagepicker_item_folder = 2131427393;
        public static final int imagepicker_item_image = 2131427394;
        public static final int imagepicker_snackbar = 2131427395;
        public static final int imagepicker_toolbar = 2131427396;
        public static final int item_crop = 2131427399;
        public static final int item_grid_image = 2131427400;
        public static final int nav_header_main = 2131427452;
        public static final int pdf_item_layout = 2131427460;
        public static final int rate_popup = 2131427461;
        public static final int versiondialog = 2131427469;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_crop = 2131558401;
        public static final int menu_drawer = 2131558402;
        public static final int menu_list_pd = 2131558403;
        public static final int menu_main = 2131558404;
        public static final int menu_mainactionmode = 2131558405;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131886107;
        public static final int app_name = 2131886109;
        public static final int auto_zoom = 2131886111;
        public static final int banner_home_footer = 2131886112;
        public static final int banner_home_square = 2131886113;
        public static final int callLibraryWithoutUri_text = 2131886120;
        public static final int center = 2131886128;
        public static final int center_crop = 2131886129;
        public static final int center_inside = 2131886130;
        public static final int center_move = 2131886131;
        public static final int crop_shape = 2131886158;
        public static final int date_sort_asc = 2131886159;
        public static final int date_sort_desc = 2131886160;
        public static final int file_name_exist = 2131886170;
        public static final int file_rename_scuccessfully = 2131886171;
        public static final int first_fragment_label = 2131886172;
        public static final int fit_center = 2131886173;
        public static final int flip_horizontal = 2131886174;
        public static final int flip_vertical = 2131886175;
        public static final int free = 2131886176;
        public static final int guidelines = 2131886177;
        public static final int hello_first_fragment = 2131886178;
        public static final int hello_second_fragment = 2131886179;
        public static final int high_compression = 2131886181;
        public static final int imagepicker_action_cancel = 2131886188;
        public static final int imagepicker_action_done = 2131886189;
        public static final int imagepicker_action_ok = 2131886190;
        public static final int imagepicker_error_no_camera = 2131886191;
        public static final int imagepicker_error_open_camera = 2131886192;
        public static final int imagepicker_msg_limit_images = 2131886193;
        public static final int imagepicker_msg_no_external_storage_permission = 2131886194;
        public static final int imagepicker_msg_no_images = 2131886195;
        public static final int imagepicker_text_gif = 2131886196;
        public static final int imagepicker_title_folder = 2131886197;
        public static final int imagepicker_title_image = 2131886198;
        public static final int interstitial_full_screen = 2131886199;
        public static final int low_compression = 2131886201;
        public static final int main_action_crop = 2131886218;
        public static final int main_action_rotate = 2131886219;
        public static final int matisse_default_bucket_name = 2131886242;
        public static final int matisse_limit_the_number_of_pictures = 2131886243;
        public static final int matisse_on_camera_permission_denied = 2131886244;
        public static final int matisse_on_read_external_storage_permission_denied = 2131886245;
        public static final int matisse_on_write_external_storage_permission_denied = 2131886246;
        public static final int matisse_preview = 2131886247;
        public static final int matisse_sure = 2131886248;
        public static final int max_zoom_level = 2131886249;
        public static final int medium_compression = 2131886250;
        public static final int multi_touch = 2131886313;
        public static final int name_alphabetic_asc = 2131886314;
        public static final int name_alphabetic_desc = 2131886315;
        public static final int name_numeric_asc = 2131886316;
        public static final int name_numeric_desc = 2131886317;
        public static final int navigation_drawer_close = 2131886323;
        public static final int navigation_drawer_open = 2131886324;
        public static final int next = 2131886325;
        public static final int no_compression = 2131886326;
        public static final int off = 2131886330;
        public static final int on = 2131886339;
        public static final int on_touch = 2131886340;
        public static final int oval = 2131886341;
        public static final int please_add_file_name = 2131886348;
        public static final int previous = 2131886349;
        public static final int ratio = 2131886350;
        public static final int ratio_16_9 = 2131886351;
        public static final int ratio_1_1 = 2131886352;
        public static final int ratio_2_1 = 2131886353;
        public static final int ratio_4_3 = 2131886354;
        public static final int rectangle = 2131886355;
        public static final int rectangleHorizontalOnly = 2131886356;
        public static final int rectangleVerticalOnly = 2131886357;
        public static final int reset = 2131886358;
        public static final int result_image_desc = 2131886359;
        public static final int sample_calling_cropimage = 2131886367;
        public static final int sample_of_customactivity = 2131886368;
        public static final int sample_using_cropimageview = 2131886369;
        public static final int save = 2131886370;
        public static final int scale_type = 2131886371;
        public static final int second_fragment_label = 2131886376;
        public static final int show_crop_overlay = 2131886377;
        public static final int show_progress_bar = 2131886378;
        public static final int size_sort_asc = 2131886381;
        public static final int size_sort_desc = 2131886382;
        public static final int something_went_wrong = 2131886383;
        public static final int takePictureBeforeCallLibraryWithUri_text = 2131886385;
        public static final int zoom_2 = 2131886387;
        public static final int zoom_4 = 2131886388;
        public static final int zoom_8 = 2131886389;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951627;
        public static final int AppThemeToolbar = 2131951630;
        public static final int AppTheme_AppBarOverlay = 2131951628;
        public static final int AppTheme_PopupOverlay = 2131951629;
        public static final int MyAlertDialogTheme = 2131951930;
        public static final int MyCheckBox = 2131951931;
        public static final int MyFloatingButton = 2131951932;
        public static final int ProgressBarStyle = 2131951947;
        public static final int Sample_Button = 2131951965;
        public static final int ShapeAppearanceOverlay_App_CornerSize50Percent = 2131952009;
        public static final int Theme_I2P = 2131952177;
        public static final int Theme_I2P_AppBarOverlay = 2131952178;
        public static final int Theme_I2P_NoActionBar = 2131952179;
        public static final int Theme_I2P_PopupOverlay = 2131952180;
        public static final int Theme_Matisse = 2131952259;
        public static final int Theme_Transparent = 2131952260;
        public static final int imagepicker_BaseTheme = 2131952759;
        public static final int imagepicker_CameraTheme = 2131952760;
        public static final int imagepicker_ImagePickerTheme = 2131952761;
        public static final int imagepicker_TextMedium = 2131952762;
        public static final int imagepicker_TextSmall = 2131952763;
        public static final int imagepicker_ToolbarMenuText = 2131952764;
        public static final int imagepicker_ToolbarTitleText = 2131952765;

        private style() {
        }
    }

    public static final class styleable {
        public static final int imagepicker_ProgressWheel_matProg_barColor = 0;
        public static final int imagepicker_ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int imagepicker_ProgressWheel_matProg_barWidth = 2;
        public static final int imagepicker_ProgressWheel_matProg_circleRadius = 3;
        public static final int imagepicker_ProgressWheel_matProg_fillRadius = 4;
        public static final int imagepicker_ProgressWheel_matProg_linearProgress = 5;
        public static final int imagepicker_ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int imagepicker_ProgressWheel_matProg_rimColor = 7;
        public static final int imagepicker_ProgressWheel_matProg_rimWidth = 8;
        public static final int imagepicker_ProgressWheel_matProg_spinSpeed = 9;
        public static final int[] imagepicker_ProgressWheel = {R.attr.matProg_barColor, R.attr.matProg_barSpinCycleTime, R.attr.matProg_barWidth, R.attr.matProg_circleRadius, R.attr.matProg_fillRadius, R.attr.matProg_linearProgress, R.attr.matProg_progressIndeterminate, R.attr.matProg_rimColor, R.attr.matProg_rimWidth, R.attr.matProg_spinSpeed};
        public static final int scv_CropImageView_scv_animation_duration = 0;
        public static final int scv_CropImageView_scv_animation_enabled = 1;
        public static final int scv_CropImageView_scv_background_color = 2;
        public static final int scv_CropImageView_scv_crop_enabled = 3;
        public static final int scv_CropImageView_scv_crop_mode = 4;
        public static final int scv_CropImageView_scv_frame_color = 5;
        public static final int scv_CropImageView_scv_frame_stroke_weight = 6;
        public static final int scv_CropImageView_scv_guide_color = 7;
        public static final int scv_CropImageView_scv_guide_show_mode = 8;
        public static final int scv_CropImageView_scv_guide_stroke_weight = 9;
        public static final int scv_CropImageView_scv_handle_color = 10;
        public static final int scv_CropImageView_scv_handle_shadow_enabled = 11;
        public static final int scv_CropImageView_scv_handle_show_mode = 12;
        public static final int scv_CropImageView_scv_handle_size = 13;
        public static final int scv_CropImageView_scv_img_src = 14;
        public static final int scv_CropImageView_scv_initial_frame_scale = 15;
        public static final int scv_CropImageView_scv_min_frame_size = 16;
        public static final int scv_CropImageView_scv_overlay_color = 17;
        public static final int scv_CropImageView_scv_touch_padding = 18;
        public static final int[] scv_CropImageView = {R.attr.scv_animation_duration, R.attr.scv_animation_enabled, R.attr.scv_background_color, R.attr.scv_crop_enabled, R.attr.scv_crop_mode, R.attr.scv_frame_color, R.attr.scv_frame_stroke_weight, R.attr.scv_guide_color, R.attr.scv_guide_show_mode, R.attr.scv_guide_stroke_weight, R.attr.scv_handle_color, R.attr.scv_handle_shadow_enabled, R.attr.scv_handle_show_mode, R.attr.scv_handle_size, R.attr.scv_img_src, R.attr.scv_initial_frame_scale, R.attr.scv_min_frame_size, R.attr.scv_overlay_color, R.attr.scv_touch_padding};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082690;
        public static final int filepaths = 2132082691;
        public static final int imagepicker_file_paths = 2132082694;

        private xml() {
        }
    }

    private R() {
    }
}
