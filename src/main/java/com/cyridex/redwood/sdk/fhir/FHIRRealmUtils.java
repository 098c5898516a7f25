/*
 * Stores FHIR resources, simplified PHR records and pedometer state in the local Realm database,
 * and reads them back. A full FHIR resource is kept as JSON in an ROFhirResource row, paired with
 * an ROFhirResourceIndex row that holds its codes and dates for queries. Both rows share the
 * resourceId and an uploaded flag that the upsert methods set together. Simplified records arrive
 * as JSON strings and are kept only from seven days back up to the start of tomorrow; the
 * not-yet-uploaded ones are later returned as JSON by measureKey group. Writes go through
 * RealmManager transactions, while some reads open and close the default Realm directly and return
 * detached copies.
 */
package com.cyridex.redwood.sdk.fhir;

import com.cyridex.redwood.sdk.common.model.SimplePHR;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.realm.ROFhirResource;
import com.cyridex.redwood.sdk.realm.ROFhirResourceIndex;
import com.cyridex.redwood.sdk.realm.ROSimpleFhirResource;
import com.cyridex.redwood.sdk.realm.ROStepData;
import com.cyridex.redwood.sdk.realm.RealmConst;
import com.cyridex.redwood.sdk.realm.RealmManager;
import com.cyridex.redwood.sdk.utils.GLog;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Resource;
import org.hl7.fhir.r4.model.ResourceType;

public class FHIRRealmUtils {

    /**
     * Passes to the callback the effective time, in epoch milliseconds, of the newest uploaded
     * Observation index row that matches the code type, or null when no row matches.
     */
    public static void getLifelogLastUploadedTime(PHRObservation.CodeType codeType, Consumer<Long> whenExecuteDone) {
        RealmManager.getInstance().getRealm(realm -> {

            RealmQuery<ROFhirResourceIndex> query =realm.where(ROFhirResourceIndex.class);
            // Each coding adds one more containsValue condition to the same query, and Realm joins
            // them with AND, so a row's codeList must hold every code of the code type.
            codeType.getCode().getCoding().forEach(coding -> {
                        query.containsValue("codeList", coding.getCode());
                    }
            );
            RealmResults<ROFhirResourceIndex> results = query.equalTo("resourceType", ResourceType.Observation.name())
                    .equalTo("isUploaded", true)
                    .findAll().sort("effective", Sort.DESCENDING);
            Long lastUpdatedDate = null;
            // The results are sorted newest effective first, so element 0 is the latest upload.
            if(results!=null && results.size()>0 && results.get(0)!=null){
                lastUpdatedDate = Objects.requireNonNull(results.get(0)).getEffective().getTime();
            }
            whenExecuteDone.accept(lastUpdatedDate);
        });
    }


    /**
     * Returns a detached copy so the object stays readable after the Realm is closed below;
     * returns null when no row has this id.
     */
    public static ROFhirResource searchROFhirResource(String resourceId){
        Realm realm = Realm.getDefaultInstance();
        ROFhirResource result = realm.where(ROFhirResource.class).equalTo("resourceId", resourceId).findFirst();
        if(result != null){
            result = realm.copyFromRealm(result);
        }
        GLog.d("searchROFhirResource realm close");
        realm.close();
        return result;
    }

    /**
     * Sets the flag on both the JSON row and its index row, so queries on the index, such as
     * getLifelogLastUploadedTime, match the stored resource; a row missing on either side is
     * skipped.
     */
    public static void upsertFhirResourceIsUploaded(String resourceId, boolean isUploaded){
        RealmManager.getInstance().getRealmInTransaction(realm ->{

            GLog.d("upsertFhirResourceIsUploaded " + resourceId + " // isUploaded = " + isUploaded);
            ROFhirResource fhirResource = realm.where(ROFhirResource.class).equalTo("resourceId", resourceId).findFirst();
            ROFhirResourceIndex index = realm.where(ROFhirResourceIndex.class).equalTo("resourceId", resourceId).findFirst();

            if(fhirResource != null){
                fhirResource.setUploaded(isUploaded);
                realm.insertOrUpdate(fhirResource);
            }

            if(index != null){
                index.setUploaded(isUploaded);
                realm.insertOrUpdate(index);
            }
        });
    }

    public static void upsertFhirResource(Resource resource) {
        upsertFhirResource(resource, false);
    }

    /**
     * Resources without an id are dropped with only a log line; otherwise the JSON row and the
     * index row are written in the same transaction with the given uploaded flag.
     */
    public static void upsertFhirResource(Resource resource, boolean isUploaded) {
        String id = resource.getId();
        if(id==null || id.isEmpty()){
            GLog.d("upsertResource id is null");
            return;
        }

        // This changes the caller's resource object: its id stays rewritten after the call, and
        // the JSON below is encoded with the rewritten id.
        resource.setId(FHIRUtils.getResourceIdWithoutTypeName(resource));

        RealmManager.getInstance().getRealmInTransaction(realm ->{

            GLog.d("upsertResource " + resource.getResourceType().name()+"/"+resource.getId());

            ROFhirResource fhirResource = new ROFhirResource();
            fhirResource.setResourceId(resource.getId());
            fhirResource.setJson(FHIRUtils.encodeResourceToString(resource));
            fhirResource.setUploaded(isUploaded);

            realm.insertOrUpdate(fhirResource);

            RealmList<String> codes = new RealmList<>();
            Date effective = null;
            Date issued = null;
            Date authoredOn = null;
            Date periodStart = null;
            Date periodEnd = null;
            // localCreated is set to the current time on every upsert, so re-saving an existing
            // resource refreshes it too.
            Date localCreated = new Date();
            // Only these four resource types fill in codes or dates; any other type still gets an
            // index row, with an empty code list and every date null.
            switch(resource.getResourceType()){
                case Observation:
                    Observation o = (Observation)resource;
                    codes.addAll(o.getCode().getCoding().stream().map(Coding::getCode).collect(Collectors.toList()));
                    // Only a dateTime effective value is read; for other effective[x] types the
                    // HAPI accessor throws, which aborts this transaction.
                    effective = o.getEffectiveDateTimeType().getValue();
                    issued = o.getIssued();
                    break;
                case DiagnosticReport:
                    DiagnosticReport d = (DiagnosticReport)resource;
                    codes.addAll(d.getCode().getCoding().stream().map(Coding::getCode).collect(Collectors.toList()));
                    effective = d.getEffectiveDateTimeType().getValue();
                    issued = d.getIssued();
                    break;
                case Encounter:
                    Encounter e = (Encounter)resource;
                    // An Encounter is indexed by its period bounds only, with no codes.
                    if(e.getPeriod() != null){
                        periodStart = e.getPeriod().getStart();
                        periodEnd = e.getPeriod().getEnd();
                    }
                    break;
                case MedicationRequest:
                    MedicationRequest m = (MedicationRequest)resource;
                    // A MedicationRequest is indexed by authoredOn only.
                    authoredOn = m.getAuthoredOn();
                    break;
            }

            ROFhirResourceIndex index = new ROFhirResourceIndex();
            index.setResourceId(resource.getId());
            index.setResourceType(resource.getResourceType().name());
            index.setCodeList(codes);

            index.setEffective(effective);
            index.setIssued(issued);
            index.setAuthoredOn(authoredOn);

            index.setPeriodStart(periodStart);
            index.setPeriodEnd(periodEnd);

            index.setLocalCreated(localCreated);
            index.setUploaded(isUploaded);
            realm.insertOrUpdate(index);

        });
    }

    /**
     * Parses each JSON string into a SimplePHR, copies its fields onto a new row tagged with
     * unqId, and stores the row or skips it based on its date and measureKey. All records are
     * handled in one transaction, and an exception that reaches the outer catch is only logged, so
     * the caller cannot tell how much was saved. A null or empty list returns at once.
     */
    public static void upsertSimpleFhirResource(List<String> resources, boolean isUpload, String unqId) {

        if (resources == null || resources.size() == 0) return;

        Gson gson = new Gson();
        try {
            RealmManager.getInstance().getRealmInTransaction(realm -> {
                GLog.d("upsertSimpleFhirResource");

                for (int i = 0; i < resources.size(); i++) {

                    GLog.d("resource ? " + resources.get(i));

                    // A string that is not valid JSON for SimplePHR throws here and ends the whole
                    // loop.
                    SimplePHR simplePHR = gson.fromJson(resources.get(i), SimplePHR.class);
                    ROSimpleFhirResource mRoSimpleFhirResource = new ROSimpleFhirResource();

                    mRoSimpleFhirResource.setIdentifier(simplePHR.identifier);
                    mRoSimpleFhirResource.setMethod(simplePHR.method);
                    mRoSimpleFhirResource.setModelName(simplePHR.modelName);
                    mRoSimpleFhirResource.setMeasureStartDt(simplePHR.measureStartDt);
                    mRoSimpleFhirResource.setMeasureEndDt(simplePHR.measureEndDt);
                    mRoSimpleFhirResource.setMeasureKey(simplePHR.measureKey);
                    mRoSimpleFhirResource.setMemo(simplePHR.memo);
                    mRoSimpleFhirResource.setCustomData(simplePHR.customData);
                    mRoSimpleFhirResource.setExtDataList(simplePHR.extDataList);
                    mRoSimpleFhirResource.setLegacyInfo(simplePHR.legacyInfo);
                    mRoSimpleFhirResource.setMeasureList(simplePHR.measureList);
                    mRoSimpleFhirResource.setUnqid(unqId);

                    // If measureStartDt is null or doesn't match the pattern, convertStringToDate
                    // falls back to the current time, so the record is treated as taken today.
                    mRoSimpleFhirResource.setIssueddate(convertStringToDate(simplePHR.measureStartDt,"yyyy-MM-dd'T'HH:mm:ss"));

                    // 기준일 이전 데이터와 미래 데이터는 저장 안함
                    GLog.d("mRoSimpleFhirResource.getIssueddate() : " + mRoSimpleFhirResource.getIssueddate() +" / getCutLineDate() : " + getCutLineDate() + " / getTomorrow() : " + getTomorrow());
                    // Example: run at 15:00 on the 10th, the window runs from 00:00 on the 3rd to
                    // 00:00 on the 11th. A record at 23:00 on the 2nd is skipped, and one at
                    // 00:00:01 on the 11th is skipped too.
                    if(mRoSimpleFhirResource.getIssueddate() != null && (mRoSimpleFhirResource.getIssueddate().before(getCutLineDate()) || mRoSimpleFhirResource.getIssueddate().after(getTomorrow()))){
                        continue;
                    }

                    mRoSimpleFhirResource.setUpload(isUpload);

                    // A record with a null measureKey passes the date check but is never written.
                    if (simplePHR.measureKey != null) {
                        GLog.w("simplePHR.measureKey : " + simplePHR.measureKey);
                        GLog.d("isToday(mRoSimpleFhirResource.getIssueddate() : " + isToday(mRoSimpleFhirResource.getIssueddate()));
                        if (simplePHR.measureKey.equalsIgnoreCase("step")) {

                            // Looks for an existing step row for the same user and identifier,
                            // only to read its upload flag; if no row exists, the record counts as
                            // not uploaded.
                            ROSimpleFhirResource fhirResource = realm.where(ROSimpleFhirResource.class).equalTo("measureKey", "step").and().equalTo("unqid", unqId).and().equalTo("identifier", mRoSimpleFhirResource.getIdentifier()).findFirst();
                            boolean isUploaded = false;
                            if(fhirResource != null){
                                isUploaded = fhirResource.isUpload();
                                GLog.d("fhirResource.getIssueddate() : " + fhirResource.getIssueddate() + " / isUpload : " + isUploaded);
                            }

                            //최신
                            if(isToday(mRoSimpleFhirResource.getIssueddate()) || !isUploaded){
                                // A step row is overwritten when it is dated today, since today's
                                // count keeps growing, or when the stored copy hasn't been
                                // uploaded yet. Otherwise a plain insert is tried, and its failure
                                // is caught and printed, so the stored row stays and the loop goes
                                // on.
                                realm.insertOrUpdate(mRoSimpleFhirResource);
                            }else{
                                try {
                                    realm.insert(mRoSimpleFhirResource);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                        } else if (!simplePHR.measureKey.equalsIgnoreCase("heartRate") && !simplePHR.measureKey.equalsIgnoreCase("stress") && !simplePHR.measureKey.equalsIgnoreCase("oxygenSaturation")) {

                            try {
                                // Every key other than step, heartRate, stress and
                                // oxygenSaturation is only inserted and never overwritten; a
                                // failed insert is printed and skipped.
                                realm.insert(mRoSimpleFhirResource);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else {

                            //최신
                            if(isToday(mRoSimpleFhirResource.getIssueddate())){
                                // For heartRate, stress and oxygenSaturation, only a record dated
                                // today may replace a stored one; older records go through a plain
                                // insert whose failure is caught.
                                realm.insertOrUpdate(mRoSimpleFhirResource);

                            }else{
                                try{
                                    realm.insert(mRoSimpleFhirResource);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            GLog.e("upsertSimpleFhirResource() Exception : " + e.getMessage());
        }
    }

    /**
     * Sets the upload flag for each id, one transaction per id, and then in a separate transaction
     * sets the step row with the highest identifier for this user back to not uploaded, so the
     * next getUploadSimpleResource returns it again. Identifiers are sorted as strings, so "9"
     * ranks above "10". A null list throws, and the exception is caught and logged.
     */
    public static void updateSimpleFhirUpload(List<String> ids , boolean isUpload, String unqId) {

        try {

            int size = ids.size();

            for (int i = 0; i < size; i++) {
                upsertSimpleFhirResourceIsUploaded(ids.get(i), isUpload, unqId);
            }

            RealmManager.getInstance().getRealmInTransaction(realm -> {
                ROSimpleFhirResource fhirResource = realm.where(ROSimpleFhirResource.class).equalTo("measureKey", "step").and().equalTo("unqid", unqId).sort("identifier", Sort.DESCENDING).findFirst();
                if(fhirResource != null){
                    fhirResource.setUpload(false);
                    realm.insertOrUpdate(fhirResource);
                }
            });

        } catch (Exception e) {
            GLog.e("updateSimpleFhirUpload() Exception : " + e.getMessage());
        }
    }

    public static void upsertSimpleFhirResourceIsUploaded(String id, boolean isUploaded, String unqId) {
        try {
            RealmManager.getInstance().getRealmInTransaction(realm -> {

                GLog.d("upsertSimpleFhirResourceIsUploaded " + id + " // isUploaded = " + isUploaded);
                // Matches on both identifier and unqid, so the same identifier under another user
                // is left alone; if no row matches, nothing changes.
                ROSimpleFhirResource fhirResource = realm.where(ROSimpleFhirResource.class).equalTo("identifier", id).and().equalTo("unqid", unqId).findFirst();

                if (fhirResource != null) {
                    fhirResource.setUpload(isUploaded);
                    realm.insertOrUpdate(fhirResource);
                }
            });
        } catch (Exception e) {
            GLog.e("upsertSimpleFhirResourceIsUploaded() Exception : " + e.getMessage());
        }
    }

    /**
     * Picks the not-uploaded rows for unqId: "step" returns only step rows, "exercise" returns
     * only exercise rows, and any other key returns every row that is neither. The key is matched
     * ignoring case here, but the queries use the lowercase literals. A null measureKey throws.
     */
    public static List<String> getUploadSimpleResource(String unqId, String measureKey) {
        Realm realm = Realm.getDefaultInstance();

        List<ROSimpleFhirResource> fhirResources;
        if (measureKey.equalsIgnoreCase("step")) {

            fhirResources = realm.where(ROSimpleFhirResource.class).equalTo("isUpload", false).and().equalTo("unqid", unqId).and().equalTo("measureKey", "step").findAll();

        } else if (measureKey.equalsIgnoreCase("exercise")) {

            fhirResources = realm.where(ROSimpleFhirResource.class).equalTo("isUpload", false).and().equalTo("unqid", unqId).and().equalTo("measureKey", "exercise").findAll();

        } else {

            fhirResources = realm.where(ROSimpleFhirResource.class).equalTo("isUpload", false).and().equalTo("unqid", unqId).and().notEqualTo("measureKey", "exercise").and().notEqualTo("measureKey", "step").findAll();
        }

        // Rows are detached before realm.close so their fields can still be read in the loop
        // below.
        if (fhirResources != null) fhirResources = realm.copyFromRealm(fhirResources);
        realm.close();

        ArrayList<SimplePHR> resourcesList = new ArrayList<>();
        if (fhirResources != null) {
            for (ROSimpleFhirResource resource : fhirResources) {
                SimplePHR phr = new SimplePHR();
                phr.measureKey = resource.getMeasureKey();
                phr.identifier = resource.getIdentifier();
                phr.customData = resource.getCustomData();
                phr.extDataList = (RealmList) resource.getExtDataList();
                phr.legacyInfo = resource.getLegacyInfo();
                phr.measureEndDt = resource.getMeasureEndDt();
                phr.measureStartDt = resource.getMeasureStartDt();
                phr.measureList = (RealmList) resource.getMeasureList();
                phr.memo = resource.getMemo();
                phr.method = resource.getMethod();
                phr.modelName = resource.getModelName();
                resourcesList.add(phr);

            }
        }

        // Each record becomes its own JSON string; the list is empty when nothing is waiting to
        // upload.
        Gson gson = new Gson();
        List<String> dataList = new ArrayList<>();
        for (SimplePHR data : resourcesList) {
            String res = gson.toJson(data);
            dataList.add(res);
        }
        return dataList;
    }

    /**
     * Returns the parsed date, or the current time if the string is null or doesn't match the
     * pattern. The pattern has no zone, so it is read in the device's default time zone.
     */
    private static Date convertStringToDate(String dateString, String dateFormatString) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormatString);
        Date today = new Date(System.currentTimeMillis());
        try {

            today = df.parse(dateString);

        } catch (Exception e) {
            GLog.e("convertStringToDate Exception : " + e);
        }
        return today;
    }


    /**
     * Removes rows whose issueddate is before the cut line, then in a second transaction removes
     * rows at or after the start of tomorrow, which matches the window checked on insert. A row
     * exactly at tomorrow's midnight is removed here, even though the insert check would have kept
     * it. An exception from either transaction is caught and printed.
     */
    public static void deleteBeforeSimpleResource() {

        try {
            RealmManager.getInstance().getRealmInTransaction(realm -> {
                RealmResults<ROSimpleFhirResource> mBeforeResources = realm.where(ROSimpleFhirResource.class).lessThan("issueddate", getCutLineDate()).findAll();

                if(mBeforeResources != null){
                    GLog.d("ROSimpleFhirResource deleteBeforeSimpleResource count ? " + mBeforeResources.size());
                    mBeforeResources.deleteAllFromRealm();
                }
            });

            RealmManager.getInstance().getRealmInTransaction(realm -> {
                RealmResults<ROSimpleFhirResource> mFutureResources = realm.where(ROSimpleFhirResource.class).greaterThanOrEqualTo("issueddate", getTomorrow()).findAll();

                if(mFutureResources != null){
                    GLog.d("mFutureResources count ? " + mFutureResources.size());
                    mFutureResources.deleteAllFromRealm();
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns midnight seven days back: at 15:20 on the 10th it gives 00:00:00 on the 3rd. HOUR 0
     * with AM_PM set to AM gives hour 0, and milliseconds are not reset, so they keep their
     * current value.
     */
    private static Date getCutLineDate(){

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DAY_OF_MONTH, -7);
        cal.set(Calendar.HOUR, 0);  // 시간 설정
        cal.set(Calendar.MINUTE, 0);  // 분 설정
        cal.set(Calendar.SECOND, 0); // 초 설정
        cal.set(Calendar.AM_PM, Calendar.AM);

        return cal.getTime();

    }

    private static Date getFirstLineDate(){

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, 2023);
        cal.set(Calendar.MONTH, 11);
        cal.set(Calendar.DAY_OF_MONTH, 27);
        cal.set(Calendar.HOUR, 11);  // 시간 설정
        cal.set(Calendar.MINUTE, 59);  // 분 설정
        cal.set(Calendar.SECOND, 59); // 초 설정
        cal.set(Calendar.AM_PM, Calendar.PM);

        return cal.getTime();

    }

    /**
     * Returns the start of the next day the same way. At 23:59 on the 31st, adding a day rolls
     * over the month, giving 00:00:00 on the 1st, with the current milliseconds kept.
     */
    private static Date getTomorrow(){
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR, 0);  // 시간 설정
        cal.set(Calendar.MINUTE, 0);  // 분 설정
        cal.set(Calendar.SECOND, 0); // 초 설정
        cal.set(Calendar.AM_PM, Calendar.AM);

        return cal.getTime();
    }


    /**
     * Compares year, month and day in the default time zone. A null date counts as today, because
     * check keeps the current time.
     */
    private static boolean isToday(Date checkday){
        Calendar today = Calendar.getInstance();
        Calendar check = Calendar.getInstance();

        if(checkday != null){
            check.setTime(checkday);
        }


        return today.get(Calendar.YEAR) == check.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == check.get(Calendar.MONTH) &&
                today.get(Calendar.DATE) == check.get(Calendar.DATE);

    }

    private static boolean isUpdate(String id, List<ROSimpleFhirResource> fhirResources){

        for(ROSimpleFhirResource mFhirResource : fhirResources){
            if(mFhirResource.getIdentifier().equalsIgnoreCase(id)){
                return false;
            }
        }

        return false;
    }


    /**
     * Updates one field of the single step-data row keyed "step", creating the row if absent.
     * value must have the type the field expects (Boolean, Integer or String), or the cast throws.
     * A type not listed still writes the row, unchanged.
     */
    public static void upsertStepData(RealmConst type, Object value){

        RealmManager.getInstance().getRealmInTransaction(realm ->{

            GLog.d("upsertStepData " + type.name() + " // value = " + value);

            ROStepData roStepData = realm.where(ROStepData.class).equalTo("_id", "step").findFirst();

            if(roStepData != null){
                //update

                switch (type){

                    case restartPedometer:
                        roStepData.setRestartPedometer((Boolean)value);
                        break;
                    case todayBeforeStepCount:
                        roStepData.setTodayBeforeStepCount((Integer)value);
                        break;
                    case todayStepCount:
                        roStepData.setTodayStepCount((Integer)value);
                        break;
                    case todayDate:
                        roStepData.setTodayDate((String)value);
                        break;
                    case yesterDayStepCount:
                        roStepData.setYesterDayStepCount((Integer)value);
                        break;
                    case todayEndDate:
                        roStepData.setTodayEndDate((String)value);
                        break;
                }

                realm.insertOrUpdate(roStepData);
            }else{
                //insert
                ROStepData stepData = new ROStepData();
                stepData.set_id("step");
                switch (type){

                    case restartPedometer:
                        stepData.setRestartPedometer((Boolean)value);
                        break;
                    case todayBeforeStepCount:
                        stepData.setTodayBeforeStepCount((Integer)value);
                        break;
                    case todayStepCount:
                        stepData.setTodayStepCount((Integer)value);
                        break;
                    case todayDate:
                        stepData.setTodayDate((String)value);
                        break;
                    case yesterDayStepCount:
                        stepData.setYesterDayStepCount((Integer)value);
                        break;
                    case todayEndDate:
                        stepData.setTodayEndDate((String)value);
                        break;
                }



                realm.insertOrUpdate(stepData);
            }
        });
    }

    /**
     * Returns a detached copy of the single step row. If there is none, it returns a new, unsaved
     * object with zero counts and restartPedometer false, whose date fields are left unset;
     * changes to it are not stored unless made through upsertStepData.
     */
    public static ROStepData getStepData(){
        Realm realm = Realm.getDefaultInstance();
        ROStepData data = realm.where(ROStepData.class).equalTo("_id", "step").findFirst();

        if(data != null){
            data = realm.copyFromRealm(data);
            realm.close();
            return data;
        }else{
            realm.close();

            ROStepData stepData = new ROStepData();
            stepData.setTodayStepCount(0);
            stepData.setYesterDayStepCount(0);
            stepData.setTodayBeforeStepCount(0);
            stepData.setRestartPedometer(false);
            return stepData;

        }
    }
}
