/*
 * Holds a flat table of named int constants, one per identifier, that other code reads by name.
 * The class has no state or behavior beyond these values. Every field is public static final with
 * a literal initializer, so each is a compile-time constant: the compiler copies the number into
 * every class that uses it, and a changed value reaches those classes only when they are
 * recompiled. Names are declared in ASCII order, uppercase before lowercase, and values rise
 * strictly along that order, so no two names share a value.
 */
package com.torteren.qccore;

/**
 * Resource identifiers.
 */
public final class R$id {
  /**
   * The only constructor is private and empty, and nothing in the class calls it, so no instance
   * is ever created. All access goes through the static fields, for example R$id.title. Together
   * with the final modifier on the class, this blocks both construction and subclassing from
   * outside.
   */
  private R$id() {
  }

  /**
   * Uppercase names come first because ASCII puts 'A' to 'Z' before 'a' to 'z'. That is why
   * BOTTOM_END (0x7f090001) precedes accelerate (0x7f090011). Java names are case-sensitive, so
   * BOTTOM_END is a separate constant from bottom (0x7f0900c7).
   */
  public static final int BOTTOM_END = 0x7f090001;

  /**
   * BOTTOM_START is exactly one above BOTTOM_END (0x7f090002 against 0x7f090001). That adjacency
   * holds only because the two names sort next to each other. It is not a rule that code can rely
   * on for other pairs.
   */
  public static final int BOTTOM_START = 0x7f090002;

  /**
   * Neighbouring names need not hold neighbouring values. BOTTOM_START is 0x7f090002 and NO_DEBUG
   * is 0x7f090006, a step of four. Code must name each constant directly rather than derive one
   * from another by arithmetic.
   */
  public static final int NO_DEBUG = 0x7f090006;

  /**
   * SHOW_ALL (0x7f090008), SHOW_PATH (0x7f090009) and SHOW_PROGRESS (0x7f09000a) are three
   * distinct constants. Because they are compile-time constants, all three can appear as case
   * labels in one switch without a duplicate-label error.
   */
  public static final int SHOW_ALL = 0x7f090008;

  public static final int SHOW_PATH = 0x7f090009;

  /**
   * SHOW_PROGRESS is one above SHOW_PATH only because the names sort adjacently. TOP_END, the next
   * name, jumps to 0x7f09000c.
   */
  public static final int SHOW_PROGRESS = 0x7f09000a;

  /**
   * TOP_END and TOP_START differ from the lowercase top (0x7f0903e3) in both spelling case and
   * value. Code comparing against top will not match either of these.
   */
  public static final int TOP_END = 0x7f09000c;

  public static final int TOP_START = 0x7f09000d;

  /**
   * accelerate is the first lowercase name, so the lowercase run starts here at 0x7f090011. Every
   * value after it is larger than any uppercase constant above, which ends at 0x7f09000d.
   */
  public static final int accelerate = 0x7f090011;

  /**
   * accessibility_action_clickable_span (0x7f090012) and tag_accessibility_clickable_spans
   * (0x7f0903b8) are separate constants with unrelated values, despite the overlap in wording.
   */
  public static final int accessibility_action_clickable_span = 0x7f090012;

  /**
   * The 32 accessibility_custom_action_N constants fill the unbroken range 0x7f090013 to
   * 0x7f090032. They follow string order of the names, not numeric order of N. So the value for
   * index N is not _0 plus N. For example, 0x7f090013 + 2 = 0x7f090015, which is
   * accessibility_custom_action_10, not _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f090013;

  public static final int accessibility_custom_action_1 = 0x7f090014;

  /**
   * accessibility_custom_action_10 sits directly after _1 (0x7f090014 then 0x7f090015) because
   * "10" sorts before "2" as text. Indexes 10 through 19 therefore take 0x7f090015 to 0x7f09001e.
   */
  public static final int accessibility_custom_action_10 = 0x7f090015;

  public static final int accessibility_custom_action_11 = 0x7f090016;

  public static final int accessibility_custom_action_12 = 0x7f090017;

  public static final int accessibility_custom_action_13 = 0x7f090018;

  public static final int accessibility_custom_action_14 = 0x7f090019;

  public static final int accessibility_custom_action_15 = 0x7f09001a;

  public static final int accessibility_custom_action_16 = 0x7f09001b;

  public static final int accessibility_custom_action_17 = 0x7f09001c;

  public static final int accessibility_custom_action_18 = 0x7f09001d;

  public static final int accessibility_custom_action_19 = 0x7f09001e;

  /**
   * accessibility_custom_action_2 is 0x7f09001f, after all of _10 to _19. Code that maps an index
   * to its constant needs an explicit table in index order, built by naming each constant.
   */
  public static final int accessibility_custom_action_2 = 0x7f09001f;

  /**
   * accessibility_custom_action_20 through _29 run 0x7f090020 to 0x7f090029. This is the only
   * stretch where N and the low byte coincide by appearance, and that match does not extend to
   * neighbouring indexes.
   */
  public static final int accessibility_custom_action_20 = 0x7f090020;

  public static final int accessibility_custom_action_21 = 0x7f090021;

  public static final int accessibility_custom_action_22 = 0x7f090022;

  public static final int accessibility_custom_action_23 = 0x7f090023;

  public static final int accessibility_custom_action_24 = 0x7f090024;

  public static final int accessibility_custom_action_25 = 0x7f090025;

  public static final int accessibility_custom_action_26 = 0x7f090026;

  public static final int accessibility_custom_action_27 = 0x7f090027;

  public static final int accessibility_custom_action_28 = 0x7f090028;

  public static final int accessibility_custom_action_29 = 0x7f090029;

  /**
   * accessibility_custom_action_3 (0x7f09002a) comes after all of _20 to _29 and before _30. It
   * shows the same text-order placement as _2.
   */
  public static final int accessibility_custom_action_3 = 0x7f09002a;

  public static final int accessibility_custom_action_30 = 0x7f09002b;

  /**
   * accessibility_custom_action_31 (0x7f09002c) is the highest index in this group. Its value is
   * still below _4 through _9, which end at 0x7f090032.
   */
  public static final int accessibility_custom_action_31 = 0x7f09002c;

  public static final int accessibility_custom_action_4 = 0x7f09002d;

  public static final int accessibility_custom_action_5 = 0x7f09002e;

  public static final int accessibility_custom_action_6 = 0x7f09002f;

  public static final int accessibility_custom_action_7 = 0x7f090030;

  public static final int accessibility_custom_action_8 = 0x7f090031;

  /**
   * accessibility_custom_action_9 holds the largest value of the group, 0x7f090032. 0x7f090032
   * minus 0x7f090013 plus one gives 32, matching the 32 names _0 through _31 with no value skipped
   * inside the group.
   */
  public static final int accessibility_custom_action_9 = 0x7f090032;

  /**
   * action0 precedes actionDown because '0' (0x30) is below 'D' (0x44) in ASCII. The value
   * 0x7f09005c starts well after the accessibility block, which ends at 0x7f090032.
   */
  public static final int action0 = 0x7f09005c;

  public static final int actionDown = 0x7f09005d;

  public static final int actionDownUp = 0x7f09005e;

  /**
   * actionUp (0x7f09005f) comes before action_bar (0x7f090060) because 'U' (0x55) sorts below '_'
   * (0x5f). Names with an underscore after a shared stem follow camel-case variants of the same
   * stem.
   */
  public static final int actionUp = 0x7f09005f;

  public static final int action_bar = 0x7f090060;

  public static final int action_bar_activity_content = 0x7f090061;

  public static final int action_bar_container = 0x7f090062;

  public static final int action_bar_root = 0x7f090063;

  public static final int action_bar_spinner = 0x7f090064;

  public static final int action_bar_subtitle = 0x7f090065;

  public static final int action_bar_title = 0x7f090066;

  public static final int action_container = 0x7f090067;

  public static final int action_context_bar = 0x7f090068;

  public static final int action_divider = 0x7f090069;

  public static final int action_image = 0x7f09006a;

  public static final int action_menu_divider = 0x7f09006b;

  public static final int action_menu_presenter = 0x7f09006c;

  public static final int action_mode_bar = 0x7f09006d;

  public static final int action_mode_bar_stub = 0x7f09006e;

  public static final int action_mode_close_button = 0x7f09006f;

  public static final int action_text = 0x7f090071;

  /**
   * actions (0x7f090073) sorts after action_text (0x7f090071) because '_' (0x5f) is below 's'
   * (0x73). It is a separate constant from action_container and the other action_ names.
   */
  public static final int actions = 0x7f090073;

  public static final int activity_chooser_view_content = 0x7f090074;

  public static final int ad_frame_easy_photos = 0x7f090075;

  /**
   * add (0x7f090076) and address_driver (0x7f09007c) share a prefix but are distinct values. A
   * shorter name always sorts before a longer one it prefixes, so add comes first.
   */
  public static final int add = 0x7f090076;

  public static final int address_driver = 0x7f09007c;

  public static final int alertTitle = 0x7f090083;

  public static final int aligned = 0x7f090084;

  public static final int allStates = 0x7f090086;

  public static final int animateToEnd = 0x7f090088;

  public static final int animateToStart = 0x7f090089;

  public static final int antiClockwise = 0x7f09008a;

  public static final int anticipate = 0x7f09008b;

  public static final int arc = 0x7f09008c;

  public static final int asConfigured = 0x7f09008d;

  public static final int async = 0x7f09008e;

  /**
   * auto (0x7f0900a1) follows async (0x7f09008e) with a step of 0x13. This is one of the larger
   * jumps between adjacent names, and one more reason not to compute values from neighbours.
   */
  public static final int auto = 0x7f0900a1;

  public static final int autoComplete = 0x7f0900a2;

  public static final int autoCompleteToEnd = 0x7f0900a3;

  public static final int autoCompleteToStart = 0x7f0900a4;

  public static final int avi_loading_view = 0x7f0900a5;

  public static final int barrier = 0x7f0900a7;

  public static final int base_login_app_icon_view = 0x7f0900b4;

  public static final int base_login_app_version = 0x7f0900b5;

  public static final int base_select_container = 0x7f0900b7;

  public static final int base_title_container = 0x7f0900b9;

  /**
   * baseline (0x7f0900bb) follows base_title_container (0x7f0900b9) because '_' sorts before 'l'.
   * The base_ names and baseline are unrelated constants.
   */
  public static final int baseline = 0x7f0900bb;

  public static final int bestChoice = 0x7f0900c4;

  public static final int blocking = 0x7f0900c5;

  public static final int bold = 0x7f0900c6;

  public static final int bottom = 0x7f0900c7;

  public static final int bottom_batch_menu_container = 0x7f0900ca;

  public static final int bottom_tab_content_container = 0x7f0900cb;

  public static final int bounce = 0x7f0900cc;

  public static final int btnCancel = 0x7f0900d0;

  public static final int btnSubmit = 0x7f0900d1;

  public static final int buttonPanel = 0x7f0900d2;

  public static final int callMeasure = 0x7f0900d7;

  public static final int cancel_action = 0x7f0900d9;

  public static final int cancel_button = 0x7f0900da;

  public static final int carryVelocity = 0x7f0900dd;

  /**
   * center, centerCrop and centerInside are three consecutive values (0x7f0900de to 0x7f0900e0).
   * circle_center (0x7f0900f6) is a separate constant elsewhere in the order.
   */
  public static final int center = 0x7f0900de;

  public static final int centerCrop = 0x7f0900df;

  public static final int centerInside = 0x7f0900e0;

  public static final int chain = 0x7f0900e3;

  /**
   * chain2 (0x7f0900e4) is one above chain (0x7f0900e3). Only the shorter name being a prefix of
   * the longer puts them side by side.
   */
  public static final int chain2 = 0x7f0900e4;

  public static final int checkbox = 0x7f0900ee;

  public static final int checked = 0x7f0900ef;

  public static final int chip = 0x7f0900f0;

  /**
   * chip1, chip2 and chip3 are consecutive (0x7f0900f1 to 0x7f0900f3), so chip1 + 2 equals chip3.
   * This holds only while no other name sorts between them, so code should still name each one.
   */
  public static final int chip1 = 0x7f0900f1;

  public static final int chip2 = 0x7f0900f2;

  public static final int chip3 = 0x7f0900f3;

  public static final int chip_group = 0x7f0900f4;

  public static final int chronometer = 0x7f0900f5;

  public static final int circle_center = 0x7f0900f6;

  public static final int clear_text = 0x7f0900f8;

  /**
   * clockwise (0x7f0900fb), counterclockwise (0x7f090114), antiClockwise (0x7f09008a) and
   * dragClockwise / dragAnticlockwise are all distinct values. Matching one does not match any
   * other.
   */
  public static final int clockwise = 0x7f0900fb;

  public static final int closest = 0x7f0900fc;

  public static final int confirm_button = 0x7f090102;

  public static final int constraint = 0x7f090106;

  public static final int container = 0x7f090107;

  /**
   * content, contentPanel and content_container run 0x7f09010b to 0x7f09010d in that order, since
   * 'P' (0x50) sorts before '_' (0x5f).
   */
  public static final int content = 0x7f09010b;

  public static final int contentPanel = 0x7f09010c;

  public static final int content_container = 0x7f09010d;

  public static final int content_driver_line = 0x7f09010e;

  public static final int contiguous = 0x7f090110;

  public static final int continuousVelocity = 0x7f090111;

  public static final int coordinator = 0x7f090112;

  public static final int cos = 0x7f090113;

  public static final int counterclockwise = 0x7f090114;

  public static final int currentState = 0x7f090116;

  public static final int custom = 0x7f090117;

  public static final int customPanel = 0x7f090118;

  public static final int cut = 0x7f090119;

  public static final int date_picker_actions = 0x7f09011a;

  public static final int date_select_view = 0x7f09011b;

  public static final int date_tab_date = 0x7f09011c;

  public static final int date_tab_name = 0x7f09011d;

  /**
   * day (0x7f09011e), hour, month, year, time and second are unrelated constants spread across the
   * range. Only their names suggest a grouping; their values follow name order alone.
   */
  public static final int day = 0x7f09011e;

  public static final int decelerate = 0x7f09011f;

  public static final int decelerateAndComplete = 0x7f090120;

  public static final int decor_content_parent = 0x7f090121;

  public static final int default_activity_button = 0x7f090122;

  public static final int degree_seek_bar = 0x7f090123;

  public static final int delete_container = 0x7f090124;

  public static final int delete_drawable_edit_container = 0x7f090125;

  public static final int deltaRelative = 0x7f090126;

  public static final int design_bottom_sheet = 0x7f090128;

  public static final int design_menu_item_action_area = 0x7f090129;

  public static final int design_menu_item_action_area_stub = 0x7f09012a;

  public static final int design_menu_item_text = 0x7f09012b;

  public static final int design_navigation_view = 0x7f09012c;

  public static final int dialog_agreement_agree_agreements = 0x7f09012e;

  public static final int dialog_agreement_agree_button = 0x7f09012f;

  public static final int dialog_agreement_agree_close = 0x7f090130;

  public static final int dialog_agreement_agree_title = 0x7f090131;

  public static final int dialog_agreement_agree_title_line = 0x7f090132;

  public static final int dialog_button = 0x7f090133;

  public static final int disjoint = 0x7f09013a;

  public static final int dragAnticlockwise = 0x7f090148;

  public static final int dragClockwise = 0x7f090149;

  public static final int dragDown = 0x7f09014a;

  public static final int dragEnd = 0x7f09014b;

  public static final int dragLeft = 0x7f09014c;

  public static final int dragRight = 0x7f09014d;

  public static final int dragStart = 0x7f09014e;

  public static final int dragUp = 0x7f09014f;

  public static final int dropdown_menu = 0x7f090151;

  public static final int easeIn = 0x7f090152;

  public static final int easeInOut = 0x7f090153;

  public static final int easeOut = 0x7f090154;

  public static final int east = 0x7f090155;

  public static final int edit_find_psw_auth_code = 0x7f090157;

  public static final int edit_find_psw_new_psw = 0x7f090158;

  public static final int edit_find_psw_phone = 0x7f090159;

  public static final int edit_layout_edit_text = 0x7f09015a;

  public static final int edit_query = 0x7f09015d;

  public static final int edit_right_select_input = 0x7f09015e;

  public static final int edit_right_select_select = 0x7f09015f;

  public static final int edit_tab_input = 0x7f090161;

  public static final int edit_tab_name = 0x7f090162;

  public static final int edit_value = 0x7f090164;

  public static final int edit_value_with_delete_icon = 0x7f090165;

  public static final int elastic = 0x7f090166;

  /**
   * end (0x7f090167) is a different constant from the uppercase BOTTOM_END and TOP_END, and from
   * endToStart (0x7f090168) just after it.
   */
  public static final int end = 0x7f090167;

  public static final int endToStart = 0x7f090168;

  public static final int end_padder = 0x7f090169;

  /**
   * et (0x7f09016d) sorts after end_padder (0x7f090169) because 't' is greater than 'n'. It is its
   * own constant, not an alias for any edit_ name.
   */
  public static final int et = 0x7f09016d;

  public static final int evaluation_ratingbar = 0x7f09016f;

  public static final int expand_activities_button = 0x7f090171;

  public static final int expanded_menu = 0x7f090172;

  public static final int fab = 0x7f090173;

  public static final int fab_camera = 0x7f090174;

  public static final int fade = 0x7f090175;

  public static final int fast_title = 0x7f090176;

  public static final int fill = 0x7f090177;

  public static final int filled = 0x7f09017a;

  public static final int filter_parent = 0x7f090180;

  public static final int filter_recycler = 0x7f090181;

  public static final int filter_select_end_time = 0x7f090183;

  public static final int filter_select_start_time = 0x7f090184;

  public static final int find_password_container = 0x7f090187;

  public static final int find_psw_agreement_container = 0x7f090188;

  public static final int find_psw_check_view = 0x7f090189;

  public static final int find_psw_service_agreement = 0x7f09018a;

  public static final int fitBottomStart = 0x7f09018d;

  public static final int fitCenter = 0x7f09018e;

  public static final int fitEnd = 0x7f09018f;

  public static final int fitStart = 0x7f090190;

  public static final int fitXY = 0x7f090192;

  public static final int fixed = 0x7f090193;

  public static final int fl_camera = 0x7f090194;

  public static final int fl_fragment = 0x7f090195;

  public static final int flip = 0x7f090196;

  public static final int floating = 0x7f090197;

  public static final int focusCrop = 0x7f090199;

  public static final int forever = 0x7f09019a;

  public static final int fragment_container_view_tag = 0x7f09019b;

  public static final int fragment_preview = 0x7f09019c;

  public static final int frost = 0x7f09019d;

  public static final int ghost_view = 0x7f09019e;

  public static final int ghost_view_holder = 0x7f09019f;

  public static final int glide_custom_view_target_tag = 0x7f0901a0;

  public static final int gone = 0x7f0901a1;

  public static final int group_divider = 0x7f0901a7;

  /**
   * guideline (0x7f0901aa), guideline2 (0x7f0901ab) and guideline3 (0x7f0901ac) are consecutive
   * only because nothing sorts between them.
   */
  public static final int guideline = 0x7f0901aa;

  public static final int guideline2 = 0x7f0901ab;

  public static final int guideline3 = 0x7f0901ac;

  public static final int header_title = 0x7f0901ad;

  public static final int home = 0x7f0901b0;

  public static final int honorRequest = 0x7f0901b2;

  public static final int horizontal_only = 0x7f0901b3;

  public static final int hour = 0x7f0901b4;

  public static final int icon = 0x7f0901b5;

  public static final int icon_group = 0x7f0901b6;

  public static final int ignore = 0x7f0901ba;

  public static final int ignoreRequest = 0x7f0901bb;

  public static final int image = 0x7f0901bc;

  public static final int img_app_logo = 0x7f0901bd;

  public static final int img_check = 0x7f0901bf;

  public static final int img_delete = 0x7f0901c0;

  public static final int img_delete_filter = 0x7f0901c1;

  public static final int img_filter_icon = 0x7f0901c2;

  public static final int img_item_waybill_tab = 0x7f0901c3;

  public static final int img_left_circle = 0x7f0901c4;

  public static final int img_right_action = 0x7f0901ca;

  public static final int img_right_circle = 0x7f0901cb;

  public static final int img_right_select = 0x7f0901cc;

  public static final int img_right_tab = 0x7f0901cd;

  public static final int img_tab_picture = 0x7f0901d0;

  public static final int img_tab_picture_camera = 0x7f0901d1;

  public static final int img_waybill_left_icon = 0x7f0901d2;

  public static final int immediateStop = 0x7f0901d3;

  public static final int included = 0x7f0901d5;

  public static final int info = 0x7f0901d6;

  public static final int input_container = 0x7f0901d7;

  public static final int input_with_delete_icon = 0x7f0901d8;

  public static final int invisible = 0x7f0901d9;

  public static final int invoice_key_container = 0x7f0901f6;

  public static final int inward = 0x7f090208;

  public static final int italic = 0x7f090209;

  /**
   * item_key, item_right, item_text_name, item_touch_helper_previous_elevation and item_value run
   * 0x7f09020f to 0x7f090213 and come before the iv_ names, since 't' is below 'v'.
   */
  public static final int item_key = 0x7f09020f;

  public static final int item_right = 0x7f090210;

  public static final int item_text_name = 0x7f090211;

  public static final int item_touch_helper_previous_elevation = 0x7f090212;

  public static final int item_value = 0x7f090213;

  public static final int iv_album_cover = 0x7f090214;

  public static final int iv_album_items = 0x7f090215;

  public static final int iv_back = 0x7f090216;

  public static final int iv_black = 0x7f090217;

  public static final int iv_blue = 0x7f090218;

  public static final int iv_clear = 0x7f090219;

  public static final int iv_close_more_view = 0x7f09021a;

  public static final int iv_corner = 0x7f09021b;

  public static final int iv_cyan = 0x7f09021c;

  public static final int iv_delete = 0x7f09021d;

  public static final int iv_flip = 0x7f09021e;

  public static final int iv_gray = 0x7f09021f;

  public static final int iv_green = 0x7f090220;

  public static final int iv_long_photo = 0x7f090221;

  public static final int iv_mirror = 0x7f090222;

  public static final int iv_orange = 0x7f090223;

  public static final int iv_padding = 0x7f090224;

  public static final int iv_photo = 0x7f090225;

  public static final int iv_photo_view = 0x7f090226;

  public static final int iv_play = 0x7f090227;

  public static final int iv_purple = 0x7f090228;

  public static final int iv_red = 0x7f090229;

  public static final int iv_refresh = 0x7f09022a;

  public static final int iv_replace = 0x7f09022b;

  public static final int iv_rotate = 0x7f09022c;

  public static final int iv_second_menu = 0x7f09022d;

  public static final int iv_selected = 0x7f09022e;

  public static final int iv_selector = 0x7f09022f;

  public static final int iv_white = 0x7f090230;

  public static final int iv_yellow = 0x7f090231;

  public static final int jumpToEnd = 0x7f090232;

  public static final int jumpToStart = 0x7f090233;

  /**
   * key_container (0x7f090234) and keycontainer (0x7f090235) are two separate constants with
   * different values. Code using one will not match views or tags tied to the other.
   */
  public static final int key_container = 0x7f090234;

  public static final int keycontainer = 0x7f090235;

  public static final int labeled = 0x7f090236;

  public static final int layout = 0x7f090237;

  public static final int layout_check_box_container = 0x7f09023b;

  public static final int layout_container = 0x7f09023c;

  public static final int layout_filters = 0x7f09023d;

  public static final int layout_goods_container = 0x7f09023e;

  public static final int layout_header = 0x7f09023f;

  public static final int layout_tab = 0x7f090245;

  public static final int layout_tab_container = 0x7f090246;

  public static final int left = 0x7f090249;

  public static final int leftBottom = 0x7f09024a;

  public static final int leftToRight = 0x7f09024b;

  public static final int leftTop = 0x7f09024c;

  public static final int left_top_label = 0x7f09024d;

  /**
   * line1 (0x7f09024f) and line3 (0x7f090250) have consecutive values even though no line2 is
   * declared between them. The step between values says nothing about the digits in the names.
   */
  public static final int line1 = 0x7f09024f;

  public static final int line3 = 0x7f090250;

  public static final int line_wrap_transport_type = 0x7f090260;

  public static final int linear = 0x7f090261;

  public static final int listMode = 0x7f090263;

  public static final int list_item = 0x7f090264;

  public static final int ll_color = 0x7f090265;

  public static final int ll_menu = 0x7f090266;

  public static final int load_proof_container = 0x7f09026c;

  public static final int login_container = 0x7f090273;

  public static final int login_edittext_phone = 0x7f090274;

  public static final int login_edittext_psw = 0x7f090275;

  public static final int m_back_line = 0x7f090279;

  public static final int m_bar_root_view = 0x7f09027a;

  public static final int m_bottom_bar = 0x7f09027b;

  public static final int m_bottom_layout = 0x7f09027c;

  public static final int m_root_view = 0x7f09027d;

  public static final int m_second_level_menu = 0x7f09027e;

  public static final int m_seek_bar = 0x7f09027f;

  public static final int m_selector = 0x7f090280;

  public static final int m_selector_root = 0x7f090281;

  public static final int m_tool_bar = 0x7f090282;

  public static final int m_tool_bar_bottom_line = 0x7f090283;

  public static final int m_top_bar = 0x7f090284;

  public static final int m_top_bar_layout = 0x7f090285;

  public static final int mark_edit = 0x7f090287;

  public static final int masked = 0x7f090288;

  public static final int match_constraint = 0x7f090289;

  /**
   * match_parent (0x7f09028a), wrap_content (0x7f0904cd) and wrap_content_constrained (0x7f0904ce)
   * are plain int identifiers here. Their values are not sizes and should not be passed where a
   * dimension is expected.
   */
  public static final int match_parent = 0x7f09028a;

  public static final int material_clock_display = 0x7f09028b;

  public static final int material_clock_face = 0x7f09028c;

  public static final int material_clock_hand = 0x7f09028d;

  public static final int material_clock_period_am_button = 0x7f09028e;

  public static final int material_clock_period_pm_button = 0x7f09028f;

  public static final int material_clock_period_toggle = 0x7f090290;

  public static final int material_hour_text_input = 0x7f090291;

  public static final int material_hour_tv = 0x7f090292;

  public static final int material_label = 0x7f090293;

  public static final int material_minute_text_input = 0x7f090294;

  public static final int material_minute_tv = 0x7f090295;

  public static final int material_textinput_timepicker = 0x7f090296;

  public static final int material_timepicker_cancel_button = 0x7f090297;

  public static final int material_timepicker_container = 0x7f090298;

  public static final int material_timepicker_edit_text = 0x7f090299;

  public static final int material_timepicker_mode_button = 0x7f09029a;

  public static final int material_timepicker_ok_button = 0x7f09029b;

  public static final int material_timepicker_view = 0x7f09029c;

  public static final int material_value_index = 0x7f09029d;

  public static final int media_actions = 0x7f09029e;

  public static final int message = 0x7f0902a1;

  public static final int middle = 0x7f0902a2;

  public static final int min = 0x7f0902a3;

  public static final int mini = 0x7f0902a4;

  public static final int month = 0x7f0902a5;

  public static final int month_grid = 0x7f0902a6;

  public static final int month_navigation_bar = 0x7f0902a7;

  public static final int month_navigation_fragment_toggle = 0x7f0902a8;

  public static final int month_navigation_next = 0x7f0902a9;

  public static final int month_navigation_previous = 0x7f0902aa;

  public static final int month_title = 0x7f0902ab;

  public static final int motion_base = 0x7f0902ba;

  /**
   * mtrl_anchor_parent (0x7f0902bb) sorts after motion_base (0x7f0902ba) because 'o' is below 't'.
   * The mtrl_ run continues unbroken to mtrl_view_tag_bottom_padding at 0x7f0902d1.
   */
  public static final int mtrl_anchor_parent = 0x7f0902bb;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0902bc;

  public static final int mtrl_calendar_days_of_week = 0x7f0902bd;

  public static final int mtrl_calendar_frame = 0x7f0902be;

  public static final int mtrl_calendar_main_pane = 0x7f0902bf;

  public static final int mtrl_calendar_months = 0x7f0902c0;

  public static final int mtrl_calendar_selection_frame = 0x7f0902c1;

  public static final int mtrl_calendar_text_input_frame = 0x7f0902c2;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0902c3;

  public static final int mtrl_card_checked_layer_id = 0x7f0902c4;

  public static final int mtrl_child_content_container = 0x7f0902c5;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0902c6;

  public static final int mtrl_motion_snapshot_view = 0x7f0902c7;

  public static final int mtrl_picker_fullscreen = 0x7f0902c8;

  public static final int mtrl_picker_header = 0x7f0902c9;

  public static final int mtrl_picker_header_selection_text = 0x7f0902ca;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0902cb;

  public static final int mtrl_picker_header_toggle = 0x7f0902cc;

  public static final int mtrl_picker_text_input_date = 0x7f0902cd;

  public static final int mtrl_picker_text_input_range_end = 0x7f0902ce;

  public static final int mtrl_picker_text_input_range_start = 0x7f0902cf;

  public static final int mtrl_picker_title_text = 0x7f0902d0;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0902d1;

  public static final int multiply = 0x7f0902d2;

  public static final int navigation_bar_item_icon_view = 0x7f0902d3;

  public static final int navigation_bar_item_labels_group = 0x7f0902d4;

  public static final int navigation_bar_item_large_label_view = 0x7f0902d5;

  public static final int navigation_bar_item_small_label_view = 0x7f0902d6;

  public static final int navigation_header_container = 0x7f0902d7;

  public static final int neverCompleteToEnd = 0x7f0902d9;

  public static final int neverCompleteToStart = 0x7f0902da;

  public static final int noState = 0x7f0902dc;

  public static final int none = 0x7f0902dd;

  public static final int normal = 0x7f0902de;

  public static final int north = 0x7f0902df;

  public static final int notification_background = 0x7f0902e0;

  public static final int notification_main_column = 0x7f0902e1;

  public static final int notification_main_column_container = 0x7f0902e2;

  public static final int off = 0x7f0902e3;

  public static final int on = 0x7f0902e4;

  /**
   * options1, options2 and options3 are consecutive (0x7f0902e6 to 0x7f0902e8), and optionspicker
   * follows at 0x7f0902e9 because digits sort before letters.
   */
  public static final int options1 = 0x7f0902e6;

  public static final int options2 = 0x7f0902e7;

  public static final int options3 = 0x7f0902e8;

  public static final int optionspicker = 0x7f0902e9;

  public static final int other_login_container = 0x7f0902eb;

  public static final int outline = 0x7f0902ec;

  public static final int outmost_container = 0x7f0902ed;

  public static final int outward = 0x7f0902ee;

  public static final int overshoot = 0x7f0902ef;

  public static final int packed = 0x7f0902f0;

  public static final int parallax = 0x7f0902f1;

  public static final int parent = 0x7f0902f2;

  public static final int parentPanel = 0x7f0902f3;

  public static final int parentRelative = 0x7f0902f4;

  public static final int parent_matrix = 0x7f0902f5;

  public static final int password_toggle = 0x7f0902f6;

  public static final int path = 0x7f0902f7;

  public static final int pathRelative = 0x7f0902f8;

  public static final int path_address_icon = 0x7f0902f9;

  public static final int path_container = 0x7f0902fa;

  public static final int percent = 0x7f090307;

  public static final int permission_des = 0x7f090308;

  public static final int permission_des_title = 0x7f090309;

  public static final int picture_cancel = 0x7f09030c;

  public static final int pin = 0x7f09030d;

  public static final int pop_button_driver = 0x7f090313;

  public static final int pop_driver = 0x7f090314;

  public static final int position = 0x7f090315;

  public static final int postLayout = 0x7f090316;

  public static final int preview_title_view = 0x7f090317;

  public static final int progress = 0x7f090318;

  public static final int progress_circular = 0x7f090319;

  public static final int progress_container = 0x7f09031a;

  public static final int progress_frame = 0x7f09031b;

  public static final int progress_horizontal = 0x7f09031c;

  public static final int progressbar = 0x7f09031d;

  public static final int puzzle = 0x7f090322;

  public static final int puzzle_view = 0x7f090323;

  public static final int quick_button_container = 0x7f090325;

  public static final int radio = 0x7f090326;

  public static final int rectangles = 0x7f09032f;

  public static final int reverseSawtooth = 0x7f090333;

  public static final int review_view_pager = 0x7f090334;

  public static final int right = 0x7f090335;

  public static final int rightBottom = 0x7f090336;

  public static final int rightToLeft = 0x7f090337;

  public static final int rightTop = 0x7f090338;

  public static final int right_icon = 0x7f090339;

  public static final int right_side = 0x7f09033a;

  public static final int right_spinner = 0x7f09033b;

  public static final int right_spinner_text = 0x7f09033c;

  public static final int rl_permissions_view = 0x7f09033d;

  public static final int root_view_album_items = 0x7f090348;

  public static final int rounded = 0x7f090349;

  public static final int row_index_key = 0x7f09034a;

  public static final int rv_album_items = 0x7f09034b;

  public static final int rv_photos = 0x7f09034c;

  public static final int rv_preview_selected_photos = 0x7f09034d;

  public static final int rv_puzzle_template = 0x7f09034e;

  public static final int rv_topbar = 0x7f09034f;

  public static final int save_non_transition_alpha = 0x7f090350;

  public static final int save_overlay_view = 0x7f090351;

  public static final int sawtooth = 0x7f090353;

  public static final int scale = 0x7f090354;

  public static final int screen = 0x7f090355;

  public static final int scrollIndicatorDown = 0x7f090357;

  public static final int scrollIndicatorUp = 0x7f090358;

  public static final int scrollView = 0x7f090359;

  public static final int scrollable = 0x7f09035a;

  public static final int searchContainer = 0x7f09035d;

  public static final int search_badge = 0x7f09035e;

  public static final int search_bar = 0x7f09035f;

  public static final int search_button = 0x7f090360;

  public static final int search_close_btn = 0x7f090361;

  public static final int search_edit_frame = 0x7f090363;

  public static final int search_et = 0x7f090364;

  public static final int search_go_btn = 0x7f090365;

  public static final int search_mag_icon = 0x7f090366;

  public static final int search_plate = 0x7f090367;

  public static final int search_src_text = 0x7f090368;

  public static final int search_voice_btn = 0x7f090369;

  public static final int second = 0x7f09036a;

  public static final int select_dialog_listview = 0x7f09036e;

  public static final int select_picture = 0x7f090371;

  public static final int selected = 0x7f090374;

  public static final int selection_type = 0x7f090375;

  public static final int sharedValueSet = 0x7f090377;

  public static final int sharedValueUnset = 0x7f090378;

  public static final int shortcut = 0x7f090379;

  /**
   * sin (0x7f09037d) and cos (0x7f090113) are identifiers only. Their values carry no numeric
   * meaning beyond telling constants apart.
   */
  public static final int sin = 0x7f09037d;

  public static final int skipped = 0x7f09037f;

  public static final int slide = 0x7f090380;

  public static final int snackbar_action = 0x7f090381;

  public static final int snackbar_text = 0x7f090382;

  public static final int south = 0x7f090391;

  public static final int spacer = 0x7f090392;

  public static final int special_effects_controller_view_tag = 0x7f090393;

  public static final int spin_container = 0x7f090394;

  public static final int splash_img = 0x7f090397;

  public static final int splashscreen_icon_view = 0x7f090398;

  public static final int spline = 0x7f090399;

  public static final int split_action_bar = 0x7f09039a;

  public static final int spread = 0x7f09039e;

  public static final int spread_inside = 0x7f09039f;

  public static final int spring = 0x7f0903a0;

  public static final int square = 0x7f0903a1;

  public static final int src_atop = 0x7f0903a2;

  public static final int src_in = 0x7f0903a3;

  public static final int src_over = 0x7f0903a4;

  public static final int standard = 0x7f0903a5;

  public static final int start = 0x7f0903a6;

  public static final int startHorizontal = 0x7f0903a7;

  public static final int startToEnd = 0x7f0903a8;

  public static final int startVertical = 0x7f0903a9;

  public static final int staticLayout = 0x7f0903ab;

  public static final int staticPostLayout = 0x7f0903ac;

  public static final int status_bar_latest_event_content = 0x7f0903ae;

  public static final int stop = 0x7f0903af;

  public static final int stretch = 0x7f0903b0;

  public static final int submenuarrow = 0x7f0903b1;

  public static final int submit_area = 0x7f0903b2;

  public static final int swipe_refresh_layout = 0x7f0903b4;

  /**
   * tabMode (0x7f0903b5) and listMode (0x7f090263) are distinct constants. A check against one
   * never accepts the other.
   */
  public static final int tabMode = 0x7f0903b5;

  public static final int tablayout = 0x7f0903b6;

  public static final int tag_accessibility_actions = 0x7f0903b7;

  public static final int tag_accessibility_clickable_spans = 0x7f0903b8;

  public static final int tag_accessibility_heading = 0x7f0903b9;

  public static final int tag_accessibility_pane_title = 0x7f0903ba;

  public static final int tag_on_apply_window_listener = 0x7f0903bb;

  public static final int tag_on_receive_content_listener = 0x7f0903bc;

  public static final int tag_on_receive_content_mime_types = 0x7f0903bd;

  public static final int tag_screen_reader_focusable = 0x7f0903be;

  public static final int tag_state_description = 0x7f0903bf;

  public static final int tag_transition_group = 0x7f0903c0;

  public static final int tag_unhandled_key_event_manager = 0x7f0903c1;

  public static final int tag_unhandled_key_listeners = 0x7f0903c2;

  public static final int tag_window_insets_animation_callback = 0x7f0903c3;

  public static final int take_photo = 0x7f0903c4;

  public static final int test_checkbox_android_button_tint = 0x7f0903c5;

  public static final int test_checkbox_app_button_tint = 0x7f0903c6;

  public static final int test_radiobutton_android_button_tint = 0x7f0903c7;

  public static final int test_radiobutton_app_button_tint = 0x7f0903c8;

  /**
   * text (0x7f0903c9) and text2 (0x7f0903ca) are adjacent values. tv_text, item_text_name and the
   * textinput_ names are separate constants.
   */
  public static final int text = 0x7f0903c9;

  public static final int text2 = 0x7f0903ca;

  public static final int textSpacerNoButtons = 0x7f0903cc;

  public static final int textSpacerNoTitle = 0x7f0903cd;

  /**
   * text_input_end_icon (0x7f0903d0) follows textSpacerNoTitle (0x7f0903cd) because 'S' sorts
   * below '_'. The underscore-spelled text_input_ names are distinct from the textinput_ names
   * below.
   */
  public static final int text_input_end_icon = 0x7f0903d0;

  public static final int text_input_error_icon = 0x7f0903d1;

  public static final int text_input_start_icon = 0x7f0903d2;

  public static final int text_recycler_container = 0x7f0903d3;

  public static final int text_tip = 0x7f0903d4;

  /**
   * textinput_counter (0x7f0903d5) sorts after text_tip (0x7f0903d4) because '_' is below 'i'. So
   * the textinput_ run comes after every text_ name.
   */
  public static final int textinput_counter = 0x7f0903d5;

  public static final int textinput_error = 0x7f0903d6;

  public static final int textinput_helper_text = 0x7f0903d7;

  public static final int textinput_placeholder = 0x7f0903d8;

  public static final int textinput_prefix_text = 0x7f0903d9;

  public static final int textinput_suffix_text = 0x7f0903da;

  public static final int time = 0x7f0903dc;

  public static final int timepicker = 0x7f0903dd;

  public static final int title = 0x7f0903de;

  public static final int titleDividerNoCustom = 0x7f0903df;

  public static final int title_template = 0x7f0903e0;

  public static final int title_view = 0x7f0903e1;

  public static final int top = 0x7f0903e3;

  public static final int topPanel = 0x7f0903e4;

  public static final int touch_outside = 0x7f0903e5;

  public static final int transition_current_scene = 0x7f0903e8;

  public static final int transition_layout_save = 0x7f0903e9;

  public static final int transition_position = 0x7f0903ea;

  public static final int transition_scene_layoutid_cache = 0x7f0903eb;

  public static final int transition_transform = 0x7f0903ec;

  public static final int triangle = 0x7f0903ed;

  /**
   * tvTitle (0x7f0903ee) precedes every tv_ name because 'T' (0x54) sorts below '_' (0x5f). It is
   * a different constant from tv_title (0x7f09044d) and title (0x7f0903de).
   */
  public static final int tvTitle = 0x7f0903ee;

  public static final int tv_address_start_point = 0x7f0903f2;

  public static final int tv_address_terminus = 0x7f0903f3;

  public static final int tv_agree = 0x7f0903f4;

  public static final int tv_album_items = 0x7f0903f5;

  public static final int tv_album_name = 0x7f0903f6;

  public static final int tv_album_photos_count = 0x7f0903f7;

  public static final int tv_auth_code_login = 0x7f0903f8;

  /**
   * tv_back (0x7f0903f9) and iv_back (0x7f090216) differ only in their first letter, but they are
   * unrelated values. The prefixes do not link them numerically.
   */
  public static final int tv_back = 0x7f0903f9;

  public static final int tv_base_text_item = 0x7f0903fb;

  public static final int tv_base_title_back = 0x7f0903fc;

  public static final int tv_base_title_right_action = 0x7f0903fd;

  public static final int tv_base_title_title = 0x7f0903fe;

  public static final int tv_bottom_batch_popup_title = 0x7f0903ff;

  public static final int tv_call_service = 0x7f090400;

  public static final int tv_car_count = 0x7f090402;

  /**
   * tv_clear (0x7f090408), iv_clear (0x7f090219) and clear_text (0x7f0900f8) are three separate
   * constants.
   */
  public static final int tv_clear = 0x7f090408;

  public static final int tv_confirm_left = 0x7f09040a;

  public static final int tv_confirm_right = 0x7f09040b;

  public static final int tv_delete_account = 0x7f09040d;

  public static final int tv_disagree = 0x7f09040e;

  public static final int tv_done = 0x7f090411;

  public static final int tv_driver_line = 0x7f090412;

  public static final int tv_edit = 0x7f090413;

  public static final int tv_edit_driver_line = 0x7f090414;

  public static final int tv_edit_unit = 0x7f090415;

  public static final int tv_filter_text = 0x7f090416;

  public static final int tv_find_psw_input_warring = 0x7f090418;

  public static final int tv_find_psw_login = 0x7f090419;

  public static final int tv_goods_name = 0x7f09041a;

  public static final int tv_item_tab = 0x7f09041d;

  public static final int tv_item_time = 0x7f09041e;

  public static final int tv_key = 0x7f09041f;

  public static final int tv_layout_empty_action = 0x7f090420;

  public static final int tv_layout_empty_text = 0x7f090421;

  public static final int tv_load_address = 0x7f090422;

  public static final int tv_login_call_service = 0x7f090426;

  public static final int tv_login_forget_psw = 0x7f090427;

  public static final int tv_login_login = 0x7f090428;

  public static final int tv_mark_count = 0x7f09042a;

  public static final int tv_message = 0x7f09042b;

  public static final int tv_number = 0x7f09042d;

  public static final int tv_original = 0x7f09042e;

  public static final int tv_permission = 0x7f090431;

  public static final int tv_popup_tip = 0x7f090433;

  public static final int tv_preview = 0x7f090434;

  public static final int tv_progress = 0x7f090435;

  public static final int tv_puzzle = 0x7f090436;

  public static final int tv_qc_service_agreement = 0x7f090437;

  public static final int tv_require = 0x7f09043a;

  public static final int tv_right_action = 0x7f09043b;

  public static final int tv_sample = 0x7f09043c;

  public static final int tv_selector = 0x7f090440;

  public static final int tv_splash_skip = 0x7f090444;

  public static final int tv_tab_picture_name = 0x7f090447;

  public static final int tv_tab_picture_zoom = 0x7f090448;

  public static final int tv_template = 0x7f090449;

  public static final int tv_text = 0x7f09044a;

  public static final int tv_text_sticker = 0x7f09044b;

  /**
   * tv_title, tvTitle, title and header_title are four different constants. Code must pick the
   * exact one it means, since equality checks between them always fail.
   */
  public static final int tv_title = 0x7f09044d;

  public static final int tv_type = 0x7f09044f;

  public static final int tv_unit = 0x7f090450;

  public static final int tv_unload_address = 0x7f090451;

  public static final int tv_value = 0x7f090455;

  public static final int tv_version_cancel = 0x7f090456;

  public static final int tv_version_confirm = 0x7f090457;

  public static final int tv_version_tip = 0x7f090458;

  public static final int tv_waybill_action_cancel = 0x7f090459;

  public static final int tv_waybill_action_confirm = 0x7f09045a;

  public static final int unchecked = 0x7f09045d;

  public static final int uniform = 0x7f09045e;

  public static final int unlabeled = 0x7f090460;

  public static final int up = 0x7f090467;

  public static final int user_privacy_text = 0x7f09046b;

  public static final int user_privacy_title = 0x7f09046c;

  public static final int v_selector = 0x7f09046d;

  public static final int vertical_only = 0x7f09046f;

  public static final int view_key = 0x7f090470;

  public static final int view_offset_helper = 0x7f090472;

  public static final int view_transition = 0x7f090473;

  public static final int view_tree_lifecycle_owner = 0x7f090474;

  public static final int view_tree_saved_state_registry_owner = 0x7f090475;

  public static final int view_tree_view_model_store_owner = 0x7f090476;

  public static final int viewpager_base_tab_layout = 0x7f09047a;

  public static final int visible = 0x7f09047b;

  public static final int visible_removing_fragment_view_tag = 0x7f09047c;

  public static final int waybill_address_view = 0x7f090481;

  /**
   * web_view_container (0x7f0904c3) jumps 0x42 above waybill_address_view (0x7f090481), the
   * largest gap between adjacent names. The remaining names then run contiguously to the end.
   */
  public static final int web_view_container = 0x7f0904c3;

  public static final int west = 0x7f0904c4;

  public static final int wheel_id_picker_container = 0x7f0904c5;

  public static final int wheel_id_title_bar_cancel = 0x7f0904c6;

  public static final int wheel_id_title_bar_ok = 0x7f0904c7;

  public static final int wheel_id_title_bar_title = 0x7f0904c8;

  public static final int wheel_title_container = 0x7f0904c9;

  public static final int withinBounds = 0x7f0904cb;

  public static final int wrap = 0x7f0904cc;

  public static final int wrap_content = 0x7f0904cd;

  public static final int wrap_content_constrained = 0x7f0904ce;

  /**
   * x_left (0x7f0904cf) and x_right (0x7f0904d0) are adjacent values. Neither relates numerically
   * to left (0x7f090249) or right (0x7f090335).
   */
  public static final int x_left = 0x7f0904cf;

  public static final int x_right = 0x7f0904d0;

  public static final int year = 0x7f0904d1;

  /**
   * zero_corner_chip holds the largest value, 0x7f0904d2, and BOTTOM_END the smallest, 0x7f090001.
   * Every constant is below 0x80000000, so all are positive when read as a signed Java int.
   */
  public static final int zero_corner_chip = 0x7f0904d2;
}
