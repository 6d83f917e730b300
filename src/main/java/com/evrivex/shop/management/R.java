package com.evrivex.shop.management;

public final class R {
    public static final class drawable {
        public static int ic_app_icon = 0x7f040000;
        private drawable() {}
    }
    public static final class string {
        public static int app_name = 0x7f080001;
        private string() {}
    }
    public static final class style {
        public static int AppTheme = 0x7f090000;
        private style() {}
    }
    private R() {}
}
