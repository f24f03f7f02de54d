package com.brararo.cuptimedelivery;

public final class R {
    private R() {}

    public static final class anim {
        public static final int animation_btn = 0x7f01000c;

        private anim() {}
    }

    public static final class attr {
        public static final int cursorColor = 0x7f030140;
        public static final int cursorWidth = 0x7f030141;
        public static final int hideLineWhenFilled = 0x7f0301e8;
        public static final int itemCount = 0x7f030217;
        public static final int itemHeight = 0x7f030219;
        public static final int itemRadius = 0x7f030224;
        public static final int itemSpacing = 0x7f03022d;
        public static final int itemWidth = 0x7f030235;
        public static final int lineColor = 0x7f03028f;
        public static final int lineWidth = 0x7f030292;
        public static final int pinViewStyle = 0x7f030335;
        public static final int viewType = 0x7f03047b;

        private attr() {}
    }

    public static final class color {
        public static final int app_red = 0x7f05001d;
        public static final int bg_completed = 0x7f050022;
        public static final int black = 0x7f050023;
        public static final int light_color = 0x7f05006c;
        public static final int light_grey = 0x7f05006d;
        public static final int light_grey2 = 0x7f05006e;
        public static final int light_pink = 0x7f05006f;
        public static final int purple_200 = 0x7f050253;
        public static final int purple_500 = 0x7f050254;
        public static final int purple_700 = 0x7f050255;
        public static final int qr_green = 0x7f050256;
        public static final int selected_item_textcolor = 0x7f05025e;
        public static final int teal_200 = 0x7f050267;
        public static final int teal_700 = 0x7f050268;
        public static final int white = 0x7f05026e;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int label_large = 0x7f0600a1;
        public static final int label_medium = 0x7f0600a2;
        public static final int label_small = 0x7f0600a3;
        public static final int label_xlarge = 0x7f0600a4;
        public static final int label_xxlarge = 0x7f0600a5;
        public static final int label_xxxlarge = 0x7f0600a6;
        public static final int pv_pin_view_cursor_width = 0x7f06023f;
        public static final int pv_pin_view_item_line_width = 0x7f060240;
        public static final int pv_pin_view_item_radius = 0x7f060241;
        public static final int pv_pin_view_item_size = 0x7f060242;
        public static final int pv_pin_view_item_spacing = 0x7f060243;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_completed = 0x7f070058;
        public static final int bg_gray = 0x7f070059;
        public static final int bg_green = 0x7f07005a;
        public static final int bg_light_red = 0x7f07005b;
        public static final int bg_not_start = 0x7f07005c;
        public static final int bg_started = 0x7f07005d;
        public static final int bg_today_list = 0x7f07005e;
        public static final int custom_ripple = 0x7f07007a;
        public static final int ic_add = 0x7f070082;
        public static final int ic_back = 0x7f070083;
        public static final int ic_baseline_near_me_24 = 0x7f070084;
        public static final int ic_call = 0x7f070085;
        public static final int ic_close = 0x7f070087;
        public static final int ic_container = 0x7f070088;
        public static final int ic_delivery_icon = 0x7f070089;
        public static final int ic_direction = 0x7f07008a;
        public static final int ic_launcher_background = 0x7f07008c;
        public static final int ic_launcher_foreground = 0x7f07008d;
        public static final int ic_logout = 0x7f07008e;
        public static final int ic_notification = 0x7f070096;
        public static final int ic_otp_theme = 0x7f070097;
        public static final int ic_qr_code = 0x7f070098;
        public static final int ic_refershing_tea = 0x7f070099;
        public static final int ic_remove = 0x7f07009a;
        public static final int ic_search = 0x7f07009b;
        public static final int ic_warring = 0x7f07009c;
        public static final int icon_marker = 0x7f07009d;
        public static final int invoice = 0x7f07009e;
        public static final int logo = 0x7f07009f;
        public static final int rounded_edittext = 0x7f0700c9;
        public static final int rounded_edittext_transparent = 0x7f0700ca;
        public static final int rounded_edittext_white = 0x7f0700cb;

        private drawable() {}
    }

    public static final class id {
        public static final int PendingList = 0x7f080007;
        public static final int btCollect = 0x7f080066;
        public static final int bt_complete = 0x7f080067;
        public static final int bt_confirm_address = 0x7f080068;
        public static final int bt_confirm_location = 0x7f080069;
        public static final int bt_login = 0x7f08006a;
        public static final int bt_search = 0x7f08006b;
        public static final int bt_verify = 0x7f08006c;
        public static final int btn_cancel = 0x7f08006d;
        public static final int btn_ok = 0x7f08006e;
        public static final int btn_proceed = 0x7f08006f;
        public static final int btnslide = 0x7f080070;
        public static final int center_icon = 0x7f08007a;
        public static final int ckInvoice = 0x7f080088;
        public static final int completed_list = 0x7f08008f;
        public static final int delive_list = 0x7f0800a5;
        public static final int detailLyt = 0x7f0800ad;
        public static final int etContainerscode = 0x7f0800cd;
        public static final int etNoofContainers = 0x7f0800ce;
        public static final int et_Total_container_collected = 0x7f0800cf;
        public static final int et_amount = 0x7f0800d0;
        public static final int et_missing_container = 0x7f0800d1;
        public static final int et_mobile = 0x7f0800d2;
        public static final int et_search_address = 0x7f0800d3;
        public static final int icon = 0x7f0800f8;
        public static final int img_back = 0x7f0800ff;
        public static final int invoiceData = 0x7f080104;
        public static final int invoice_list = 0x7f080105;
        public static final int iv_add = 0x7f080109;
        public static final int iv_back = 0x7f08010a;
        public static final int iv_close = 0x7f08010b;
        public static final int iv_logout = 0x7f08010c;
        public static final int iv_notification = 0x7f08010d;
        public static final int iv_remove = 0x7f08010e;
        public static final int iv_scan = 0x7f08010f;
        public static final int line = 0x7f080118;
        public static final int linear_layout = 0x7f08011c;
        public static final int llsearch = 0x7f08011f;
        public static final int ln_login = 0x7f080120;
        public static final int lytCall = 0x7f080121;
        public static final int lytCollect = 0x7f080122;
        public static final int lytCollectContainer = 0x7f080123;
        public static final int lytCollected = 0x7f080124;
        public static final int lytCustomerInfo = 0x7f080125;
        public static final int lytDirection = 0x7f080126;
        public static final int lytInvoice = 0x7f080127;
        public static final int lytInvoiceAmount = 0x7f080128;
        public static final int lytPaymentButtonShowing = 0x7f080129;
        public static final int lytPendingContainer = 0x7f08012a;
        public static final int lytPendingContainer_QR = 0x7f08012b;
        public static final int lytProgress = 0x7f08012c;
        public static final int lytProgress_start = 0x7f08012d;
        public static final int lytSearch = 0x7f08012e;
        public static final int lytStart = 0x7f08012f;
        public static final int lytToDeliverQR = 0x7f080130;
        public static final int lytTodeliver = 0x7f080131;
        public static final int lyt_entercount = 0x7f080132;
        public static final int lyt_promotion = 0x7f080133;
        public static final int lyt_to_deliver = 0x7f080134;
        public static final int lytloading = 0x7f080135;
        public static final int map = 0x7f080136;
        public static final int message = 0x7f08014e;
        public static final int none = 0x7f08017c;
        public static final int payment_type = 0x7f080191;
        public static final int pin_view = 0x7f080195;
        public static final int productList = 0x7f080198;
        public static final int progressBar = 0x7f080199;
        public static final int pullToRefresh = 0x7f08019c;
        public static final int rbCash = 0x7f08019f;
        public static final int rbOnline = 0x7f0801a0;
        public static final int rectangle = 0x7f0801a1;
        public static final int tabLayout = 0x7f0801e8;
        public static final int title = 0x7f08020d;
        public static final int toolbar = 0x7f080211;
        public static final int tvAmountforToday = 0x7f08021d;
        public static final int tvCategoryName = 0x7f08021e;
        public static final int tvCategoryname = 0x7f08021f;
        public static final int tvContainer_to_be_collect = 0x7f080220;
        public static final int tvCount = 0x7f080221;
        public static final int tvEdit = 0x7f080222;
        public static final int tvInvoice = 0x7f080223;
        public static final int tvInvoiceDate = 0x7f080224;
        public static final int tvInvoiceID = 0x7f080225;
        public static final int tvName = 0x7f080226;
        public static final int tvNodata = 0x7f080227;
        public static final int tvPendingAmount = 0x7f080228;
        public static final int tvPendingContainerText = 0x7f080229;
        public static final int tvPendingTitle = 0x7f08022a;
        public static final int tvProductName = 0x7f08022b;
        public static final int tvProductname = 0x7f08022c;
        public static final int tvTotalAmount = 0x7f08022d;
        public static final int tvTotalAmountToCollect = 0x7f08022e;
        public static final int tvView = 0x7f08022f;
        public static final int tv_address = 0x7f080230;
        public static final int tv_amount = 0x7f080231;
        public static final int tv_business_name = 0x7f080232;
        public static final int tv_contact_persion = 0x7f080233;
        public static final int tv_cost = 0x7f080234;
        public static final int tv_deliver_status = 0x7f080235;
        public static final int tv_description = 0x7f080236;
        public static final int tv_invoice_type = 0x7f080237;
        public static final int tv_message = 0x7f080238;
        public static final int tv_mobile = 0x7f080239;
        public static final int tv_payment_status = 0x7f08023a;
        public static final int tv_product_name = 0x7f08023b;
        public static final int tv_qty = 0x7f08023c;
        public static final int tv_resend = 0x7f08023d;
        public static final int tv_status = 0x7f08023e;
        public static final int tv_unit = 0x7f08023f;
        public static final int tv_update_customer_address = 0x7f080240;
        public static final int tvdatename = 0x7f080241;
        public static final int viewPager = 0x7f080248;

        private id() {}
    }

    public static final class layout {
        public static final int activity_address = 0x7f0b001c;
        public static final int activity_deliver_details = 0x7f0b001d;
        public static final int activity_home = 0x7f0b001e;
        public static final int activity_invoice = 0x7f0b001f;
        public static final int activity_login = 0x7f0b0020;
        public static final int activity_notification = 0x7f0b0021;
        public static final int activity_otp = 0x7f0b0022;
        public static final int activity_pending_container = 0x7f0b0023;
        public static final int activity_qr = 0x7f0b0024;
        public static final int activity_splash = 0x7f0b0025;
        public static final int custom_complete_dialogbox = 0x7f0b0026;
        public static final int custom_container_dialogbox = 0x7f0b0027;
        public static final int custom_dialogbox = 0x7f0b0029;
        public static final int custom_missing_container_dialogbox = 0x7f0b002a;
        public static final int fragment_complete = 0x7f0b003a;
        public static final int fragment_to_deliver = 0x7f0b003b;
        public static final int invoice_list_item = 0x7f0b003c;
        public static final int lyt_pending_containers = 0x7f0b003d;
        public static final int lyt_product_list = 0x7f0b003e;
        public static final int lyt_to_deliver = 0x7f0b003f;
        public static final int notification = 0x7f0b0070;
        public static final int update_dialogbox = 0x7f0b008b;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_round = 0x7f0c0001;

        private mipmap() {}
    }

    public static final class string {
        public static final int Andriod = 0x7f0f0000;
        public static final int CASH = 0x7f0f0001;
        public static final int CollectInvoiceAmount = 0x7f0f0002;
        public static final int CollectPendingContainers = 0x7f0f0003;
        public static final int CollectedInvoiceAmount = 0x7f0f0004;
        public static final int CollectedPendingContainers = 0x7f0f0005;
        public static final int Completed = 0x7f0f0006;
        public static final int ContainerExceededtheMaximumCount = 0x7f0f0007;
        public static final int Containercodedoesnotmatch = 0x7f0f0008;
        public static final int DeliveryCompletedSuccessfully = 0x7f0f0009;
        public static final int Deliverynotyetstarted = 0x7f0f000a;
        public static final int EnterOTP = 0x7f0f000b;
        public static final int Entermobilenumber = 0x7f0f000c;
        public static final int EntervalidOTP = 0x7f0f000d;
        public static final int Entervalidmobilenumber = 0x7f0f000e;
        public static final int Evening = 0x7f0f000f;
        public static final int InvalidContainerCode = 0x7f0f0010;
        public static final int MapAPIKey = 0x7f0f0011;
        public static final int Morning = 0x7f0f0012;
        public static final int MorningEvening = 0x7f0f0013;
        public static final int NoInternetConnection = 0x7f0f0014;
        public static final int NotStarted = 0x7f0f0015;
        public static final int ONLINE = 0x7f0f0016;
        public static final int PleaseEnterCollectedContainerCount = 0x7f0f0017;
        public static final int PleaseEnterContainerCode = 0x7f0f0018;
        public static final int Pleasecheckyourinternetconnection = 0x7f0f0019;
        public static final int Pleaseentercollectedamount = 0x7f0f001a;
        public static final int Pleaseentercorrectamount = 0x7f0f001b;
        public static final int Pleaseselectpaymenttype = 0x7f0f001c;
        public static final int ResultNotFound = 0x7f0f001d;
        public static final int Scanabarcode = 0x7f0f001e;
        public static final int ServerResposeiswrong = 0x7f0f001f;
        public static final int Started = 0x7f0f0020;
        public static final int ToDeliver = 0x7f0f0021;
        public static final int Welcome = 0x7f0f0022;
        public static final int amount_for_today = 0x7f0f003e;
        public static final int app_name = 0x7f0f0040;
        public static final int are_you_sure_want_to_deliver = 0x7f0f0043;
        public static final int business_name = 0x7f0f0046;
        public static final int call = 0x7f0f0047;
        public static final int cash = 0x7f0f0048;
        public static final int complete = 0x7f0f0060;
        public static final int completed = 0x7f0f0061;
        public static final int confirm_location = 0x7f0f0062;
        public static final int contact_persion = 0x7f0f0063;
        public static final int cost = 0x7f0f0064;
        public static final int cuntry_no = 0x7f0f0065;
        public static final int date_delivered = 0x7f0f0066;
        public static final int default_web_client_id = 0x7f0f0067;
        public static final int delivery_app = 0x7f0f0069;
        public static final int delivery_status = 0x7f0f006a;
        public static final int direction = 0x7f0f006b;
        public static final int dont_receive_otp = 0x7f0f006c;
        public static final int enter_amount_collected = 0x7f0f006d;
        public static final int enter_the_otp = 0x7f0f006e;
        public static final int evening = 0x7f0f0070;
        public static final int exit_msg = 0x7f0f0071;
        public static final int gcm_defaultSenderId = 0x7f0f0076;
        public static final int get_otp = 0x7f0f0077;
        public static final int google_api_key = 0x7f0f0078;
        public static final int google_app_id = 0x7f0f0079;
        public static final int google_crash_reporting_api_key = 0x7f0f007a;
        public static final int google_storage_bucket = 0x7f0f007b;
        public static final int item_details = 0x7f0f007e;
        public static final int loading = 0x7f0f008a;
        public static final int login = 0x7f0f008b;
        public static final int missing_containers = 0x7f0f00af;
        public static final int morning = 0x7f0f00b0;
        public static final int not_started = 0x7f0f00d5;
        public static final int ok = 0x7f0f00d6;
        public static final int online = 0x7f0f00d7;
        public static final int otp_verification = 0x7f0f00d8;
        public static final int pending_amount = 0x7f0f00de;
        public static final int pending_containers = 0x7f0f00df;
        public static final int preferred_time = 0x7f0f00e0;
        public static final int project_id = 0x7f0f00e1;
        public static final int qty = 0x7f0f00e2;
        public static final int resend = 0x7f0f00e3;
        public static final int scan_qr_code = 0x7f0f00e4;
        public static final int search = 0x7f0f00e5;
        public static final int search_address = 0x7f0f00e6;
        public static final int session = 0x7f0f00e8;
        public static final int set_delivery_location = 0x7f0f00e9;
        public static final int sign_in = 0x7f0f00ea;
        public static final int specify_type_of_payment = 0x7f0f00eb;
        public static final int started = 0x7f0f00ec;
        public static final int swap_to_start = 0x7f0f00ee;
        public static final int to_deliver = 0x7f0f00ef;
        public static final int to_deliver_now = 0x7f0f00f0;
        public static final int total_amount_to_collect = 0x7f0f00f1;
        public static final int total_container_collected = 0x7f0f00f2;
        public static final int total_container_to_be_collected = 0x7f0f00f3;
        public static final int update = 0x7f0f00f4;
        public static final int update_customer_address = 0x7f0f00f5;
        public static final int update_location = 0x7f0f00f6;
        public static final int update_message = 0x7f0f00f7;
        public static final int verify_proceed = 0x7f0f00f8;
        public static final int view = 0x7f0f00f9;

        private string() {}
    }

    public static final class style {
        public static final int DialogTheme = 0x7f100110;
        public static final int MineCustomTabText = 0x7f100125;
        public static final int MyAlertDialogStyle = 0x7f100126;
        public static final int PinWidget = 0x7f100127;
        public static final int PinWidget_PinView = 0x7f100128;
        public static final int Theme_BraraRoCustomer = 0x7f100214;
        public static final int Theme_BraraRoDeliver = 0x7f100215;
        public static final int quizRadioButton = 0x7f100426;

        private style() {}
    }

    public static final class styleable {
        public static final int PinViewTheme_pinViewStyle = 0;
        public static final int PinView_android_cursorVisible = 1;
        public static final int PinView_android_itemBackground = 0;
        public static final int PinView_cursorColor = 2;
        public static final int PinView_cursorWidth = 3;
        public static final int PinView_hideLineWhenFilled = 4;
        public static final int PinView_itemCount = 5;
        public static final int PinView_itemHeight = 6;
        public static final int PinView_itemRadius = 7;
        public static final int PinView_itemSpacing = 8;
        public static final int PinView_itemWidth = 9;
        public static final int PinView_lineColor = 10;
        public static final int PinView_lineWidth = 11;
        public static final int PinView_viewType = 12;
        public static final int[] PinView = {0x01010130, 0x01010152, 0x7f030140, 0x7f030141, 0x7f0301e8, 0x7f030217, 0x7f030219, 0x7f030224, 0x7f03022d, 0x7f030235, 0x7f03028f, 0x7f030292, 0x7f03047b};
        public static final int[] PinViewTheme = {0x7f030335};

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;

        private xml() {}
    }
}
