/*
 * Reads, pages through, creates, updates and deletes FHIR R4 CapabilityStatement resources on the
 * server whose base URL comes from PhrSdk.hosts, using the client and context held by FHIRManager.
 * A search through getCapabilityStatementList stores the returned Bundle in results, and getCount,
 * hasMore and nextPage then read or replace that same Bundle, so they always answer for the latest
 * search or page. Each matching bundle entry reaches the caller wrapped in a
 * PHRCapabilityStatement. For writes, makeContent copies the set fields of a
 * PHRCapabilityStatement into a fresh CapabilityStatement, which is logged as JSON and sent, and
 * the server's reply is logged too.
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
import com.cyridex.redwood.sdk.fhir.models.PHRCapabilityStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CapabilityStatement;
import org.hl7.fhir.r4.model.CodeType;
import org.hl7.fhir.r4.model.Enumerations;

public class PHRCapabilityStatementViewModel {
    /**
     * Appended as the _sort search parameter, and only in the list search made without an id; null
     * leaves the parameter out.
     */
    private String _sort = null;
    private String _count = null;

    /**
     * Bundle from the latest search or page load. It stays null until getCapabilityStatementList
     * succeeds, and a new search or nextPage call overwrites it, so one instance tracks one search
     * at a time.
     */
    Bundle results;

    public PHRCapabilityStatementViewModel() {
        // Runs before anything else so that the client and context that every other method takes
        // from FHIRManager are ready.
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
     * CapabilityStatement entries of the resulting Bundle, each wrapped in a
     * PHRCapabilityStatement. Any failure is printed and rethrown unchanged, and results keeps its
     * previous Bundle if the search itself failed.
     */
    public ArrayList<PHRCapabilityStatement> getCapabilityStatementList(String capabilityStatementId) throws Exception {
        try {
            String redwood_url = PhrSdk.hosts.getRedwoodFhir();
            String queryUrl;

            // A null or empty id falls through to the paged listing. With an id such as "abc" the
            // URL is the base plus "/CapabilityStatement?_id=abc", and the sort setting is
            // ignored.
            if(capabilityStatementId != null && capabilityStatementId.length() > 0) {
                queryUrl = redwood_url + "/CapabilityStatement?_id=" + capabilityStatementId;
                results = FHIRManager.getClient().search().byUrl(queryUrl).encodedJson().returnBundle(Bundle.class).execute();
            } else {
                // Page size comes from FHIRManager.listCount; with sort set to "-date" the URL
                // becomes the base plus "/CapabilityStatement?_count=", then listCount, then
                // "&_sort=-date".
                queryUrl = redwood_url + "/CapabilityStatement?_count=" + FHIRManager.listCount;
                if(this._sort != null) {
                    queryUrl += "&_sort=" + this._sort;
                }
                results = FHIRManager.getClient().search().byUrl(queryUrl).encodedJson().returnBundle(Bundle.class).execute();
            }

            // This is the entry count of the current page only, which can differ from getCount,
            // the total the server reports for the whole search.
            Log.d(FHIRManager.TAG, "CapabilityStatement Found " + results.getEntry().size());

            ArrayList<PHRCapabilityStatement> capabilityList = new ArrayList<>();

            // Walk Bundle.entry[].resource through the FHIR context's runtime definitions
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entryValues = entryChild.getAccessor().getValues(results);
            // The entry child's element definition is needed to look up the resource child inside
            // each entry.
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildDef.getChildByName("resource");

            for (IBase entry : entryValues) {
                for (IBase resourceBase : resourceChild.getAccessor().getValues(entry)) {
                    // Entries that hold any other resource type are skipped, so the returned list
                    // can be shorter than the entry count logged above.
                    if (CapabilityStatement.class.isAssignableFrom(resourceBase.getClass())) {
                        CapabilityStatement capabilityStatement = (CapabilityStatement) resourceBase;
                        PHRCapabilityStatement phrCapabilityStatement = new PHRCapabilityStatement(capabilityStatement);
                        capabilityList.add(phrCapabilityStatement);

                        // Every kept resource is also written to the debug log as pretty-printed
                        // JSON, using a new parser for each resource.
                        IParser parser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
                        String encoded = parser.encodeResourceToString((CapabilityStatement) resourceBase);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }

            return capabilityList;
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public Integer getCount() {
        // Bundle.total is the server's count for the whole search, not the size of the current
        // page; before any search this gives 0.
        return (this.results != null) ? this.results.getTotal() : 0;
    }

    public Boolean hasMore() {
        // Only a "next" link counts, so the last page reports false even when it still has a
        // "previous" link.
        if(this.results != null && this.results.getLink("next") != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves forward when next is true and backward when false, replaces results with the loaded
     * Bundle, and returns its CapabilityStatement entries. Errors are printed and not rethrown, so
     * null comes back instead, for example when no search has run yet and results is still null.
     */
    public ArrayList<PHRCapabilityStatement> nextPage(Boolean next) {
        ArrayList<PHRCapabilityStatement> capabilityList = null;

        try {
            Bundle.BundleLinkComponent l = this.results.getLink(next ? "next" : "previous");
            // Each direction loads only when the current bundle has the matching "next" or
            // "previous" link. Without one, no request is sent and the current bundle's entries
            // are returned again.
            if(l != null) {
                if(next) {
                    // The loaded Bundle replaces results, so later calls to hasMore, getCount or
                    // nextPage work from the new page.
                    this.results = FHIRManager.getClient().loadPage().next(this.results).execute();
                } else {
                    this.results = FHIRManager.getClient().loadPage().previous(this.results).execute();
                }
            }

            // Created after any page load, so a page with no CapabilityStatement entries yields an
            // empty list rather than null.
            capabilityList = new ArrayList<>();

            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(this.results).getChildByName("entry");
            List<IBase> entryValues = entryChild.getAccessor().getValues(this.results);
            BaseRuntimeElementCompositeDefinition<?> entryChildDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildDef.getChildByName("resource");

            for (IBase entry : entryValues) {
                for (IBase resourceBase : resourceChild.getAccessor().getValues(entry)) {
                    if (CapabilityStatement.class.isAssignableFrom(resourceBase.getClass())) {
                        CapabilityStatement capabilityStatement = (CapabilityStatement) resourceBase;
                        PHRCapabilityStatement phrCapabilityStatement = new PHRCapabilityStatement(capabilityStatement);
                        capabilityList.add(phrCapabilityStatement);

                        IParser parser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
                        String encoded = parser.encodeResourceToString((CapabilityStatement) resourceBase);
                        Log.d(FHIRManager.TAG, encoded);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return capabilityList;
    }

    /**
     * Copies each model field that is non-null, and for strings also non-empty, into the given
     * resource; other fields stay absent, so an empty string never clears a value. Each
     * list-valued FHIR field gets a one-element list built from the single value the model holds.
     */
    protected void makeContent(PHRCapabilityStatement phrCapabilityStatement, CapabilityStatement capabilityStatement) {
        if(phrCapabilityStatement.getCapabilityStatementId() != null && !phrCapabilityStatement.getCapabilityStatementId().isEmpty()) {
            capabilityStatement.setId(phrCapabilityStatement.getCapabilityStatementId());
        }
        if (phrCapabilityStatement.getUrl() != null && !phrCapabilityStatement.getUrl().isEmpty()) {
            capabilityStatement.setUrl(phrCapabilityStatement.getUrl());
        }
        if (phrCapabilityStatement.getVersion() != null && !phrCapabilityStatement.getVersion().isEmpty()) {
            capabilityStatement.setVersion(phrCapabilityStatement.getVersion());
        }
        if (phrCapabilityStatement.getName() != null && !phrCapabilityStatement.getName().isEmpty()) {
            capabilityStatement.setName(phrCapabilityStatement.getName());
        }
        if (phrCapabilityStatement.getTitle() != null && !phrCapabilityStatement.getTitle().isEmpty()) {
            capabilityStatement.setTitle(phrCapabilityStatement.getTitle());
        }
        if (phrCapabilityStatement.getStatus() != null && !phrCapabilityStatement.getStatus().isEmpty()) {
            // A status code unknown to PublicationStatus comes back as null from
            // getCapabilityStatementStatus, and setting null leaves the status empty.
            capabilityStatement.setStatus(getCapabilityStatementStatus(phrCapabilityStatement.getStatus()));
        }
        if (phrCapabilityStatement.getExperimental() != null) {
            capabilityStatement.setExperimental(phrCapabilityStatement.getExperimental());
        }
        if (phrCapabilityStatement.getDate() != null) {
            capabilityStatement.setDate(phrCapabilityStatement.getDate());
        }
        if (phrCapabilityStatement.getPublisher() != null && !phrCapabilityStatement.getPublisher().isEmpty()) {
            capabilityStatement.setPublisher(phrCapabilityStatement.getPublisher());
        }
        if (phrCapabilityStatement.getContact() != null) {
            // Collections.singletonList gives an immutable list of exactly one ContactDetail;
            // useContext, jurisdiction, rest, messaging and document below are wrapped the same
            // way.
            capabilityStatement.setContact(Collections.singletonList(phrCapabilityStatement.getContact()));
        }
        if (phrCapabilityStatement.getDescription() != null && !phrCapabilityStatement.getDescription().isEmpty()) {
            capabilityStatement.setDescription(phrCapabilityStatement.getDescription());
        }
        if (phrCapabilityStatement.getUseContext() != null) {
            capabilityStatement.setUseContext(Collections.singletonList(phrCapabilityStatement.getUseContext()));
        }
        if (phrCapabilityStatement.getJurisdiction() != null) {
            capabilityStatement.setJurisdiction(Collections.singletonList(phrCapabilityStatement.getJurisdiction()));
        }
        if (phrCapabilityStatement.getPurpose() != null && !phrCapabilityStatement.getPurpose().isEmpty()) {
            capabilityStatement.setPurpose(phrCapabilityStatement.getPurpose());
        }
        if (phrCapabilityStatement.getCopyright() != null && !phrCapabilityStatement.getCopyright().isEmpty()) {
            capabilityStatement.setCopyright(phrCapabilityStatement.getCopyright());
        }
        if (phrCapabilityStatement.getKind() != null && !phrCapabilityStatement.getKind().isEmpty()) {
            // The kind is converted by getCapabilityStatementKind, so "INSTANCE" becomes the
            // INSTANCE kind while an unknown code gives null.
            capabilityStatement.setKind(getCapabilityStatementKind(phrCapabilityStatement.getKind()));
        }
        if (phrCapabilityStatement.getSoftware() != null) {
            capabilityStatement.setSoftware(phrCapabilityStatement.getSoftware());
        }
        if (phrCapabilityStatement.getImplementation() != null) {
            capabilityStatement.setImplementation(phrCapabilityStatement.getImplementation());
        }
        if (phrCapabilityStatement.getFhirVersion() != null && !phrCapabilityStatement.getFhirVersion().isEmpty()) {
            // fromCode matches the FHIR version code, such as "4.0.1". An unknown code throws
            // FHIRException, which escapes to createCapabilityStatement or
            // updateCapabilityStatement.
            capabilityStatement.setFhirVersion(Enumerations.FHIRVersion.fromCode(phrCapabilityStatement.getFhirVersion()));
        }
        if (phrCapabilityStatement.getFormat() != null && !phrCapabilityStatement.getFormat().isEmpty()) {
            // Only one format code is sent, for example "json"; the model's single string becomes
            // the whole format list, and patchFormat below works the same way.
            capabilityStatement.setFormat(Collections.singletonList(new CodeType(phrCapabilityStatement.getFormat())));
        }
        if (phrCapabilityStatement.getPatchFormat() != null && !phrCapabilityStatement.getPatchFormat().isEmpty()) {
            capabilityStatement.setPatchFormat(Collections.singletonList(new CodeType(phrCapabilityStatement.getPatchFormat())));
        }
        if (phrCapabilityStatement.getRest() != null) {
            capabilityStatement.setRest(Collections.singletonList(phrCapabilityStatement.getRest()));
        }
        if (phrCapabilityStatement.getMessaging() != null) {
            capabilityStatement.setMessaging(Collections.singletonList(phrCapabilityStatement.getMessaging()));
        }
        if (phrCapabilityStatement.getDocument() != null) {
            capabilityStatement.setDocument(Collections.singletonList(phrCapabilityStatement.getDocument()));
        }
    }

    /**
     * Builds a new CapabilityStatement from the model, logs it, sends it as a create, and then
     * logs the resource returned in the MethodOutcome. Errors are printed and rethrown to the
     * caller.
     */
    public void createCapabilityStatement(PHRCapabilityStatement phrCapabilityStatement) throws Exception {
        try {
            CapabilityStatement capabilityStatement = new CapabilityStatement();
            makeContent(phrCapabilityStatement, capabilityStatement);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(capabilityStatement);
            Log.d(FHIRManager.TAG, "create capabilityStatement : " + encoded);

            // prettyPrint and encodedJson ask for indented JSON on this request and its response.
            MethodOutcome methodOutcome = FHIRManager.getClient()
                    .create()
                    .resource(capabilityStatement)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = parser.encodeResourceToString((CapabilityStatement) methodOutcome.getResource());
            Log.d(FHIRManager.TAG, "result create capabilityStatement : " + encoded);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Follows the same steps as createCapabilityStatement but sends an update. The update targets
     * the id that makeContent copied from capabilityStatementId, so the model needs a non-empty
     * id.
     */
    public void updateCapabilityStatement(PHRCapabilityStatement phrCapabilityStatement) throws Exception {
        try {
            CapabilityStatement capabilityStatement = new CapabilityStatement();
            makeContent(phrCapabilityStatement, capabilityStatement);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String encoded = parser.encodeResourceToString(capabilityStatement);
            Log.d(FHIRManager.TAG, "update capabilityStatement : " + encoded);

            MethodOutcome methodOutcome = FHIRManager.getClient()
                    .update()
                    .resource(capabilityStatement)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = parser.encodeResourceToString((CapabilityStatement) methodOutcome.getResource());
            Log.d(FHIRManager.TAG, "result update capabilityStatement : " + encoded);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sends a DELETE for CapabilityStatement/<id>, built from the model's capabilityStatementId;
     * no other model field is read. Errors are printed and rethrown.
     */
    public void deleteCapabilityStatement(PHRCapabilityStatement phrCapabilityStatement) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient()
                    .delete()
                    .resourceById(new IdDt("CapabilityStatement", phrCapabilityStatement.getCapabilityStatementId()))
                    .execute().getOperationOutcome();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Lower-cases the code before the lookup, so "Active" and "ACTIVE" both map to ACTIVE. For an
     * unknown code fromCode throws FHIRException, which is printed here and turned into a null
     * result.
     */
    protected Enumerations.PublicationStatus getCapabilityStatementStatus(String value) {
        Enumerations.PublicationStatus type = null;

        try {
            type = Enumerations.PublicationStatus.fromCode(value.toLowerCase());
        } catch(FHIRException e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * Converts the kind code the same way: "Capability" becomes CAPABILITY, and an unknown code
     * gives null after the FHIRException is printed.
     */
    protected CapabilityStatement.CapabilityStatementKind getCapabilityStatementKind(String value) {
        CapabilityStatement.CapabilityStatementKind type = null;

        try {
            type = CapabilityStatement.CapabilityStatementKind.fromCode(value.toLowerCase());
        } catch(FHIRException e) {
            e.printStackTrace();
        }

        return type;
    }
}
