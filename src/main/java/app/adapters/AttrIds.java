/*
 * Three fixed arrays of theme attribute ids, grouped by the prefixes in their names: general
 * theme, width and keyboard.
 */
package app.adapters;

import ltd.kran.dict.R;

public abstract class AttrIds {

    /**
     * When such an array is passed to obtainStyledAttributes, each value comes back at the
     * position of its id. Inserting or reordering entries therefore shifts the index of every
     * later attribute.
     */
    public static final int[] themeAttrs = {R.attr.attr_act_bg, R.attr.attr_app_logo, R.attr.attr_app_logo_cloud, R.attr.attr_app_logo_txt, R.attr.attr_bar, R.attr.attr_days, R.attr.attr_draw_bd, R.attr.attr_draw_color0, R.attr.attr_draw_ic, R.attr.attr_statistics_bg, R.attr.attr_statistics_line, R.attr.attr_statistics_progress, R.attr.attr_statistics_today, R.attr.attr_statistics_todo, R.attr.attr_status_color, R.attr.attr_word_item, R.attr.attr_word_item_exit};

    public static final int[] widthAttrs = {R.attr.attr_width_inner_percent, R.attr.attr_width_small_height_dp, R.attr.attr_width_small_width_dp};
    public static final int[] keyboardAttrs = {R.attr.attr_keyboard_keybg, R.attr.attr_keyboard_keybg_pressed, R.attr.attr_keyboard_keytxt, R.attr.attr_keyboard_keytxt_pressed, R.attr.attr_keyboard_keytxt_sizedp, R.attr.attr_keyboard_normal_col, R.attr.attr_keyboard_normal_row, R.attr.attr_keyboard_numbg, R.attr.attr_keyboard_numtxt, R.attr.attr_keyboard_numtxt_sizedp, R.attr.attr_show_num, R.attr.attr_three_row};
}
