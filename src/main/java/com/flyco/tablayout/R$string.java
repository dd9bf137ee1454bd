/*
 * Maps string resource names to the integer IDs that Android resource lookups take, so code can
 * pass, for example, R$string.mtrl_picker_cancel to a getString call instead of a raw number. The
 * class holds only static final int constants and a private constructor, so it has no state and is
 * never instantiated. Every value shares the 0x7f10 high bits, which places them all in one
 * resource type range.
 */
package com.flyco.tablayout;

/**
 * Each field is a constant variable initialized with a literal, so the Java compiler copies its
 * value into any class that reads it. Editing a value here does not change classes already
 * compiled against the old one, so the IDs must stay in step with the packaged resource table.
 */
public final class R$string {
  /**
   * The abc_ entries run in steps of one from 0x7f100004 through 0x7f10001e, which gives 27 names
   * in alphabetical order.
   */
  public static final int abc_action_bar_home_description = 0x7f100004;
  public static final int abc_action_bar_up_description = 0x7f100005;
  public static final int abc_action_menu_overflow_description = 0x7f100006;
  public static final int abc_action_mode_done = 0x7f100007;
  public static final int abc_activity_chooser_view_see_all = 0x7f100008;
  public static final int abc_activitychooserview_choose_application = 0x7f100009;
  public static final int abc_capital_off = 0x7f10000a;
  public static final int abc_capital_on = 0x7f10000b;
  public static final int abc_menu_alt_shortcut_label = 0x7f10000c;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000d;
  public static final int abc_menu_delete_shortcut_label = 0x7f10000e;
  public static final int abc_menu_enter_shortcut_label = 0x7f10000f;
  public static final int abc_menu_function_shortcut_label = 0x7f100010;
  public static final int abc_menu_meta_shortcut_label = 0x7f100011;
  public static final int abc_menu_shift_shortcut_label = 0x7f100012;
  public static final int abc_menu_space_shortcut_label = 0x7f100013;
  public static final int abc_menu_sym_shortcut_label = 0x7f100014;
  public static final int abc_prepend_shortcut_label = 0x7f100015;
  public static final int abc_search_hint = 0x7f100016;
  public static final int abc_searchview_description_clear = 0x7f100017;
  public static final int abc_searchview_description_query = 0x7f100018;
  public static final int abc_searchview_description_search = 0x7f100019;
  public static final int abc_searchview_description_submit = 0x7f10001a;
  public static final int abc_searchview_description_voice = 0x7f10001b;
  public static final int abc_shareactionprovider_share_with = 0x7f10001c;
  public static final int abc_shareactionprovider_share_with_application = 0x7f10001d;
  public static final int abc_toolbar_collapse_description = 0x7f10001e;
  /**
   * The sequence jumps here from 0x7f10001e to 0x7f100042, and later gaps recur, such as
   * 0x7f10004d to 0x7f10004f and 0x7f100069 to 0x7f100083. IDs ascend with the names but are not
   * contiguous, so never derive one ID by adding an offset to another.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f100042;
  public static final int bottom_sheet_behavior = 0x7f100043;
  public static final int character_counter_content_description = 0x7f10004b;
  public static final int character_counter_overflowed_content_description = 0x7f10004c;
  public static final int character_counter_pattern = 0x7f10004d;
  public static final int chip_text = 0x7f10004f;
  public static final int clear_text_end_icon_content_description = 0x7f100050;
  public static final int error_icon_content_description = 0x7f10005a;
  public static final int exposed_dropdown_menu_content_description = 0x7f10005b;
  public static final int fab_transformation_scrim_behavior = 0x7f10005c;
  public static final int fab_transformation_sheet_behavior = 0x7f10005d;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f10005e;
  public static final int icon_content_description = 0x7f100066;
  public static final int item_view_role_description = 0x7f100069;
  /**
   * These two entries take adjacent IDs, 0x7f100083 and 0x7f100084. The end entry sorts before
   * start because the order follows the names alphabetically, not their meaning.
   */
  public static final int material_slider_range_end = 0x7f100083;
  public static final int material_slider_range_start = 0x7f100084;
  /**
   * This begins an unbroken run that continues through the mtrl_picker_ block, from 0x7f10008c to
   * 0x7f1000ae, 35 consecutive IDs.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f10008c;
  public static final int mtrl_chip_close_icon_content_description = 0x7f10008d;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f10008e;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f10008f;
  public static final int mtrl_picker_a11y_next_month = 0x7f100090;
  public static final int mtrl_picker_a11y_prev_month = 0x7f100091;
  public static final int mtrl_picker_announce_current_selection = 0x7f100092;
  public static final int mtrl_picker_cancel = 0x7f100093;
  public static final int mtrl_picker_confirm = 0x7f100094;
  public static final int mtrl_picker_date_header_selected = 0x7f100095;
  public static final int mtrl_picker_date_header_title = 0x7f100096;
  public static final int mtrl_picker_date_header_unselected = 0x7f100097;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f100098;
  public static final int mtrl_picker_invalid_format = 0x7f100099;
  public static final int mtrl_picker_invalid_format_example = 0x7f10009a;
  public static final int mtrl_picker_invalid_format_use = 0x7f10009b;
  public static final int mtrl_picker_invalid_range = 0x7f10009c;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f10009d;
  public static final int mtrl_picker_out_of_range = 0x7f10009e;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f10009f;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1000a0;
  public static final int mtrl_picker_range_header_selected = 0x7f1000a1;
  public static final int mtrl_picker_range_header_title = 0x7f1000a2;
  public static final int mtrl_picker_range_header_unselected = 0x7f1000a3;
  public static final int mtrl_picker_save = 0x7f1000a4;
  public static final int mtrl_picker_text_input_date_hint = 0x7f1000a5;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1000a6;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1000a7;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f1000a8;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f1000a9;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f1000aa;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1000ab;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1000ac;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1000ad;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1000ae;
  /**
   * After a gap from 0x7f1000ae, the values from 0x7f1000b4 through 0x7f1000b8 are again
   * consecutive.
   */
  public static final int password_toggle_content_description = 0x7f1000b4;
  public static final int path_password_eye = 0x7f1000b5;
  public static final int path_password_eye_mask_strike_through = 0x7f1000b6;
  public static final int path_password_eye_mask_visible = 0x7f1000b7;
  public static final int path_password_strike_through = 0x7f1000b8;
  /**
   * The IDs skip from 0x7f1000b8 to 0x7f1000bc here, so the last two entries stand apart from the
   * run above them.
   */
  public static final int search_menu_title = 0x7f1000bc;
  public static final int status_bar_notification_info_overflow = 0x7f1000bd;
  /**
   * The private constructor blocks instantiation, and the final class allows no subclass, so the
   * fields are reached only through the class name.
   */
  private R$string() {}
}
