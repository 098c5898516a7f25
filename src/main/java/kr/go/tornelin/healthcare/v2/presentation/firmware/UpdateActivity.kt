/*
 * Runs a Bluetooth firmware update for the device kind named by the F_TYPE extra, showing progress
 * and blocking back navigation. onCreate gets an OtaUtils from BluetoothDeviceManager and
 * initializes its GattDfuAdapter with mDfuHelperCallback, which then drives the flow. When init
 * succeeds, the callback connects to the address from getAddress. When the adapter is prepared, it
 * stores the device info and calls startUpdate, which copies the matching raw firmware into app
 * storage and passes its path to startOta. Progress callbacks move pbMain and tvProgress, and the
 * run ends in FinishActivity or an error dialog.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.OtaDeviceInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.OtaUtils
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor

import timber.log.Timber

class UpdateActivity : AppCompatActivity() {
	private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
		BluetoothDeviceManager(this)
	}
	/**
	 * Enabled from creation and registered in onCreate with this activity as owner, so the system
	 * back action does nothing while this screen is alive.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			// Do nothing to disable going back
		}
	}

	private lateinit var pbMain : ProgressBar
	private lateinit var tvProgress: TextView
	private var isUpdating: Boolean		= false		// 업데이트 상태 확인
	/**
	 * Last percentage shown, capped at 100. onError reads it to decide success or failure, and
	 * onOtaError resets it to 0.
	 */
	private var mCurrentProgress: Int	= 0
	private var mOtaDeviceInfo: OtaDeviceInfo? = null

	/**
	 * Set from the F_TYPE extra, or empty when the extra is absent. getAddress and startUpdate
	 * test it with contains, so an empty or unknown value yields no address and no firmware.
	 */
	private var firmwareType: String = ""
	private var otaUtils: OtaUtils? = null
	private var mGattDfuAdapter: GattDfuAdapter? = null

	override fun onDestroy() {
		super.onDestroy()
		backPressedCallback.remove() // Unregister the back-press callback
	}
	@SuppressLint("SetTextI18n")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_update)
		setStatusBarWhiteColor(this)

		// 콜백을 등록
		onBackPressedDispatcher.addCallback(this, backPressedCallback)

		Timber.v("onCreate")

		isUpdating = false
		// 뒤로가기 버튼 숨김 처리
		val btnBack = findViewById<View>(R.id.btnBack)
		btnBack.isEnabled = false
		btnBack.visibility = View.INVISIBLE

		pbMain = findViewById(R.id.pbMain)
		// setProgress with an animate flag exists only from API 24, so older versions set the
		// property directly; the same branch recurs wherever the bar moves.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			pbMain.setProgress(0, false)
		} else {
			pbMain.progress = 0
		}
		pbMain.max = 100

		tvProgress = findViewById(R.id.tvProgress)
		tvProgress.text = "0%"


		// Intent에서 F_TYPE 값을 가져오기
		firmwareType	= intent.getStringExtra("F_TYPE") ?: ""
		Timber.d("onCreate: F_TYPE - > $firmwareType")
		otaUtils		= bluetoothDeviceManager.getOTA(this, firmwareType)
		mGattDfuAdapter = otaUtils?.gattDfuAdapter
		// mDfuHelperCallback is a property initializer, so it is already built at construction,
		// before onCreate runs. If otaUtils or its adapter is null, no callback is registered
		// here.
		mGattDfuAdapter?.initialize(mDfuHelperCallback)
	}

	// Callback definition.
	private val mDfuHelperCallback: DfuAdapter.DfuHelperCallback =
		object : DfuAdapter.DfuHelperCallback() {
		override fun onStateChanged(state: Int) {
			super.onStateChanged(state)

			Timber.i("onStateChanged state : $state")

			when (state) {
				// The adapter's device info is captured before startUpdate so that startOta
				// receives it.
				527 -> {
					Timber.v(" • DfuAdapter.STATE_PREPARED : ${mGattDfuAdapter?.otaDeviceInfo}")
					mOtaDeviceInfo = mGattDfuAdapter?.otaDeviceInfo
					startUpdate()
				}

				// After init, a connection is made only when an address is known. With an empty
				// address the flow stops here and no dialog is shown.
				258 -> {
					val address = getAddress()
					Timber.v(" • STATE_INIT_OK : $otaUtils, $address")
					if (address.isNotEmpty()) { // connect to target device
						otaUtils?.rkConnectDevice(address)
					}
				}

				// Disconnects and failed connections are only logged; the screen shows no error
				// for them.
				4097  ,
				4098  -> {
					Timber.v(" • STATE_DISCONNECTED or DfuAdapter.STATE_CONNECT_FAILED")
					Timber.i("RTK 연결 끊기")
				}

				else -> {
					Timber.v(" • STATE : $state")
				}
			}
		}

		override fun onTargetInfoChanged(otaDeviceInfo: OtaDeviceInfo) {
			super.onTargetInfoChanged(otaDeviceInfo)
			Timber.i("onStateChanged onTargetInfoChanged ${Gson().toJson(otaDeviceInfo)}")
		}

		override fun onError(type: Int, code: Int) {
			super.onError(type, code)
			Timber.e("onError type : $type, code : $code")
			// An error reported once progress has reached 100 counts as success. An earlier error
			// resets the screen and shows the error dialog.
			if (mCurrentProgress == 100) {
				onOtaSuccess()
			}
			else {
				onOtaError()
			}
		}

		/**
		 * OTA process callback
		 */
		override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
			super.onProcessStateChanged(state, throughput)
			Timber.i("onProcessStateChanged state=$state,throughput=$throughput")
			when(state) {
				258 -> {
					onOtaSuccess()
				}
			}
		}

		/**
		 * OTA progress callback
		 *
		 * @param dfuProgressInfo @link DfuProgressInfo
		 */
		override fun onProgressChanged(dfuProgressInfo: DfuProgressInfo) {
			super.onProgressChanged(dfuProgressInfo)
			// Values above 100 are clamped, so 103 shows as 100%. A value equal to the current one
			// skips the UI update.
			val progress = dfuProgressInfo.progress.coerceAtMost(100)
			if (mCurrentProgress != progress) {
				mCurrentProgress = progress
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					pbMain.setProgress(progress, false)
				} else {
					pbMain.progress = progress
				}
				tvProgress.text = "${progress}%"
			}
		}
	}
	/**
	 * Fills the bar to 100 only if it is not there yet, then opens FinishActivity without
	 * finishing this activity.
	 */
	private fun onOtaSuccess() {
		if (pbMain.progress != 100) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				pbMain.setProgress(100, false)
			} else {
				pbMain.progress = 100
			}
			tvProgress.text = "100%"
		}
		startActivity(Intent(this, FinishActivity::class.java))
	}

	private fun onOtaError() {
		// Posted to the UI thread because it touches views and shows a dialog. Retry finishes only
		// this activity, while cancel calls finishAffinity.
		runOnUiThread {
			mCurrentProgress = 0
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				pbMain.setProgress(0, false)
			} else {
				pbMain.progress = 0
			}
			tvProgress.text = "0%"
			AlertDialog.Builder(this)
				.setTitle(R.string.error_title)
				.setMessage(R.string.error_contents)
				.setPositiveButton(R.string.error_retry) { _, _ ->
					finish()
				}
				.setNegativeButton(R.string.perm_cancel) { _, _ ->
					finishAffinity()
				}
				.create()
				.show()
		}
	}


	/**
	 * Copies a raw resource into filesDir under fileName in 1 KB chunks, replacing any existing
	 * file, and returns the absolute path, or null on IOException.
	 */
	private fun saveRawResourceToFile(context: Context, rawResourceId: Int, fileName: String): String? {
		return try {
			// 리소스를 InputStream으로 열기
			val inputStream = context.resources.openRawResource(rawResourceId)

			// 파일을 생성할 경로 및 파일 이름 설정
			val file = File(context.filesDir, fileName)

			// 파일에 데이터를 쓰기 위한 OutputStream 열기
			val outputStream = FileOutputStream(file)

			// 버퍼를 사용하여 리소스 파일의 내용을 파일에 복사
			val buffer = ByteArray(1024)
			var read: Int
			while (inputStream.read(buffer).also { read = it } != -1) {
				if (read > 0)
					outputStream.write(buffer, 0, read)
			}

			// 스트림 닫기
			inputStream.close()
			outputStream.close()

			// 파일 경로 반환
			file.absolutePath
		} catch (e: IOException) {
			e.printStackTrace()
			null
		}
	}

	/**
	 * Both MP203 types read the address from the MP203Manager client's Bluetooth device, and both
	 * MP301 types read it from MP301Manager. A null anywhere along the way, or an unmatched type,
	 * gives an empty string. Branches are tested in order, so the first matching marker wins.
	 */
	private fun getAddress(): String {
		return when {
			firmwareType.contains(OtaUtils.MP_203_FW_DGV) -> {
				MP203Manager.getInstance().mUteClient?.bluetoothDevice?.address ?: return ""
			}
			firmwareType.contains(OtaUtils.MP_203_FW_DGAV) -> {
				MP203Manager.getInstance().mUteClient?.bluetoothDevice?.address ?: return ""
			}
			firmwareType.contains(OtaUtils.MP_301_FW_KMW) -> {
				MP301Manager.getInstance().getAddress() ?: return ""
			}
			firmwareType.contains(OtaUtils.MP_301_FW_KNC) -> {
				MP301Manager.getInstance().getAddress() ?: return ""
			}
			else -> {
				return ""
			}
		}
	}

	private fun startUpdate() {
		// Raw 리소스의 ID
		val mp203Dgv6500File = R.raw.mp203_dgv6500
		val mp203Dgav6554File = R.raw.mp203_dgav6554
		val mp301Kmw213File = R.raw.mp301_kmw213
		val mp301Knc214File = R.raw.mp301_knc214

		// 저장된 파일의 경로
		var fileName: String? = null

		// Picks one of four bundled images by the first marker found in firmwareType. An unmatched
		// type shows a toast and returns without the error dialog.
		when {
			firmwareType.contains(OtaUtils.MP_203_FW_DGV) -> {
				fileName = saveRawResourceToFile(this, mp203Dgv6500File, "mp203_dgv6500.bin")
			}

			firmwareType.contains(OtaUtils.MP_203_FW_DGAV) -> {
				fileName = saveRawResourceToFile(this, mp203Dgav6554File, "mp203_dgav6554.bin")
			}

			firmwareType.contains(OtaUtils.MP_301_FW_KMW) -> {
				fileName = saveRawResourceToFile(this, mp301Kmw213File, "mp301_kmw213.bin")
			}

			firmwareType.contains(OtaUtils.MP_301_FW_KNC) -> {
				fileName = saveRawResourceToFile(this, mp301Knc214File, "mp301_knc214.bin")
			}

			else -> {
				Toast.makeText(this, "펌웨어 버전 에러[2]", Toast.LENGTH_SHORT).show()
				return
			}
		}

		// If the firmware copy failed or no address is known, the error dialog is shown instead of
		// starting the update.
		val address = getAddress()

		// 업데이트 시작
		if (fileName != null && address.isNotEmpty()) {
			otaUtils?.startOta(fileName, mOtaDeviceInfo, address)
		} else {
			onOtaError()
		}

	}

}
