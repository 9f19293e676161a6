package com.google.android.gms.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130772004;
        public static final int adSizes = 2130772005;
        public static final int adUnitId = 2130772006;
        public static final int buttonSize = 2130772298;
        public static final int circleCrop = 2130772231;
        public static final int colorScheme = 2130772299;
        public static final int imageAspectRatio = 2130772230;
        public static final int imageAspectRatioAdjust = 2130772229;
        public static final int scopeUris = 2130772300;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131623984;
        public static final int common_google_signin_btn_text_dark = 2131624351;
        public static final int common_google_signin_btn_text_dark_default = 2131623985;
        public static final int common_google_signin_btn_text_dark_disabled = 2131623986;
        public static final int common_google_signin_btn_text_dark_focused = 2131623987;
        public static final int common_google_signin_btn_text_dark_pressed = 2131623988;
        public static final int common_google_signin_btn_text_light = 2131624352;
        public static final int common_google_signin_btn_text_light_default = 2131623989;
        public static final int common_google_signin_btn_text_light_disabled = 2131623990;
        public static final int common_google_signin_btn_text_light_focused = 2131623991;
        public static final int common_google_signin_btn_text_light_pressed = 2131623992;
        public static final int common_plus_signin_btn_text_dark = 2131624353;
        public static final int common_plus_signin_btn_text_dark_default = 2131623993;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131623994;
        public static final int common_plus_signin_btn_text_dark_focused = 2131623995;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131623996;
        public static final int common_plus_signin_btn_text_light = 2131624354;
        public static final int common_plus_signin_btn_text_light_default = 2131623997;
        public static final int common_plus_signin_btn_text_light_disabled = 2131623998;
        public static final int common_plus_signin_btn_text_light_focused = 2131623999;
        public static final int common_plus_signin_btn_text_light_pressed = 2131624000;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837613;
        public static final int common_google_signin_btn_icon_dark = 2130837614;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837615;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837616;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837617;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837618;
        public static final int common_google_signin_btn_icon_light = 2130837619;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837620;
        public static final int common_google_signin_btn_icon_light_focused = 2130837621;
        public static final int common_google_signin_btn_icon_light_normal = 2130837622;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837623;
        public static final int common_google_signin_btn_text_dark = 2130837624;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837625;
        public static final int common_google_signin_btn_text_dark_focused = 2130837626;
        public static final int common_google_signin_btn_text_dark_normal = 2130837627;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837628;
        public static final int common_google_signin_btn_text_light = 2130837629;
        public static final int common_google_signin_btn_text_light_disabled = 2130837630;
        public static final int common_google_signin_btn_text_light_focused = 2130837631;
        public static final int common_google_signin_btn_text_light_normal = 2130837632;
        public static final int common_google_signin_btn_text_light_pressed = 2130837633;
        public static final int common_ic_googleplayservices = 2130837634;
        public static final int common_plus_signin_btn_icon_dark = 2130837635;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837636;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837637;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837638;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837639;
        public static final int common_plus_signin_btn_icon_light = 2130837640;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837641;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837642;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837643;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837644;
        public static final int common_plus_signin_btn_text_dark = 2130837645;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837646;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837647;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837648;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837649;
        public static final int common_plus_signin_btn_text_light = 2130837650;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837651;
        public static final int common_plus_signin_btn_text_light_focused = 2130837652;
        public static final int common_plus_signin_btn_text_light_normal = 2130837653;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837654;
    }

    public static final class id {
        public static final int adjust_height = 2131689579;
        public static final int adjust_width = 2131689580;
        public static final int auto = 2131689593;
        public static final int dark = 2131689594;
        public static final int icon_only = 2131689590;
        public static final int light = 2131689514;
        public static final int none = 2131689544;
        public static final int normal = 2131689512;
        public static final int standard = 2131689591;
        public static final int wide = 2131689592;
        public static final int wrap_content = 2131689554;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558408;
    }

    public static final class layout {
    }

    public static final class raw {
        public static final int gtm_analytics = 2131165184;
    }

    public static final class string {
        public static final int accept = 2131296366;
        public static final int auth_google_play_services_client_facebook_display_name = 2131296381;
        public static final int auth_google_play_services_client_google_display_name = 2131296382;
        public static final int common_google_play_services_api_unavailable_text = 2131296334;
        public static final int common_google_play_services_enable_button = 2131296335;
        public static final int common_google_play_services_enable_text = 2131296336;
        public static final int common_google_play_services_enable_title = 2131296337;
        public static final int common_google_play_services_install_button = 2131296338;
        public static final int common_google_play_services_install_text_phone = 2131296339;
        public static final int common_google_play_services_install_text_tablet = 2131296340;
        public static final int common_google_play_services_install_title = 2131296341;
        public static final int common_google_play_services_invalid_account_text = 2131296342;
        public static final int common_google_play_services_invalid_account_title = 2131296343;
        public static final int common_google_play_services_network_error_text = 2131296344;
        public static final int common_google_play_services_network_error_title = 2131296345;
        public static final int common_google_play_services_notification_ticker = 2131296346;
        public static final int common_google_play_services_restricted_profile_text = 2131296347;
        public static final int common_google_play_services_restricted_profile_title = 2131296348;
        public static final int common_google_play_services_sign_in_failed_text = 2131296349;
        public static final int common_google_play_services_sign_in_failed_title = 2131296350;
        public static final int common_google_play_services_unknown_issue = 2131296351;
        public static final int common_google_play_services_unsupported_text = 2131296352;
        public static final int common_google_play_services_unsupported_title = 2131296353;
        public static final int common_google_play_services_update_button = 2131296354;
        public static final int common_google_play_services_update_text = 2131296355;
        public static final int common_google_play_services_update_title = 2131296356;
        public static final int common_google_play_services_updating_text = 2131296357;
        public static final int common_google_play_services_updating_title = 2131296358;
        public static final int common_google_play_services_wear_update_text = 2131296359;
        public static final int common_open_on_phone = 2131296360;
        public static final int common_signin_button_text = 2131296361;
        public static final int common_signin_button_text_long = 2131296362;
        public static final int create_calendar_message = 2131296439;
        public static final int create_calendar_title = 2131296440;
        public static final int decline = 2131296442;
        public static final int store_picture_message = 2131296654;
        public static final int store_picture_title = 2131296655;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131493214;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
    }
}
