/*
 * Presents a dialog where the user picks at most one of four smoking-replacement actions and
 * confirms it to a listener. Each option view toggles its own selected state, clears the other
 * three, and enables OK only while it is selected. OK reports the chosen option to the listener
 * registered with setListener and then dismisses the dialog. An action passed to newInstance is
 * preselected by simulating a click on its view.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.databinding.DialogSmokingActionBinding
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog
import kr.go.tornelin.healthcare.v2.util.getParcelableCompat

class SmokingActionDialog : BaseRecordDialog<DialogSmokingActionBinding>() {
  companion object {
    const val TAG = "SmokingRepeatAction"

    private const val EXTRA_SMOKING_ACTION = "EXTRA_SMOKING_ACTION"

    /**
     * A null action is stored as a null parcelable, and _action then falls back to ACTION_NONE,
     * which leaves nothing selected.
     */
    fun newInstance(action: SmokingAction? = null): SmokingActionDialog = SmokingActionDialog().apply {
      arguments = Bundle().apply {
        putParcelable(EXTRA_SMOKING_ACTION, action)
      }
    }
  }

  interface Listener {
    fun click(action: SmokingAction)
  }

  /**
   * The listener is not kept in arguments, so a dialog recreated by the framework has no listener
   * until setListener is called again. Until then, OK reports nothing.
   */
  private var _listener: Listener? = null

  private val _action: SmokingAction by lazy {
    arguments?.getParcelableCompat(EXTRA_SMOKING_ACTION, SmokingAction::class.java)
      ?: SmokingAction.ACTION_NONE
  }

  override fun setBinding(layoutInflater: LayoutInflater): DialogSmokingActionBinding {
    return DialogSmokingActionBinding.inflate(layoutInflater)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
  }

  private fun initViews() {
    // Example: tapping water once selects it and enables OK, and tapping it again deselects it and
    // disables OK, because the button follows the tapped view's new state.
    binding.tvActionWater.setOnClickListener {
      binding.tvActionWater.isSelected = !binding.tvActionWater.isSelected
      binding.tvActionTeeth.isSelected = false
      binding.tvActionBreathing.isSelected = false
      binding.tvActionWalk.isSelected = false

      binding.tvOk.isEnabled = binding.tvActionWater.isSelected
    }

    binding.tvActionTeeth.setOnClickListener {
      binding.tvActionTeeth.isSelected = !binding.tvActionTeeth.isSelected
      binding.tvActionWater.isSelected = false
      binding.tvActionBreathing.isSelected = false
      binding.tvActionWalk.isSelected = false

      binding.tvOk.isEnabled = binding.tvActionTeeth.isSelected
    }

    binding.tvActionBreathing.setOnClickListener {
      binding.tvActionBreathing.isSelected = !binding.tvActionBreathing.isSelected
      binding.tvActionWater.isSelected = false
      binding.tvActionTeeth.isSelected = false
      binding.tvActionWalk.isSelected = false

      binding.tvOk.isEnabled = binding.tvActionBreathing.isSelected
    }

    binding.tvActionWalk.setOnClickListener {
      binding.tvActionWalk.isSelected = !binding.tvActionWalk.isSelected
      binding.tvActionWater.isSelected = false
      binding.tvActionTeeth.isSelected = false
      binding.tvActionBreathing.isSelected = false

      binding.tvOk.isEnabled = binding.tvActionWalk.isSelected
    }

    binding.tvOk.setOnClickListener {
      // The click handlers keep at most one option selected, so at most one branch fires. With
      // none selected, the listener is not called and the dialog still dismisses.
      if (binding.tvActionWater.isSelected) {
        _listener?.click(SmokingAction.ACTION_WATER)
      } else if (binding.tvActionTeeth.isSelected) {
        _listener?.click(SmokingAction.ACTION_TEETH)
      } else if (binding.tvActionBreathing.isSelected) {
        _listener?.click(SmokingAction.ACTION_BREATHING)
      } else if (binding.tvActionWalk.isSelected) {
        _listener?.click(SmokingAction.ACTION_WALK)
      }

      dismissAllowingStateLoss()
    }

    binding.ivDialogClose.setOnClickListener {
      dismissAllowingStateLoss()
    }

    // This runs after the listeners are attached, so performClick goes through the same toggle
    // logic and also enables OK. ACTION_NONE selects nothing.
    when (_action) {
      SmokingAction.ACTION_WATER -> binding.tvActionWater.performClick()
      SmokingAction.ACTION_TEETH -> binding.tvActionTeeth.performClick()
      SmokingAction.ACTION_BREATHING -> binding.tvActionBreathing.performClick()
      SmokingAction.ACTION_WALK -> binding.tvActionWalk.performClick()
      else -> {}
    }
  }

  fun setListener(listener: Listener) {
    _listener = listener
  }
}
