/*
 * Wires the settings screen's inflated views into typed fields and keeps its data-binding state.
 * The static block builds two lookup tables: one for the included toolbar layout and one from view
 * id to a slot number. The public constructor has `mapBindings` walk the inflated view tree and
 * fill a 175-slot array using those tables. The private constructor then casts each slot and
 * passes it up to the superclass, in a fixed order. After that, the only binding work is tracking
 * dirty flags and forwarding invalidation, lifecycle and execution to the nested toolbar binding.
 */
package com.garsavex.okcam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the settings layout. It binds no expressions of its own, so its state is
 * just the slot wiring plus one observed local field: the included toolbar binding.
 */
public class ActivityNovatekSettingBindingImpl extends ActivityNovatekSettingBinding {

    /**
     * Describes the included layouts that `mapBindings` must turn into nested bindings rather than
     * plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that needs a field to its slot in the bindings array; `mapBindings` looks
     * up every child's id here and stores the view at that index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 175 is the size of the bindings array: slot 0 is the root, slot 1 is the toolbar
        // include, and slots 2 through 174 come from the id table below. The same count is passed
        // to `mapBindings` in the public constructor, so the two must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(175);
        // The three arrays are parallel: the include tag name, the slot that receives its binding,
        // and the layout to inflate. This call says the view in slot 0 contains one
        // `include_toolbar`, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.garsavex.okcam.R.layout.include_toolbar});
        // Slot numbers here must be unique and below 175. The private constructor reads the array
        // by these same numbers, so moving a view to another slot means editing its cast there as
        // well.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the content container and is later cast to `LinearLayout`. If the layout
        // used a different widget type for this id, that cast would fail at construction.
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_content, 2);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_camera_ssid, 3);
        sViewsWithIds.put(com.garsavex.okcam.R.id.wifi_ssid, 4);
        sViewsWithIds.put(com.garsavex.okcam.R.id.xc_camera, 5);
        sViewsWithIds.put(com.garsavex.okcam.R.id.wifi_pwd, 6);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_cyclic_record, 7);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_loop_time, 8);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_cyclic_record, 9);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_cyclic_record, 10);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_camera_quality, 11);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_video_preview, 12);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView3, 13);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView3, 14);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_camera_quality, 15);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_photo_mode, 16);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_photo_resolution, 17);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_xy, 18);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_photo_resolution, 19);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_photo_resolution, 20);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_gsensor_level, 21);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_g_sensor, 22);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView1, 23);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView1, 24);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_cam_sensor_level, 25);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_parking_monitor, 26);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_parking_monitor, 27);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_parking_monitor, 28);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_parking_monitor1, 29);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_parking_monitor1, 30);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_parking_monitor1, 31);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_daylight_time, 32);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_daylight_time, 33);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_daylight_time, 34);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_gps_switch, 35);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_gps_switch, 36);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_gps_switch, 37);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_speed_unit, 38);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_speed_unit, 39);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_speed_unit, 40);
        sViewsWithIds.put(com.garsavex.okcam.R.id.speed_unit_iv, 41);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_time_zone, 42);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_time_zone, 43);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_time_zone, 44);
        sViewsWithIds.put(com.garsavex.okcam.R.id.time_zone_iv, 45);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_sound_recording, 46);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_loop_recording, 47);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_sound_recording, 48);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_gps_time_watermark, 49);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_gps_time_watermark, 50);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_gps_time_watermark, 51);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_time_format, 52);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_time_format, 53);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_time_format_right, 54);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_time_format, 55);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_screen_protector, 56);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_screen_saver, 57);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_screen_protector, 58);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_screen_protector, 59);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_screen_display, 60);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_screen_display, 61);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_screen_display2, 62);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_screen_display, 63);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_key_sound, 64);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_volume_set, 65);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_key_sound, 66);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_rear_image, 67);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_rear_image, 68);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_rear_image, 69);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_date_tag, 70);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_date_stamping, 71);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_date_tag, 72);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_wdr, 73);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_wdr, 74);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_wdr, 75);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_ev, 76);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_exposure_compensation, 77);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView2, 78);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView2, 79);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_ev, 80);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_Speech_prompt, 81);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_Speech_prompt, 82);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_Speech_prompt, 83);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_fill_light, 84);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_fill_light, 85);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_fill_light_arrow, 86);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_fill_light, 87);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_video_preview_direction, 88);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_video_preview_direction, 89);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_pre_preview_direction, 90);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_1_p, 91);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_post_position_camera, 92);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_post_position_camera, 93);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_post_preview_direction, 94);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_2_p, 95);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_led_flash, 96);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_led_flash, 97);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_iv_led_flash, 98);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_led_flash_extend, 99);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_gps, 100);
        sViewsWithIds.put(com.garsavex.okcam.R.id.gps, 101);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_camera_params, 102);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_camera_params, 103);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_camera_params, 104);
        sViewsWithIds.put(com.garsavex.okcam.R.id.ll_record_mode, 105);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_time_watermark, 106);
        sViewsWithIds.put(com.garsavex.okcam.R.id.video_stamp, 107);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_time_watermark_switch, 108);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_motion_detection, 109);
        sViewsWithIds.put(com.garsavex.okcam.R.id.m_t, 110);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_motion_detection, 111);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_delay_rec, 112);
        // Slot 113 is the first view passed after the toolbar-independent arguments in the
        // superclass call. It shows how each slot number here is read back positionally there.
        sViewsWithIds.put(com.garsavex.okcam.R.id.d_t, 113);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView7, 114);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_delay_rec, 115);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_delay_rec_frame, 116);
        sViewsWithIds.put(com.garsavex.okcam.R.id.d_t_frame, 117);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView7_frame, 118);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_delay_rec_frame, 119);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_wb, 120);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView4, 121);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView4, 122);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_wb, 123);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_iso, 124);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView5, 125);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView5, 126);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_iso, 127);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_sharpness, 128);
        sViewsWithIds.put(com.garsavex.okcam.R.id.textView6, 129);
        sViewsWithIds.put(com.garsavex.okcam.R.id.imageView6, 130);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_sharpness, 131);
        sViewsWithIds.put(com.garsavex.okcam.R.id.new_add_ll, 132);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_fatigue_drive, 133);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_fatigue_drive, 134);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_fatigue_drive, 135);
        sViewsWithIds.put(com.garsavex.okcam.R.id.fatigue_drive_iv, 136);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_Camera_rotation, 137);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_Camera_rotation, 138);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sb_Camera_rotation, 139);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_Formatting_reminder, 140);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_Formatting_reminder, 141);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_Formatting_reminder, 142);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_Formatting_reminder_a, 143);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_sound_sys, 144);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_voice_x, 145);
        sViewsWithIds.put(com.garsavex.okcam.R.id.xt_key_sound, 146);
        sViewsWithIds.put(com.garsavex.okcam.R.id.sys_voice_tv, 147);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_sys_voice, 148);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_light_source_frequency, 149);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_frequency, 150);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_light_source_frequency, 151);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_light_source_frequency, 152);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_camera_language, 153);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_camera_language, 154);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_language, 155);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_language, 156);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_FLASHLED, 157);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_flash_led, 158);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_iv_flash_led, 159);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_broadcast_volume, 160);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_broadcast_volume, 161);
        // The id `iv_` is used as it stands; it fills slot 162 and is cast to `ImageView` in the
        // constructor.
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_, 162);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_broadcast_volume, 163);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_recovery, 164);
        sViewsWithIds.put(com.garsavex.okcam.R.id.set_iv, 165);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_format, 166);
        sViewsWithIds.put(com.garsavex.okcam.R.id.iv_off, 167);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_fwversion, 168);
        sViewsWithIds.put(com.garsavex.okcam.R.id.version_img, 169);
        sViewsWithIds.put(com.garsavex.okcam.R.id.txtFwversion, 170);
        sViewsWithIds.put(com.garsavex.okcam.R.id.tv_fwversion, 171);
        sViewsWithIds.put(com.garsavex.okcam.R.id.rl_update, 172);
        sViewsWithIds.put(com.garsavex.okcam.R.id.update_img, 173);
        // The last id slot is 174, one below the array size of 175.
        sViewsWithIds.put(com.garsavex.okcam.R.id.txtUpdata, 174);
    }
    /**
     * The root view from slot 0. It is kept only so its tag can be cleared during construction.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Public entry used when inflating or binding. `mapBindings` returns an `Object[]` of 175
     * entries, each holding the view or nested binding found for that slot, or null if nothing
     * matched.
     */
    public ActivityNovatekSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 175, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and hands every slot to the superclass as a typed field.
     */
    private ActivityNovatekSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The `1` is the number of observed local fields, covering only the toolbar binding (local
        // field id 0 in `onFieldChange`). The remaining arguments are positional and must follow
        // the superclass constructor's parameter order. For example, the first cast reads
        // `bindings[113]`, which the id table assigned to `d_t`. Slot 1 is cast to the nested
        // toolbar binding type, not to a view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[136]
            , (android.widget.ImageView) bindings[101]
            , (com.garsavex.okcam.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[122]
            , (android.widget.ImageView) bindings[126]
            , (android.widget.ImageView) bindings[130]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[162]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[161]
            , (android.widget.ImageView) bindings[154]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[138]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[134]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[158]
            , (android.widget.ImageView) bindings[141]
            , (android.widget.ImageView) bindings[143]
            , (android.widget.ImageView) bindings[150]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[156]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[151]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[167]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[148]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[145]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.LinearLayout) bindings[132]
            , (android.widget.RelativeLayout) bindings[160]
            , (android.widget.RelativeLayout) bindings[153]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[137]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[112]
            , (android.widget.RelativeLayout) bindings[116]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[157]
            , (android.widget.RelativeLayout) bindings[133]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.RelativeLayout) bindings[166]
            , (android.widget.RelativeLayout) bindings[140]
            , (android.widget.RelativeLayout) bindings[168]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.RelativeLayout) bindings[149]
            , (android.widget.RelativeLayout) bindings[109]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[164]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[128]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[172]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[120]
            , (android.widget.RelativeLayout) bindings[73]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[139]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[72]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[34]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[37]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[51]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[66]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[111]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[28]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[69]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[48]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[83]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[108]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[75]
            , (android.widget.ImageView) bindings[165]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[147]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[129]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[159]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[155]
            , (android.widget.TextView) bindings[152]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[170]
            , (android.widget.TextView) bindings[174]
            , (android.widget.ImageView) bindings[173]
            , (android.widget.ImageView) bindings[169]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[146]
            );
        // Registers this object as the container of the toolbar binding, so the toolbar's rebind
        // requests and change notices pass through this binding.
        setContainedBinding(this.ilHead);
        // Slot 0 is the root `LinearLayout`. Its tag is cleared because the layout tag is only
        // needed to locate the view while mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of a binding from that view
        // return this instance.
        setRootTag(root);
        // At this point the field initializer has already set `mDirtyFlags` to all ones. This call
        // replaces that value with `0x2` and schedules the first bind.
        invalidateAll();
    }

    /**
     * Marks everything stale, both here and in the toolbar, and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of `mDirtyFlags` is made under the lock on this object. This keeps
        // flag sets from `onFieldChange` consistent with the reset in `executeBindings`.
        synchronized(this) {
                // This assigns rather than ORs, so any pending bit 0 is dropped. That loses
                // nothing, because bit 1 already means a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately.
        ilHead.invalidateAll();
        // Schedules the rebind rather than running `executeBindings` now. Repeated invalidations
        // before it runs collapse into one pass.
        requestRebind();
    }

    /**
     * Reports `true` if this binding's flags are nonzero or the toolbar has work of its own. For
     * example, flags of `0x1` return `true` without consulting the toolbar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock, because the toolbar binding guards its own state.
        if (ilHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner to the toolbar, so any observers it registers follow the
     * same lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ilHead.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * No variable is stored. The result is fixed at `true`, so every variable id, including an
     * unknown one, reports success and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Called by the base class when an observed local field changes. Since the constructor
     * declared one field, id 0 is the only id that is ever registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other id falls through and returns `false`, which means no rebind is
                // requested.
                return onChangeIlHead((com.garsavex.okcam.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a toolbar change into dirty bit 0. Returning `true` tells the base class to schedule a
     * rebind.
     */
    private boolean onChangeIlHead(com.garsavex.okcam.databinding.IncludeToolbarBinding ilHead, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps an earlier full-invalidation bit. For example, `0x2 | 0x1`
                    // gives `0x3`, and both bits are cleared together by `executeBindings`.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs from the scheduled rebind. With no expressions of its own, its only work is resetting
     * the flags and executing the toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the toolbar runs. A change raised during that run
            // therefore sets a fresh bit and triggers another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this binding's pass, rather than
        // waiting for its own schedule.
        executeBindingsOn(ilHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ilHead
        flag 1 (0x2L): null
    flag mapping end*/
}
