/*
 * Stores a step count and a weight in the Google Fit history client, runs GoogleFitService, and
 * checks that both arrive on the server as observations. Completion is signalled by a broadcast
 * with BROADCAST_ACTION, which the test collects through a registered receiver. The observation
 * ids are rebuilt by constructing new observations with the same user, patient, dates and
 * googleFit method. The reads therefore succeed only if the service used those same inputs.
 */
package com.cyridex.redwood.sdk.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationStep;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.hl7.fhir.r4.model.Observation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleFitServiceTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    /**
     * Builds a data set with one point covering the 1000 ms before end, holding value in the given
     * field.
     */
    private static DataSet reading(DataType type, Field field, float value, long end) {
        DataSet set = DataSet.create(type);
        DataPoint point = set.createDataPoint().setTimeInterval(end - 1000, end, TimeUnit.MILLISECONDS);
        point.getValue(field).setFloat(value);
        set.add(point);
        return set;
    }

    @Test
    public void googleFitReadingsAreImportedAsObservations() throws Exception {
        Application app = PhrTestSupport.init();
        PhrTestSupport.signIn("fit-user");
        // One millisecond before the current time, so the readings end just in the past.
        long now = System.currentTimeMillis() - 1;
        Fitness.getHistoryClient(app, null).insertData(reading(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 1200, now));
        Fitness.getHistoryClient(app, null).insertData(reading(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, 68.5f, now));

        List<Boolean> completed = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as false.
                completed.add(intent.getBooleanExtra(GoogleFitService.BROADCAST_VALUE_IS_COMPLETED, false));
            }
        }, new IntentFilter(GoogleFitService.BROADCAST_ACTION));

        GoogleFitService service = Robolectric.buildService(GoogleFitService.class).create().get();
        // The service, created by Robolectric, is bound with an empty intent before the fetch is
        // started.
        service.onBind(new Intent());
        service.getGoogleFitDataStart();
        PhrTestSupport.await(() -> !completed.isEmpty());
        // Exactly one broadcast must arrive, and it must report true.
        assertEquals(Arrays.asList(true), completed);

        String patient = PHROAuth2.getUserPatientNumber();
        // The weight uses start now - 1000 and end now, the same interval as its data point.
        PHRObservationWeight weight = new PHRObservationWeight("", PHROAuth2.getUserId(), patient,
                new Date(now - 1000), new Date(now), PHRObservation.MethodType.googleFit);
        assertEquals(68.5, new PHRObservationWeight(PhrTestSupport.server.read(Observation.class,
                weight.getIdElement().getIdPart())).getWeightValue(), 0.001);
        // Steps use now for both dates, unlike weight. For example, with now = 5000 the step id is
        // built from (5000, 5000) and the weight id from (4000, 5000).
        PHRObservationStep steps = new PHRObservationStep("", PHROAuth2.getUserId(), patient,
                new Date(now), new Date(now), PHRObservation.MethodType.googleFit);
        assertEquals(1200, new PHRObservationStep(PhrTestSupport.server.read(Observation.class,
                steps.getIdElement().getIdPart())).getStepValue());
    }
}
