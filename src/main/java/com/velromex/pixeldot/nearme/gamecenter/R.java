package com.velromex.pixeldot.nearme.gamecenter;

public final class R {
    public static final class xml {
        public static final int gdt_file_path=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int Theme_Dialog_Custom=0x7f070002;
        public static final int UnityThemeSelector=0x7f070003;
        public static final int UnityThemeSelector_Translucent=0x7f070004;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_native_ad=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int custom_splash=0x7f030003;
    }
    public static final class id {
        public static final int action_settings=0x7f09000c;
        public static final int app_ad_logo=0x7f090003;
        public static final int app_desc_view=0x7f090006;
        public static final int app_icon_view=0x7f090004;
        public static final int app_layout=0x7f090000;
        public static final int app_title_view=0x7f090005;
        public static final int close=0x7f090002;
        public static final int divider=0x7f09000a;
        public static final int img_poster=0x7f090008;
        public static final int install_btn=0x7f090001;
        public static final int rl_splash=0x7f09000b;
        public static final int website_ad_layout=0x7f090007;
        public static final int website_ad_logo=0x7f090009;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int oppo_module_biz_ui_banner_download_bn_normal_img=0x7f020003;
        public static final int oppo_native_512_512_bg_img=0x7f020004;
        public static final int oppo_native_bg_img=0x7f020005;
        public static final int oppo_native_click_bn_normal_bg_img=0x7f020006;
        public static final int oppo_native_click_bn_pressed_bg_img=0x7f020007;
        public static final int oppo_native_click_bn_selector=0x7f020008;
        public static final int oppo_native_close_bn_bg_img=0x7f020009;
        public static final int oppo_native_logo_img=0x7f02000a;
        public static final int sp=0x7f02000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class attr {
    }
}
