/*
 * Wraps FHIR R4 ValueSet searching, paging, creating, updating and deleting through the shared
 * FHIRManager client and context. A search keeps its Bundle in results, and getCount, hasMore and
 * nextPage read it, so getValueSetList must succeed before nextPage returns anything but null.
 * Server ValueSets become PHRValueSet objects, and writes rebuild a ValueSet from a PHRValueSet
 * through makeContent. Failures are printed and rethrown, except in nextPage, which returns null.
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
import com.cyridex.redwood.sdk.fhir.models.PHRValueSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.ValueSet;

/**
 * 값 집합(ValueSet) 관리 ViewModel
 */
public class PHRValueSetViewModel {
    /**
     * Bundle from the last search or page load; null until getValueSetList succeeds, and replaced
     * on every page load.
     */
    Bundle results;
    private String _sort = null;
    private final String _count = null;
    public String getSort() { return _sort; }
    /**
     * Added as written to the next unfiltered list search as "&_sort=<value>"; id searches ignore
     * it.
     */
    public void setSort(String sort) { _sort = sort; }

    /**
     * Initialises FHIRManager before any request uses its client or context.
     */
    public PHRValueSetViewModel() {
        FHIRManager.initManager();
    }

    /**
     * A non-empty param such as "abc" requests "<base>/ValueSet?_id=abc". Null or "" requests the
     * first page of all ValueSets, sized by FHIRManager.listCount and optionally sorted. The
     * Bundle replaces results, which resets paging.
     */
    public ArrayList<PHRValueSet> getValueSetList(String param) throws Exception {
        try {
            String fhirUrl = PhrSdk.hosts.getRedwoodFhir();
            String url;
            if(param != null && param.length() > 0){
                url = fhirUrl + "/ValueSet?_id=" + param;
                results = (Bundle)FHIRManager.getClient().search().byUrl(url).encodedJson().returnBundle(org.hl7.fhir.r4.model.Bundle.class).execute();
            } else {
                url = fhirUrl + "/ValueSet?_count=" +FHIRManager.listCount;
                if (_sort != null) {
                    url = url + "&_sort=" + _sort;
                }
                results = (Bundle)FHIRManager.getClient().search().byUrl(url).encodedJson().returnBundle(org.hl7.fhir.r4.model.Bundle.class).execute();
            }

            Log.d(FHIRManager.TAG, "ValueSet Found " +results.getEntry().size());

            ArrayList<PHRValueSet> valueSetList = new ArrayList<PHRValueSet>();

            // Walks the Bundle's "entry" children, then each entry's "resource" child, through
            // HAPI runtime definitions.
            FhirContext ctx = FHIRManager.getCtx();
            RuntimeResourceDefinition def = ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = def.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition <?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition entryResource = entryChildElem.getChildByName("resource");
            for (IBase nxtEntry : entries) {
                for(IBase next : entryResource.getAccessor().getValues(nxtEntry)) {
                    // Resources that are not ValueSets are skipped, so the list can be shorter
                    // than the logged entry count.
                    if (!ValueSet.class.isAssignableFrom(next.getClass())) {
                        continue;
                    } else {
                        ValueSet valueSet = (ValueSet)next;
                        valueSetList.add(new PHRValueSet(valueSet));

                        // Each kept ValueSet is also logged as pretty-printed JSON.
                        String serialized = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString(((ValueSet)next));
                        Log.d(FHIRManager.TAG, (serialized));
                    }
                }
            }

            return valueSetList;
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * The server's total match count from the last Bundle, not this page's entry count; 0 before
     * any search or when the server sent no total.
     */
    public Integer getCount() {
        Integer result = 0;
        if(results != null) {
            result = results.getTotal();
        }
        return result;
    }

    /**
     * True only when the page loaded last has a "next" link.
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
     * the current page has the matching link; otherwise the current page's entries are returned again.
     * Before any search, null is returned, and other failures also return null rather than
     * throwing.
     */
    public ArrayList<PHRValueSet> nextPage(Boolean direction) {
        ArrayList<PHRValueSet> valueSetList = null;
        try {
            // Going back accepts either a "previous" or a "prev" link. A null results or a null
            // direction throws here, is caught, and leads to a null return.
            if(direction ? results.getLink("next") != null : (results.getLink("previous") != null || results.getLink("prev") != null)){
                if(direction) {
                    // The loaded page replaces results, so later calls read it.
                    results = (Bundle) FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = (Bundle) FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }
            // Created only after any load has succeeded, so a failed load returns null and not an
            // empty list.
            valueSetList = new ArrayList<PHRValueSet>();

            FhirContext ctx = FHIRManager.getCtx();
            RuntimeResourceDefinition def = ctx.getResourceDefinition(results);
            BaseRuntimeChildDefinition entryChild = def.getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition <?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition entryResource = entryChildElem.getChildByName("resource");
            for (IBase nxtEntry : entries) {
                for(IBase next : entryResource.getAccessor().getValues(nxtEntry)) {
                    if (!ValueSet.class.isAssignableFrom(next.getClass())) {
                        continue;
                    } else {
                        ValueSet valueSet = (ValueSet)next;
                        valueSetList.add(new PHRValueSet(valueSet));

                        String serialized = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString(((ValueSet)next));
                        Log.d(FHIRManager.TAG, (serialized));
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return valueSetList;
    }

    /**
     * Copies each non-null field onto the ValueSet, with strings also required to be non-empty.
     * Contact, use context and jurisdiction go in as one-element lists, and fields left null stay
     * unset.
     */
    protected void makeContent(PHRValueSet phrValueSet, ValueSet valueSet) {
        if(phrValueSet.getValueSetId() != null && !phrValueSet.getValueSetId().isEmpty()) valueSet.setId(phrValueSet.getValueSetId());
        if(phrValueSet.getUrl() != null && !phrValueSet.getUrl().isEmpty()) valueSet.setUrl(phrValueSet.getUrl());
        if(phrValueSet.getVersion() != null && !phrValueSet.getVersion().isEmpty()) valueSet.setVersion(phrValueSet.getVersion());
        if(phrValueSet.getName() != null && !phrValueSet.getName().isEmpty()) valueSet.setName(phrValueSet.getName());
        if(phrValueSet.getTitle() != null && !phrValueSet.getTitle().isEmpty()) valueSet.setTitle(phrValueSet.getTitle());
        // Unlike the string fields, the status is converted by PHRValueSet's own getValueSetStatus
        // from the status text.
        if(phrValueSet.getStatus() != null) valueSet.setStatus(phrValueSet.getValueSetStatus(phrValueSet.getStatusText()));
        if(phrValueSet.getExperimental() != null) valueSet.setExperimental(phrValueSet.getExperimental());
        if(phrValueSet.getDate() != null) valueSet.setDate(phrValueSet.getDate());
        if(phrValueSet.getPublisher() != null && !phrValueSet.getPublisher().isEmpty()) valueSet.setPublisher(phrValueSet.getPublisher());
        if(phrValueSet.getContact() != null) valueSet.setContact(Collections.singletonList(phrValueSet.getContact()));
        if(phrValueSet.getDescription() != null && !phrValueSet.getDescription().isEmpty()) valueSet.setDescription(phrValueSet.getDescription());
        if(phrValueSet.getUseContext() != null) valueSet.setUseContext(Collections.singletonList(phrValueSet.getUseContext()));
        if(phrValueSet.getJurisdiction() != null) valueSet.setJurisdiction(Collections.singletonList(phrValueSet.getJurisdiction()));
        if(phrValueSet.getPurpose() != null && !phrValueSet.getPurpose().isEmpty()) valueSet.setPurpose(phrValueSet.getPurpose());
        if(phrValueSet.getCopyright() != null && !phrValueSet.getCopyright().isEmpty()) valueSet.setCopyright(phrValueSet.getCopyright());
        // Compose and expansion are set as whole objects taken from the view object.
        if(phrValueSet.getCompose() != null) valueSet.setCompose(phrValueSet.getCompose());
        if(phrValueSet.getExpansion() != null) valueSet.setExpansion(phrValueSet.getExpansion());
    }

    /**
     * Logs the outgoing JSON, sends it as a create, then logs the ValueSet returned by the server.
     */
    public void createValueSet(PHRValueSet phrValueSet) throws Exception {
        try {
            ValueSet valueSet = new ValueSet();
            makeContent(phrValueSet, valueSet);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String strValueSet = parser.encodeResourceToString(valueSet);
            Log.d(FHIRManager.TAG, "create valueSet : " + strValueSet);

            MethodOutcome response = FHIRManager.getClient().create().resource(valueSet).prettyPrint().encodedJson().execute();
            ValueSet responseResource = (ValueSet)response.getResource();
            strValueSet = parser.encodeResourceToString(responseResource);
            Log.d(FHIRManager.TAG, "result create valueSet : " + strValueSet);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Sent as an update; the id copied by makeContent names the ValueSet on the server that is
     * replaced.
     */
    public void updateValueSet(PHRValueSet phrValueSet) throws Exception {
        try {
            ValueSet valueSet = new ValueSet();
            makeContent(phrValueSet, valueSet);

            IParser parser = FHIRManager.getCtx().newJsonParser();
            parser.setPrettyPrint(true);
            String strValueSet = parser.encodeResourceToString(valueSet);
            Log.d(FHIRManager.TAG, "update valueSet : " + strValueSet);

            MethodOutcome response = FHIRManager.getClient().update().resource(valueSet).prettyPrint().encodedJson().execute();
            ValueSet responseResource = (ValueSet)response.getResource();
            strValueSet = parser.encodeResourceToString(responseResource);
            Log.d(FHIRManager.TAG, "result update valueSet : " + strValueSet);

        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void deleteValueSet(PHRValueSet phrValueSet) throws Exception {
        try {
            // Deletes by a "ValueSet" typed IdDt built from the value set id; failures are printed
            // and rethrown.
            IBaseOperationOutcome response = FHIRManager.getClient().delete().resourceById(new IdDt("ValueSet", phrValueSet.getValueSetId())).execute().getOperationOutcome();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
