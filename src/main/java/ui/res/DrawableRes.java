/*
 * Maps each drawable name to a fixed int value through public static final fields on a final class
 * that only holds these values. Two declaration styles are mixed. Fields given a literal where
 * they are declared are compile-time constants, which javac copies into any class that reads them.
 * Blank finals get their value in the static initializer and are read from this class at run time,
 * which first triggers its initialization. Across both styles the values rise by one in
 * declaration order, with gaps between some groups of names.
 */
package ui.res;

public final class DrawableRes {
  /**
   * Blank final: it has no value at its declaration and receives 2131165213 in the static
   * initializer. Java requires exactly one assignment there, so deleting that assignment or adding
   * a second one fails compilation.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  /**
   * A constant expression: callers compiled against it hold 2131165214 as a literal, so a changed
   * value here reaches those classes only after they are rebuilt. Unlike the blank finals, it can
   * also serve as a switch case label.
   */
  public static final int abc_action_bar_item_background_material = 2131165214;

  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * Inline constants and blank finals interleave in one numbering. The static initializer's
   * 2131165217 sits directly before this 2131165218, so check both places for the next free value
   * when inserting a name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165218;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165219;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165224;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165225;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165226;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165227;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material = 2131165231;

  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material = 2131165234;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165235;

  public static final int abc_ic_clear_material = 2131165236;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material = 2131165238;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material = 2131165241;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material = 2131165245;

  public static final int abc_ic_star_black_16dp = 2131165246;

  public static final int abc_ic_star_black_36dp = 2131165247;

  public static final int abc_ic_star_black_48dp = 2131165248;

  public static final int abc_ic_star_half_black_16dp = 2131165249;

  public static final int abc_ic_star_half_black_36dp = 2131165250;

  public static final int abc_ic_star_half_black_48dp = 2131165251;

  public static final int abc_ic_voice_search_api_material = 2131165252;

  public static final int abc_item_background_holo_dark = 2131165253;

  public static final int abc_item_background_holo_light = 2131165254;

  public static final int abc_list_divider_material = 2131165255;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo = 2131165257;

  public static final int abc_list_longpressed_holo = 2131165258;

  public static final int abc_list_pressed_holo_dark = 2131165259;

  public static final int abc_list_pressed_holo_light = 2131165260;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165261;

  public static final int abc_list_selector_background_transition_holo_light = 2131165262;

  public static final int abc_list_selector_disabled_holo_dark = 2131165263;

  public static final int abc_list_selector_disabled_holo_light = 2131165264;

  public static final int abc_list_selector_holo_dark = 2131165265;

  public static final int abc_list_selector_holo_light = 2131165266;

  /**
   * This field and the four after it take 2131165267 to 2131165271 in the static initializer. That
   * fills the run between the inline 2131165266 above and 2131165272 below.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165272;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165273;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165274;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165275;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165276;

  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165285;

  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl_dark;

  public static final int abc_text_select_handle_left_mtrl_light;

  public static final int abc_text_select_handle_middle_mtrl_dark;

  public static final int abc_text_select_handle_middle_mtrl_light;

  public static final int abc_text_select_handle_right_mtrl_dark;

  public static final int abc_text_select_handle_right_mtrl_light;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * This closes the abc_ run at 2131165298. The next field starts at 2131165301, so 2131165299 and
   * 2131165300 are not used by this class.
   */
  public static final int abc_vector_test = 2131165298;

  public static final int btn_checkbox_checked_mtrl = 2131165301;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165302;

  public static final int btn_checkbox_unchecked_mtrl = 2131165303;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165304;

  public static final int btn_radio_off_mtrl = 2131165305;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165306;

  public static final int btn_radio_on_mtrl = 2131165307;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165308;

  /**
   * The numbering jumps from 2131165308 to 2131165391 here, and nothing in this class takes the
   * values in between.
   */
  public static final int notification_action_background = 2131165391;

  public static final int notification_bg = 2131165392;

  public static final int notification_bg_low = 2131165393;

  public static final int notification_bg_low_normal = 2131165394;

  public static final int notification_bg_low_pressed = 2131165395;

  public static final int notification_bg_normal = 2131165396;

  public static final int notification_bg_normal_pressed = 2131165397;

  public static final int notification_icon_background = 2131165398;

  public static final int notification_template_icon_bg = 2131165399;

  public static final int notification_template_icon_low_bg = 2131165400;

  public static final int notification_tile_bg = 2131165401;

  public static final int notify_panel_notification_icon_bg = 2131165402;

  /**
   * Another gap: the previous field ends at 2131165402 and this one starts at 2131165410. The two
   * tooltip frames then stay consecutive.
   */
  public static final int tooltip_frame_dark = 2131165410;

  public static final int tooltip_frame_light = 2131165411;

  // Assigned here rather than inline so these values are not compile-time constants.
  static {
    // Assignments keep the declaration order, so each value here fits the gaps left between the
    // inline constants above. Each of the 45 blank finals must be assigned here once. The block
    // runs during class initialization, before any outside code can read these fields.
    abc_ab_share_pack_mtrl_alpha = 2131165213;
    abc_btn_borderless_material = 2131165215;
    abc_btn_check_material = 2131165216;
    abc_btn_check_material_anim = 2131165217;
    abc_btn_colored_material = 2131165220;
    abc_btn_default_mtrl_shape = 2131165221;
    abc_btn_radio_material = 2131165222;
    abc_btn_radio_material_anim = 2131165223;
    abc_cab_background_internal_bg = 2131165228;
    abc_cab_background_top_material = 2131165229;
    abc_cab_background_top_mtrl_alpha = 2131165230;
    abc_dialog_material_background = 2131165232;
    abc_edit_text_material = 2131165233;
    abc_ic_commit_search_api_mtrl_alpha = 2131165237;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165239;
    abc_ic_menu_cut_mtrl_alpha = 2131165240;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165242;
    abc_ic_menu_selectall_mtrl_alpha = 2131165243;
    abc_ic_menu_share_mtrl_alpha = 2131165244;
    abc_list_divider_mtrl_alpha = 2131165256;
    abc_menu_hardkey_panel_mtrl_mult = 2131165267;
    abc_popup_background_mtrl_mult = 2131165268;
    abc_ratingbar_indicator_material = 2131165269;
    abc_ratingbar_material = 2131165270;
    abc_ratingbar_small_material = 2131165271;
    abc_seekbar_thumb_material = 2131165277;
    abc_seekbar_tick_mark_material = 2131165278;
    abc_seekbar_track_material = 2131165279;
    abc_spinner_mtrl_am_alpha = 2131165280;
    abc_spinner_textfield_background_material = 2131165281;
    abc_switch_thumb_material = 2131165282;
    abc_switch_track_mtrl_alpha = 2131165283;
    abc_tab_indicator_material = 2131165284;
    abc_text_cursor_material = 2131165286;
    abc_text_select_handle_left_mtrl_dark = 2131165287;
    abc_text_select_handle_left_mtrl_light = 2131165288;
    abc_text_select_handle_middle_mtrl_dark = 2131165289;
    abc_text_select_handle_middle_mtrl_light = 2131165290;
    abc_text_select_handle_right_mtrl_dark = 2131165291;
    abc_text_select_handle_right_mtrl_light = 2131165292;
    abc_textfield_activated_mtrl_alpha = 2131165293;
    abc_textfield_default_mtrl_alpha = 2131165294;
    abc_textfield_search_activated_mtrl_alpha = 2131165295;
    abc_textfield_search_default_mtrl_alpha = 2131165296;
    // The last assignment, 2131165297, is one below the inline 2131165298 of abc_vector_test, so
    // the two styles meet without a gap or an overlap.
    abc_textfield_search_material = 2131165297;
  }
}
