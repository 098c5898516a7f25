/*
 * Connects the module's seven binding layouts to their generated binding classes for the
 * data-binding runtime. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag string is then checked before the matching binding
 * class is built. getLayoutId works the reverse way, from tag to resource id, and
 * convertBrIdToString turns binding variable ids into the names listed in BR. Layouts not in these
 * tables give null or 0.
 */
package com.cyridex.redwood.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cyridex.redwood.sdk.databinding.AlertFragmentBindingImpl;
import com.cyridex.redwood.sdk.databinding.CustomProgressDialogBindingImpl;
import com.cyridex.redwood.sdk.databinding.CustomWebviewDialogBindingImpl;
import com.cyridex.redwood.sdk.databinding.FragmentNhisDialogBindingImpl;
import com.cyridex.redwood.sdk.databinding.FragmentNhisRequestBindingImpl;
import com.cyridex.redwood.sdk.databinding.FragmentSimpleAuthInputBindingImpl;
import com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ALERTFRAGMENT = 1;

  private static final int LAYOUT_CUSTOMPROGRESSDIALOG = 2;

  private static final int LAYOUT_CUSTOMWEBVIEWDIALOG = 3;

  private static final int LAYOUT_FRAGMENTNHISDIALOG = 4;

  private static final int LAYOUT_FRAGMENTNHISREQUEST = 5;

  private static final int LAYOUT_FRAGMENTSIMPLEAUTHINPUT = 6;

  private static final int LAYOUT_LAYOUTCOMMONHEADER = 7;

  /**
   * Maps each resource id to its local constant and is sized for the seven entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.alert_fragment, LAYOUT_ALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.custom_progress_dialog, LAYOUT_CUSTOMPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.custom_webview_dialog, LAYOUT_CUSTOMWEBVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.fragment_nhis_dialog, LAYOUT_FRAGMENTNHISDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.fragment_nhis_request, LAYOUT_FRAGMENTNHISREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.fragment_simple_auth_input, LAYOUT_FRAGMENTSIMPLEAUTHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyridex.redwood.sdk.R.layout.layout_common_header, LAYOUT_LAYOUTCOMMONHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an R.layout id from another module is absent and gives 0, so the method skips
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a view carrying a tag can be matched; an untagged view of a known layout throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTFRAGMENT: {
          // The tag must equal this exact string; a view from a known layout with any other tag
          // fails with IllegalArgumentException naming the tag received.
          if ("layout/alert_fragment_0".equals(tag)) {
            return new AlertFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPROGRESSDIALOG: {
          if ("layout/custom_progress_dialog_0".equals(tag)) {
            return new CustomProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWEBVIEWDIALOG: {
          if ("layout/custom_webview_dialog_0".equals(tag)) {
            return new CustomWebviewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_webview_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNHISDIALOG: {
          if ("layout/fragment_nhis_dialog_0".equals(tag)) {
            return new FragmentNhisDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nhis_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNHISREQUEST: {
          if ("layout/fragment_nhis_request_0".equals(tag)) {
            return new FragmentNhisRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nhis_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLEAUTHINPUT: {
          if ("layout/fragment_simple_auth_input_0".equals(tag)) {
            return new FragmentSimpleAuthInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_auth_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONHEADER: {
          if ("layout/layout_common_header_0".equals(tag)) {
            return new LayoutCommonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The tag map lives in a nested holder class, so it is built on first use; a tag not in it
    // gives 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null: 2 gives "nhisVm" and 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is the single dependency this module declares.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names indexed by the BR constants; a new variable needs an entry in both places.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "headerVm");
      sKeys.put(2, "nhisVm");
      sKeys.put(3, "vm");
    }
  }

  /**
   * This is the inverse of the tag checks in getDataBinder: each key here must be the same string
   * that method compares, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/alert_fragment_0", com.cyridex.redwood.sdk.R.layout.alert_fragment);
      sKeys.put("layout/custom_progress_dialog_0", com.cyridex.redwood.sdk.R.layout.custom_progress_dialog);
      sKeys.put("layout/custom_webview_dialog_0", com.cyridex.redwood.sdk.R.layout.custom_webview_dialog);
      sKeys.put("layout/fragment_nhis_dialog_0", com.cyridex.redwood.sdk.R.layout.fragment_nhis_dialog);
      sKeys.put("layout/fragment_nhis_request_0", com.cyridex.redwood.sdk.R.layout.fragment_nhis_request);
      sKeys.put("layout/fragment_simple_auth_input_0", com.cyridex.redwood.sdk.R.layout.fragment_simple_auth_input);
      sKeys.put("layout/layout_common_header_0", com.cyridex.redwood.sdk.R.layout.layout_common_header);
    }
  }
}
