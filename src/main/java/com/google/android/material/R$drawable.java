/*
 * Holds int resource identifiers for drawables, one public static final field per name, for code
 * that passes them to Android resource lookups. Most fields get their value in their declaration.
 * That makes them compile-time constants, which referencing classes copy into their own bytecode.
 * Ten fields are left blank and assigned in the static initializer, so code that reads one of
 * those ten fetches the value from this class, which triggers its initialization first. Nothing
 * changes after initialization and no instance can be made, so the only ordering rule is the
 * JVM's: the static block runs before any blank field is read.
 */
package com.google.android.material;

/**
 * Final, with only static members, so it cannot be subclassed and serves purely as a namespace of
 * identifiers. Field values rise strictly from top to bottom, in step with the alphabetical order
 * of the names, and no two fields in the class share a value.
 */
public final class R$drawable {
  /**
   * Every value here has the same 0x7f08 upper half, and only the low 16 bits differ between
   * entries (here 0x00ff). Callers should treat the whole int as an opaque key passed to resource
   * lookups rather than do arithmetic on it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800ff;
  public static final int abc_action_bar_item_background_material = 0x7f080100;
  public static final int abc_btn_borderless_material = 0x7f080101;
  public static final int abc_btn_check_material = 0x7f080102;
  public static final int abc_btn_check_material_anim = 0x7f080103;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080104;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080105;
  public static final int abc_btn_colored_material = 0x7f080106;
  public static final int abc_btn_default_mtrl_shape = 0x7f080107;
  public static final int abc_btn_radio_material = 0x7f080108;
  public static final int abc_btn_radio_material_anim = 0x7f080109;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08010a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08010b;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08010c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08010d;
  public static final int abc_cab_background_internal_bg = 0x7f08010e;
  public static final int abc_cab_background_top_material = 0x7f08010f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080110;
  public static final int abc_control_background_material = 0x7f080111;
  public static final int abc_dialog_material_background = 0x7f080112;
  public static final int abc_edit_text_material = 0x7f080113;
  public static final int abc_ic_ab_back_material = 0x7f080114;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080115;
  public static final int abc_ic_clear_material = 0x7f080116;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080117;
  public static final int abc_ic_go_search_api_material = 0x7f080118;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080119;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08011a;
  public static final int abc_ic_menu_overflow_material = 0x7f08011b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08011c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08011d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08011e;
  public static final int abc_ic_search_api_material = 0x7f08011f;
  public static final int abc_ic_voice_search_api_material = 0x7f080120;
  public static final int abc_item_background_holo_dark = 0x7f080121;
  public static final int abc_item_background_holo_light = 0x7f080122;
  public static final int abc_list_divider_material = 0x7f080123;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080124;
  public static final int abc_list_focused_holo = 0x7f080125;
  public static final int abc_list_longpressed_holo = 0x7f080126;
  public static final int abc_list_pressed_holo_dark = 0x7f080127;
  public static final int abc_list_pressed_holo_light = 0x7f080128;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080129;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08012a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08012b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08012c;
  public static final int abc_list_selector_holo_dark = 0x7f08012d;
  public static final int abc_list_selector_holo_light = 0x7f08012e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08012f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080130;
  public static final int abc_ratingbar_indicator_material = 0x7f080131;
  public static final int abc_ratingbar_material = 0x7f080132;
  public static final int abc_ratingbar_small_material = 0x7f080133;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080134;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080135;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080136;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080137;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080138;
  public static final int abc_seekbar_thumb_material = 0x7f080139;
  public static final int abc_seekbar_tick_mark_material = 0x7f08013a;
  public static final int abc_seekbar_track_material = 0x7f08013b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08013c;
  public static final int abc_spinner_textfield_background_material = 0x7f08013d;
  public static final int abc_star_black_48dp = 0x7f08013e;
  public static final int abc_star_half_black_48dp = 0x7f08013f;
  public static final int abc_switch_thumb_material = 0x7f080140;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080141;
  public static final int abc_tab_indicator_material = 0x7f080142;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080143;
  public static final int abc_text_cursor_material = 0x7f080144;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080145;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080146;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080147;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080148;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080149;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08014a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08014b;
  public static final int abc_textfield_search_material = 0x7f08014c;
  public static final int abc_vector_test = 0x7f08014d;
  /**
   * The sequence jumps here from 0x7f08014d to 0x7f08016a, skipping 28 values, so an identifier
   * cannot be derived by adding an offset to a neighbouring one.
   */
  public static final int avd_hide_password = 0x7f08016a;
  public static final int avd_show_password = 0x7f08016b;
  public static final int btn_checkbox_checked_mtrl = 0x7f0801b5;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801b6;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801b7;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801b8;
  public static final int btn_radio_off_mtrl = 0x7f0801c0;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801c1;
  public static final int btn_radio_on_mtrl = 0x7f0801c2;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801c3;
  public static final int design_fab_background = 0x7f080288;
  public static final int design_ic_visibility = 0x7f080289;
  public static final int design_ic_visibility_off = 0x7f08028a;
  /**
   * Blank final with no initializer, so it is not a constant variable and is not copied into other
   * classes. Its value, 0x7f08028b, comes from the static block and sits between its neighbours
   * 0x7f08028a and 0x7f08028c, keeping the ascending order intact.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 0x7f08028c;
  public static final int ic_clock_black_24dp = 0x7f0804dc;
  public static final int ic_keyboard_black_24dp = 0x7f080593;
  public static final int ic_m3_chip_check = 0x7f0805bb;
  public static final int ic_m3_chip_checked_circle = 0x7f0805bc;
  public static final int ic_m3_chip_close = 0x7f0805bd;
  public static final int ic_mtrl_checked_circle = 0x7f0805d4;
  public static final int ic_mtrl_chip_checked_black = 0x7f0805d5;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0805d6;
  public static final int ic_mtrl_chip_close_circle = 0x7f0805d7;
  public static final int m3_appbar_background = 0x7f0807ae;
  public static final int m3_popupmenu_background_overlay = 0x7f0807af;
  public static final int m3_radiobutton_ripple = 0x7f0807b0;
  public static final int m3_selection_control_ripple = 0x7f0807b1;
  public static final int m3_tabs_background = 0x7f0807b2;
  public static final int m3_tabs_line_indicator = 0x7f0807b3;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0807b4;
  public static final int m3_tabs_transparent_background = 0x7f0807b5;
  public static final int material_cursor_drawable = 0x7f0807c4;
  /**
   * Assigned 0x7f0807c5 in the static block, filling the slot between 0x7f0807c4 above and
   * 0x7f0807c6 below. Like the other blank fields, code reading it gets the value at run time from
   * this class.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 0x7f0807c6;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0807c8;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0807c9;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0807ca;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0807cb;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0807cc;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0807cd;
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0807e6;
  /**
   * First of three consecutive blank fields, given 0x7f0807e7, 0x7f0807e8 and 0x7f0807e9 in the
   * static block. These continue straight on from 0x7f0807e6 above and lead into 0x7f0807ea below,
   * so the run has no gap.
   */
  public static final int mtrl_checkbox_button;
  public static final int mtrl_checkbox_button_checked_unchecked;
  public static final int mtrl_checkbox_button_icon;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0807ea;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0807eb;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0807ec;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0807ed;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0807ee;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0807ef;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0807f0;
  public static final int mtrl_dialog_background = 0x7f0807f1;
  /**
   * Blank field set to 0x7f0807f2 in the static block, between 0x7f0807f1 and 0x7f0807f3.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0807f3;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0807f4;
  /**
   * Blank field set to 0x7f0807f5 in the static block, completing the run 0x7f0807f3 to 0x7f0807f6
   * around it.
   */
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_check_mark = 0x7f0807f6;
  public static final int mtrl_ic_checkbox_checked = 0x7f0807f7;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f0807f8;
  public static final int mtrl_ic_error = 0x7f0807f9;
  public static final int mtrl_ic_indeterminate = 0x7f0807fa;
  /**
   * Blank field set to 0x7f0807fb in the static block. It sits between 0x7f0807fa and 0x7f0807fc,
   * so the identifiers from 0x7f0807e6 through 0x7f08080a form one unbroken run.
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 0x7f0807fc;
  public static final int mtrl_popupmenu_background_overlay = 0x7f0807fd;
  public static final int mtrl_switch_thumb = 0x7f0807fe;
  public static final int mtrl_switch_thumb_checked = 0x7f0807ff;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080800;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080801;
  public static final int mtrl_switch_thumb_pressed = 0x7f080802;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080803;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080804;
  public static final int mtrl_switch_thumb_unchecked = 0x7f080805;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080806;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080807;
  public static final int mtrl_switch_track = 0x7f080808;
  public static final int mtrl_switch_track_decoration = 0x7f080809;
  public static final int mtrl_tabs_default_indicator = 0x7f08080a;
  /**
   * Blank field set to 0x7f08081d in the static block. Unlike the other blank fields, its
   * neighbours are not adjacent: 0x7f08080a comes before and 0x7f08082f after, so the numbering
   * has gaps on both sides here.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 0x7f08082f;
  /**
   * The value 0x7f080830 is skipped between this entry and the one above, another gap in the
   * numbering.
   */
  public static final int notification_bg = 0x7f080831;
  public static final int notification_bg_low = 0x7f080832;
  public static final int notification_bg_low_normal = 0x7f080833;
  public static final int notification_bg_low_pressed = 0x7f080834;
  public static final int notification_bg_normal = 0x7f080835;
  public static final int notification_bg_normal_pressed = 0x7f080836;
  public static final int notification_icon_background = 0x7f080837;
  public static final int notification_template_icon_bg = 0x7f080838;
  public static final int notification_template_icon_low_bg = 0x7f080839;
  public static final int notification_tile_bg = 0x7f08083a;
  public static final int notify_panel_notification_icon_bg = 0x7f08083b;
  /**
   * A large jump, from 0x7f08083b to 0x7f080a31, comes before this entry. The last three values
   * still keep the strictly ascending order.
   */
  public static final int test_level_drawable = 0x7f080a31;
  public static final int tooltip_frame_dark = 0x7f080a43;
  public static final int tooltip_frame_light = 0x7f080a44;

  static {
    // Assigns each of the ten blank finals exactly once, as the language requires for a static
    // final field declared without an initializer. Dropping or repeating any line here stops
    // compilation. Because these values are set here rather than in the declarations, classes
    // referencing these ten read the field at run time. References to the other fields were fixed
    // when the referencing class was compiled, so changing one of those values also needs that
    // class recompiled.
    design_password_eye = 0x7f08028b;
    material_ic_calendar_black_24dp = 0x7f0807c5;
    material_ic_edit_black_24dp = 0x7f0807c7;
    mtrl_checkbox_button = 0x7f0807e7;
    mtrl_checkbox_button_checked_unchecked = 0x7f0807e8;
    mtrl_checkbox_button_icon = 0x7f0807e9;
    mtrl_dropdown_arrow = 0x7f0807f2;
    mtrl_ic_cancel = 0x7f0807f5;
    mtrl_navigation_bar_item_background = 0x7f0807fb;
    navigation_empty_icon = 0x7f08081d;
  }

  /**
   * Private and empty so the class cannot be instantiated from outside, and all access goes
   * through the static fields.
   */
  private R$drawable() {}
}
