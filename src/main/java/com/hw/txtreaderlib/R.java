package com.hw.txtreaderlib;

/** Application resources. */
public final class R {

    private R() {
    }

    /** Dimensions resources. */
    public static final class dimen {

        public static final int logger_tag_height = 2131166041;

        public static final int logger_tag_radius = 2131166042;

        public static final int logger_tag_width = 2131166043;

        private dimen() {
        }
    }

    /** Drawable resources. */
    public static final class drawable {

        public static final int ic_cache_clear = 2131231367;

        public static final int ic_down_white = 2131231381;

        public static final int ic_level = 2131231386;

        public static final int ic_logger_circle_delete = 2131231388;

        public static final int ic_logger_coppy = 2131231389;

        public static final int ic_logger_delect = 2131231390;

        public static final int ic_logger_key_back = 2131231391;

        public static final int shape_item_selected = 2131231847;

        public static final int shape_item_unselected = 2131231848;

        public static final int shape_logger_menu_bg = 2131231849;

        public static final int shape_logger_tag = 2131231850;

        private drawable() {
        }
    }

    /** Id resources. */
    public static final class id {

        public static final int av_logger_back = 2131296681;

        public static final int av_logger_cache = 2131296682;

        public static final int av_logger_level_layout = 2131296683;

        public static final int av_logger_level_text = 2131296684;

        public static final int av_logger_list = 2131296685;

        public static final int av_page_switcher1 = 2131296686;

        public static final int av_page_switcher2 = 2131296687;

        public static final int ic_copy = 2131297126;

        public static final int logger_cache_M = 2131297604;

        public static final int logger_cache_M_text = 2131297605;

        public static final int logger_cache_R = 2131297606;

        public static final int logger_cache_R_text = 2131297607;

        public static final int logger_menu_all = 2131297608;

        public static final int logger_menu_debug = 2131297609;

        public static final int logger_menu_error = 2131297610;

        public static final int logger_menu_info = 2131297611;

        public static final int msg_log_Time = 2131297678;

        public static final int msg_log_bg = 2131297679;

        public static final int msg_log_className = 2131297680;

        public static final int msg_log_level = 2131297681;

        public static final int msg_log_msg = 2131297682;

        public static final int msg_log_tag = 2131297683;

        public static final int msg_log_tag_text = 2131297684;

        public static final int request_log_Time = 2131297846;

        public static final int request_log_bg = 2131297847;

        public static final int request_log_isSuccess = 2131297848;

        public static final int request_log_params = 2131297849;

        public static final int request_log_response = 2131297850;

        public static final int request_log_tag = 2131297851;

        public static final int request_log_url = 2131297852;

        private id() {
        }
    }

    /** Layout resources. */
    public static final class layout {

        public static final int adapter_msg_logger = 2131492973;

        public static final int adapter_request_logger = 2131492974;

        public static final int av_hw_applogger = 2131493021;

        public static final int view_level_menu = 2131493681;

        public static final int view_logger_cache = 2131493682;

        public static final int view_logger_class = 2131493683;

        public static final int view_logger_tag = 2131493684;

        private layout() {
        }
    }

    /** String resources. */
    public static final class string {

        public static final int app_name = 2131820609;

        private string() {
        }
    }

    /** Style resources. */
    public static final class style {

        public static final int AppTheme_Base = 2131886094;

        public static final int LoggerEditText = 2131886355;

        public static final int TranslucentTheme = 2131886673;

        private style() {
        }
    }
}
