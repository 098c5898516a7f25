/*
 * Searches, pages through, creates, updates and deletes FHIR Patient resources on the host from
 * PhrSdk.hosts.getRedwoodFhir(), using the client and context held by FHIRManager. A search stores
 * the returned bundle in results. getCount, hasMore and nextPage read that stored bundle, so they
 * return empty values or null until a search has run, and nextPage replaces it with the
 * neighbouring page. Each public method hands its work to a protected req method and prints and
 * rethrows any exception. Resources sent and found are logged as pretty-printed JSON.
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
import com.cyridex.redwood.sdk.fhir.resources.PHRPatient;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Patient;

public class PHRPatientViewModel {
    /**
     * Added as _sort only to list searches, never to a search by id.
     */
    private String _sort = null;
    private final String _count = null;

    /**
     * Last bundle loaded. reqPatients and nextPage overwrite it, and getCount and hasMore only
     * read it.
     */
    Bundle results;

    public PHRPatientViewModel() {
        // Runs FHIRManager.initManager in each constructor, so it happens before any method here
        // calls getClient or getCtx.
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) {
        this._sort = _sort;
    }

    /**
     * Exceptions are printed and then rethrown unchanged, so callers still see the failure.
     */
    public ArrayList<PHRPatient> getPatientsList(String patient_id) throws Exception
    {
        try
        {
            return reqPatients(patient_id);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds one search URL, runs it, stores the bundle in results, and returns the Patient
     * resources of that first page wrapped as PHRPatient.
     */
    protected ArrayList<PHRPatient> reqPatients(String patient_id) {
        ArrayList<PHRPatient> patientList = new ArrayList<PHRPatient>();

        String url = PhrSdk.hosts.getRedwoodFhir();

        // A null or empty id falls through to a list search. An id such as 42 gives host +
        // "/Patient?_id=42".
        if (patient_id != null && patient_id.length() > 0) {
            url += "/" + "Patient" + "?_id=" + patient_id;
            results = FHIRManager.getClient()
                    .search()
                    .byUrl(url)
                    .encodedJson()
                    .returnBundle(Bundle.class)
                    .execute();
        } else {
            // Asks for a page of FHIRManager.listCount entries. If listCount were 20 and the sort
            // were "family", the URL would end in "/Patient?_count=20&_sort=family".
            url += "/" + "Patient" + "?_count=" + FHIRManager.listCount;

            if (_sort != null)
                url += "&_sort=" + _sort;

            results = FHIRManager.getClient()
                    .search()
                    .byUrl(url)
                    .encodedJson()
                    .returnBundle(Bundle.class)
                    .execute();
        }

        // Counts only the entries on this page, not the server's total.
        Log.d(FHIRManager.TAG, "Patient Found " + results.getEntry().size() + " patients");

        // Reads entries through the runtime definitions: first the bundle's entry child, then each
        // entry's resource child.
        BaseRuntimeElementCompositeDefinition<?> bundleDef = FHIRManager.getCtx().getResourceDefinition(results);
        BaseRuntimeChildDefinition entryDef = bundleDef.getChildByName("entry");
        List<IBase> entries = entryDef.getAccessor().getValues(results);
        BaseRuntimeElementCompositeDefinition<?> patDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");

        BaseRuntimeChildDefinition elementEntryDefinition_res = patDef.getChildByName("resource");
        for (IBase entry : entries) {
            List<IBase> elementResources = elementEntryDefinition_res.getAccessor().getValues(entry);
            for (IBase element : elementResources) {
//                Choose only resources follow class Patient.
                if (!Patient.class.isAssignableFrom(element.getClass())) {
                    continue;
                }
                Patient resource = (Patient) element;
                patientList.add(new PHRPatient(resource));
                // Each match is encoded again only for the debug log, and this costs one JSON
                // encode per patient.
                String patient_json = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Patient)element);
                Log.d(FHIRManager.TAG, patient_json);
            }
        }

        return patientList;
    }

    /**
     * Returns the bundle's total from the last search or page, and 0 if nothing has been loaded.
     */
    public Integer getCount() {
        Integer count = 0;
        if (results != null)
            count = results.getTotal();
        return count;
    }

    /**
     * True only when the stored bundle carries a next link, and false before any search.
     */
    public Boolean hasMore() {
        Boolean ret = false;
        if (results == null)
            return ret;
        if (results.getLink(Bundle.LINK_NEXT) != null) {
            ret = true;
        }
        return ret;
    }
    /**
     * Loads a page relative to the bundle in results and replaces it. If that bundle has no link in
     * the asked direction, no request is sent and the same page is parsed again. Any failure is printed and null
     * is returned instead of a list. This includes a call before any search, when results is null.
     */
    public ArrayList<PHRPatient> nextPage(Boolean next) {
        // Stays null when anything in the try fails, and that null is what callers get back.
        ArrayList<PHRPatient> patientList = null;
        try {
            // Going back accepts either relation name, Bundle.LINK_PREV or "prev", because either
            // may appear on the page.
            if (next ? results.getLink(Bundle.LINK_NEXT) != null
                    : (results.getLink(Bundle.LINK_PREV) != null || results.getLink("prev") != null)) {
                if (next) {
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            // Same entry walk and Patient filter as reqPatients, applied to whichever bundle
            // results now holds.
            patientList = new ArrayList<PHRPatient>();

            BaseRuntimeElementCompositeDefinition<?> bundleDef = FHIRManager.getCtx().getResourceDefinition(results);
            BaseRuntimeChildDefinition entryDef = bundleDef.getChildByName("entry");
            List<IBase> entries = entryDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> patDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition elementEntryDefinition_res = patDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> elementResources = elementEntryDefinition_res.getAccessor().getValues(entry);
                for (IBase element : elementResources) {
                    if (!Patient.class.isAssignableFrom(element.getClass())) {
                        continue;
                    }
                    patientList.add(new PHRPatient((Patient) element));
                    String patient_json = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Patient) element);
                    Log.d(FHIRManager.TAG, patient_json);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        return patientList;

    }

    /**
     * PHRPatient is passed where a Patient is expected, so it is used as a Patient subtype. The
     * value returned is the shortened id from reqCreatePatient.
     */
    public String createPatient(PHRPatient patient_data) throws Exception
    {
        try
        {
            return reqCreatePatient(patient_data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    protected String reqCreatePatient(Patient resource) {
        IParser ip = FHIRManager.getCtx().newJsonParser();
        ip.setPrettyPrint(true);
        String serialized = ip.encodeResourceToString(resource);
        Log.d(FHIRManager.TAG, "createPatient : " + serialized);
        MethodOutcome outcome = FHIRManager.getClient()
                .create()
                .resource(resource)
                .prettyPrint()
                .encodedJson()
                .execute();

        // The id is read from the resource in the server's response, not from the one sent.
        Patient patient = (Patient) outcome.getResource();

        serialized = ip.encodeResourceToString(patient);
        Log.d(FHIRManager.TAG, "result createPatient : " + serialized);

        // Cuts the server id down to type and id through getIdNumber.
        String patient_id = getIdNumber(patient.getId());
        Log.d(FHIRManager.TAG, "result createPatient patientId: " + patient_id);
        return patient_id;
    }

    public void updatePatient(PHRPatient patient_data) throws Exception
    {
        try
        {
            reqUpdatePatient(patient_data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sends the resource as given, so the update targets the id it already carries. Only the
     * server's echo is logged.
     */
    protected void reqUpdatePatient(Patient resource) {
        IParser ip = FHIRManager.getCtx().newJsonParser();
        ip.setPrettyPrint(true);
        String serialized = ip.encodeResourceToString(resource);
        Log.d(FHIRManager.TAG, "updatePatient : " + serialized);
        MethodOutcome outcome = FHIRManager.getClient()
                .update()
                .resource(resource)
                .prettyPrint()
                .encodedJson()
                .execute();

        Patient patient = (Patient) outcome.getResource();
        serialized = ip.encodeResourceToString(patient);
        Log.d(FHIRManager.TAG, "result updatePatient : " + serialized);
    }

    public void deletePatient(PHRPatient patient_data) throws Exception
    {
        try
        {
            reqDeletePatient(patient_data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    protected void reqDeletePatient(Patient resource) {
        // Deletes by resource type "Patient" and the id held in the passed resource. Any failure
        // goes up to deletePatient.
        IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(new IdDt("Patient", resource.getId())).execute().getOperationOutcome();

    }

    /**
     * Keeps the first two slash-separated parts, so "Patient/123/_history/1" becomes
     * "Patient/123". An id with no slash throws ArrayIndexOutOfBoundsException.
     */
    protected String getIdNumber(String patient_id)
    {
        String[] ids = patient_id.split("/");
        return ids[0] + "/" + ids[1];
    }
}
