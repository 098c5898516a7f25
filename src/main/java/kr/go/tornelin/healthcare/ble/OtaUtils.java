/*
 * Sets up the Realtek DFU SDK once and runs firmware updates through a GATT DFU adapter for the
 * firmware type given on first use. getInstance stores the context and firmware type in static
 * fields before building the singleton, whose constructor initializes the SDK with that context,
 * so both must be set first. A caller connects with rkConnectDevice and then calls startOta.
 * startOta picks one of two DfuConfig setups by substring checks on the firmware type and passes
 * the config to the adapter.
 */
package kr.go.tornelin.healthcare.ble;

import android.content.Context;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.yc.utesdk.ota.UteOtaUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Ota 처리 Utils
 */
public class OtaUtils {
    public static Boolean OTA_TEST_MODE = false;

    private static OtaUtils instance = null;
    /**
     * Always true, so SDK debug output and log printing are always on.
     */
    private final boolean isDebug = true;
    public static String MP_203_FW_DGAV = "DGAV";
    public static String MP_203_FW_DGV = "DGV";
    public static String MP_301_FW_KMW = "KMW";
    public static String MP_301_FW_KNC = "KNC";
    /**
     * Set only on the first getInstance call; startOta checks it by substring.
     */
    private static String firmwareType;
    /**
     * Captured on the first getInstance call; the SDK and the adapter are both initialized with
     * it.
     */
    private static Context context;
    private GattDfuAdapter mGattDfuAdapter = null;
    /**
     * Created on the first startOta and then reused, so values set by an earlier call remain
     * unless they are overwritten.
     */
    private DfuConfig mDfuConfig;

    private OtaUtils() {
        initRtkSdk();
    }

    public static OtaUtils getInstance(Context context, String firmwareType) {

        // Only the first call stores its arguments; later calls return the same instance and
        // ignore the context and firmware type they pass.
        if (instance == null) {
            OtaUtils.firmwareType = firmwareType;
            OtaUtils.context = context;
            instance = new OtaUtils();
        }
        return instance;
    }

    private void initRtkSdk() {
        Timber.v("initRtkSdk");

        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(isDebug)
                .printLog(isDebug)
                .logTag("OTA")
                .build();
        RtkCore.initialize(context, rtkConfigure);
        RtkDfu.initialize(context, isDebug);

        // The field is still null here, so getGattDfuAdapter fetches the adapter from the static
        // context and fills it.
        mGattDfuAdapter = getGattDfuAdapter();
    }

    /**
     * Public accessor that also creates the adapter lazily if it has not been set yet.
     */
    public GattDfuAdapter getGattDfuAdapter() {
        if (null == mGattDfuAdapter) {
            mGattDfuAdapter = GattDfuAdapter.getInstance(context);
            Timber.i("mGattDfuAdapter : %s", mGattDfuAdapter);
        }
        return mGattDfuAdapter;
    }

    // Device 연결
    public void rkConnectDevice(String address) {
        Timber.v("rkConnectDevice");

        final ConnectParams.Builder builder = new ConnectParams.Builder();

        builder.address(address)
                .reconnectTimes(3);

        // Without an adapter nothing is attempted, and the caller gets no result either way.
        if (mGattDfuAdapter != null) {
            boolean connectResult = mGattDfuAdapter.connectDevice(builder.build());
            Timber.i("connectDevice=%s", connectResult);
        }
    }

    // Firmware type 확인해서 ota 수행 -> 시작
    public boolean startOta(String binFilePathName, OtaDeviceInfo devInfo, String btAddress) {
        Timber.v("startOta binFilePathName = %s, %s" , binFilePathName, btAddress);

        // Returns false before any config is created when there is no adapter.
        if (mGattDfuAdapter == null) return false;

        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
        }

        // A type containing DGV or DGAV skips this block; any other type must contain KMW or KNC.
        // For example "X-KMW" enters this setup and "X" returns false.
        if (!firmwareType.contains(MP_203_FW_DGV) && !firmwareType.contains(MP_203_FW_DGAV)) {
            // KMW / KNC 이외의 firmware 는 지원하지 않음
            if (!firmwareType.contains(MP_301_FW_KMW) && !firmwareType.contains(MP_301_FW_KNC)) {
                return false;
            }

            // Channel type and file location are set to 0 only on this path.
            mDfuConfig.setChannelType(0);
            mDfuConfig.setAddress(btAddress);
            mDfuConfig.setFilePath(binFilePathName);
            mDfuConfig.setFileLocation(0);

            mDfuConfig.setBatteryCheckEnabled(true);
            mDfuConfig.setVersionCheckEnabled(false);

            // work mode 0 을 지원하면 사용, 아니면 16
            List<OtaModeInfo> otaModeInfoList = mGattDfuAdapter.getSupportedModes();
            boolean initiateDfuProcedure = true;
            for (OtaModeInfo otaModeInfo : otaModeInfoList) {
                if (otaModeInfo.getWorkmode() == 0) {
                    initiateDfuProcedure = false;
                    mDfuConfig.setOtaWorkMode(0);
                    break;
                }
            }
            if (initiateDfuProcedure) {
                mDfuConfig.setOtaWorkMode(16);
            }

            // The returned value is the adapter's result for starting the procedure.
            final boolean isStart = mGattDfuAdapter.startOtaProcedure(devInfo, mDfuConfig);

            Timber.i("startOta startOtaProcedure : %s", isStart);
            return isStart;
        }

        // DGV / DGAV firmware
        mDfuConfig.setAddress(btAddress);
        mDfuConfig.setFilePath(binFilePathName);
        // The adapter is asked for a priority work mode given 16, and the work mode of the
        // returned entry is copied into the config.
        OtaModeInfo priorityWorkMode = mGattDfuAdapter.getPriorityWorkMode(16);
        mDfuConfig.setOtaWorkMode(priorityWorkMode.getWorkmode());
        mDfuConfig.setVersionCheckEnabled(false);
        mDfuConfig.setBatteryCheckEnabled(true);
        // A low-battery threshold of 30 is set only on this path.
        mDfuConfig.setLowBatteryThreshold(30);
        // Only this path sets a secret key, taken from the UTE OTA utility constant.
        mDfuConfig.setSecretKey(UteOtaUtils.UTE_OTA_SECRET_KEY);

        final boolean isStart = mGattDfuAdapter.startOtaProcedure(devInfo, mDfuConfig);

        Timber.i("startOta startOtaProcedure : %s", isStart);
        return isStart;
    }

}
