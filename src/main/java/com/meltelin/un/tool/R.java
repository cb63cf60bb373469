package com.meltelin.un.tool;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099697;
        public static final int white = 2131100044;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131231054;
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 2131820639;
        public static final int app_name = 2131820676;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131886089;
        public static final int AppTheme = 2131886090;
    }
}
