/*
 * Wraps a FHIR client for Condition resources. It searches by id, or by page size and sort order,
 * keeps the returned Bundle in a field, and turns that bundle's Condition entries into
 * PHRCondition objects. The stored bundle is shared state: getCount, hasMore and nextPage all read
 * the page fetched last, so a list search has to run before them, and nextPage replaces it with
 * each page it loads. Create and update build a Condition from a PHRCondition through makeContent,
 * send it as JSON and log the server's copy. Delete targets the Condition by its id.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.client.api.IGenericClient;
import ca.uhn.fhir.rest.gclient.IQuery;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Condition;

public class PHRConditionViewModel {

    /**
     * The last search or paging result. It is null until getConditionList succeeds, and each
     * search or page move overwrites it.
     */
    Bundle results;

    /**
     * Optional query values, sent as they are in the _sort and _count parameters. Null means no
     * sort parameter, and FHIRManager.listCount is used as the page size.
     */
    private String _sort = null;
    private String _count = null;

    /**
     * Calls FHIRManager.initManager on construction. Every later method takes its client and
     * context from FHIRManager.
     */
    public PHRConditionViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String sort) {
        _sort = sort;
    }

    public void setPageCount(String page_Count) {
        _count = page_Count;
    }

    /**
     * A non-empty conditionId searches by _id and ignores the page size and sort. Otherwise the
     * first page is requested, for example _count "20" and _sort "-recorded-date" give
     * <host>/Condition?_count=20&_sort=-recorded-date. Exceptions are printed and rethrown.
     */
    public ArrayList<PHRCondition> getConditionList(String conditionId) throws Exception {
        try {
            String url = "";
            String redwoodFhir = PhrSdk.hosts.getRedwoodFhir();
            IGenericClient client = FHIRManager.getClient();
            if (conditionId != null && conditionId.length() > 0 ) { // _id검색
                url = redwoodFhir + "/Condition?_id=" + conditionId;
                results = client.search().byUrl(url).encodedJson().returnBundle(Bundle.class).execute();
            } else {
                url = redwoodFhir +  "/Condition?_count=" + (_count == null ? FHIRManager.listCount : _count);
                // The sort value is appended without URL encoding, so it has to be a valid query
                // value already.
                if( _sort != null )
                    url += "&_sort=" + _sort;

                results = client.search().byUrl(url).encodedJson().returnBundle(Bundle.class).execute();
            }
            Log.d(FHIRManager.TAG, "Condition Found " + results.getEntry().size());
            ArrayList<PHRCondition> conditionList = new ArrayList<>();
            // Walks the bundle through the context's runtime definitions. The "entry" child yields
            // each entry, and the entry's "resource" child yields its resource, so an entry
            // without a resource adds nothing.
            BaseRuntimeChildDefinition entryElementDefinition = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryElementDefinition.getAccessor().getValues(results);
            BaseRuntimeChildDefinition resourceElementDefinition = ((BaseRuntimeElementCompositeDefinition<?>)entryElementDefinition.getChildByName("entry")).getChildByName("resource");

            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
            for(IBase thisEntry : entries){
                List<IBase> resources = resourceElementDefinition.getAccessor().getValues(thisEntry);
                for(IBase resource : resources){
                    // Only Condition resources are kept, and each kept one is also logged as
                    // pretty-printed JSON. Other resource types in the bundle are skipped.
                    if(Condition.class.isAssignableFrom(resource.getClass())){
                        Condition condition = (Condition) resource;
                        conditionList.add(new PHRCondition(condition));
                        String jsonString = jsonParser.encodeResourceToString((Condition) resource);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
            return conditionList;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns 0 before any search, otherwise Bundle.getTotal of the page fetched last.
     */
    public Integer getCount() {
        Integer count = 0;
        if(results != null)
            count = results.getTotal();
        return count;

    }

    /**
     * True only when a page has been fetched and it carries a "next" link.
     */
    public Boolean hasMore() {
        if(results != null && results.getLink("next") != null)
            return true;
        return false;
    }
    /**
     * Failures are printed and swallowed, and the method then returns null, also when no page has
     * been fetched yet. Without a link in the requested direction no request is made and the
     * current page's entries are returned again.
     */
    public ArrayList<PHRCondition> nextPage(Boolean next) {
        ArrayList<PHRCondition> conditionList = null;
        try {
            IGenericClient client = FHIRManager.getClient();
            // Paging forward needs a "next" link, and paging backward accepts either "previous" or
            // "prev". If no link matches, no request is made and the stored bundle stays as it is.
            if(results.getLink(next ? "next" : "previous") != null || (!next && results.getLink("prev") != null)) {
                if(next) results = client.loadPage().next(results).execute();
                else results = client.loadPage().previous(results).execute();

            }
            // The list is rebuilt from whichever bundle is now stored, by the same entry walk as
            // getConditionList.
            conditionList = new ArrayList<PHRCondition>();
            BaseRuntimeChildDefinition entryElementDefinition = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryElementDefinition.getAccessor().getValues(results);
            BaseRuntimeChildDefinition resourceElementDefinition = ((BaseRuntimeElementCompositeDefinition<?>)entryElementDefinition.getChildByName("entry")).getChildByName("resource");

            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
            for(IBase thisEntry : entries){
                List<IBase> resources = resourceElementDefinition.getAccessor().getValues(thisEntry);
                for(IBase resource : resources){
                    if(Condition.class.isAssignableFrom(resource.getClass())){
                        Condition condition = (Condition) resource;
                        conditionList.add(new PHRCondition(condition));
                        String jsonString = jsonParser.encodeResourceToString((Condition) resource);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return conditionList;
    }

    /**
     * Copies only the id, category and severity into a new Condition. A null or empty id is left
     * unset, and the category becomes a one-element list. Nothing else is taken from the
     * PHRCondition.
     */
    public Condition makeContent(PHRCondition phrCondition){
        Condition condition = new Condition();
        if( phrCondition.getConditionId() != null && !phrCondition.getConditionId().isEmpty())
            condition.setId(phrCondition.getConditionId());
        if(phrCondition.getCategory() != null)
            condition.setCategory(Collections.singletonList(phrCondition.getCategory()));
        if(phrCondition.getSeverity() != null)
            condition.setSeverity(phrCondition.getSeverity());

        return condition;
    }
    /**
     * POSTs the Condition built by makeContent as JSON. The resource the server returns is only
     * logged, and failures are printed and rethrown.
     */
    public void createCondition(PHRCondition phrCondition) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            Condition condition = makeContent(phrCondition);
            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
            String jsoStr = jsonParser.encodeResourceToString(condition);

            Log.d(FHIRManager.TAG, "create condition : " + jsoStr);

            Condition copycondition = (Condition)(client.create().resource(condition).prettyPrint().encodedJson().execute()).getResource();

            String jsonString = jsonParser.encodeResourceToString(copycondition);
            Log.d(FHIRManager.TAG, "result create condition : " + jsonString);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * PUTs the makeContent result. The target resource is named only by the PHRCondition's id,
     * which makeContent copies only when it is non-empty.
     */
    public void updateCondition(PHRCondition phrCondition) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            Condition condition = makeContent(phrCondition);
            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
            String jsoStr = jsonParser.encodeResourceToString(condition);

            Log.d(FHIRManager.TAG, "update condition : " + jsoStr);

            Condition copycondition = (Condition)(client.update().resource(condition).prettyPrint().encodedJson().execute()).getResource();

            String jsonString = jsonParser.encodeResourceToString(copycondition);
            Log.d(FHIRManager.TAG, "result update condition : " + jsonString);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Deletes Condition/<conditionId>. The returned outcome is not inspected, and failures are
     * printed and rethrown.
     */
    public void deleteCondition(PHRCondition phrCondition) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            IBaseOperationOutcome conditionOutcome = client.delete().resourceById(new IdDt("Condition", phrCondition.getConditionId())).execute().getOperationOutcome();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
