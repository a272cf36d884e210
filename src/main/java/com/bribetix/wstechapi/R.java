package com.bribetix.wstechapi;

/** Objects used to indirectly reference resources */
public final class R {
  private R() {}

  public static final class array {
    public static final int pref_entries_pixel_format = 2130903055;
    public static final int pref_entries_player = 2130903056;
    public static final int pref_entry_summaries_pixel_format = 2130903057;
    public static final int pref_entry_summaries_player = 2130903058;
    public static final int pref_entry_values_pixel_format = 2130903059;
    public static final int pref_entry_values_player = 2130903060;

    private array() {}
  }

  public static final class id {
    public static final int name = 2131298297;
    public static final int table = 2131298913;
    public static final int value = 2131299211;

    private id() {}
  }

  public static final class layout {
    public static final int table_media_info = 2131493501;
    public static final int table_media_info_row1 = 2131493502;
    public static final int table_media_info_row2 = 2131493503;
    public static final int table_media_info_section = 2131493504;

    private layout() {}
  }

  public static final class string {
    public static final int N_A = 2131755012;
    public static final int TrackType_audio = 2131755020;
    public static final int TrackType_metadata = 2131755021;
    public static final int TrackType_subtitle = 2131755022;
    public static final int TrackType_timedtext = 2131755023;
    public static final int TrackType_unknown = 2131755024;
    public static final int TrackType_video = 2131755025;
    public static final int VideoView_ar_16_9_fit_parent = 2131755028;
    public static final int VideoView_ar_4_3_fit_parent = 2131755029;
    public static final int VideoView_ar_aspect_fill_parent = 2131755030;
    public static final int VideoView_ar_aspect_fit_parent = 2131755031;
    public static final int VideoView_ar_aspect_wrap_content = 2131755032;
    public static final int VideoView_ar_match_parent = 2131755033;
    public static final int VideoView_error_button = 2131755034;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131755035;
    public static final int VideoView_error_text_unknown = 2131755036;
    public static final int VideoView_player_AndroidMediaPlayer = 2131755037;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131755038;
    public static final int VideoView_player_IjkMediaPlayer = 2131755039;
    public static final int VideoView_player_none = 2131755040;
    public static final int VideoView_render_none = 2131755041;
    public static final int VideoView_render_surface_view = 2131755042;
    public static final int VideoView_render_texture_view = 2131755043;
    public static final int a_cache = 2131755046;
    public static final int app_name = 2131755136;
    public static final int audio_bit_rate = 2131755143;
    public static final int bit_rate = 2131755160;
    public static final int close = 2131755207;
    public static final int exit = 2131755371;
    public static final int fps = 2131755389;
    public static final int load_cost = 2131755477;
    public static final int media_information = 2131755514;
    public static final int mi__selected_audio_track = 2131755515;
    public static final int mi__selected_video_track = 2131755516;
    public static final int mi_bit_rate = 2131755517;
    public static final int mi_channels = 2131755518;
    public static final int mi_codec = 2131755519;
    public static final int mi_frame_rate = 2131755520;
    public static final int mi_language = 2131755521;
    public static final int mi_length = 2131755522;
    public static final int mi_media = 2131755523;
    public static final int mi_pixel_format = 2131755524;
    public static final int mi_player = 2131755525;
    public static final int mi_profile_level = 2131755526;
    public static final int mi_resolution = 2131755527;
    public static final int mi_sample_rate = 2131755528;
    public static final int mi_stream_fmt1 = 2131755529;
    public static final int mi_type = 2131755530;
    public static final int pref_key_enable_background_play = 2131755693;
    public static final int pref_key_enable_detached_surface_texture = 2131755694;
    public static final int pref_key_enable_no_view = 2131755695;
    public static final int pref_key_enable_surface_view = 2131755696;
    public static final int pref_key_enable_texture_view = 2131755697;
    public static final int pref_key_last_directory = 2131755698;
    public static final int pref_key_media_codec_handle_resolution_change = 2131755699;
    public static final int pref_key_pixel_format = 2131755700;
    public static final int pref_key_player = 2131755701;
    public static final int pref_key_using_android_player = 2131755702;
    public static final int pref_key_using_media_codec = 2131755703;
    public static final int pref_key_using_media_codec_auto_rotate = 2131755704;
    public static final int pref_key_using_mediadatasource = 2131755705;
    public static final int pref_key_using_opensl_es = 2131755706;
    public static final int pref_summary_enable_background_play = 2131755707;
    public static final int pref_summary_enable_detached_surface_texture = 2131755708;
    public static final int pref_summary_enable_no_view = 2131755709;
    public static final int pref_summary_enable_surface_view = 2131755710;
    public static final int pref_summary_enable_texture_view = 2131755711;
    public static final int pref_summary_media_codec_handle_resolution_change = 2131755712;
    public static final int pref_summary_using_android_player = 2131755713;
    public static final int pref_summary_using_media_codec = 2131755714;
    public static final int pref_summary_using_media_codec_auto_rotate = 2131755715;
    public static final int pref_summary_using_mediadatasource = 2131755716;
    public static final int pref_summary_using_opensl_es = 2131755717;
    public static final int pref_title_enable_background_play = 2131755718;
    public static final int pref_title_enable_detached_surface_texture = 2131755719;
    public static final int pref_title_enable_no_view = 2131755720;
    public static final int pref_title_enable_surface_view = 2131755721;
    public static final int pref_title_enable_texture_view = 2131755722;
    public static final int pref_title_general = 2131755723;
    public static final int pref_title_ijkplayer_audio = 2131755724;
    public static final int pref_title_ijkplayer_video = 2131755725;
    public static final int pref_title_media_codec_handle_resolution_change = 2131755726;
    public static final int pref_title_misc = 2131755727;
    public static final int pref_title_pixel_format = 2131755728;
    public static final int pref_title_player = 2131755729;
    public static final int pref_title_render_view = 2131755730;
    public static final int pref_title_using_android_player = 2131755731;
    public static final int pref_title_using_media_codec = 2131755732;
    public static final int pref_title_using_media_codec_auto_rotate = 2131755733;
    public static final int pref_title_using_mediadatasource = 2131755734;
    public static final int pref_title_using_opensl_es = 2131755735;
    public static final int recent = 2131755774;
    public static final int sample = 2131755844;
    public static final int seek_cost = 2131755853;
    public static final int seek_load_cost = 2131755854;
    public static final int settings = 2131755886;
    public static final int show_info = 2131755904;
    public static final int tcp_speed = 2131756109;
    public static final int toggle_player = 2131756147;
    public static final int toggle_ratio = 2131756148;
    public static final int toggle_render = 2131756149;
    public static final int tracks = 2131756156;
    public static final int ttt_ijk_app_name = 2131756158;
    public static final int v_cache = 2131756163;
    public static final int vdec = 2131756168;
    public static final int video_bit_rate = 2131756171;

    private string() {}
  }
}
