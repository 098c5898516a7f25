/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface MultiSportsListener {
    void onMultiSportsStatus(boolean result, int status, int mode);
    void onQuerySportsMode(boolean result, int status, int mode);
    void onMultiSportsSyncing();
    void onMultiSportsRealData(SportsRealDataInfo info);
    void onMultiSportsSyncSuccess(List<SportsDataInfo> list);
    void onMultiSportsSyncFail();
    void onQuerySportsModeList(boolean result, int status, int count, List<SportsModeInfo> list);
    void onSetSportsModeList(boolean result);
    void onSportsLocation(boolean result, int status);
    void onSportStatusChange(int mode, int status);
}
