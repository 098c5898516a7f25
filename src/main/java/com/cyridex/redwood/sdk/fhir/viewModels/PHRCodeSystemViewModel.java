/*
 * Reads, pages through, creates, updates and deletes FHIR R4 CodeSystem resources, using
 * FHIRManager's shared client and context and the base URL from PhrSdk.hosts. getCodeSystemList
 * stores the search Bundle in results; getCount, hasMore and nextPage read it, and nextPage
 * replaces it, so all three follow the latest search or page. Matching entries are wrapped in
 * PHRCodeSystem for the caller. makeContent maps a PHRCodeSystem onto a new CodeSystem, which is
 * then logged as JSON and sent as a create or an update.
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
import com.cyridex.redwood.sdk.fhir.models.PHRCodeSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CodeSystem;

public class PHRCodeSystemViewModel {
    /**
     * Added as "&_sort=" plus this value, and only to the list search made without an id; null
     * leaves it out.
     */
    private String _sort = null;
    private String _count = null;

    /**
     * Bundle from the latest search or page load. It is null until getCodeSystemList succeeds and
     * is replaced by each later search or page load.
     */
    Bundle results;

    public PHRCodeSystemViewModel() {
        // Runs first so that the client and context that every other method takes from FHIRManager
        // are ready.
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) {
        this._sort = _sort;
    }

    public void setPageCount(String _count) {
        this._count = _count;
    }

    /**
     * Searches by _id when an id is given and otherwise lists the first page, then returns the
     * CodeSystem entries of the resulting Bundle as PHRCodeSystem objects. Failures are printed
     * and rethrown unchanged.
     */
    public ArrayList<PHRCodeSystem> getCodeSystemList(String codeSystemId) throws Exception {
        try {
            String redwood_url = PhrSdk.hosts.getRedwoodFhir();
            String queryUrl;

            // With an id such as "abc" the URL is the base plus "/CodeSystem?_id=abc" and the sort
            // setting is ignored; a null or empty id takes the listing branch.
            if(codeSystemId != null && codeSystemId.length() > 0) {
                queryUrl = redwood_url + "/CodeSystem?_id=" + codeSystemId;
                results = FHIRManager.getClient().search().byUrl(queryUrl).encodedJson().returnBundle(Bundle.class).execute();
            } else {
                // Page size is FHIRManager.listCount; with sort "name" the URL ends with
                // "/CodeSystem?_count=", then listCount, then "&_sort=name".
                queryUrl = redwood_url + "/CodeSystem?_count=" + FHIRManager.listCount;
                if(this._sort != null) {
                    queryUrl += "&_sort=" + this._sort;
                }
                results = FHIRManager.getClient().search().byUrl(queryUrl).encodedJson().returnBundle(Bundle.class).execute();
            }

            // This counts the entries on the current page only, not the search total that getCount
            // reports.
            Log.d(FHIRManager.TAG, "CodeSystem Found " + results.getEntry().size());

            ArrayList<PHRCodeSystem> codeSystemList = new ArrayList<>();

            // Walk Bundle.entry[].resource through the FHIR context's runtime definitions
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entryValues = entryChild.getAccessor().getValues(results);
            // The entry element's definition is needed to reach the resource child inside each
            // entry.
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildDef.getChildByName("resource");

            for (IBase entry : entryValues) {
                for (IBase resourceBase : resourceChild.getAccessor().getValues(entry)) {
                    // Resources of any other type are skipped, so the list can be shorter than the
                    // logged entry count.
                    if (CodeSystem.class.isAssignableFrom(resourceBase.getClass())) {
                        CodeSystem codeSystem = (CodeSystem) resourceBase;
                        PHRCodeSystem phrCodeSystem = new PHRCodeSystem(codeSystem);
                        codeSystemList.add(phrCodeSystem);

                        // Each kept CodeSystem is also logged as pretty-printed JSON, with a new
                        // parser for each one.
                        IParser parser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
                        String encoded = parser.encodeResourceToString((CodeSystem) resourceBase);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }

            return codeSystemList;
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public Integer getCount() {
        // Gives the server's total for the whole search, not the size of this page, and 0 before
        // any search.
        return (this.results != null) ? this.results.getTotal() : 0;
    }

    public Boolean hasMore() {
        // Only a "next" link counts; a last page with just a "previous" link reports false.
        if(this.results != null && this.results.getLink("next") != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves forward when next is true and backward when false, stores the loaded Bundle in
     * results, and returns its CodeSystem entries. Errors are printed and not rethrown, so null is
     * returned, for example when no search has run yet and results is still null.
     */
    public ArrayList<PHRCodeSystem> nextPage(Boolean next) {
        ArrayList<PHRCodeSystem> codeSystemList = null;

        try {
            Bundle.BundleLinkComponent l = this.results.getLink(next ? "next" : "previous");
            // A page is loaded only when the link for the requested direction exists. Without it,
            // no request is sent and the current entries are returned again.
            if(l != null) {
                if(next) {
                    // The loaded Bundle replaces results, so hasMore, getCount and later nextPage
                    // calls follow the new page.
                    this.results = FHIRManager.getClient().loadPage().next(this.results).execute();
                } else {
                    this.results = FHIRManager.getClient().loadPage().previous(this.results).execute();
                }
            }

            // Built after any page load, so a page without CodeSystem entries yields an empty list
            // rather than null.
            codeSystemList = new ArrayList<>();

            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(this.results).getChildByName("entry");
            List<IBase> entryValues = entryChild.getAccessor().getValues(this.results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildDef.getChildByName("resource");

            for (IBase entry : entryValues) {
                for (IBase resourceBase : resourceChild.getAccessor().getValues(entry)) {
                    if (CodeSystem.class.isAssignableFrom(resourceBase.getClass())) {
                        CodeSystem codeSystem = (CodeSystem) resourceBase;
                        PHRCodeSystem phrCodeSystem = new PHRCodeSystem(codeSystem);
                        codeSystemList.add(phrCodeSystem);

                        IParser parser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
                        String encoded = parser.encodeResourceToString((CodeSystem) resourceBase);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return codeSystemList;
    }

    /**
     * Copies each model field that is non-null, and for strings also non-empty, into the resource;
     * fields left out stay absent, so an empty string never clears a value. The status code is
     * converted by the model's own getCodeSystemStatus rather than by a helper in this class.
     */
    protected void makeContent(PHRCodeSystem phrCodeSystem, CodeSystem codeSystem) {
        if(phrCodeSystem.getCodeSystemId() != null && !phrCodeSystem.getCodeSystemId().isEmpty()) {
            codeSystem.setId(phrCodeSystem.getCodeSystemId());
        }
        if (phrCodeSystem.getUrl() != null && !phrCodeSystem.getUrl().isEmpty()) {
            codeSystem.setUrl(phrCodeSystem.getUrl());
        }
        if (phrCodeSystem.getVersion() != null && !phrCodeSystem.getVersion().isEmpty()) {
            codeSystem.setVersion(phrCodeSystem.getVersion());
        }
        if (phrCodeSystem.getName() != null && !phrCodeSystem.getName().isEmpty()) {
            codeSystem.setName(phrCodeSystem.getName());
        }
        if (phrCodeSystem.getTitle() != null && !phrCodeSystem.getTitle().isEmpty()) {
            codeSystem.setTitle(phrCodeSystem.getTitle());
        }
        if (phrCodeSystem.getStatus() != null && !phrCodeSystem.getStatus().isEmpty()) {
            codeSystem.setStatus(phrCodeSystem.getCodeSystemStatus(phrCodeSystem.getStatus()));
        }
        if (phrCodeSystem.getExperimental() != null) {
            codeSystem.setExperimental(phrCodeSystem.getExperimental());
        }
        if (phrCodeSystem.getDate() != null) {
            codeSystem.setDate(phrCodeSystem.getDate());
        }
        if (phrCodeSystem.getPublisher() != null && !phrCodeSystem.getPublisher().isEmpty()) {
            codeSystem.setPublisher(phrCodeSystem.getPublisher());
        }
        if (phrCodeSystem.getContact() != null) {
            // Each list-valued field gets a one-element immutable list, as do useContext,
            // jurisdiction, filter, property and concept below.
            codeSystem.setContact(Collections.singletonList(phrCodeSystem.getContact()));
        }
        if (phrCodeSystem.getDescription() != null && !phrCodeSystem.getDescription().isEmpty()) {
            codeSystem.setDescription(phrCodeSystem.getDescription());
        }
        if (phrCodeSystem.getUseContext() != null) {
            codeSystem.setUseContext(Collections.singletonList(phrCodeSystem.getUseContext()));
        }
        if (phrCodeSystem.getJurisdiction() != null) {
            codeSystem.setJurisdiction(Collections.singletonList(phrCodeSystem.getJurisdiction()));
        }
        if (phrCodeSystem.getPurpose() != null && !phrCodeSystem.getPurpose().isEmpty()) {
            codeSystem.setPurpose(phrCodeSystem.getPurpose());
        }
        if (phrCodeSystem.getCopyright() != null && !phrCodeSystem.getCopyright().isEmpty()) {
            codeSystem.setCopyright(phrCodeSystem.getCopyright());
        }
        if (phrCodeSystem.getCaseSensitive() != null) {
            // Boolean fields such as caseSensitive, compositional and versionNeeded are checked
            // only for null, so an explicit false is still sent.
            codeSystem.setCaseSensitive(phrCodeSystem.getCaseSensitive());
        }
        if (phrCodeSystem.getValueSet() != null && !phrCodeSystem.getValueSet().isEmpty()) {
            codeSystem.setValueSet(phrCodeSystem.getValueSet());
        }
        if (phrCodeSystem.getHierarchyMeaning() != null) {
            codeSystem.setHierarchyMeaning(phrCodeSystem.getHierarchyMeaning());
        }
        if (phrCodeSystem.getCompositional() != null) {
            codeSystem.setCompositional(phrCodeSystem.getCompositional());
        }
        if (phrCodeSystem.getVersionNeed() != null) {
            codeSystem.setVersionNeeded(phrCodeSystem.getVersionNeed());
        }
        if (phrCodeSystem.getContent() != null) {
            codeSystem.setContent(phrCodeSystem.getContent());
        }
        if (phrCodeSystem.getCount() != null) {
            // The count is copied as given and not derived from the concept list, which here holds
            // at most one concept.
            codeSystem.setCount(phrCodeSystem.getCount());
        }
        if (phrCodeSystem.getFilter() != null) {
            codeSystem.setFilter(Collections.singletonList(phrCodeSystem.getFilter()));
        }
        if (phrCodeSystem.getProperty() != null) {
            codeSystem.setProperty(Collections.singletonList(phrCodeSystem.getProperty()));
        }
        if (phrCodeSystem.getConcept() != null) {
            // Only a single top-level concept can be sent, because the model's one concept becomes
            // the whole concept list.
            codeSystem.setConcept(Collections.singletonList(phrCodeSystem.getConcept()));
        }
    }

    /**
     * Builds a new CodeSystem from the model, logs it, sends it as a create, and then logs the
     * resource returned in the MethodOutcome. Errors are printed and rethrown.
     */
    public void createCodeSystem(PHRCodeSystem phrCodeSystem) throws Exception {
        try {
            CodeSystem codeSystem = new CodeSystem();
            makeContent(phrCodeSystem, codeSystem);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(codeSystem);
            Log.d(FHIRManager.TAG, "create codeSystem : " + encoded);

            MethodOutcome methodOutcome = FHIRManager.getClient()
                    .create()
                    .resource(codeSystem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = parser.encodeResourceToString((CodeSystem) methodOutcome.getResource());
            Log.d(FHIRManager.TAG, "result create codeSystem : " + encoded);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Follows the same steps as createCodeSystem but sends an update, which targets the id that
     * makeContent copied from codeSystemId; the model therefore needs a non-empty id.
     */
    public void updateCodeSystem(PHRCodeSystem phrCodeSystem) throws Exception {
        try {
            CodeSystem codeSystem = new CodeSystem();
            makeContent(phrCodeSystem, codeSystem);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(codeSystem);
            Log.d(FHIRManager.TAG, "update codeSystem : " + encoded);

            MethodOutcome methodOutcome = FHIRManager.getClient()
                    .update()
                    .resource(codeSystem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = parser.encodeResourceToString((CodeSystem) methodOutcome.getResource());
            Log.d(FHIRManager.TAG, "result update codeSystem : " + encoded);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sends a DELETE for CodeSystem/<id>, built from the model's codeSystemId; no other model
     * field is read. Errors are printed and rethrown.
     */
    public void deleteCodeSystem(PHRCodeSystem phrCodeSystem) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient()
                    .delete()
                    .resourceById(new IdDt("CodeSystem", phrCodeSystem.getCodeSystemId()))
                    .execute().getOperationOutcome();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
