/*
 * Wraps FHIR R4 Procedure searching, paging, creating, updating and deleting through the shared
 * client and context in FHIRManager. Each search or page load stores its Bundle in results, and
 * getCount, hasMore and nextPage read that Bundle, so a getProcedureList call must succeed before
 * paging returns anything but null. Server Procedures become PHRProcedure objects, and each write
 * builds a fresh Procedure from a PHRProcedure through makeContent. Failures are printed and
 * rethrown, except in nextPage, which returns null, and getProcedureStatus, which returns null on
 * an unknown code.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.context.RuntimeResourceDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Procedure;

/**
 * 건강정보(Procedure) 관리 ViewModel
 */
public class PHRProcedureViewModel {
    /**
     * Bundle from the last search or page load; null until getProcedureList succeeds, and replaced
     * on every page load, so paging always moves on from the page loaded last.
     */
    Bundle results;
    private String _sort = null;
    private final String _count = null;
    public String getSort() { return _sort; }
    /**
     * The value goes into the URL as written, as the _sort parameter of the next unfiltered list
     * search; for example "date" adds "&_sort=date". An id search ignores it.
     */
    public void setSort(String sort) { _sort = sort; }

    /**
     * Initialises FHIRManager before any request uses its client or context.
     */
    public PHRProcedureViewModel() {
        FHIRManager.initManager();
    }

    /**
     * A non-empty param searches by logical id, so "123" requests "<base>/Procedure?_id=123". Null
     * or "" fetches the first page of all Procedures, with FHIRManager.listCount as the page size
     * plus the optional sort. In both cases the Bundle replaces results, which resets the paging
     * position.
     */
    public ArrayList<PHRProcedure> getProcedureList(String param) throws Exception {
        try {
            String fhirUrl = PhrSdk.hosts.getRedwoodFhir();
            String url;
            if(param != null && param.length() > 0){
                url = fhirUrl + "/Procedure?_id=" + param;
                results = (Bundle)FHIRManager.getClient().search().byUrl(url).encodedJson().returnBundle(org.hl7.fhir.r4.model.Bundle.class).execute();
            } else {
                url = fhirUrl + "/Procedure?_count=" +FHIRManager.listCount;
                if (_sort != null) {
                    url = url + "&_sort=" + _sort;
                }
                results = (Bundle)FHIRManager.getClient().search().byUrl(url).encodedJson().returnBundle(org.hl7.fhir.r4.model.Bundle.class).execute();
            }

            Log.d(FHIRManager.TAG, "Procedure Found " +results.getEntry().size());

            ArrayList<PHRProcedure> procedureList = new ArrayList<PHRProcedure>();

            // Reaches the entries through HAPI's runtime definitions: the Bundle's "entry" child,
            // then the "resource" child of each entry.
            FhirContext ctx = FHIRManager.getCtx();
            RuntimeResourceDefinition def = ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = def.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition <?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition entryResource = entryChildElem.getChildByName("resource");
            for (IBase nxtEntry : entries) {
                for(IBase next : entryResource.getAccessor().getValues(nxtEntry)) {
                    // Resources of any other type in the Bundle are skipped, so the list can be
                    // shorter than the entry count logged above.
                    if (!Procedure.class.isAssignableFrom(next.getClass())) {
                        continue;
                    } else {
                        Procedure procedure = (Procedure)next;
                        procedureList.add(new PHRProcedure(procedure));

                        // Every kept Procedure is also written to the debug log as pretty-printed
                        // JSON.
                        String serialized = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString(((Procedure)next));
                        Log.d(FHIRManager.TAG, (serialized));
                    }
                }
            }

            return procedureList;
        } catch(Exception e) {
            // The stack trace is printed and the exception is rethrown, so the caller still sees
            // the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the Bundle's total, which is the server's count of all matches and not the number of
     * entries on this page. It is 0 before any search, and 0 when the server sent no total.
     */
    public Integer getCount() {
        Integer result = 0;
        if(results != null) {
            result = results.getTotal();
        }
        return result;
    }

    /**
     * Checks only for a "next" link on the page loaded last, so it says nothing about going back.
     */
    public Boolean hasMore() {
        Boolean result = false;
        if(results != null) {
            if(results.getLink("next") != null){
                result  = true;
            }
        }
        return result;
    }

    /**
     * direction true loads the next page and false the previous one. Each load runs only when
     * the current page has the matching next or previous link; otherwise the current page's
     * entries are returned again.
     * Before any search, results is null, the exception is caught and null is returned. Other
     * failures also return null rather than throwing.
     */
    public ArrayList<PHRProcedure> nextPage(Boolean direction) {
        ArrayList<PHRProcedure> procedureList = null;
        try {
            // Going back, either a "previous" or a "prev" link is accepted. A null direction fails
            // on unboxing and, like every other failure here, is caught below.
            if(direction ? results.getLink("next") != null : (results.getLink("previous") != null || results.getLink("prev") != null)){
                if(direction) {
                    // loadPage follows the link in the current Bundle, and the new page replaces
                    // results, so later hasMore, getCount and nextPage calls read the new page.
                    results = (Bundle) FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = (Bundle) FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }
            // The list is created only after any load has succeeded, so a failed load returns null
            // and not an empty list.
            procedureList = new ArrayList<PHRProcedure>();

            FhirContext ctx = FHIRManager.getCtx();
            RuntimeResourceDefinition def = ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = def.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition <?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition entryResource = entryChildElem.getChildByName("resource");
            for (IBase nxtEntry : entries) {
                for(IBase next : entryResource.getAccessor().getValues(nxtEntry)) {
                    if (!Procedure.class.isAssignableFrom(next.getClass())) {
                        continue;
                    } else {
                        Procedure procedure = (Procedure)next;
                        procedureList.add(new PHRProcedure(procedure));

                        String serialized = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString(((Procedure)next));
                        Log.d(FHIRManager.TAG, (serialized));
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return procedureList;
    }

    /**
     * Copies each non-null field of the view object onto the Procedure, and string fields must
     * also be non-empty. Repeating FHIR fields receive a one-element list with the single value
     * held by PHRProcedure, and fields left null stay unset.
     */
    protected void makeContent(PHRProcedure phrProcedure, Procedure procedure) {
        if(phrProcedure.getProcedureId() != null && !phrProcedure.getProcedureId().isEmpty()) procedure.setId(phrProcedure.getProcedureId());
        if(phrProcedure.getIdentifier() != null) procedure.setIdentifier(Collections.singletonList(phrProcedure.getIdentifier()));
        if(phrProcedure.getBasedOn() != null) procedure.setBasedOn(Collections.singletonList(phrProcedure.getBasedOn()));
        if(phrProcedure.getPartOf() != null) procedure.setPartOf(Collections.singletonList(phrProcedure.getPartOf()));
        // The status text is lower-cased and mapped to a FHIR code, so "COMPLETED" becomes
        // COMPLETED. An unrecognised text sets a null status.
        if(phrProcedure.getStatusText() != null && !phrProcedure.getStatusText().isEmpty()) procedure.setStatus(getProcedureStatus(phrProcedure.getStatusText()));
        if(phrProcedure.getCategory() != null) procedure.setCategory(phrProcedure.getCategory());
        if(phrProcedure.getCode() != null) procedure.setCode(phrProcedure.getCode());
        if(phrProcedure.getSubject() != null) procedure.setSubject(phrProcedure.getSubject());
        if(phrProcedure.getPerformer() != null) procedure.setPerformer(Collections.singletonList(phrProcedure.getPerformer()));
        if(phrProcedure.getLocation() != null) procedure.setLocation(phrProcedure.getLocation());
        if(phrProcedure.getReasonCode() != null) procedure.setReasonCode(Collections.singletonList(phrProcedure.getReasonCode()));
        if(phrProcedure.getReasonReference() != null) procedure.setReasonReference(Collections.singletonList(phrProcedure.getReasonReference()));
        if(phrProcedure.getBodySite() != null) procedure.setBodySite(Collections.singletonList(phrProcedure.getBodySite()));
        if(phrProcedure.getOutcome() != null) procedure.setOutcome(phrProcedure.getOutcome());
        if(phrProcedure.getReport() != null) procedure.setReport(Collections.singletonList(phrProcedure.getReport()));
        if(phrProcedure.getComplication() != null) procedure.setComplication(Collections.singletonList(phrProcedure.getComplication()));
        if(phrProcedure.getComplicationDetail() != null) procedure.setComplicationDetail(Collections.singletonList(phrProcedure.getComplicationDetail()));
        if(phrProcedure.getFollowUp() != null) procedure.setFollowUp(Collections.singletonList(phrProcedure.getFollowUp()));
        if(phrProcedure.getFocalDevice() != null) procedure.setFocalDevice(Collections.singletonList(phrProcedure.getFocalDevice()));
        if(phrProcedure.getUsedReference() != null) procedure.setUsedReference(Collections.singletonList(phrProcedure.getUsedReference()));
        if(phrProcedure.getUsedCode() != null) procedure.setUsedCode(Collections.singletonList(phrProcedure.getUsedCode()));
    }

    /**
     * Logs the outgoing JSON, sends it as a create, then logs the Procedure in the server's
     * response.
     */
    public void createProcedure(PHRProcedure phrProcedure) throws Exception {
        try {
            Procedure procedure = new Procedure();
            makeContent(phrProcedure, procedure);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String strProcedure = parser.encodeResourceToString(procedure);
            Log.d(FHIRManager.TAG, "create procedure : " + strProcedure);

            MethodOutcome response = FHIRManager.getClient().create().resource(procedure).prettyPrint().encodedJson().execute();
            Procedure responseResource = (Procedure)response.getResource();
            strProcedure = parser.encodeResourceToString(responseResource);
            Log.d(FHIRManager.TAG, "result create procedure : " + strProcedure);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same as a create, but sent as an update; the id copied by makeContent names the resource on
     * the server that is replaced.
     */
    public void updateProcedure(PHRProcedure phrProcedure) throws Exception {
        try {
            Procedure procedure = new Procedure();
            makeContent(phrProcedure, procedure);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String strProcedure = parser.encodeResourceToString(procedure);
            Log.d(FHIRManager.TAG, "update procedure : " + strProcedure);

            MethodOutcome response = FHIRManager.getClient().update().resource(procedure).prettyPrint().encodedJson().execute();
            Procedure responseResource = (Procedure)response.getResource();
            strProcedure = parser.encodeResourceToString(responseResource);
            Log.d(FHIRManager.TAG, "result update procedure : " + strProcedure);

        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void deleteProcedure(PHRProcedure phrProcedure) throws Exception {
        try {
            // Deletes by a "Procedure" typed IdDt built from the procedure id; failures are
            // printed and rethrown.
            IBaseOperationOutcome response = FHIRManager.getClient().delete().resourceById(new IdDt("Procedure", phrProcedure.getProcedureId())).execute().getOperationOutcome();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * fromCode throws FHIRException for an unknown code; that is caught and null returned. A null
     * str fails in toLowerCase, which this catch does not handle, and makeContent avoids that case
     * by checking for null and empty text first.
     */
    protected Procedure.ProcedureStatus getProcedureStatus(String str) {
        Procedure.ProcedureStatus result = null;
        try {
            result = Procedure.ProcedureStatus.fromCode(str.toLowerCase());
        } catch(FHIRException e) {
            e.printStackTrace();
        }
        return result;
    }
}
