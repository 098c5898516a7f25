/*
 * Searches, pages through, creates, updates and deletes FHIR MedicationRequest records with the
 * shared FHIRManager client. A search stores its Bundle in results, and the count, more-pages and
 * paging methods read that field afterwards. Both search and paging turn Bundle entries into
 * PHRMedicationRequest objects, keeping only MedicationRequest resources. Create and update send a
 * MedicationRequest the caller has already built, while delete needs only a wrapper's id. The
 * status and intent helpers turn code strings into enum values.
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
import com.cyridex.redwood.sdk.fhir.resources.PHRMedicationRequest;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.MedicationRequest;

public class PHRMedicationRequestViewModel {
    /**
     * Sort expression added to the unfiltered list query when non-null; not used for id searches.
     */
    private String _sort = null;
    private final String _count = null;
    /**
     * Latest search or page Bundle, read by getCount, hasMore and nextPage; null before the first
     * successful search.
     */
    Bundle results;

    public PHRMedicationRequestViewModel () {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String sort) {
        this._sort = sort;
    }

    /**
     * A non-empty id gives "?_id=<id>"; otherwise the query asks for FHIRManager.listCount entries
     * and adds the sort if set. On success the Bundle replaces results; exceptions are printed and
     * rethrown.
     */
    public ArrayList<PHRMedicationRequest> getMedicationRequestList(String id) throws Exception {
        try {
            String qryString = PhrSdk.hosts.getRedwoodFhir() + "/MedicationRequest";
            if (id != null && id.length() > 0) {
                qryString = qryString + "?_id=" + id;
                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(qryString).encodedJson().returnBundle(Bundle.class)
                        .execute();

            } else {
                qryString = qryString + "?_count=" + FHIRManager.listCount;
                if (_sort != null) {
                    qryString = qryString + "&_sort=" + _sort;
                }
                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(qryString).encodedJson().returnBundle(Bundle.class)
                        .execute();
            }
            Log.d(FHIRManager.TAG, "MedicationRequest Found " + results.getEntry().size());
            ArrayList<PHRMedicationRequest> medicationrequests = new ArrayList<PHRMedicationRequest>();
            // Entries are reached through runtime child definitions ("entry", then "resource");
            // non-MedicationRequest resources are dropped, and each kept one is logged as JSON.
            BaseRuntimeChildDefinition childDef = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = childDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) childDef.getChildByName("entry");
            BaseRuntimeChildDefinition idChildDef = entryChildDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> list = idChildDef.getAccessor().getValues(entry);
                for (IBase theValue : list) {
                    if (MedicationRequest.class.isAssignableFrom(theValue.getClass())) {
                        MedicationRequest dst = (MedicationRequest) theValue;
                        medicationrequests.add(new PHRMedicationRequest(dst));
                        String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((MedicationRequest) theValue);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }
            return medicationrequests;
        } catch (Exception E) {
            E.printStackTrace();
            throw E;
        }
    }

    /**
     * Gives the Bundle's total, which may exceed the entries on the current page; 0 when no search
     * has run.
     */
    public Integer getCount() {
        Integer count = 0;
        if (results != null) {
            count = results.getTotal();
        }
        return count;
    }

    /**
     * True only when the last Bundle has a "next" link.
     */
    public Boolean hasMore() {
        if (results != null && results.getLink("next") != null) {
            return true;
        }
        return false;
    }

    /**
     * Without a link in the asked direction, results is left unchanged and the same page is returned
     * again. Any error, including calling this before a search, yields null rather than an empty list.
     */
    public ArrayList<PHRMedicationRequest> nextPage(Boolean next) {
        ArrayList<PHRMedicationRequest> medicationrequests = null;
        try {
            // Going back is allowed when the Bundle has either a "previous" or a "prev" link. A
            // null next throws on unboxing, is caught, and null is returned.
            if (next ? results.getLink("next") != null
                    : (results.getLink("previous") != null || results.getLink("prev") != null)) {
                if (next) {
                    results = (Bundle) FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = (Bundle) FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }
            // Created only once paging has succeeded, so a failure leaves the return value null.
            medicationrequests = new ArrayList<PHRMedicationRequest>();
            BaseRuntimeChildDefinition childDef = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = childDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) childDef.getChildByName("entry");
            BaseRuntimeChildDefinition idChildDef = entryChildDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> list = idChildDef.getAccessor().getValues(entry);
                for (IBase theValue : list) {
                    if (MedicationRequest.class.isAssignableFrom(theValue.getClass())) {
                        MedicationRequest dst = (MedicationRequest) theValue;
                        medicationrequests.add(new PHRMedicationRequest(dst));
                        String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((MedicationRequest) theValue);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return  medicationrequests;
    }

    /**
     * The caller's resource is logged, posted as JSON and the server's copy logged; nothing is
     * returned. Exceptions are printed and rethrown.
     */
    public void createMedicationRequest(MedicationRequest fhir) throws Exception {
        try {
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String serialized = parser.encodeResourceToString(fhir);
            Log.d(FHIRManager.TAG, "create medicationRequest : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient().create().resource(fhir).prettyPrint().encodedJson().execute();
            MedicationRequest result = (MedicationRequest) outcome.getResource();
            serialized = parser.encodeResourceToString(result);
            Log.d(FHIRManager.TAG, "result create medicationRequest : " + serialized);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Sends the caller's resource as given, so its id names the record to replace; the server's
     * reply is only logged.
     */
    public void updateMedicationRequest(MedicationRequest fhir) throws Exception {
        try {
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String serialized = parser.encodeResourceToString(fhir);
            Log.d(FHIRManager.TAG, "update medicationRequest : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient().update().resource(fhir).prettyPrint().encodedJson().execute();
            MedicationRequest result = (MedicationRequest) outcome.getResource();
            serialized = parser.encodeResourceToString(result);
            Log.d(FHIRManager.TAG, "result update medicationRequest : " + serialized);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Deletes by the "MedicationRequest" type and the wrapper's getId; failures are printed and
     * rethrown.
     */
    public void deleteMedicationRequest(PHRMedicationRequest m) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(new IdDt("MedicationRequest", m.getId())).execute().getOperationOutcome();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Lowercases the code before lookup, so "ACTIVE" matches "active". An unknown code yields
     * null, and a null code throws.
     */
    protected MedicationRequest.MedicationRequestStatus getMedicationRequestStatus(String code) {
        MedicationRequest.MedicationRequestStatus status = null;
        try {
            status = MedicationRequest.MedicationRequestStatus.fromCode(code.toLowerCase());
        } catch (org.hl7.fhir.exceptions.FHIRException ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Same lookup as the status helper: case-insensitive through lowercasing, null for an unknown
     * code, and an exception for a null code.
     */
    protected MedicationRequest.MedicationRequestIntent getMedicationRequestIntent(String code) {
        MedicationRequest.MedicationRequestIntent intent = null;
        try {
            intent = MedicationRequest.MedicationRequestIntent.fromCode(code.toLowerCase());
        } catch (org.hl7.fhir.exceptions.FHIRException ex) {
            ex.printStackTrace();
        }
        return intent;
    }

}
