/*
 * Queries a FHIR server for Encounter resources and turns each returned bundle into a list of
 * PHREncounter wrappers, with separate calls to fetch everything for one encounter, to create one
 * and to update one. getEncounterList runs the first search and stores its bundle in results.
 * getCount, hasMore and nextPage then read that bundle, and nextPage replaces it with the adjacent
 * page, so a list search must run before paging. The sort and page-size fields only shape list
 * searches made without an id. Every request goes through the client and context from FHIRManager,
 * and failures are printed and rethrown except in nextPage.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.base.PHRBundle;
import com.cyridex.redwood.sdk.fhir.resources.PHREncounter;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Encounter;

/**
 * class that manipulate Encounter data using FHIR API
 */
public class PHREncounterViewModel {

    /**
     * Sort key appended as _sort only on list searches without an id; null leaves the parameter
     * out.
     */
    private String _sort = null;
    /**
     * Page size sent as _count; when null the search falls back to FHIRManager.listCount.
     */
    private String _count = null;
    /**
     * Bundle from the most recent search or page load, read by getCount, hasMore and nextPage; it
     * stays null until getEncounterList succeeds.
     */
    Bundle results;


    public PHREncounterViewModel() {
        // Runs before any method of this instance reaches FHIRManager.getClient or getCtx.
        FHIRManager.initManager();
    }

    /**
     * get method to get sort
     * @return
     */
    public String getSort() { return _sort; }

    /**
     * set method to set sort
     * @param str
     */
    public void setSort(String str) { _sort = str; }

    /**
     * set method to set count for paging
     * @param str
     */
    public void setPageCount(String str) {
        this._count = str;
    }

    /**
     * get method to get encounter list which fit to search parameter
     * @param id
     * @return
     * @throws Exception
     */
    public ArrayList<PHREncounter> getEncounterList(String id) throws Exception {
        // Builds a search URL, runs it, and unwraps every Encounter in the returned bundle. An id
        // lookup ignores count and sort: for id "123" the query is host + "/Encounter?_id=123",
        // while with no id, _count "20" and _sort "date" it becomes host +
        // "/Encounter?_count=20&_sort=date".
        try {
            Bundle bundle;
            ArrayList<PHREncounter> encounterList = new ArrayList<>();
            String redwoodFhirServer = PhrSdk.hosts.getRedwoodFhir();

            String fhirQuery = redwoodFhirServer + "/Encounter?";
            // An empty id is treated the same as null and produces a paged list search.
            if (id != null && id.length() > 0) {
                fhirQuery += "_id=" + id;
                bundle = FHIRManager.getClient().search().byUrl(fhirQuery).encodedJson().returnBundle(Bundle.class).execute();
            } else {
                String count = _count != null ? _count : String.valueOf(FHIRManager.listCount);
                fhirQuery += "_count=" + count;
                if (_sort != null)
                    fhirQuery += "&_sort=" + _sort;
                bundle = FHIRManager.getClient().search().byUrl(fhirQuery).encodedJson().returnBundle(Bundle.class).execute();
            }

            // Stored only after the request returns, so a failed search leaves the previous bundle
            // in place for paging.
            results = bundle;
            Log.d(FHIRManager.TAG, "Encounter Found " + bundle.getEntry().size());

            FhirContext ctx = FHIRManager.getCtx();
            // Walks the bundle through HAPI's runtime definitions: first the entry child of
            // Bundle, then the resource child of each entry.
            BaseRuntimeElementCompositeDefinition<?> bundleDef = (BaseRuntimeElementCompositeDefinition<?>) ctx.getResourceDefinition(bundle);
            BaseRuntimeChildDefinition entryChild = bundleDef.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(bundle);
            BaseRuntimeElementCompositeDefinition<?> entryDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryDef.getChildByName("resource");

            for (IBase nextEntry : entries) {
                List<IBase> resources = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase res : resources) {
                    // Entries holding other resource types are skipped, so the list can be shorter
                    // than the bundle's entry count.
                    if (Encounter.class.isAssignableFrom(res.getClass())) {
                        Encounter encounter = (Encounter) res;
                        PHREncounter encounterResource = new PHREncounter(encounter);
                        encounterList.add(encounterResource);
                        // Each kept encounter is also logged as pretty-printed JSON.
                        String jsonString = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Encounter) res);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
            return encounterList;
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing so callers still receive the original failure.
            throw e;
        }
    }

    /**
     * get method to get all the data related to dedicated encounter resource
     * @param id
     * @return
     * @throws Exception
     */
    public PHRBundle getEncounter(String id) throws Exception {
        // Fetches everything linked to one encounter through the $everything operation, e.g. host
        // + "/Encounter/123/$everything". A null id makes no request and returns a PHRBundle
        // wrapping null. results is not touched, so paging still follows the last list search.
        Bundle bundle = null;
        try {

            String redwoodFhirServer = PhrSdk.hosts.getRedwoodFhir();

            String fhirQuery = redwoodFhirServer + "/Encounter/";
            if (id != null) {
                fhirQuery += id + "/$everything";
                bundle = FHIRManager.getClient().search().byUrl(fhirQuery).encodedJson().returnBundle(Bundle.class).execute();
            }

            Log.d(FHIRManager.TAG, "Encounter Found ");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return new PHRBundle(bundle);
    }

    /**
     * Total reported by the server on the latest bundle, or 0 before any search has succeeded.
     */
    public Integer getCount() {
        return (results != null) ? results.getTotal() : 0;
    }

    /**
     * True only when the latest bundle carries a next link.
     */
    public Boolean hasMore() {
        return (results != null) ? (results.getLink("next") != null) : false;
    }

    /**
     * get method to get next set of encounter resources when paging
     * @param isNext
     * @return
     */
    public ArrayList<PHREncounter> nextPage(Boolean isNext) {
        // Moves one page forward when isNext is true, otherwise back, and returns that page's
        // encounters. Going back accepts either a previous or a prev link. If the needed link is
        // absent, no request is made and the current page is parsed again. Nothing is thrown: a
        // failed load or a null results returns null, while a failure during parsing returns the
        // encounters gathered so far.
        ArrayList<PHREncounter> encounterList = null;
        try {
            if (results.getLink(isNext ? "next" : "previous") != null || (!isNext && results.getLink("prev") != null)) {
                if (isNext) {
                    // The loaded page replaces results, so getCount and hasMore then describe the
                    // new page.
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            encounterList = new ArrayList<>();

            FhirContext ctx = FHIRManager.getCtx();
            BaseRuntimeElementCompositeDefinition<?> bundleDef = (BaseRuntimeElementCompositeDefinition<?>) ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = bundleDef.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryDef.getChildByName("resource");

            for (IBase nextEntry : entries) {
                List<IBase> resources = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase res : resources) {
                    if (Encounter.class.isAssignableFrom(res.getClass())) {
                        Encounter encounter = (Encounter) res;
                        PHREncounter encounterResource = new PHREncounter(encounter);
                        encounterList.add(encounterResource);
                        String jsonString = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Encounter) res);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encounterList;
    }

    /**
     * method to create encounter resource
     * @param value Encounter to be created
     * @return new Encounter Id
     * @throws Exception
     */
    public String createEncounter(Encounter value) throws Exception {
        try {
            // Logs the outgoing resource, creates it on the server, then logs the resource the
            // server sends back.
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(value);
            Log.d(FHIRManager.TAG, "create encounter : " + encoded);

            MethodOutcome retval = FHIRManager.getClient().create().resource(value).prettyPrint().encodedJson().execute();
            Encounter results = (Encounter) retval.getResource();
            encoded = parser.encodeResourceToString(results);
            Log.d(FHIRManager.TAG, "result create encounter : " + encoded);
            // The returned id is taken from the server's response through FHIRUtils.getIdNumber,
            // not from value.
            String id = FHIRUtils.getIdNumber(results.getId());
            Log.d(FHIRManager.TAG, "create encounterId: " + id );
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * method to update encounter resource
     * @param value encounter to be updated
     * @throws Exception
     */
    public void updateEncounter(Encounter value) throws Exception {
        try {
            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(value);
            Log.d(FHIRManager.TAG, "update encounter : " + encoded);

            // The update targets the resource's own id, so value must already carry one, such as
            // an encounter read back from a search.
            MethodOutcome retval = FHIRManager.getClient().update().resource(value).prettyPrint().encodedJson().execute();
            Encounter results = (Encounter) retval.getResource();
            encoded = parser.encodeResourceToString(results);
            Log.d(FHIRManager.TAG, "result update encounter : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
