package com.cytavex.hss;

public final class R {

    public static final class attr {
        public static final int audioDrawable = 2130772198;
        public static final int captionsDrawable = 2130772197;
        public static final int closeDrawable = 2130772202;
        public static final int controlsBackground = 2130772205;
        public static final int controlsLayout = 2130772191;
        public static final int fullscreenDrawable = 2130772200;
        public static final int hssPlayerViewStyle = 2130771971;
        public static final int nextDrawable = 2130772196;
        public static final int pauseDrawable = 2130772193;
        public static final int playDrawable = 2130772194;
        public static final int previousDrawable = 2130772195;
        public static final int ratioDrawable = 2130772199;
        public static final int seekBackground = 2130772204;
        public static final int seekThumbDrawable = 2130772203;
        public static final int trackSelectionBackground = 2130772207;
        public static final int trackSelectionItemLayout = 2130772192;
        public static final int trackSelectionTextColor = 2130772206;
        public static final int windowedDrawable = 2130772201;
    }

    public static final class color {
        public static final int default_track_selection_color = 2131624355;
    }

    public static final class drawable {
        public static final int cursor = 2130837656;
        public static final int cursor_active = 2130837657;
        public static final int default_audio = 2130837663;
        public static final int default_captions = 2130837664;
        public static final int default_close = 2130837665;
        public static final int default_fullscreen = 2130837666;
        public static final int default_next = 2130837667;
        public static final int default_pause = 2130837668;
        public static final int default_play = 2130837669;
        public static final int default_previous = 2130837670;
        public static final int default_ratio = 2130837671;
        public static final int default_seek_background = 2130837672;
        public static final int default_seek_thumb = 2130837673;
        public static final int default_windowed = 2130837674;
        public static final int icon_close = 2130837695;
        public static final int icon_close_active = 2130837696;
        public static final int icon_fullscreen = 2130837697;
        public static final int icon_fullscreen_active = 2130837698;
        public static final int icon_language = 2130837699;
        public static final int icon_language_active = 2130837700;
        public static final int icon_language_disabled = 2130837701;
        public static final int icon_next = 2130837702;
        public static final int icon_next_active = 2130837703;
        public static final int icon_next_disabled = 2130837704;
        public static final int icon_pause = 2130837705;
        public static final int icon_pause_active = 2130837706;
        public static final int icon_play = 2130837707;
        public static final int icon_play_active = 2130837708;
        public static final int icon_playlist = 2130837709;
        public static final int icon_playlist_active = 2130837710;
        public static final int icon_playlist_disabled = 2130837711;
        public static final int icon_previous = 2130837712;
        public static final int icon_previous_active = 2130837713;
        public static final int icon_previous_disabled = 2130837714;
        public static final int icon_ratio = 2130837715;
        public static final int icon_ratio_active = 2130837716;
        public static final int icon_ratio_disabled = 2130837717;
        public static final int icon_subtitles = 2130837718;
        public static final int icon_subtitles_active = 2130837719;
        public static final int icon_subtitles_disabled = 2130837720;
        public static final int icon_windowed = 2130837721;
        public static final int icon_windowed_active = 2130837722;
        public static final int progress_bg = 2130837735;
        public static final int progress_primary = 2130837736;
        public static final int progress_secondary = 2130837737;
    }

    public static final class id {
        public static final int audioButton = 2131689476;
        public static final int bufferingIndicator = 2131689477;
        public static final int captionsButton = 2131689478;
        public static final int closeButton = 2131689479;
        public static final int controlsContainer = 2131689482;
        public static final int durationView = 2131689483;
        public static final int fullscreenButton = 2131689486;
        public static final int nextButton = 2131689491;
        public static final int playPauseButton = 2131689492;
        public static final int positionSlider = 2131689493;
        public static final int positionView = 2131689494;
        public static final int previousButton = 2131689495;
        public static final int ratioButton = 2131689499;
        public static final int statusView = 2131689502;
        public static final int surfaceView = 2131689503;
    }

    public static final class layout {
        public static final int default_track_item = 2130968650;
        public static final int player_layout_default = 2130968695;
    }

    public static final class string {
        public static final int player_error_drm = 2131296589;
        public static final int player_error_generic = 2131296590;
        public static final int player_error_rooted = 2131296591;
        public static final int player_error_tv_output = 2131296592;
        public static final int player_error_update_components = 2131296593;
        public static final int player_track_unselected = 2131296594;
    }

    public static final class style {
        public static final int Theme_HSS = 2131493213;
        public static final int hssPlayerViewStyleDefault = 2131493307;
    }

    public static final class styleable {
        public static final int[] HSSPlayerView = {R.attr.controlsLayout, R.attr.trackSelectionItemLayout, R.attr.pauseDrawable, R.attr.playDrawable, R.attr.previousDrawable, R.attr.nextDrawable, R.attr.captionsDrawable, R.attr.audioDrawable, R.attr.ratioDrawable, R.attr.fullscreenDrawable, R.attr.windowedDrawable, R.attr.closeDrawable, R.attr.seekThumbDrawable, R.attr.seekBackground, R.attr.controlsBackground, R.attr.trackSelectionTextColor, R.attr.trackSelectionBackground};
        public static final int HSSPlayerView_audioDrawable = 7;
        public static final int HSSPlayerView_captionsDrawable = 6;
        public static final int HSSPlayerView_closeDrawable = 11;
        public static final int HSSPlayerView_controlsBackground = 14;
        public static final int HSSPlayerView_controlsLayout = 0;
        public static final int HSSPlayerView_fullscreenDrawable = 9;
        public static final int HSSPlayerView_nextDrawable = 5;
        public static final int HSSPlayerView_pauseDrawable = 2;
        public static final int HSSPlayerView_playDrawable = 3;
        public static final int HSSPlayerView_previousDrawable = 4;
        public static final int HSSPlayerView_ratioDrawable = 8;
        public static final int HSSPlayerView_seekBackground = 13;
        public static final int HSSPlayerView_seekThumbDrawable = 12;
        public static final int HSSPlayerView_trackSelectionBackground = 16;
        public static final int HSSPlayerView_trackSelectionItemLayout = 1;
        public static final int HSSPlayerView_trackSelectionTextColor = 15;
        public static final int HSSPlayerView_windowedDrawable = 10;
    }
}
