package de.torderio.arioncoretsviewer;

public final class R {
  private R() {}

  public static final class array {
    public static final int realm_list_array = 2130903040;

    private array() {}
  }

  public static final class color {
    public static final int colorPrimary = 2131099695;

    public static final int colorPrimaryDark = 2131099696;

    public static final int colorTextPrimary = 2131099697;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_teamspeak = 2131230872;

    private drawable() {}
  }

  public static final class id {
    public static final int channel_node_img = 2131296372;

    public static final int channel_node_text = 2131296373;

    public static final int client_node_img = 2131296379;

    public static final int client_node_text = 2131296380;

    public static final int container = 2131296389;

    public static final int frame_container = 2131296467;

    public static final int navigation = 2131296576;

    public static final int navigation_teamspeak = 2131296584;

    public static final int progressBar_start_loading = 2131296634;

    public static final int scroll_view_root = 2131296657;

    public static final int server_node_img = 2131296672;

    public static final int server_node_text = 2131296673;

    public static final int swipe_refresh_layout = 2131296713;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 2131492892;

    public static final int channel_node = 2131492894;

    public static final int client_node = 2131492895;

    public static final int custom_action_bar_layout = 2131492896;

    public static final int fragment_teamspeak = 2131492913;

    public static final int server_node = 2131492985;

    private layout() {}
  }

  public static final class menu {
    public static final int navigation = 2131623936;

    private menu() {}
  }

  public static final class mipmap {
    public static final int away = 2131689472;

    public static final int banner_minimalistic = 2131689473;

    public static final int channel_green = 2131689474;

    public static final int channel_red = 2131689475;

    public static final int channel_yellow = 2131689476;

    public static final int hardware_input_muted = 2131689477;

    public static final int hardware_output_muted = 2131689478;

    public static final int ic_launcher = 2131689479;

    public static final int ic_launcher_round = 2131689480;

    public static final int input_muted = 2131689481;

    public static final int output_muted = 2131689482;

    public static final int player_off = 2131689483;

    public static final int player_on = 2131689484;

    public static final int server_green = 2131689485;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131820572;

    public static final int default_web_client_id = 2131820591;

    public static final int firebase_database_url = 2131820597;

    public static final int gcm_defaultSenderId = 2131820598;

    public static final int google_api_key = 2131820599;

    public static final int google_app_id = 2131820600;

    public static final int google_crash_reporting_api_key = 2131820601;

    public static final int google_storage_bucket = 2131820602;

    public static final int project_id = 2131820711;

    public static final int title_teamspeak = 2131820719;

    private string() {}
  }

  public static final class style {
    public static final int CustomActionBarTheme = 2131886370;

    public static final int TreeNodeStyleCustom = 2131886829;

    private style() {}
  }
}
