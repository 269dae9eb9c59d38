package com.example.raceonthemaidan;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int auto=0x7f020000;
        public static final int auto2=0x7f020001;
        public static final int bginfo=0x7f020002;
        public static final int bgmenu=0x7f020003;
        public static final int dom=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int kupura=0x7f020006;
        public static final int kupuramenu=0x7f020007;
        public static final int maidan=0x7f020008;
        public static final int nikita1=0x7f020009;
        public static final int nikita2=0x7f02000a;
        public static final int otel=0x7f02000b;
        public static final int plus18=0x7f02000c;
        public static final int police=0x7f02000d;
        public static final int powar1=0x7f02000e;
        public static final int powar2=0x7f02000f;
        public static final int track=0x7f020010;
        public static final int track1=0x7f020011;
        public static final int track2=0x7f020012;
        public static final int tree=0x7f020013;
        public static final int wheel=0x7f020014;
        public static final int zastawka2=0x7f020015;
    }
    public static final class id {
        public static final int action_settings=0x7f090000;
    }
    public static final class layout {
        public static final int activity_headband=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_menu=0x7f030002;
        public static final int activity_titre=0x7f030003;
        public static final int activitymenu=0x7f030004;
    }
    public static final class menu {
        public static final int headband=0x7f080000;
        public static final int main=0x7f080001;
        public static final int menu=0x7f080002;
        public static final int mnu=0x7f080003;
        public static final int titre=0x7f080004;
    }
    public static final class raw {
        public static final int level1=0x7f040000;
        public static final int level2=0x7f040001;
        public static final int start=0x7f040002;
        public static final int titre=0x7f040003;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int title_activity_headband=0x7f060003;
        public static final int title_activity_menu=0x7f060005;
        public static final int title_activity_mnu=0x7f060004;
        public static final int title_activity_titre=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
