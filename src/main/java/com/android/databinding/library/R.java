package com.android.databinding.library;

public final class R {

    private R() {
    }

    public static final class styleable {

        private styleable() {
        }
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968927, 2130968935, 2130968936, 2130968937, 2130969558};

    }

    public static final class style {

        private style() {
        }
        public static final int TextAppearance_Compat_Notification = 2131820896;
        public static final int TextAppearance_Compat_Notification_Info = 2131820897;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820899;
        public static final int TextAppearance_Compat_Notification_Time = 2131820902;
        public static final int TextAppearance_Compat_Notification_Title = 2131820904;
        public static final int Widget_Compat_NotificationActionContainer = 2131821079;
        public static final int Widget_Compat_NotificationActionText = 2131821080;

    }

    public static final class string {

        private string() {
        }
        public static final int status_bar_notification_info_overflow = 2131756093;

    }

    public static final class layout {

        private layout() {
        }
        public static final int notification_action = 2131493399;
        public static final int notification_action_tombstone = 2131493400;
        public static final int notification_template_custom_big = 2131493408;
        public static final int notification_template_icon_group = 2131493409;
        public static final int notification_template_part_chronometer = 2131493413;
        public static final int notification_template_part_time = 2131493414;

    }

    public static final class integer {

        private integer() {
        }
        public static final int status_bar_notification_info_maxnum = 2131361807;

    }

    public static final class id {

        private id() {
        }
        public static final int action_container = 2131296300;
        public static final int action_divider = 2131296302;
        public static final int action_image = 2131296303;
        public static final int action_text = 2131296309;
        public static final int actions = 2131296310;
        public static final int async = 2131296443;
        public static final int blocking = 2131296508;
        public static final int chronometer = 2131296618;
        // Assigned in the static block, so it is not a compile-time constant.
        public static final int dataBinding;
        public static final int forever = 2131297187;
        public static final int icon = 2131297324;
        public static final int icon_group = 2131297326;
        public static final int info = 2131297794;
        public static final int italic = 2131297811;
        public static final int line1 = 2131297976;
        public static final int line3 = 2131297977;
        public static final int normal = 2131298325;
        public static final int notification_background = 2131298331;
        public static final int notification_main_column = 2131298332;
        public static final int notification_main_column_container = 2131298333;
        public static final int right_icon = 2131298675;
        public static final int right_side = 2131298676;
        public static final int text = 2131298929;
        public static final int text2 = 2131298930;
        public static final int time = 2131298966;
        public static final int title = 2131298981;

        static {
            dataBinding = 2131296843;
        }

    }

    public static final class drawable {

        private drawable() {
        }
        public static final int notification_action_background = 2131231671;
        public static final int notification_bg = 2131231672;
        public static final int notification_bg_low = 2131231673;
        public static final int notification_bg_low_normal = 2131231674;
        public static final int notification_bg_low_pressed = 2131231675;
        public static final int notification_bg_normal = 2131231676;
        public static final int notification_bg_normal_pressed = 2131231677;
        public static final int notification_icon_background = 2131231678;
        public static final int notification_template_icon_bg = 2131231679;
        public static final int notification_template_icon_low_bg = 2131231680;
        public static final int notification_tile_bg = 2131231681;
        public static final int notify_panel_notification_icon_bg = 2131231683;

    }

    public static final class dimen {

        private dimen() {
        }
        public static final int compat_button_inset_horizontal_material = 2131165278;
        public static final int compat_button_inset_vertical_material = 2131165279;
        public static final int compat_button_padding_horizontal_material = 2131165280;
        public static final int compat_button_padding_vertical_material = 2131165281;
        public static final int compat_control_corner_material = 2131165282;
        public static final int notification_action_icon_size = 2131165495;
        public static final int notification_action_text_size = 2131165496;
        public static final int notification_big_circle_margin = 2131165497;
        public static final int notification_content_margin_start = 2131165498;
        public static final int notification_large_icon_height = 2131165499;
        public static final int notification_large_icon_width = 2131165500;
        public static final int notification_main_column_padding_top = 2131165501;
        public static final int notification_media_narrow_margin = 2131165502;
        public static final int notification_right_icon_size = 2131165503;
        public static final int notification_right_side_padding_top = 2131165504;
        public static final int notification_small_icon_background_padding = 2131165505;
        public static final int notification_small_icon_size_as_large = 2131165506;
        public static final int notification_subtext_size = 2131165507;
        public static final int notification_top_pad = 2131165508;
        public static final int notification_top_pad_large_text = 2131165509;

    }

    public static final class color {

        private color() {
        }
        public static final int notification_action_color_filter = 2131100060;
        public static final int notification_icon_bg_color = 2131100061;
        public static final int ripple_material_light = 2131100093;
        public static final int secondary_text_default_material_light = 2131100095;

    }

    public static final class bool {

        private bool() {
        }
        public static final int abc_action_bar_embed_tabs = 2131034112;

    }

    public static final class attr {

        private attr() {
        }
        public static final int font = 2130968927;
        public static final int fontProviderAuthority = 2130968929;
        public static final int fontProviderCerts = 2130968930;
        public static final int fontProviderFetchStrategy = 2130968931;
        public static final int fontProviderFetchTimeout = 2130968932;
        public static final int fontProviderPackage = 2130968933;
        public static final int fontProviderQuery = 2130968934;
        public static final int fontStyle = 2130968935;
        public static final int fontWeight = 2130968937;

    }

}
