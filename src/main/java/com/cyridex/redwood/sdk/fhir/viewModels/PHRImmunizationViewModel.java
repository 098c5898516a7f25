/*
 * Reads and writes FHIR Immunization records through the shared FHIRManager client and turns them
 * into PHRImmunization objects. The constructor calls FHIRManager.initManager first.
 * getImmunizationList stores the returned Bundle in results, and getCount, hasMore and nextPage
 * then read that field, so a search has to come before them. Search and paging turn a Bundle into
 * a list the same way: they walk each entry's resource through the FHIR context's runtime
 * definitions and keep only Immunization instances. For writes, makeContent copies a
 * PHRImmunization's set fields onto a new Immunization before create or update sends it.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRImmunization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Immunization;

public class PHRImmunizationViewModel {
    /**
     * Sort expression added as "&_sort=" to the unfiltered list query; ignored when null and when
     * searching by id.
     */
    private String _sort = null;
    private final String _count = null;
    /**
     * Bundle from the latest search or page load, shared by getCount, hasMore and nextPage; null
     * until the first successful search.
     */
    Bundle results;

    public PHRImmunizationViewModel () {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String sort) {
        this._sort = sort;
    }

    /**
     * A non-empty id gives a single "?_id=" query with no count or sort, e.g. id "abc" becomes
     * ".../Immunization?_id=abc". A null or empty id lists a page instead. results is replaced
     * only when the search succeeds, and any exception is printed and rethrown.
     */
    public ArrayList<PHRImmunization> getImmunizationList(String id) throws Exception {
        try {
            String qryString = PhrSdk.hosts.getRedwoodFhir() + "/Immunization";
            if (id != null && id.length() > 0) {
                qryString = qryString + "?_id=" + id;
                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(qryString).encodedJson().returnBundle(Bundle.class)
                        .execute();

            } else {
                // With listCount 20 and sort "-date" the query ends in "?_count=20&_sort=-date".
                qryString = qryString + "?_count=" + FHIRManager.listCount;
                if (_sort != null) {
                    qryString = qryString + "&_sort=" + _sort;
                }
                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(qryString).encodedJson().returnBundle(Bundle.class)
                        .execute();
            }
            Log.d(FHIRManager.TAG, "Immunization Found " + results.getEntry().size());
            ArrayList<PHRImmunization> immunizations = new ArrayList<PHRImmunization>();
            // The Bundle's "entry" child yields the entry list, and that child's element
            // definition gives the "resource" child, whose accessor pulls each entry's resource;
            // resources of any other type are skipped.
            BaseRuntimeChildDefinition childDef = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = childDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) childDef.getChildByName("entry");
            BaseRuntimeChildDefinition idChildDef = entryChildDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> list = idChildDef.getAccessor().getValues(entry);
                for (IBase theValue : list) {
                    if (Immunization.class.isAssignableFrom(theValue.getClass())) {
                        Immunization dst = (Immunization) theValue;
                        immunizations.add(new PHRImmunization(dst));
                        // Each kept resource is also logged as pretty-printed JSON, one log line
                        // per Immunization.
                        String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Immunization) theValue);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }
            return immunizations;
        } catch (Exception E) {
            E.printStackTrace();
            throw E;
        }
    }

    /**
     * Reports the Bundle's total, which can count all matches rather than the entries on the
     * current page; 0 before any search.
     */
    public Integer getCount() {
        Integer count = 0;
        if (results != null) {
            count = results.getTotal();
        }
        return count;
    }

    /**
     * Checks only the "next" link, so it is false on the last page even when earlier pages exist.
     */
    public Boolean hasMore() {
        if (results != null && results.getLink("next") != null) {
            return true;
        }
        return false;
    }

    /**
     * The page is fetched only while a link exists in the requested direction ("next" or
     * "previous"). Otherwise results stays as it is and
     * the current page is parsed again. Errors, including no prior search, are swallowed and give
     * null, unlike the empty list returned for a page with no Immunization entries.
     */
    public ArrayList<PHRImmunization> nextPage(Boolean next) {
        ArrayList<PHRImmunization> immunizations = null;
        try {
            // A null next fails when unboxed, and that error is caught like any other, so null is
            // returned.
            if (next ? results.getLink("next") != null : results.getLink("previous") != null) {
                if (next) {
                    results = (Bundle) FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = (Bundle) FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }
            // The list is created only after the page load, so a failed load leaves immunizations
            // null for the return.
            immunizations = new ArrayList<PHRImmunization>();
            BaseRuntimeChildDefinition childDef = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = childDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) childDef.getChildByName("entry");
            BaseRuntimeChildDefinition idChildDef = entryChildDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> list = idChildDef.getAccessor().getValues(entry);
                for (IBase theValue : list) {
                    if (Immunization.class.isAssignableFrom(theValue.getClass())) {
                        Immunization dst = (Immunization) theValue;
                        immunizations.add(new PHRImmunization(dst));
                        String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Immunization) theValue);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  immunizations;
    }

    /**
     * Copies only fields that are non-null, and for strings also non-empty, so unset fields stay
     * absent from the resource. Identifier, note and reaction each become a one-element list that
     * replaces any existing list. The status string goes through getImmunizationStatus, so an
     * unknown code leaves the status null.
     */
    protected void makeContent(PHRImmunization m, Immunization fhir) {
        // This id is what updateImmunization relies on to name the record being replaced; create
        // sends it too when present.
        if (m.getImmunizationId() != null && !m.getImmunizationId().isEmpty()) {
            fhir.setId(m.getImmunizationId());
        }
        if (m.getIdentifier() != null) {
            fhir.setIdentifier(Collections.singletonList(m.getIdentifier()));
        }
        if (m.getStatus() != null && !m.getStatus().isEmpty()) {
            fhir.setStatus(getImmunizationStatus(m.getStatus()));
        }
        if (m.getVaccineCode() != null) {
            fhir.setVaccineCode(m.getVaccineCode());
        }
        if (m.getPatient() != null) {
            fhir.setPatient(m.getPatient());
        }
        if (m.getPatient() != null) {
            fhir.setPatient(m.getPatient());
        }
        if (m.getEncounter() != null) {
            fhir.setEncounter(m.getEncounter());
        }
        if (m.getPrimarySource() != null) {
            fhir.setPrimarySource(m.getPrimarySource());
        }
        if (m.getReportOrigin() != null) {
            fhir.setReportOrigin(m.getReportOrigin());
        }
        if (m.getLocation() != null) {
            fhir.setLocation(m.getLocation());
        }
        if (m.getManufacture() != null) {
            fhir.setManufacturer(m.getManufacture());
        }
        if (m.getLotNumber() != null && !m.getLotNumber().isEmpty()) {
            fhir.setLotNumber(m.getLotNumber());
        }
        if (m.getExpirationDate() != null) {
            fhir.setExpirationDate(m.getExpirationDate());
        }
        if (m.getSite() != null) {
            fhir.setSite(m.getSite());
        }
        if (m.getRoute() != null) {
            fhir.setRoute(m.getRoute());
        }
        if (m.getDoseQuantity() != null) {
            fhir.setDoseQuantity(m.getDoseQuantity());
        }
        if (m.getNote() != null) {
            fhir.setNote(Collections.singletonList(m.getNote()));
        }
        if (m.getReaction() != null) {
            fhir.setReaction(Collections.singletonList(m.getReaction()));
        }
    }

    /**
     * Builds a fresh Immunization from the model, logs it, posts it and logs the resource the
     * server returns. Nothing is returned to the caller, and failures are printed and rethrown.
     */
    public void createImmunization(PHRImmunization m) throws Exception {
        try {
            Immunization fhir = new Immunization();
            makeContent(m, fhir);
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String serialized = parser.encodeResourceToString(fhir);
            Log.d(FHIRManager.TAG, "create immunization : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient().create().resource(fhir).prettyPrint().encodedJson().execute();
            Immunization result = (Immunization) outcome.getResource();
            serialized = parser.encodeResourceToString(result);
            Log.d(FHIRManager.TAG, "result create immunization : " + serialized);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Same flow as createImmunization but issues an update, so the model's immunizationId must be
     * set for makeContent to give the resource its id.
     */
    public void updateImmunization(PHRImmunization m) throws Exception {
        try {
            Immunization fhir = new Immunization();
            makeContent(m, fhir);
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String serialized = parser.encodeResourceToString(fhir);
            Log.d(FHIRManager.TAG, "update immunization : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient().update().resource(fhir).prettyPrint().encodedJson().execute();
            Immunization result = (Immunization) outcome.getResource();
            serialized = parser.encodeResourceToString(result);
            Log.d(FHIRManager.TAG, "result update immunization : " + serialized);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Only the model's immunizationId is used, paired with the "Immunization" type to form the id
     * to delete; errors are printed and rethrown.
     */
    public void deleteImmunization(PHRImmunization m) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(new IdDt("Immunization", m.getImmunizationId())).execute().getOperationOutcome();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Lowercases before lookup, so "COMPLETED" and "completed" give the same status. An
     * unrecognised code gives null after the FHIRException is printed. A null code throws outside
     * the catch.
     */
    public Immunization.ImmunizationStatus getImmunizationStatus(String code) {
        Immunization.ImmunizationStatus status = null;
        try {
            status = Immunization.ImmunizationStatus.fromCode(code.toLowerCase());
        } catch (org.hl7.fhir.exceptions.FHIRException ex) {
            ex.printStackTrace();
        }
        return status;
    }
}
