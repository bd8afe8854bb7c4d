package quavoza.com.snackbar;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int snackBarColorNotificationError = 2131099852;
        public static final int snackBarColorNotificationSuccess = 2131099853;
        public static final int snackBarColorNotificationWaring = 2131099854;
        public static final int snackBarBackgroundColor = 2131099851;
        public static final int snackBarTextColor = 2131099855;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int snack_bar_icon_delete_padding = 2131165407;
        public static final int snack_bar_line_px = 2131165408;
        public static final int snack_bar_text_message_padding_bottom = 2131165409;
        public static final int snack_bar_text_message_padding_left = 2131165410;
        public static final int snack_bar_text_message_padding_right = 2131165411;
        public static final int snack_bar_text_message_padding_top = 2131165412;
    }

    public static final class id {
        private id() {
        }

        public static final int snack_bar_btn_close = 2131296734;
        public static final int snack_bar_content_message = 2131296735;
        public static final int snack_bar_divider = 2131296736;
        public static final int snack_bar_message_container = 2131296737;
        public static final int snack_bar_tv_message = 2131296738;
    }

    public static final class layout {
        private layout() {
        }

        public static final int snackbar_bottom_layout = 2131492982;
        public static final int snackbar_top_layout = 2131492983;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131623942;
        public static final int snack_bar_icon_delete = 2131623952;
    }

    public static final class string {
        private string() {
        }

        /**
         * Default app name
         */
        public static final int app_name = 2131689501;
    }
}
