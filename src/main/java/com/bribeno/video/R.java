package com.bribeno.video;

public final class R {

  private R() {}

  public static final class attr {
    public static int fullscreenBackgroundColor;
    public static int fullscreenTextColor;
    private attr() {}

    static {
      fullscreenBackgroundColor = 2130969121;
      fullscreenTextColor = 2130969122;
    }
  }

  public static final class color {
    public static int bg;
    public static int black;
    public static int black_overlay;
    public static int bt_color;
    public static int colorAccent;
    public static int colorPrimary;
    public static int colorPrimaryDark;
    public static int content_color;
    public static int img_color;
    public static int light_blue_600;
    public static int light_blue_900;
    public static int light_blue_A200;
    public static int light_blue_A400;
    public static int orenge;
    public static int white;
    private color() {}

    static {
      bg = 2131099681;
      black = 2131099682;
      black_overlay = 2131099683;
      bt_color = 2131099695;
      colorAccent = 2131099704;
      colorPrimary = 2131099705;
      colorPrimaryDark = 2131099706;
      content_color = 2131099718;
      img_color = 2131099775;
      light_blue_600 = 2131099776;
      light_blue_900 = 2131099777;
      light_blue_A200 = 2131099778;
      light_blue_A400 = 2131099779;
      orenge = 2131100407;
      white = 2131100431;
    }
  }

  public static final class drawable {
    public static int close_icon;
    public static int def;
    public static int ic_back;
    public static int ic_baseline_lock;
    public static int ic_baseline_lock_open;
    public static int ic_del_all;
    public static int ic_launcher_background;
    public static int ic_launcher_foreground;
    public static int input_bg;
    public static int item_bt_bg;
    public static int part_bt_n;
    private drawable() {}

    static {
      close_icon = 2131230855;
      def = 2131230875;
      ic_back = 2131230964;
      ic_baseline_lock = 2131230965;
      ic_baseline_lock_open = 2131230966;
      ic_del_all = 2131230975;
      ic_launcher_background = 2131230977;
      ic_launcher_foreground = 2131230978;
      input_bg = 2131230987;
      item_bt_bg = 2131230988;
      part_bt_n = 2131231064;
    }
  }

  public static final class id {
    public static int HistoryRecyclerView;
    public static int IntroTv;
    public static int Iv_collect;
    public static int Iv_search;
    public static int adView;
    public static int backTv;
    public static int contentTv;
    public static int custom_progress_bar;
    public static int delInput;
    public static int delIv;
    public static int editTv;
    public static int emptyTv;
    public static int error1Tv;
    public static int error2Tv;
    public static int error3Tv;
    public static int error41Tv;
    public static int errorListTv;
    public static int et_search;
    public static int filterLL;
    public static int filterTitleTv;
    public static int im_pic;
    public static int ivCover;
    public static int jz_video;
    public static int keywordTv;
    public static int llHistory;
    public static int llType1;
    public static int llType2;
    public static int llType3;
    public static int llType4;
    public static int loaclView;
    public static int lockIv;
    public static int mFilterRecyclerView;
    public static int mRecyclerView;
    public static int msgTv;
    public static int numTv;
    public static int openTv;
    public static int otherLikeRcyclerView;
    public static int otherLikeTv;
    public static int partRcyclerView;
    public static int pbBar;
    public static int rcTpye1;
    public static int rcTpye2;
    public static int rcTpye3;
    public static int rcTpye4;
    public static int resultRecyclerView;
    public static int searchIv;
    public static int sgsyPlayer;
    public static int srl;
    public static int startBt;
    public static int tabLayout;
    public static int titleTv;
    public static int tv;
    public static int tvClearAllhistory;
    public static int tvTitle;
    public static int tvViewingRecords;
    public static int webView;
    private id() {}

    static {
      HistoryRecyclerView = 2131361801;
      IntroTv = 2131361802;
      Iv_collect = 2131361803;
      Iv_search = 2131361804;
      adView = 2131361871;
      backTv = 2131361898;
      contentTv = 2131361947;
      custom_progress_bar = 2131361958;
      delInput = 2131361966;
      delIv = 2131361967;
      editTv = 2131361999;
      emptyTv = 2131362003;
      error1Tv = 2131362009;
      error2Tv = 2131362010;
      error3Tv = 2131362011;
      error41Tv = 2131362012;
      errorListTv = 2131362013;
      et_search = 2131362014;
      filterLL = 2131362070;
      filterTitleTv = 2131362071;
      im_pic = 2131362110;
      ivCover = 2131362121;
      jz_video = 2131362125;
      keywordTv = 2131362126;
      llHistory = 2131362140;
      llType1 = 2131362141;
      llType2 = 2131362142;
      llType3 = 2131362143;
      llType4 = 2131362144;
      loaclView = 2131362145;
      lockIv = 2131362152;
      mFilterRecyclerView = 2131362155;
      mRecyclerView = 2131362156;
      msgTv = 2131362194;
      numTv = 2131362237;
      openTv = 2131362245;
      otherLikeRcyclerView = 2131362260;
      otherLikeTv = 2131362261;
      partRcyclerView = 2131362271;
      pbBar = 2131362275;
      rcTpye1 = 2131362289;
      rcTpye2 = 2131362290;
      rcTpye3 = 2131362291;
      rcTpye4 = 2131362292;
      resultRecyclerView = 2131362295;
      searchIv = 2131362313;
      sgsyPlayer = 2131362327;
      srl = 2131362357;
      startBt = 2131362360;
      tabLayout = 2131362374;
      titleTv = 2131362410;
      tv = 2131362425;
      tvClearAllhistory = 2131362426;
      tvTitle = 2131362427;
      tvViewingRecords = 2131362428;
      webView = 2131362448;
    }
  }

  public static final class layout {
    public static int activity_collect;
    public static int activity_home_list;
    public static int activity_main;
    public static int activity_play_page;
    public static int activity_search;
    public static int activity_start_page;
    public static int activity_test;
    public static int activity_video_detail;
    public static int empty_colleck_layout;
    public static int empty_layout;
    public static int error_layout;
    public static int item_faorites_video;
    public static int item_filter;
    public static int item_filters;
    public static int item_play_error;
    public static int item_search_history;
    public static int item_video;
    public static int item_video_chapter;
    private layout() {}

    static {
      activity_collect = 2131558428;
      activity_home_list = 2131558429;
      activity_main = 2131558430;
      activity_play_page = 2131558431;
      activity_search = 2131558432;
      activity_start_page = 2131558433;
      activity_test = 2131558434;
      activity_video_detail = 2131558435;
      empty_colleck_layout = 2131558456;
      empty_layout = 2131558457;
      error_layout = 2131558458;
      item_faorites_video = 2131558470;
      item_filter = 2131558471;
      item_filters = 2131558472;
      item_play_error = 2131558473;
      item_search_history = 2131558474;
      item_video = 2131558475;
      item_video_chapter = 2131558476;
    }
  }

  public static final class mipmap {
    public static int close;
    public static int empty_failed;
    public static int ic_launcher;
    public static int ic_launcher_round;
    public static int icon_collect_n;
    public static int icon_favourite_p;
    public static int icon_home_favrioes;
    public static int icon_like;
    public static int icon_play_error;
    public static int icon_search;
    public static int iqiyi_icon;
    public static int more;
    public static int no_data_icon;
    public static int open;
    public static int start_page;
    private mipmap() {}

    static {
      close = 2131689472;
      empty_failed = 2131689473;
      ic_launcher = 2131689474;
      ic_launcher_round = 2131689475;
      icon_collect_n = 2131689476;
      icon_favourite_p = 2131689477;
      icon_home_favrioes = 2131689478;
      icon_like = 2131689479;
      icon_play_error = 2131689480;
      icon_search = 2131689481;
      iqiyi_icon = 2131689482;
      more = 2131689483;
      no_data_icon = 2131689484;
      open = 2131689485;
      start_page = 2131689486;
    }
  }

  public static final class string {
    public static int app_name;
    public static int bannerId;
    public static int dummy_button;
    public static int dummy_content;
    public static int title_activity_start_page;
    private string() {}

    static {
      app_name = 2131886108;
      bannerId = 2131886110;
      dummy_button = 2131886151;
      dummy_content = 2131886152;
      title_activity_start_page = 2131886355;
    }
  }

  public static final class style {
    public static int AppTheme;
    public static int AppTheme_Fullscreen;
    public static int ThemeOverlay_SmlCtlVideo_FullscreenContainer;
    public static int Widget_AppTheme_ActionBar_Fullscreen;
    public static int Widget_AppTheme_ButtonBar_Fullscreen;
    private style() {}

    static {
      AppTheme = 2131951627;
      AppTheme_Fullscreen = 2131951628;
      ThemeOverlay_SmlCtlVideo_FullscreenContainer = 2131952394;
      Widget_AppTheme_ActionBar_Fullscreen = 2131952468;
      Widget_AppTheme_ButtonBar_Fullscreen = 2131952469;
    }
  }

  public static final class styleable {
    public static int FullscreenAttrs_fullscreenBackgroundColor;
    public static int FullscreenAttrs_fullscreenTextColor;
    public static int[] FullscreenAttrs;
    private styleable() {}

    static {
      FullscreenAttrs = new int[] { 2130969121, 2130969122 };
      FullscreenAttrs_fullscreenBackgroundColor = 0;
      FullscreenAttrs_fullscreenTextColor = 1;
    }
  }

  public static final class raw {
    public static int df_video;
    private raw() {}

    static {
      df_video = 2131820544;
    }
  }
}
