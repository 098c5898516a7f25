/*
 * Concrete form of ItemWatchLogSleepBinding: it collects the views of the inflated layout into an
 * array and hands them to the parent constructor in field order. It also keeps the rebind
 * bookkeeping that ViewDataBinding needs. A static table maps each view id to its slot in that
 * array, and the root takes slot 0. No variables or observed fields are held, so a rebind only
 * clears the dirty flags. The constructor ends with invalidateAll, so a rebind is requested as
 * soon as the instance exists.
 */
package kr.go.tornelin.healthcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.go.tornelin.healthcare.R;

public class ItemWatchLogSleepBindingImpl extends ItemWatchLogSleepBinding {

  /**
   * null: the layout is mapped without any included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the array built by mapBindings; indices run 1 to 47 with no
   * gaps, and slot 0 is left for the root, which has no entry. For example, R.id.chart maps to 17,
   * and bindings[17] is cast to BarChart for the chart parameter.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvDay, 1);
    sViewsWithIds.put(R.id.ivDayDuration, 2);
    sViewsWithIds.put(R.id.tvDayDuration, 3);
    sViewsWithIds.put(R.id.clSleep, 4);
    sViewsWithIds.put(R.id.clDeepLegend, 5);
    sViewsWithIds.put(R.id.ivDeepLegend, 6);
    sViewsWithIds.put(R.id.tvDeepLegend, 7);
    sViewsWithIds.put(R.id.clLightLegend, 8);
    sViewsWithIds.put(R.id.ivLightLegend, 9);
    sViewsWithIds.put(R.id.tvLightLegend, 10);
    sViewsWithIds.put(R.id.clRemLegend, 11);
    sViewsWithIds.put(R.id.ivRemLegend, 12);
    sViewsWithIds.put(R.id.tvRemLegend, 13);
    sViewsWithIds.put(R.id.clAwakeLegend, 14);
    sViewsWithIds.put(R.id.ivAwakeLegend, 15);
    sViewsWithIds.put(R.id.tvAwakeLegend, 16);
    sViewsWithIds.put(R.id.chart, 17);
    sViewsWithIds.put(R.id.tvSleepRatioLabel, 18);
    sViewsWithIds.put(R.id.pie, 19);
    sViewsWithIds.put(R.id.clPie, 20);
    sViewsWithIds.put(R.id.ivDeep, 21);
    sViewsWithIds.put(R.id.tvDeep, 22);
    sViewsWithIds.put(R.id.tvDeepDuration, 23);
    sViewsWithIds.put(R.id.ivLight, 24);
    sViewsWithIds.put(R.id.tvLight, 25);
    sViewsWithIds.put(R.id.tvLightDuration, 26);
    sViewsWithIds.put(R.id.ivRem, 27);
    sViewsWithIds.put(R.id.tvRem, 28);
    sViewsWithIds.put(R.id.tvRemDuration, 29);
    sViewsWithIds.put(R.id.ivAwake, 30);
    sViewsWithIds.put(R.id.tvAwake, 31);
    sViewsWithIds.put(R.id.tvAwakeDuration, 32);
    sViewsWithIds.put(R.id.divider, 33);
    sViewsWithIds.put(R.id.clMaxMin, 34);
    sViewsWithIds.put(R.id.tvDescLabel, 35);
    sViewsWithIds.put(R.id.clMax, 36);
    sViewsWithIds.put(R.id.ivMax, 37);
    sViewsWithIds.put(R.id.tvMaxLabel, 38);
    sViewsWithIds.put(R.id.divMax, 39);
    sViewsWithIds.put(R.id.tvMax, 40);
    sViewsWithIds.put(R.id.tvMaxTime, 41);
    sViewsWithIds.put(R.id.clMin, 42);
    sViewsWithIds.put(R.id.ivMin, 43);
    sViewsWithIds.put(R.id.tvMinLabel, 44);
    sViewsWithIds.put(R.id.divMin, 45);
    sViewsWithIds.put(R.id.tvMin, 46);
    sViewsWithIds.put(R.id.tvMinTime, 47);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemWatchLogSleepBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the bindings array with 48 slots, one more than the largest index 47 in
    // sViewsWithIds; a view added with a new index needs this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
  }
  private ItemWatchLogSleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot that sViewsWithIds gave that view's id, in the parent constructor's
    // parameter order; 0 is passed as the local field count, matching onFieldChange, which
    // observes nothing.
    super(bindingComponent, root, 0
      , (com.github.mikephil.charting.charts.BarChart) bindings[17]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.view.View) bindings[39]
      , (android.view.View) bindings[45]
      , (android.view.View) bindings[33]
      , (android.widget.ImageView) bindings[30]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[21]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[37]
      , (android.widget.ImageView) bindings[43]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[12]
      , (com.github.mikephil.charting.charts.PieChart) bindings[19]
      , (android.widget.TextView) bindings[31]
      , (android.widget.TextView) bindings[32]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[40]
      , (android.widget.TextView) bindings[38]
      , (android.widget.TextView) bindings[41]
      , (android.widget.TextView) bindings[46]
      , (android.widget.TextView) bindings[44]
      , (android.widget.TextView) bindings[47]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[18]
      );
    // Slot 0 holds the root, cast to ConstraintLayout; its tag is cleared, and setRootTag then
    // records this binding on the root view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones, leaving it at 0x1 with a
    // rebind requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero mDirtyFlags, such as 0x1 after invalidateAll, counts as pending; in this class
    // only executeBindings sets it back to 0.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and value and stores nothing, since this class has no variable
    // fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with a local field count of 0, there is no observed field whose change could
    // require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the dirty flags under the lock; no view values are written here.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
