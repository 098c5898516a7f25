package com.cyridex.redwood.sdk.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntSupplier;
import java.util.stream.IntStream;

import org.hl7.fhir.r4.model.Observation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SamsungHealthServiceTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void samsungHealthReadingsAreImportedAsObservations() throws Exception {
        Application app = PhrTestSupport.init();
        PhrTestSupport.signIn("samsung-user");
        HealthDataStore.resetForTest();
        HealthDataStore.installForTest(true);
        long now = System.currentTimeMillis();
        HealthData weight = new HealthData();
        weight.putString("datauuid", "sh-weight-1");
        weight.putLong("start_time", now - 60_000);
        weight.putLong("create_time", now);
        weight.putLong("update_time", now);
        weight.putFloat("weight", 66.1f);
        HealthDataStore.insertForTest(SamsungHealthService.HealthDataType.Weight.getString(), weight);

        List<String> broadcasts = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE) + "="
                        + intent.getExtras().get(SamsungHealthService.BROADCAST_TYPE_COMPLETED.equals(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE))
                        ? SamsungHealthService.BROADCAST_VALUE_IS_COMPLETED : SamsungHealthService.BROADCAST_VALUE_IS_CONNECTED));
            }
        }, new IntentFilter(SamsungHealthService.BROADCAST_ACTION));

        SamsungHealthService service = Robolectric.buildService(SamsungHealthService.class).create().get();
        service.onBind(new Intent());
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_CONNECTED + "=true"));
        service.getSamsungHealthDataStart();
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_COMPLETED + "=true"));

        Observation stored = PhrTestSupport.server.read(Observation.class, "sh-weight-1");
        assertEquals(66.1, new PHRObservationWeight(stored).getWeightValue(), 0.001);
    }

    @Test
    public void anUploadOfSeveralBundlesCompletesOnceAfterItsLastRecord() throws Exception {
        Application app = PhrTestSupport.init();
        PhrTestSupport.signIn("samsung-bulk");
        HealthDataStore.resetForTest();
        HealthDataStore.installForTest(true);
        long now = System.currentTimeMillis();
        // 51 weights: one more than a bundle holds, so they go up in two bundles
        for (int i = 1; i <= 51; i++) {
            HealthData weight = new HealthData();
            weight.putString("datauuid", "sh-bulk-" + i);
            weight.putLong("start_time", now - 60_000 * i);
            weight.putLong("create_time", now);
            weight.putLong("update_time", now);
            weight.putFloat("weight", 66.1f);
            HealthDataStore.insertForTest(SamsungHealthService.HealthDataType.Weight.getString(), weight);
        }
        IntSupplier stored = () -> (int) IntStream.rangeClosed(1, 51)
                .filter(i -> PhrTestSupport.server.read(Observation.class, "sh-bulk-" + i) != null).count();

        // for each completion report: how many of the 51 records the server held by then
        List<String> broadcasts = new CopyOnWriteArrayList<>();
        List<Integer> storedAtCompletion = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE) + "="
                        + intent.getExtras().get(SamsungHealthService.BROADCAST_TYPE_COMPLETED.equals(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE))
                        ? SamsungHealthService.BROADCAST_VALUE_IS_COMPLETED : SamsungHealthService.BROADCAST_VALUE_IS_CONNECTED));
                if (SamsungHealthService.BROADCAST_TYPE_COMPLETED.equals(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE))) {
                    storedAtCompletion.add(stored.getAsInt());
                }
            }
        }, new IntentFilter(SamsungHealthService.BROADCAST_ACTION));

        SamsungHealthService service = Robolectric.buildService(SamsungHealthService.class).create().get();
        service.onBind(new Intent());
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_CONNECTED + "=true"));
        service.getSamsungHealthDataStart();
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_COMPLETED + "=true"));
        PhrTestSupport.await(() -> stored.getAsInt() == 51);

        assertEquals(List.of(51), storedAtCompletion);
    }
}
