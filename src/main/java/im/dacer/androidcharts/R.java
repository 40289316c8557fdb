package im.dacer.androidcharts;

public final class R {

    public static final class drawable {
        public static final int popup_green = 2131231155;
        public static final int popup_blue = 2131231154;
        public static final int popup_white = 2131231157;
        public static final int popup_red = 2131231156;
    }
}
