/*
 * Searches, pages, creates, updates and deletes FHIR Observations through the shared FHIRManager
 * client, which the constructor initialises. getObservationList stores each search result in
 * mResults, and getCount, hasMore and nextPage read or replace that stored bundle, so they give
 * meaningful results only after a search. searchFhirResource chooses between a typed query
 * filtered by code and a raw URL listing, and the page count sizes both. Search results come back
 * as PHRObservation wrappers, while create, update and delete take the resources directly.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;
import ca.uhn.fhir.rest.gclient.IQuery;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseBundle;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Coding;
import org.hl7.fhir.r4.model.Observation;

public class PHRObservationViewModel {
    /**
     * Holds the latest search or page bundle; it is null until a search succeeds.
     */
    Bundle mResults;
    private String _sort = null;
    /**
     * Page size as text; null falls back to FHIRManager.listCount. It must parse as an int,
     * because searchFhirResource parses it before choosing a search path, even when no codes are
     * given.
     */
    private String _count = null;


    public PHRObservationViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    /**
     * Returns this, so the sort can be set inline just before a search.
     */
    public PHRObservationViewModel setSort(String _sort) {
        this._sort = _sort;
        return this;
    }

    public void setPageCount(String newCount)
    {
        _count = newCount;
    }

    /**
     * Searches by every code in the type's CodeableConcept. The coding systems are dropped, so
     * only the code strings are matched. A concept with no codings gives an empty list and
     * therefore an unfiltered listing.
     */
    public ArrayList<PHRObservation> getObservationList(PHRObservation.CodeType selectType) {
        return getObservationList(selectType.getCode().getCoding()
                .stream().map(Coding::getCode).collect(Collectors.toList()));
    }
    /**
     * A null or empty selectIds lists all observations. The rethrow compiles without a throws
     * clause because nothing in the try block throws a checked exception, so callers see unchecked
     * exceptions only.
     */
    public ArrayList<PHRObservation> getObservationList(List<String> selectIds) {

        try {
            FhirContext ctx = FHIRManager.getCtx();

            mResults = this.searchFhirResource(selectIds);


            Log.d(FHIRManager.TAG,  "Observation Found "+ mResults.getEntry().size());

            ArrayList<PHRObservation> itemList = new ArrayList<>();
            // Walks the Bundle's "entry" children and then each entry's "resource" child through
            // the context's runtime model.
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(mResults).getChildByName("entry");

            List<IBase> entries = entryChild.getAccessor().getValues(mResults);

            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    // Resources of other types are skipped, so the list may be shorter than the
                    // logged entry count.
                    if(!Observation.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Observation observation = (Observation)resource;
                    PHRObservation observationWrap = new PHRObservation(observation);
                    itemList.add(observationWrap);

                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Observation)resource);
                    Log.d( FHIRManager.TAG, resourceJson);
                }
            }

            return itemList;
        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the first page without storing it; getObservationList assigns the result to
     * mResults.
     */
    protected Bundle searchFhirResource(List<String> selectIds){
        String baseUrl = PhrSdk.hosts.getRedwoodFhir();

        Bundle searchResultBundle;
        String pageCountStr = _count != null ? _count : FHIRManager.listCount;
        // A non-numeric page count throws NumberFormatException here, before any request is made.
        int pageCount = Integer.parseInt(pageCountStr);
        if(selectIds != null && !selectIds.isEmpty() ) {
            IQuery<IBaseBundle> query = FHIRManager.getClient().search()
                    .forResource(Observation.class)
                    .count(pageCount);

            // FHIR joins the codes with commas as alternatives, so an observation matching any one
            // of them is returned.
            query.where(Observation.CODE.exactly().codes(selectIds) );

            // a leading "-" in the sort key selects descending order
            if (_sort != null) {
                // Every hyphen is removed from the key, and a hyphen anywhere in it selects
                // descending order. For example, "-date" sorts descending by "date", and "date"
                // sorts ascending.
                String sortText = _sort.replace("-", "");
                if (_sort.contains("-")){
                    query.sort().descending(sortText);
                }
                else {
                    query.sort().ascending(sortText);
                }
            }

            searchResultBundle = query.encodedJson()
                    .returnBundle(Bundle.class)
                    .execute();
        }else{
            // Without codes, the sort text is sent exactly as given, hyphen included, and the
            // server reads the direction from it.
            String searchStr = baseUrl + "/Observation?_count=" + pageCountStr;
            if (_sort != null)
                searchStr += "&_sort=" + _sort;

            searchResultBundle =  FHIRManager.getClient().search()
                    .byUrl(searchStr)
                    .encodedJson()
                    .returnBundle(Bundle.class)
                    .execute();
        }

        return searchResultBundle;
    }

    /**
     * Bundle.total of the stored page, meaning all matches rather than this page's entries; 0
     * before any search.
     */
    public Integer getCount() {
        Integer total = 0;
        if(mResults != null){
            total = mResults.getTotal();
        }
        return total;
    }

    /**
     * Looks only for a "next" link, so it says nothing about paging backward.
     */
    public Boolean hasMore()
    {
        if(mResults == null) return false;

        if(mResults.getLink("next") != null)
            return true;

        return false;
    }
    /**
     * Returns null on failure or before any search, since errors are only printed. When no link
     * exists in the requested direction, the current page's entries are returned again without a request.
     */
    public ArrayList<PHRObservation> nextPage(Boolean dirForward) {
        ArrayList<PHRObservation> itemList = null;
        try {
            FhirContext ctx = FHIRManager.getCtx();
            // Either "prev" or "previous" counts as a backward link. Without the needed link, the
            // current bundle's entries are converted again.
            if (dirForward ? mResults.getLink("next") != null
                    : (mResults.getLink("prev") != null || mResults.getLink("previous") != null)) {
                if(dirForward) {
                    mResults = FHIRManager.getClient().loadPage()
                            .next(mResults)
                            .execute();
                }else{
                    mResults = FHIRManager.getClient().loadPage()
                            .previous(mResults)
                            .execute();
                }
            }

            // Same conversion as getObservationList: Observations only, each logged.
            itemList = new ArrayList<>();
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(mResults).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(mResults);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    if(!Observation.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Observation observation = (Observation)resource;
                    PHRObservation observationWrap = new PHRObservation(observation);
                    itemList.add(observationWrap);

                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Observation)resource);
                    Log.d( FHIRManager.TAG, resourceJson);
                }
            }

        }catch(Exception e ) {
            e.printStackTrace();
        }
        return itemList;
    }


    /**
     * Maps a FHIR status code such as "final" to its enum constant. fromCode returns null for a
     * null or empty code and throws for an unknown one.
     */
    protected Observation.ObservationStatus getObservationStatusType(String status){
        return Observation.ObservationStatus.fromCode(status);
    }

    // keeps only "Type/id", dropping any trailing history part
    protected String getIdNumber(String id){
        // The id must contain at least one "/", or the second token is missing and this throws.
        // For example, "Observation/42/_history/1" splits into four tokens and gives
        // "Observation/42".
        String[] token = id.split("/");
        return token[0] + "/" + token[1];
    }

    /**
     * Creates the observation exactly as given. It returns the id of the resource the server sends
     * back, cut down by getIdNumber to its first two "/" parts.
     */
    public String createObservation(Observation item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();

            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(item);
            Log.d(FHIRManager.TAG,  "create observation : " + resourceJson);

            MethodOutcome outcome = FHIRManager.getClient().create()
                    .resource(item)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Observation serverResult = (Observation)outcome.getResource();


            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result create observation : " + resultJson );

            String patientID =  getIdNumber(serverResult.getId());
            Log.d(FHIRManager.TAG,  "create observationId: " + patientID);
            return patientID;

        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }

    }
    /**
     * Deletes by the id part alone, so any version or base URL in the element is ignored. Failures
     * reach the caller without being printed.
     */
    public void deleteObservation(PHRObservation diag) throws Exception {
        FHIRManager.getClient().delete().resourceById(new IdDt("Observation", diag.getIdElement().getIdPart())).execute();
    }

    /**
     * Sends the wrapper itself as the full replacement, so it must carry the id of the stored
     * observation. The server's response is only logged.
     */
    public void updateObservation(PHRObservation item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();
            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(item);
            Log.d(FHIRManager.TAG,  "update observation : " + resourceJson);


            MethodOutcome outcome = FHIRManager.getClient().update()
                    .resource(item)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Observation serverResult = (Observation)outcome.getResource();

            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result update observation : " + resultJson );

            return;

        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }
    }
}
