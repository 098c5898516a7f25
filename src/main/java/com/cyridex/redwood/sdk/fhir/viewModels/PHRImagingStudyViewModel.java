/*
 * Queries, pages, creates, updates and deletes ImagingStudy resources on a FHIR server, wrapping
 * search results as PHRImagingStudy objects. getImagingStudyList runs the first search and stores
 * its bundle in results. getCount, hasMore and nextPage read that bundle and nextPage replaces it,
 * so a list search must come before paging. Writes go the other way: makeContent copies a
 * PHRImagingStudy into a fresh ImagingStudy before create or update. All requests use the client
 * and context from FHIRManager, and failures are printed and rethrown except in nextPage.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRImagingStudy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.ImagingStudy;

public class PHRImagingStudyViewModel {
    /**
     * Sort key added as _sort only on list searches without an id; null leaves it out.
     */
    private String _sort = null;
    /**
     * Page size for list searches; when null the query uses FHIRManager.listCount.
     */
    private final String _count = null;
    /**
     * Bundle from the latest search or page load, shared by getCount, hasMore and nextPage; null
     * until a search succeeds.
     */
    Bundle results;


    public PHRImagingStudyViewModel() {
        // Runs before any method of this instance reaches FHIRManager.getClient or getCtx.
        FHIRManager.initManager();
    }

    public String getSort() { return _sort; }

    public void setSort(String str) { _sort = str; }

    /**
     * Runs one search and returns every ImagingStudy in the bundle as a PHRImagingStudy. With id
     * "42" the query is host + "/ImagingStudy?_id=42"; with a null or empty id it is host +
     * "/ImagingStudy?_count=" plus the page size, followed by "&_sort=" and the key when a sort is
     * set.
     */
    public ArrayList<PHRImagingStudy> getImagingStudyList(String id) throws Exception {
        try {
            ArrayList<PHRImagingStudy> imagingStudyList = new ArrayList<>();
            String redwoodFhirServer = PhrSdk.hosts.getRedwoodFhir();

            String fhirQuery = redwoodFhirServer + "/ImagingStudy?";
            if (id != null && id.length() > 0) {
                fhirQuery += "_id=" + id;
            } else {
                String count = _count != null ? _count : String.valueOf(FHIRManager.listCount);
                fhirQuery += "_count=" + count;
                if (_sort != null)
                    fhirQuery += "&_sort=" + _sort;
            }
            // results is assigned only if execute returns, so a failed search keeps the earlier
            // bundle for paging.
            results = FHIRManager.getClient().search().byUrl(fhirQuery).encodedJson().returnBundle(Bundle.class).execute();

            Log.d(FHIRManager.TAG, "ImagingStudy Found " + results.getEntry().size());

            FhirContext ctx = FHIRManager.getCtx();
            // Reads entries through HAPI runtime definitions: Bundle's entry child, then each
            // entry's resource child.
            BaseRuntimeElementCompositeDefinition<?> bundleDef = (BaseRuntimeElementCompositeDefinition<?>) ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = bundleDef.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryDef.getChildByName("resource");

            for (IBase nextEntry : entries) {
                List<IBase> resources = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase res : resources) {
                    // Other resource types in the bundle are skipped, so the list may be shorter
                    // than the entry count.
                    if (ImagingStudy.class.isAssignableFrom(res.getClass())) {
                        ImagingStudy imagingStudy = (ImagingStudy) res;
                        PHRImagingStudy imagingStudyResource = new PHRImagingStudy(imagingStudy);
                        imagingStudyList.add(imagingStudyResource);
                        String jsonString = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((ImagingStudy) res);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
            return imagingStudyList;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Server-reported total for the latest bundle, or 0 before any search.
     */
    public Integer getCount() {
        return (results != null) ? results.getTotal() : 0;
    }

    /**
     * True only when the latest bundle has a next link.
     */
    public Boolean hasMore() {
        return (results != null) ? (results.getLink("next") != null) : false;
    }

    /**
     * Loads the adjacent page and returns its imaging studies. Backward paging accepts either a
     * previous or a prev link. Without the needed link no request is made and the current page is
     * parsed again. Exceptions are printed, not thrown: a failed load or a null results gives
     * null, and a failure while parsing gives the items collected so far.
     */
    public ArrayList<PHRImagingStudy> nextPage(Boolean isNext) {
        ArrayList<PHRImagingStudy> imagingStudyList = null;
        try {
            if (isNext ? results.getLink("next") != null
                    : (results.getLink("previous") != null || results.getLink("prev") != null)) {
                if (isNext) {
                    // Replacing results makes getCount and hasMore refer to the newly loaded page.
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            imagingStudyList = new ArrayList<>();

            FhirContext ctx = FHIRManager.getCtx();
            BaseRuntimeElementCompositeDefinition<?> bundleDef = (BaseRuntimeElementCompositeDefinition<?>) ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = bundleDef.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryDef.getChildByName("resource");

            for (IBase nextEntry : entries) {
                List<IBase> resources = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase res : resources) {
                    if (ImagingStudy.class.isAssignableFrom(res.getClass())) {
                        ImagingStudy encounter = (ImagingStudy) res;
                        PHRImagingStudy imagingStudyResource = new PHRImagingStudy(encounter);
                        imagingStudyList.add(imagingStudyResource);
                        String jsonString = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((ImagingStudy) res);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagingStudyList;
    }

    /**
     * Copies each set field of value onto the target and leaves unset fields absent; id and
     * description are also skipped when empty. The wrapper holds one item for fields that repeat
     * in FHIR, such as identifier, basedOn, interpreter, endpoint, procedureCode and series, so
     * each of these is set as an immutable one-element list.
     */
    protected void makeContent(PHRImagingStudy value, ImagingStudy newImagingStudy) {
        if (value.getImagingStudyId() != null && !value.getImagingStudyId().isEmpty()) { newImagingStudy.setId(value.getImagingStudyId()); }
        if (value.getIdentifier() != null) { newImagingStudy.setIdentifier(Collections.singletonList(value.getIdentifier())); }
        if (value.getStarted() != null) { newImagingStudy.setStarted(value.getStarted()); }
        if (value.getBasedOn() != null) { newImagingStudy.setBasedOn(Collections.singletonList(value.getBasedOn())); }
        if (value.getReferrer() != null) { newImagingStudy.setReferrer(value.getReferrer()); }
        if (value.getInterpreter() != null) { newImagingStudy.setInterpreter(Collections.singletonList(value.getInterpreter())); }
        if (value.getEndpoint() != null) { newImagingStudy.setEndpoint(Collections.singletonList(value.getEndpoint())); }
        if (value.getNumberOfSeries() != null) { newImagingStudy.setNumberOfSeries(value.getNumberOfSeries()); }
        if (value.getNumberOfInstances() != null) { newImagingStudy.setNumberOfInstances(value.getNumberOfInstances()); }
        // procedureReference holds a single reference here, so wrapping it and taking element 0
        // passes the same object.
        if (value.getProcedureReference() != null) { newImagingStudy.setProcedureReference(Collections.singletonList(value.getProcedureReference()).get(0)); }
        if (value.getProcedureCode() != null) { newImagingStudy.setProcedureCode(Collections.singletonList(value.getProcedureCode())); }
        if (value.getDescription() != null && !value.getDescription().isEmpty()) { newImagingStudy.setDescription(value.getDescription()); }
        if (value.getSeries() != null) { newImagingStudy.setSeries(Collections.singletonList(value.getSeries())); }
    }

    /**
     * create a new imagingStudy resource.
     *
     * @param value
     * @throws Exception
     */
    public void createImagingStudy(PHRImagingStudy value) throws Exception {
        try {
            // Builds a fresh resource from value, logs it, creates it on the server, then logs the
            // server's copy; no id is returned to the caller.
            ImagingStudy newImagingStudy = new ImagingStudy();
            makeContent(value, newImagingStudy);
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(newImagingStudy);
            Log.d(FHIRManager.TAG, "create imagingStudy : " + encoded);

            MethodOutcome retval = FHIRManager.getClient().create().resource(newImagingStudy).prettyPrint().encodedJson().execute();
            ImagingStudy results = (ImagingStudy) retval.getResource();
            encoded = parser.encodeResourceToString(results);
            Log.d(FHIRManager.TAG, "result create imagingStudy : " + encoded);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * update an existing imagingStudy resource.
     *
     * @param value
     * @throws Exception
     */
    public void updateImagingStudy(PHRImagingStudy value) throws Exception {
        try {
            // The update targets the id that makeContent copies from getImagingStudyId, so value
            // must carry a non-empty id.
            ImagingStudy updateImagingStudy = new ImagingStudy();
            makeContent(value, updateImagingStudy);
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(updateImagingStudy);
            Log.d(FHIRManager.TAG, "update imagingStudy : " + encoded);

            MethodOutcome retval = FHIRManager.getClient().update().resource(updateImagingStudy).prettyPrint().encodedJson().execute();
            ImagingStudy results = (ImagingStudy) retval.getResource();
            encoded = parser.encodeResourceToString(results);
            Log.d(FHIRManager.TAG, "result update imagingStudy : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * delete an existing imagingStudy resource.
     *
     * @param value
     * @throws Exception
     */
    public void deleteImagingStudy(PHRImagingStudy value) throws Exception {
        try {
            // The target is built from the type and the id of value, e.g. ImagingStudy/42, and the
            // operation outcome is read from the server's response.
            IBaseOperationOutcome retCont = FHIRManager.getClient().delete().resourceById(new IdDt("ImagingStudy", value.getImagingStudyId())).execute().getOperationOutcome();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing so callers see why the delete failed.
            throw e;
        }

    }
}
