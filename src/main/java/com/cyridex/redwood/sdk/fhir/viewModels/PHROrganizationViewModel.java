/*
 * Gives FHIR Organization search, paging, create, update and delete to the app through the shared
 * FHIRManager client, which the constructor initialises. getOrganizationList stores the first
 * result page in results, and getCount, hasMore and nextPage then read or replace that bundle, so
 * a search has to run first. Search entries become PHROrganization wrappers. For writes,
 * makeContent builds a fresh Organization from a PHROrganization's fields.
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
import com.cyridex.redwood.sdk.fhir.models.PHROrganization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Organization;

public class PHROrganizationViewModel {
    /**
     * Holds the latest search or page bundle; it stays null until getOrganizationList succeeds.
     */
    Bundle results;
    /**
     * Raw _sort value, appended unchanged to the list URL but not to a search by id.
     */
    private String _sort = null;
    private final String _count = null;

    public PHROrganizationViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) { this._sort = _sort;
    }

    /**
     * Returns the Organizations on the first result page and stores that page in results. If the
     * request fails, the exception is printed and rethrown, and results keeps the previous bundle.
     */
    public ArrayList<PHROrganization> getOrganizationList(String id) throws Exception {
        try {
            FhirContext ctx = FHIRManager.getCtx();

            String url;
            String baseUrl = PhrSdk.hosts.getRedwoodFhir();
            // A non-empty id searches by _id alone, with no page size or sort; an empty string
            // lists everything.
            if(id != null && id.length() > 0){
                url=baseUrl+"/Organization?_id="+id;

                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(url).encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }
            else {
                // With a listCount of "20" and a sort of "name", the URL ends in
                // "/Organization?_count=20&_sort=name".
                url = baseUrl + "/Organization?_count=" + FHIRManager.listCount;
                if (_sort != null)
                    url += "&_sort=" + _sort;

                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(url).encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }


            Log.d(FHIRManager.TAG,  "Organization Found "+ results.getEntry().size());

            ArrayList<PHROrganization> itemList = new ArrayList<>();
            // Reaches the entries through the runtime definitions of Bundle, first the "entry"
            // child and then its "resource" child.
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(results).getChildByName("entry");

            List<IBase> entries = entryChild.getAccessor().getValues(results);

            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    // Entries of other resource types are skipped, so the list can be shorter than
                    // the entry count logged above.
                    if(!Organization.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Organization serverItem = (Organization)resource;
                    PHROrganization item = new PHROrganization(serverItem);
                    itemList.add(item);

                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Organization)resource);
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
     * Server-reported total of all matches in the stored bundle, not the size of the page; 0
     * before any search.
     */
    public Integer getCount() {
        Integer total = 0;
        if(results != null){
            total = results.getTotal();
        }
        return total;
    }

    /**
     * True only when the stored bundle carries a "next" link.
     */
    public Boolean hasMore()
    {
        if(results == null) return false;

        if(results.getLink("next") != null)
            return true;

        return false;
    }
    /**
     * Returns null when the page request fails or no search has run, because errors are only
     * printed. Without a link in the requested direction, no request is made and the current
     * entries are returned again.
     */
    public ArrayList<PHROrganization> nextPage(Boolean dirForward) {
        ArrayList<PHROrganization> itemList = null;
        try {
            FhirContext ctx = FHIRManager.getCtx();
            // Either "previous" or "prev" counts as a backward link. Without the needed link, no
            // request is sent and the stored page is converted again.
            if (dirForward ? results.getLink("next") != null
                    : (results.getLink("previous") != null || results.getLink("prev") != null)) {
                if(dirForward) {
                    results = FHIRManager.getClient().loadPage()
                            .next(results)
                            .execute();
                }else{
                    results = FHIRManager.getClient().loadPage()
                            .previous(results)
                            .execute();
                }
            }

            // Same conversion as getOrganizationList: Organizations only, each pretty-printed to
            // the debug log.
            itemList = new ArrayList<>();
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    if(!Organization.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Organization serverItem = (Organization)resource;
                    PHROrganization item = new PHROrganization(serverItem);
                    itemList.add(item);

                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Organization)resource);
                    Log.d( FHIRManager.TAG, resourceJson);
                }
            }

        }catch(Exception e ) {
            e.printStackTrace();
        }
        return itemList;
    }


    /**
     * Copies the id and name only when they are non-empty, and the address only when it is
     * present. Anything left out stays unset on the new Organization.
     */
    protected void makeContent(PHROrganization item, Organization serverItem) {
        if(item.getOrganizationId() != null && !item.getOrganizationId().isEmpty())
            serverItem.setId(item.getOrganizationId());

        if(item.getName() != null && !item.getName().isEmpty())
            serverItem.setName(item.getName());

        // Unlike the other fields, active is copied without a check, so it is written every time.
        serverItem.setActive((item.getActive()));

        // The address becomes an immutable one-element list, so the Organization holds exactly
        // that address.
        if(item.getAddress() != null)
            serverItem.setAddress(Collections.singletonList(item.getAddress()));
    }
    /**
     * Creates the organization from the item's fields, including its id if one is set. The
     * returned resource is only logged.
     */
    public void createOrganization(PHROrganization item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();

            Organization serverItem = new Organization();
            makeContent(item, serverItem); // set serverItem field.

            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(serverItem);
            Log.d(FHIRManager.TAG,  "create organization : " + resourceJson);

            MethodOutcome outcome = FHIRManager.getClient().create()
                    .resource(serverItem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Organization serverResult = (Organization)outcome.getResource();

            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result create organization : " + resultJson );


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Sends a full replacement built by makeContent, so fields the item leaves unset are dropped
     * from the stored resource. The target is the id taken from getOrganizationId.
     */
    public void updateOrganization(PHROrganization item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();

            Organization serverItem = new Organization();

            makeContent(item, serverItem); // set serverItem field.


            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(serverItem);
            Log.d(FHIRManager.TAG,  "update organization : " + resourceJson);

            MethodOutcome outcome = FHIRManager.getClient().update()
                    .resource(serverItem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Organization serverResult = (Organization)outcome.getResource();

            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result update organization : " + resultJson );


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }
    }
    public void deleteOrganization(PHROrganization item) throws Exception {
        try {

            // The item supplies only the logical id; the resource type is fixed to Organization.
            IdDt id = new IdDt("Organization",item.getOrganizationId() );
            IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(id).execute().getOperationOutcome();


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }

    }

}
