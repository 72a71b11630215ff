package pl.lordator.lib.android.eventapi.core;

public final class R {
    private R() { }
    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165313;
        public static final int compat_button_inset_vertical_material = 2131165314;
        public static final int compat_button_padding_horizontal_material = 2131165315;
        public static final int compat_button_padding_vertical_material = 2131165316;
        public static final int compat_control_corner_material = 2131165317;
        public static final int notification_action_icon_size = 2131165740;
        public static final int notification_action_text_size = 2131165741;
        public static final int notification_big_circle_margin = 2131165742;
        public static final int notification_content_margin_start = 2131165743;
        public static final int notification_large_icon_height = 2131165744;
        public static final int notification_large_icon_width = 2131165745;
        public static final int notification_main_column_padding_top = 2131165746;
        public static final int notification_media_narrow_margin = 2131165747;
        public static final int notification_right_icon_size = 2131165748;
        public static final int notification_right_side_padding_top = 2131165749;
        public static final int notification_small_icon_background_padding = 2131165750;
        public static final int notification_small_icon_size_as_large = 2131165751;
        public static final int notification_subtext_size = 2131165752;
        public static final int notification_top_pad = 2131165753;
        public static final int notification_top_pad_large_text = 2131165754;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427337;
        public static final int status_bar_notification_info_maxnum = 2131427385;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099947;
        public static final int notification_icon_bg_color = 2131099948;
        public static final int notification_material_background_media_default_color = 2131099949;
        public static final int primary_text_default_material_dark = 2131099990;
        public static final int ripple_material_light = 2131099999;
        public static final int secondary_text_default_material_dark = 2131100000;
        public static final int secondary_text_default_material_light = 2131100001;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {
        }

        public static final int adSize = 2130968614;
        public static final int adSizes = 2130968615;
        public static final int adUnitId = 2130968616;
        public static final int font = 2130968914;
        public static final int fontProviderAuthority = 2130968916;
        public static final int fontProviderCerts = 2130968917;
        public static final int fontProviderFetchStrategy = 2130968918;
        public static final int fontProviderFetchTimeout = 2130968919;
        public static final int fontProviderPackage = 2130968920;
        public static final int fontProviderQuery = 2130968921;
        public static final int fontStyle = 2130968922;
        public static final int fontWeight = 2130968924;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231425;
        public static final int notification_bg = 2131231426;
        public static final int notification_bg_low = 2131231427;
        public static final int notification_bg_low_normal = 2131231428;
        public static final int notification_bg_low_pressed = 2131231429;
        public static final int notification_bg_normal = 2131231430;
        public static final int notification_bg_normal_pressed = 2131231431;
        public static final int notification_icon_background = 2131231432;
        public static final int notification_template_icon_bg = 2131231433;
        public static final int notification_template_icon_low_bg = 2131231434;
        public static final int notification_tile_bg = 2131231435;
        public static final int notify_panel_notification_icon_bg = 2131231436;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131361840;
        public static final int action_container = 2131361849;
        public static final int action_divider = 2131361851;
        public static final int action_image = 2131361855;
        public static final int action_text = 2131361861;
        public static final int actions = 2131361862;
        public static final int async = 2131361884;
        public static final int blocking = 2131361902;
        public static final int cancel_action = 2131361940;
        public static final int chronometer = 2131361972;
        public static final int end_padder = 2131362052;
        public static final int forever = 2131362126;
        public static final int icon = 2131362216;
        public static final int icon_group = 2131362221;
        public static final int info = 2131362232;
        public static final int italic = 2131362378;
        public static final int line1 = 2131362419;
        public static final int line3 = 2131362420;
        public static final int media_actions = 2131362448;
        public static final int normal = 2131362517;
        public static final int notification_background = 2131362518;
        public static final int notification_main_column = 2131362519;
        public static final int notification_main_column_container = 2131362520;
        public static final int right_icon = 2131362587;
        public static final int right_side = 2131362588;
        public static final int status_bar_latest_event_content = 2131362669;
        public static final int text = 2131362699;
        public static final int text2 = 2131362700;
        public static final int time = 2131362719;
        public static final int title = 2131362720;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131558643;
        public static final int notification_action_tombstone = 2131558644;
        public static final int notification_media_action = 2131558645;
        public static final int notification_media_cancel_action = 2131558646;
        public static final int notification_template_big_media = 2131558647;
        public static final int notification_template_big_media_custom = 2131558648;
        public static final int notification_template_big_media_narrow = 2131558649;
        public static final int notification_template_big_media_narrow_custom = 2131558650;
        public static final int notification_template_custom_big = 2131558651;
        public static final int notification_template_icon_group = 2131558652;
        public static final int notification_template_lines_media = 2131558653;
        public static final int notification_template_media = 2131558654;
        public static final int notification_template_media_custom = 2131558655;
        public static final int notification_template_part_chronometer = 2131558656;
        public static final int notification_template_part_time = 2131558657;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131886251;
        public static final int ea_action = 2131886263;
        public static final int ea_category = 2131886267;
        public static final int ea_default_enddpoint = 2131886268;
        public static final int s1 = 2131886602;
        public static final int s2 = 2131886603;
        public static final int s3 = 2131886604;
        public static final int s4 = 2131886605;
        public static final int s5 = 2131886606;
        public static final int s6 = 2131886607;
        public static final int s7 = 2131886608;
        public static final int status_bar_notification_info_overflow = 2131886615;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131952011;
        public static final int TextAppearance_Compat_Notification_Info = 2131952012;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131952013;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952014;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952015;
        public static final int TextAppearance_Compat_Notification_Media = 2131952016;
        public static final int TextAppearance_Compat_Notification_Time = 2131952017;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131952018;
        public static final int TextAppearance_Compat_Notification_Title = 2131952019;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131952020;
        public static final int Theme_IAPTheme = 2131952108;
        public static final int Widget_Compat_NotificationActionContainer = 2131952245;
        public static final int Widget_Compat_NotificationActionText = 2131952246;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AdsAttrs = {
                R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                R.attr.font, R.attr.fontStyle,
                2130968923,
                R.attr.fontWeight,
                2130969529};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
