/*
 * Maps Android layout resource ids and root-view tag strings to binding objects by extending
 * DataBinderMapper. A lookup from layout id to a dense local number (1 to 53) selects a bucket of
 * fifty. A per-bucket switch then checks the root view's tag against the one string it expects
 * before constructing the matching binding class. A second map, built on first use, answers the
 * reverse question, tag string to layout id, and a one-entry table names binding resource ids. All
 * tables are static and filled once, and the layouts listed in each must stay in step.
 */
package com.garsavex.okcam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.databinding.ActivityAboutBindingImpl;
import com.garsavex.okcam.databinding.ActivityCommitBindingImpl;
import com.garsavex.okcam.databinding.ActivityConnStep1BindingImpl;
import com.garsavex.okcam.databinding.ActivityConnStep2BindingImpl;
import com.garsavex.okcam.databinding.ActivityDeviceAddGuideBindingImpl;
import com.garsavex.okcam.databinding.ActivityEditPersonInfoBindingImpl;
import com.garsavex.okcam.databinding.ActivityEditViewBindingImpl;
import com.garsavex.okcam.databinding.ActivityExtraWarrantyTimeBindingImpl;
import com.garsavex.okcam.databinding.ActivityExtraWarrantyTimeNew2BindingImpl;
import com.garsavex.okcam.databinding.ActivityExtraWarrantyTimeNewBindingImpl;
import com.garsavex.okcam.databinding.ActivityFeedBackBindingImpl;
import com.garsavex.okcam.databinding.ActivityGiftBindingImpl;
import com.garsavex.okcam.databinding.ActivityGppreviewBindingImpl;
import com.garsavex.okcam.databinding.ActivityGpsUpdateBindingImpl;
import com.garsavex.okcam.databinding.ActivityGuideBindingImpl;
import com.garsavex.okcam.databinding.ActivityGuideStepBindingImpl;
import com.garsavex.okcam.databinding.ActivityHisiFilePhotoBindingImpl;
import com.garsavex.okcam.databinding.ActivityHisiFileVideoBindingImpl;
import com.garsavex.okcam.databinding.ActivityHisiPreviewBindingImpl;
import com.garsavex.okcam.databinding.ActivityHisiSubSettingBindingImpl;
import com.garsavex.okcam.databinding.ActivityLanguageBindingImpl;
import com.garsavex.okcam.databinding.ActivityLoginBindingImpl;
import com.garsavex.okcam.databinding.ActivityMainTabBindingImpl;
import com.garsavex.okcam.databinding.ActivityModifyPasswordBindingImpl;
import com.garsavex.okcam.databinding.ActivityModifyUserNameBindingImpl;
import com.garsavex.okcam.databinding.ActivityMydeviceBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekFileBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekPasswordSettingBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekPhotoFileBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekSettingBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekSubSettingBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekUpdateSettingBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekVideoFileBindingImpl;
import com.garsavex.okcam.databinding.ActivityNovatekWifiNameBindingImpl;
import com.garsavex.okcam.databinding.ActivityRegisterBindingImpl;
import com.garsavex.okcam.databinding.ActivitySunplusVideoPreviewBindingImpl;
import com.garsavex.okcam.databinding.ActivityUserInfoBindingImpl;
import com.garsavex.okcam.databinding.ActivityVideoPreviewBindingImpl;
import com.garsavex.okcam.databinding.ActivityVipBenefitsnewBindingImpl;
import com.garsavex.okcam.databinding.ActivityVipBindingImpl;
import com.garsavex.okcam.databinding.ActivityWarrantyExtensionBindingImpl;
import com.garsavex.okcam.databinding.ActivityWebViewBindingImpl;
import com.garsavex.okcam.databinding.FragmentAlbumBindingImpl;
import com.garsavex.okcam.databinding.FragmentCameraFileBindingImpl;
import com.garsavex.okcam.databinding.FragmentDvrContainerBindingImpl;
import com.garsavex.okcam.databinding.FragmentDvrInfoBindingImpl;
import com.garsavex.okcam.databinding.FragmentFindBindingImpl;
import com.garsavex.okcam.databinding.FragmentMineBindingImpl;
import com.garsavex.okcam.databinding.FragmentNovatekFileBindingImpl;
import com.garsavex.okcam.databinding.FragmentSimpleApplicationBindingImpl;
import com.garsavex.okcam.databinding.GpNewFileActivityBindingImpl;
import com.garsavex.okcam.databinding.IncludeToolbarBindingImpl;
import com.garsavex.okcam.databinding.IncludeToolbarFileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in one of the internalGetViewDataBinding methods, and an
 * InnerLayoutIdLookup entry. Leaving out a lookup entry or a case makes that layout yield a null
 * binding or a 0 layout id instead of an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 53 in the order of the layouts. The value 0 is not used
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * an unknown layout. A new layout must take the next free number, and numbers must stay unique
   * so each case label matches one layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCOMMIT = 2;

  private static final int LAYOUT_ACTIVITYCONNSTEP1 = 3;

  private static final int LAYOUT_ACTIVITYCONNSTEP2 = 4;

  private static final int LAYOUT_ACTIVITYDEVICEADDGUIDE = 5;

  private static final int LAYOUT_ACTIVITYEDITPERSONINFO = 6;

  private static final int LAYOUT_ACTIVITYEDITVIEW = 7;

  private static final int LAYOUT_ACTIVITYEXTRAWARRANTYTIME = 8;

  private static final int LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW = 9;

  private static final int LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW2 = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 11;

  private static final int LAYOUT_ACTIVITYGIFT = 12;

  private static final int LAYOUT_ACTIVITYGPPREVIEW = 13;

  private static final int LAYOUT_ACTIVITYGPSUPDATE = 14;

  private static final int LAYOUT_ACTIVITYGUIDE = 15;

  private static final int LAYOUT_ACTIVITYGUIDESTEP = 16;

  private static final int LAYOUT_ACTIVITYHISIFILEPHOTO = 17;

  private static final int LAYOUT_ACTIVITYHISIFILEVIDEO = 18;

  private static final int LAYOUT_ACTIVITYHISIPREVIEW = 19;

  private static final int LAYOUT_ACTIVITYHISISUBSETTING = 20;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYMAINTAB = 23;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 24;

  private static final int LAYOUT_ACTIVITYMODIFYUSERNAME = 25;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 26;

  private static final int LAYOUT_ACTIVITYNOVATEKFILE = 27;

  private static final int LAYOUT_ACTIVITYNOVATEKPASSWORDSETTING = 28;

  private static final int LAYOUT_ACTIVITYNOVATEKPHOTOFILE = 29;

  private static final int LAYOUT_ACTIVITYNOVATEKSETTING = 30;

  private static final int LAYOUT_ACTIVITYNOVATEKSUBSETTING = 31;

  private static final int LAYOUT_ACTIVITYNOVATEKUPDATESETTING = 32;

  private static final int LAYOUT_ACTIVITYNOVATEKVIDEOFILE = 33;

  private static final int LAYOUT_ACTIVITYNOVATEKWIFINAME = 34;

  private static final int LAYOUT_ACTIVITYREGISTER = 35;

  private static final int LAYOUT_ACTIVITYSUNPLUSVIDEOPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYUSERINFO = 37;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 38;

  private static final int LAYOUT_ACTIVITYVIP = 39;

  private static final int LAYOUT_ACTIVITYVIPBENEFITSNEW = 40;

  private static final int LAYOUT_ACTIVITYWARRANTYEXTENSION = 41;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 42;

  private static final int LAYOUT_FRAGMENTALBUM = 43;

  private static final int LAYOUT_FRAGMENTCAMERAFILE = 44;

  private static final int LAYOUT_FRAGMENTDVRCONTAINER = 45;

  private static final int LAYOUT_FRAGMENTDVRINFO = 46;

  private static final int LAYOUT_FRAGMENTFIND = 47;

  private static final int LAYOUT_FRAGMENTMINE = 48;

  private static final int LAYOUT_FRAGMENTNOVATEKFILE = 49;

  /**
   * 50 is the highest number in bucket 0: (50 - 1) / 50 = 0, so this layout is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTSIMPLEAPPLICATION = 50;

  /**
   * 51 is the first number in bucket 1: (51 - 1) / 50 = 1, which is why this layout and the two
   * after it sit in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_GPNEWFILEACTIVITY = 51;

  private static final int LAYOUT_INCLUDETOOLBAR = 52;

  /**
   * The highest number, 53, equals the layout count and the initial capacity given to both lookup
   * maps below. A number past 100 would give bucket 2, which getDataBinder has no case for, so it
   * would come back as null.
   */
  private static final int LAYOUT_INCLUDETOOLBARFILE = 53;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Being static and final,
   * it is filled once when the class is initialised and is shared by all instances; it is sized
   * for its 53 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Runs once during class initialisation, before any method of the class can run, so lookups
    // never see a partly filled table. Each R.layout id here is distinct, so no put replaces an
    // earlier one; a repeated key would keep only the last value without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commit, LAYOUT_ACTIVITYCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conn_step1, LAYOUT_ACTIVITYCONNSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conn_step2, LAYOUT_ACTIVITYCONNSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_add_guide, LAYOUT_ACTIVITYDEVICEADDGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_person_info, LAYOUT_ACTIVITYEDITPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_view, LAYOUT_ACTIVITYEDITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra_warranty_time, LAYOUT_ACTIVITYEXTRAWARRANTYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra_warranty_time_new, LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra_warranty_time_new2, LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift, LAYOUT_ACTIVITYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gppreview, LAYOUT_ACTIVITYGPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gps_update, LAYOUT_ACTIVITYGPSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_step, LAYOUT_ACTIVITYGUIDESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hisi_file_photo, LAYOUT_ACTIVITYHISIFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hisi_file_video, LAYOUT_ACTIVITYHISIFILEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hisi_preview, LAYOUT_ACTIVITYHISIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hisi_sub_setting, LAYOUT_ACTIVITYHISISUBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab, LAYOUT_ACTIVITYMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_user_name, LAYOUT_ACTIVITYMODIFYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mydevice, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_file, LAYOUT_ACTIVITYNOVATEKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_password_setting, LAYOUT_ACTIVITYNOVATEKPASSWORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_photo_file, LAYOUT_ACTIVITYNOVATEKPHOTOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_setting, LAYOUT_ACTIVITYNOVATEKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_sub_setting, LAYOUT_ACTIVITYNOVATEKSUBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_update_setting, LAYOUT_ACTIVITYNOVATEKUPDATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_video_file, LAYOUT_ACTIVITYNOVATEKVIDEOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novatek_wifi_name, LAYOUT_ACTIVITYNOVATEKWIFINAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sunplus_video_preview, LAYOUT_ACTIVITYSUNPLUSVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_benefitsnew, LAYOUT_ACTIVITYVIPBENEFITSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warranty_extension, LAYOUT_ACTIVITYWARRANTYEXTENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_file, LAYOUT_FRAGMENTCAMERAFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dvr_container, LAYOUT_FRAGMENTDVRCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dvr_info, LAYOUT_FRAGMENTDVRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_novatek_file, LAYOUT_FRAGMENTNOVATEKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simple_application, LAYOUT_FRAGMENTSIMPLEAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gp_new_file_activity, LAYOUT_GPNEWFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    // Last entry: the number of puts here must match the LAYOUT_ constants and the 53 entries in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_file, LAYOUT_INCLUDETOOLBARFILE);
  }

  /**
   * Returns the binding for a single inflated root view. A layout id not in
   * INTERNAL_LAYOUT_ID_LOOKUP yields null rather than an error. A known layout with a missing tag
   * throws RuntimeException here, and one with a wrong tag throws IllegalArgumentException from
   * the bucket method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to the local number; an unknown id comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are known layouts. The 0 from a missed lookup skips to the final
    // return null without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The root view's plain tag must hold the layout's tag string, which the bucket methods
      // compare exactly.
      final Object tag = view.getTag();
      // The tag is required before a bucket is chosen, so any known layout with a null tag fails
      // here with the same message, whichever bucket it belongs to.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 53 numbers into groups of fifty; subtracting 1 first keeps 50 in group 0 and
      // puts 51 in group 1. For example, activity_login is 22, and (22 - 1) / 50 = 0, while
      // include_toolbar is 52, and (52 - 1) / 50 = 1. Any other quotient matches no case and falls
      // through to return null.
      switch((localizedLayoutId-1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id or for a quotient that has no bucket case.
    return null;
  }

  /**
   * Handles local numbers 1 to 50, one case per layout. Each case accepts exactly one tag, the
   * layout's path with suffix _0, and constructs that layout's binding class with the given
   * component and view. Any other tag throws IllegalArgumentException naming the layout and the
   * tag received. The switch covers every number from 1 to 50, so the final return null is reached
   * only for a number outside that range.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is the receiver of equals, so a tag of another type, such as an Integer,
        // simply compares unequal and leads to the throw below rather than to a
        // ClassCastException.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // A view tagged for a different layout is rejected here rather than bound with the wrong
        // binding class. The message gives the layout name and the received tag's toString value.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMIT: {
        if ("layout/activity_commit_0".equals(tag)) {
          return new ActivityCommitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_commit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNSTEP1: {
        if ("layout/activity_conn_step1_0".equals(tag)) {
          return new ActivityConnStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conn_step1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNSTEP2: {
        if ("layout/activity_conn_step2_0".equals(tag)) {
          return new ActivityConnStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conn_step2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEADDGUIDE: {
        if ("layout/activity_device_add_guide_0".equals(tag)) {
          return new ActivityDeviceAddGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_add_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPERSONINFO: {
        if ("layout/activity_edit_person_info_0".equals(tag)) {
          return new ActivityEditPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_person_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITVIEW: {
        if ("layout/activity_edit_view_0".equals(tag)) {
          return new ActivityEditViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXTRAWARRANTYTIME: {
        if ("layout/activity_extra_warranty_time_0".equals(tag)) {
          return new ActivityExtraWarrantyTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extra_warranty_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW: {
        if ("layout/activity_extra_warranty_time_new_0".equals(tag)) {
          return new ActivityExtraWarrantyTimeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extra_warranty_time_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXTRAWARRANTYTIMENEW2: {
        if ("layout/activity_extra_warranty_time_new2_0".equals(tag)) {
          return new ActivityExtraWarrantyTimeNew2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extra_warranty_time_new2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFT: {
        if ("layout/activity_gift_0".equals(tag)) {
          return new ActivityGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGPPREVIEW: {
        if ("layout/activity_gppreview_0".equals(tag)) {
          return new ActivityGppreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gppreview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGPSUPDATE: {
        if ("layout/activity_gps_update_0".equals(tag)) {
          return new ActivityGpsUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gps_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDESTEP: {
        if ("layout/activity_guide_step_0".equals(tag)) {
          return new ActivityGuideStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISIFILEPHOTO: {
        if ("layout/activity_hisi_file_photo_0".equals(tag)) {
          return new ActivityHisiFilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hisi_file_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISIFILEVIDEO: {
        if ("layout/activity_hisi_file_video_0".equals(tag)) {
          return new ActivityHisiFileVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hisi_file_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISIPREVIEW: {
        if ("layout/activity_hisi_preview_0".equals(tag)) {
          return new ActivityHisiPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hisi_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISISUBSETTING: {
        if ("layout/activity_hisi_sub_setting_0".equals(tag)) {
          return new ActivityHisiSubSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hisi_sub_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTAB: {
        if ("layout/activity_main_tab_0".equals(tag)) {
          return new ActivityMainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
        if ("layout/activity_modify_password_0".equals(tag)) {
          return new ActivityModifyPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYUSERNAME: {
        if ("layout/activity_modify_user_name_0".equals(tag)) {
          return new ActivityModifyUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_user_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYDEVICE: {
        if ("layout/activity_mydevice_0".equals(tag)) {
          return new ActivityMydeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mydevice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKFILE: {
        if ("layout/activity_novatek_file_0".equals(tag)) {
          return new ActivityNovatekFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKPASSWORDSETTING: {
        if ("layout/activity_novatek_password_setting_0".equals(tag)) {
          return new ActivityNovatekPasswordSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_password_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKPHOTOFILE: {
        if ("layout/activity_novatek_photo_file_0".equals(tag)) {
          return new ActivityNovatekPhotoFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_photo_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKSETTING: {
        if ("layout/activity_novatek_setting_0".equals(tag)) {
          return new ActivityNovatekSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKSUBSETTING: {
        if ("layout/activity_novatek_sub_setting_0".equals(tag)) {
          return new ActivityNovatekSubSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_sub_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKUPDATESETTING: {
        if ("layout/activity_novatek_update_setting_0".equals(tag)) {
          return new ActivityNovatekUpdateSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_update_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKVIDEOFILE: {
        if ("layout/activity_novatek_video_file_0".equals(tag)) {
          return new ActivityNovatekVideoFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_video_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOVATEKWIFINAME: {
        if ("layout/activity_novatek_wifi_name_0".equals(tag)) {
          return new ActivityNovatekWifiNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_novatek_wifi_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUNPLUSVIDEOPREVIEW: {
        if ("layout/activity_sunplus_video_preview_0".equals(tag)) {
          return new ActivitySunplusVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sunplus_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new ActivityVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPBENEFITSNEW: {
        if ("layout/activity_vip_benefitsnew_0".equals(tag)) {
          return new ActivityVipBenefitsnewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_benefitsnew is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWARRANTYEXTENSION: {
        if ("layout/activity_warranty_extension_0".equals(tag)) {
          return new ActivityWarrantyExtensionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_warranty_extension is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Fragment layouts follow the same pattern as the activity layouts above; only their local
      // numbers (43 to 50) and tag strings differ.
      case  LAYOUT_FRAGMENTALBUM: {
        if ("layout/fragment_album_0".equals(tag)) {
          return new FragmentAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERAFILE: {
        if ("layout/fragment_camera_file_0".equals(tag)) {
          return new FragmentCameraFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDVRCONTAINER: {
        if ("layout/fragment_dvr_container_0".equals(tag)) {
          return new FragmentDvrContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dvr_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDVRINFO: {
        if ("layout/fragment_dvr_info_0".equals(tag)) {
          return new FragmentDvrInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dvr_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOVATEKFILE: {
        if ("layout/fragment_novatek_file_0".equals(tag)) {
          return new FragmentNovatekFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_novatek_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMPLEAPPLICATION: {
        if ("layout/fragment_simple_application_0".equals(tag)) {
          return new FragmentSimpleApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simple_application is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder, which passes only numbers whose quotient is 0, that is 1 to
    // 50, and each of those has a case above.
    return null;
  }

  /**
   * Handles local numbers 51 to 53 with the same one-tag check as bucket 0. getDataBinder routes a
   * number here when (number - 1) / 50 is 1, which covers up to 100, so layouts numbered 54 to 100
   * would belong in this switch.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_GPNEWFILEACTIVITY: {
        if ("layout/gp_new_file_activity_0".equals(tag)) {
          return new GpNewFileActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gp_new_file_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETOOLBAR: {
        if ("layout/include_toolbar_0".equals(tag)) {
          return new IncludeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETOOLBARFILE: {
        if ("layout/include_toolbar_file_0".equals(tag)) {
          return new IncludeToolbarFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar_file is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 54 to 100 that has no case; none of the current constants
    // produce one.
    return null;
  }

  /**
   * Variant for a layout given as several views. It returns null for every input. A null or empty
   * array returns early, an unknown layout skips the tag check, and a known layout either throws
   * on a missing tag or falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come first because views[0] is read below, which would throw on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Matches the failure of the single-view method, so a known layout whose first view has no
        // tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is a merge layout, so there is nothing to bind.
    return null;
  }

  /**
   * Reverse lookup that turns a root-view tag string into its R.layout id, the value getDataBinder
   * accepts. For example, "layout/activity_login_0" gives R.layout.activity_login, which
   * INTERNAL_LAYOUT_ID_LOOKUP maps to 22, and getDataBinder then builds ActivityLoginBindingImpl.
   * The first non-null call loads InnerLayoutIdLookup and builds its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is read, so a null tag returns 0 without loading InnerLayoutIdLookup;
    // no entry uses a null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 stands for an unknown tag, the same value SparseIntArray returns for an unknown layout.
    // The null test comes before unboxing because unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding resource id into its name using InnerBrLookup. Only id 0 is known, giving
   * "_all"; SparseArray.get returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: the base-adapters mapper from androidx data
   * binding and the one from com.chad.library. Each call builds a new list with fresh instances,
   * and its capacity of 2 matches the two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: by Java's class initialisation rules, its table is built when sKeys is first
   * read, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString answers "_all" for 0 and null for every
      // other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Because it is a separate nested class,
   * its 53 entries are built on the first read of sKeys rather than when DataBinderMapperImpl
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 53 up to a table of 64 slots. The keys are the same
     * tag strings the bucket methods compare against, so any tag accepted there resolves here to
     * the layout id that selects it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each key is the layout path with suffix _0, the single tag form the bucket methods accept.
      // A tag with any other suffix resolves to 0 here.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_commit_0", R.layout.activity_commit);
      sKeys.put("layout/activity_conn_step1_0", R.layout.activity_conn_step1);
      sKeys.put("layout/activity_conn_step2_0", R.layout.activity_conn_step2);
      sKeys.put("layout/activity_device_add_guide_0", R.layout.activity_device_add_guide);
      sKeys.put("layout/activity_edit_person_info_0", R.layout.activity_edit_person_info);
      sKeys.put("layout/activity_edit_view_0", R.layout.activity_edit_view);
      sKeys.put("layout/activity_extra_warranty_time_0", R.layout.activity_extra_warranty_time);
      sKeys.put("layout/activity_extra_warranty_time_new_0", R.layout.activity_extra_warranty_time_new);
      sKeys.put("layout/activity_extra_warranty_time_new2_0", R.layout.activity_extra_warranty_time_new2);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_gift_0", R.layout.activity_gift);
      sKeys.put("layout/activity_gppreview_0", R.layout.activity_gppreview);
      sKeys.put("layout/activity_gps_update_0", R.layout.activity_gps_update);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide_step_0", R.layout.activity_guide_step);
      sKeys.put("layout/activity_hisi_file_photo_0", R.layout.activity_hisi_file_photo);
      sKeys.put("layout/activity_hisi_file_video_0", R.layout.activity_hisi_file_video);
      sKeys.put("layout/activity_hisi_preview_0", R.layout.activity_hisi_preview);
      sKeys.put("layout/activity_hisi_sub_setting_0", R.layout.activity_hisi_sub_setting);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_tab_0", R.layout.activity_main_tab);
      sKeys.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      sKeys.put("layout/activity_modify_user_name_0", R.layout.activity_modify_user_name);
      sKeys.put("layout/activity_mydevice_0", R.layout.activity_mydevice);
      sKeys.put("layout/activity_novatek_file_0", R.layout.activity_novatek_file);
      sKeys.put("layout/activity_novatek_password_setting_0", R.layout.activity_novatek_password_setting);
      sKeys.put("layout/activity_novatek_photo_file_0", R.layout.activity_novatek_photo_file);
      sKeys.put("layout/activity_novatek_setting_0", R.layout.activity_novatek_setting);
      sKeys.put("layout/activity_novatek_sub_setting_0", R.layout.activity_novatek_sub_setting);
      sKeys.put("layout/activity_novatek_update_setting_0", R.layout.activity_novatek_update_setting);
      sKeys.put("layout/activity_novatek_video_file_0", R.layout.activity_novatek_video_file);
      sKeys.put("layout/activity_novatek_wifi_name_0", R.layout.activity_novatek_wifi_name);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_sunplus_video_preview_0", R.layout.activity_sunplus_video_preview);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_preview_0", R.layout.activity_video_preview);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_benefitsnew_0", R.layout.activity_vip_benefitsnew);
      sKeys.put("layout/activity_warranty_extension_0", R.layout.activity_warranty_extension);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_camera_file_0", R.layout.fragment_camera_file);
      sKeys.put("layout/fragment_dvr_container_0", R.layout.fragment_dvr_container);
      sKeys.put("layout/fragment_dvr_info_0", R.layout.fragment_dvr_info);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_novatek_file_0", R.layout.fragment_novatek_file);
      sKeys.put("layout/fragment_simple_application_0", R.layout.fragment_simple_application);
      sKeys.put("layout/gp_new_file_activity_0", R.layout.gp_new_file_activity);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      // Final entry: this map must cover the same 53 layouts as INTERNAL_LAYOUT_ID_LOOKUP so that
      // lookups in both directions agree. The order of puts has no effect in a HashMap.
      sKeys.put("layout/include_toolbar_file_0", R.layout.include_toolbar_file);
    }
  }
}
