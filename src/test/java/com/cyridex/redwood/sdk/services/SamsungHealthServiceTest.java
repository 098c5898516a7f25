/*
 * Checks that weight readings seeded into the Samsung Health data store reach the test server as
 * FHIR Observations through SamsungHealthService. uploadWeights does the whole run. It signs a
 * user in, fills the store, and listens to the service's broadcasts. It binds the service and
 * waits for the connected broadcast, starts the upload, then waits for the completion broadcast
 * and for every record to be readable on the server. The receiver snapshots the stored count at
 * each completion, so a test can tell whether completion was reported before the last record
 * arrived.
 */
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
        // Runs before every test, and uploadWeights calls init again to get the Application it
        // registers its receiver on.
        PhrTestSupport.init();
    }

    /**
     * Puts count weights of 66.1 kg (ids prefix1..prefixN) in Samsung Health for a new user and runs the upload until
     * all are stored; returns, for each COMPLETED report, how many of them the server held by then.
     */
    private List<Integer> uploadWeights(String userId, String prefix, int count) throws Exception {
        Application app = PhrTestSupport.init();
        PhrTestSupport.signIn(userId);
        // The store is reset and installed again before any insert, so each call starts from its
        // own records.
        HealthDataStore.resetForTest();
        HealthDataStore.installForTest(true);
        long now = System.currentTimeMillis();
        // Ids run from prefix1 to prefixN, which are the ids the stored counter looks up. Start
        // times step back one minute each: with count 3 they are now-60000, now-120000 and
        // now-180000 ms.
        for (int i = 1; i <= count; i++) {
            HealthData weight = new HealthData();
            weight.putString("datauuid", prefix + i);
            weight.putLong("start_time", now - 60_000L * i);
            weight.putLong("create_time", now);
            weight.putLong("update_time", now);
            weight.putFloat("weight", 66.1f);
            HealthDataStore.insertForTest(SamsungHealthService.HealthDataType.Weight.getString(), weight);
        }
        // Evaluated afresh on each call, it counts how many of the seeded ids the server can read
        // right now. With 51 seeded and one bundle of 50 stored, it returns 50.
        IntSupplier stored = () -> (int) IntStream.rangeClosed(1, count)
                .filter(i -> PhrTestSupport.server.read(Observation.class, prefix + i) != null).count();

        // Copy-on-write lists, because the receiver appends while the await conditions below read
        // them.
        List<String> broadcasts = new CopyOnWriteArrayList<>();
        List<Integer> storedAtCompletion = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is logged as "type=value". The value comes from the completed
                // extra for a completion broadcast and from the connected extra for any other.
                // These are the strings the await calls below look for.
                broadcasts.add(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE) + "="
                        + intent.getExtras().get(SamsungHealthService.BROADCAST_TYPE_COMPLETED.equals(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE))
                        ? SamsungHealthService.BROADCAST_VALUE_IS_COMPLETED : SamsungHealthService.BROADCAST_VALUE_IS_CONNECTED));
                // Only completion broadcasts take a snapshot, so the returned list has one entry
                // per completion report.
                if (SamsungHealthService.BROADCAST_TYPE_COMPLETED.equals(intent.getStringExtra(SamsungHealthService.BROADCAST_TYPE))) {
                    storedAtCompletion.add(stored.getAsInt());
                }
            }
        }, new IntentFilter(SamsungHealthService.BROADCAST_ACTION));

        // The service is created and bound, but the upload starts only after a connected broadcast
        // carrying true has arrived.
        SamsungHealthService service = Robolectric.buildService(SamsungHealthService.class).create().get();
        service.onBind(new Intent());
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_CONNECTED + "=true"));
        service.getSamsungHealthDataStart();
        PhrTestSupport.await(() -> broadcasts.contains(SamsungHealthService.BROADCAST_TYPE_COMPLETED + "=true"));
        // The completion broadcast and the last server write need not coincide, so the test also
        // waits until all records can be read back before returning the snapshots.
        PhrTestSupport.await(() -> stored.getAsInt() == count);
        return storedAtCompletion;
    }

    @Test
    public void samsungHealthReadingsAreImportedAsObservations() throws Exception {
        uploadWeights("samsung-user", "sh-weight-", 1);

        Observation stored = PhrTestSupport.server.read(Observation.class, "sh-weight-1");
        // The tolerance is needed because 66.1f widened to double is 66.09999847412109, not 66.1.
        assertEquals(66.1, new PHRObservationWeight(stored).getWeightValue(), 0.001);
    }

    /** 51 weights, one more than a bundle holds, go up in two bundles: completion is reported once, after the last. */
    @Test
    public void anUploadOfSeveralBundlesCompletesOnceAfterItsLastRecord() throws Exception {
        // A completion after the first bundle would add an entry of at most 50, and a second
        // completion would add a second entry. Only a single entry of 51 passes.
        assertEquals(List.of(51), uploadWeights("samsung-bulk", "sh-bulk-", 51));
    }
}
