/*
 * Supplies a fixed table of named int constants that other code uses as drawable identifiers;
 * nothing runs here beyond holding those numbers. Callers read the fields statically, and because
 * each field is a compile-time constant, the Java compiler copies the number into the calling
 * class. A read therefore does not initialize this class, and a changed value reaches only code
 * that is recompiled against it. No state is shared or mutated, and no call order applies.
 */
package com.qmuiteam.qmui.arch;

/**
 * The class is final and holds only static fields, so it cannot be subclassed; together with the
 * private constructor at the end, no instance of it can exist.
 */
public final class R$drawable {
    /**
     * Values rise strictly from this first entry to the last, so no two fields share a number;
     * that lets any of them sit together as case labels in one switch without a duplicate-label
     * compile error. The names are also in alphabetical order, so scanning by name or by number
     * gives the same sequence.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * The value jumps here from 2131165252 to 2131165255, leaving two numbers with no name in this
     * class; looking one of them up against these fields finds no match.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * Another jump, from 2131165259 to 2131165263, skips three numbers, so neighbouring fields are
     * not always one apart even within the same name prefix.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165269;
    public static final int avd_show_password = 2131165270;
    /**
     * From 2131165270 to 2131165303 there are 32 numbers with no field here; code must not derive
     * one constant from another by adding an offset, since gaps like this break the arithmetic.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165303;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165304;
    public static final int btn_checkbox_unchecked_mtrl = 2131165305;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165306;
    public static final int btn_radio_off_mtrl = 2131165308;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165309;
    public static final int btn_radio_on_mtrl = 2131165310;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165311;
    /**
     * This group starts at 2131165316, five above the previous field's 2131165311, so only the
     * fields themselves give valid values.
     */
    public static final int design_fab_background = 2131165316;
    public static final int design_ic_visibility = 2131165317;
    public static final int design_ic_visibility_off = 2131165318;
    public static final int design_password_eye = 2131165319;
    public static final int design_snackbar_background = 2131165320;
    /**
     * The jump from 2131165320 to 2131165370 leaves 49 unnamed numbers between these neighbours.
     */
    public static final int ic_mtrl_checked_circle = 2131165370;
    public static final int ic_mtrl_chip_checked_black = 2131165371;
    public static final int ic_mtrl_chip_checked_circle = 2131165372;
    public static final int ic_mtrl_chip_close_circle = 2131165373;
    /**
     * The widest gap in the table falls here: 2131165373 to 2131165488 leaves 114 numbers with no
     * field.
     */
    public static final int mtrl_dialog_background = 2131165488;
    public static final int mtrl_dropdown_arrow = 2131165489;
    public static final int mtrl_ic_arrow_drop_down = 2131165490;
    public static final int mtrl_ic_arrow_drop_up = 2131165491;
    public static final int mtrl_ic_cancel = 2131165492;
    public static final int mtrl_ic_error = 2131165493;
    /**
     * One number, 2131165494, is skipped between the previous entry and this one.
     */
    public static final int mtrl_popupmenu_background = 2131165495;
    public static final int mtrl_popupmenu_background_dark = 2131165496;
    public static final int mtrl_tabs_default_indicator = 2131165497;
    public static final int navigation_empty_icon = 2131165498;
    public static final int notification_action_background = 2131165499;
    public static final int notification_bg = 2131165500;
    public static final int notification_bg_low = 2131165501;
    public static final int notification_bg_low_normal = 2131165502;
    public static final int notification_bg_low_pressed = 2131165503;
    public static final int notification_bg_normal = 2131165504;
    public static final int notification_bg_normal_pressed = 2131165505;
    public static final int notification_icon_background = 2131165506;
    public static final int notification_template_icon_bg = 2131165507;
    public static final int notification_template_icon_low_bg = 2131165508;
    public static final int notification_tile_bg = 2131165509;
    public static final int notify_panel_notification_icon_bg = 2131165510;
    /**
     * The block that starts here is contiguous: 33 fields run from 2131165514 to 2131165546, each
     * exactly one above the last, since 2131165546 minus 2131165514 is 32.
     */
    public static final int qmui_divider = 2131165514;
    public static final int qmui_divider_bottom_bitmap = 2131165515;
    public static final int qmui_divider_top_bitmap = 2131165516;
    public static final int qmui_icon_checkbox_checked = 2131165517;
    public static final int qmui_icon_checkbox_normal = 2131165518;
    public static final int qmui_icon_checkmark = 2131165519;
    public static final int qmui_icon_chevron = 2131165520;
    public static final int qmui_icon_notify_done = 2131165521;
    public static final int qmui_icon_notify_error = 2131165522;
    public static final int qmui_icon_notify_info = 2131165523;
    public static final int qmui_icon_popup_close = 2131165524;
    public static final int qmui_icon_popup_close_with_bg = 2131165525;
    public static final int qmui_icon_pull_down = 2131165526;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131165527;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131165528;
    public static final int qmui_icon_scroll_bar = 2131165529;
    public static final int qmui_icon_switch_checked = 2131165530;
    public static final int qmui_icon_switch_normal = 2131165531;
    public static final int qmui_icon_tip_new = 2131165532;
    public static final int qmui_icon_topbar_back = 2131165533;
    public static final int qmui_popup_arrow_down = 2131165534;
    public static final int qmui_popup_bg = 2131165535;
    public static final int qmui_s_checkbox = 2131165536;
    public static final int qmui_s_icon_switch = 2131165537;
    public static final int qmui_s_list_item_bg_1 = 2131165538;
    public static final int qmui_s_list_item_bg_2 = 2131165539;
    public static final int qmui_s_switch_thumb = 2131165540;
    public static final int qmui_s_switch_track = 2131165541;
    public static final int qmui_switch_thumb = 2131165542;
    public static final int qmui_switch_thumb_checked = 2131165543;
    public static final int qmui_switch_track = 2131165544;
    public static final int qmui_switch_track_checked = 2131165545;
    public static final int qmui_tips_point = 2131165546;
    /**
     * These four fields take the consecutive values 2131165555 to 2131165558, after nine unnamed
     * numbers following 2131165546.
     */
    public static final int shadow_bottom = 2131165555;
    public static final int shadow_left = 2131165556;
    public static final int shadow_right = 2131165557;
    public static final int shadow_top = 2131165558;
    /**
     * Eleven numbers are skipped between 2131165558 and this entry's 2131165570.
     */
    public static final int test_custom_background = 2131165570;
    public static final int tooltip_frame_dark = 2131165571;
    /**
     * The largest value, 2131165572, stays below Integer.MAX_VALUE of 2147483647, so every
     * constant fits in an int and is positive; a comparison such as value > 0 holds for all of
     * them.
     */
    public static final int tooltip_frame_light = 2131165572;

    /**
     * The empty private constructor blocks instantiation, even from outside the package; the class
     * is used only through its static fields.
     */
    private R$drawable() {
    }
}
