package com.qualarel.ffmpeg;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int SeekerView_borderWidth = 0;
        public static final int SeekerView_borderColor = 1;
        public static final int SeekerView_borderPadding = 2;
        public static final int SeekerView_barColor = 3;
        public static final int SeekerView_barMinHeight = 4;
        public static final int SeekerView_barMinWidth = 5;
        public static final int SeekerView_maxValue = 6;
        public static final int SeekerView_currentValue = 7;
        public static final int[] SeekerView = new int[]{2130772428, 2130772632, 2130772633, 2130772634, 2130772635, 2130772636, 2130772637, 2130772638};

        private styleable() {
        }
    }

    public static final class style {
        public static final int SeekerStyle = 2131558689;

        private style() {
        }
    }

    public static final class attr {
        public static final int borderWidth = 2130772428;
        public static final int borderColor = 2130772632;
        public static final int borderPadding = 2130772633;
        public static final int barColor = 2130772634;
        public static final int barMinHeight = 2130772635;
        public static final int barMinWidth = 2130772636;
        public static final int maxValue = 2130772637;
        public static final int currentValue = 2130772638;

        private attr() {
        }
    }
}
