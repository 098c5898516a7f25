/*
 * Searches, pages through, creates, updates and deletes FHIR Practitioner resources on the host
 * from PhrSdk.hosts.getRedwoodFhir(), using FHIRManager's client and context. getPractitionerList
 * runs the search itself and stores the bundle in results. getCount, hasMore and nextPage read
 * that bundle, so they are only meaningful after a search. Creating and updating do not send the
 * PHRPractitioner object. Each builds a new Practitioner through createResource from the few
 * fields it copies, sends it, and logs the server's reply. Failures in the public methods are
 * printed and rethrown, but nextPage returns null instead.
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
import com.cyridex.redwood.sdk.fhir.base.PHRName;
import com.cyridex.redwood.sdk.fhir.models.PHRPractitioner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Practitioner;

public class PHRPractitionerViewModel {
    /**
     * Sort value added to list searches only. A search by id ignores it.
     */
    private String _sort = null;
    private final String _count = null;
    /**
     * Holds the current page. It is replaced by getPractitionerList and nextPage and read by
     * getCount and hasMore.
     */
    Bundle results;

    public PHRPractitionerViewModel () {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) {
        this._sort = _sort;
    }

    /**
     * Returns only the first page of results. Later pages come through nextPage, which works from
     * the bundle stored here.
     */
    public ArrayList<PHRPractitioner> getPractitionerList(String practitioner_id) throws Exception
    {
        try
        {
            String url = PhrSdk.hosts.getRedwoodFhir();

            // A null or empty id runs a list search instead. An id such as 7 gives host +
            // "/Practitioner?_id=7".
            if (practitioner_id != null && practitioner_id.length() > 0) {
                url += "/" + "Practitioner" + "?_id=" + practitioner_id;
                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            } else {
                // The page size comes from FHIRManager.listCount. With a sort of "family" the URL
                // ends in "&_sort=family".
                url += "/" + "Practitioner" + "?_count=" + FHIRManager.listCount;

                if (_sort != null)
                    url += "&_sort=" + _sort;

                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }

            // Logs the number of entries on this page only.
            Log.d(FHIRManager.TAG, "Practitioner Found " + results.getEntry().size());

            ArrayList<PHRPractitioner> practitionerList = new ArrayList<>();
            // Finds the resources through runtime definitions: the bundle's entry child, then the
            // resource child of each entry.
            BaseRuntimeElementCompositeDefinition<?> bundleDef = FHIRManager.getCtx().getResourceDefinition(results);
            BaseRuntimeChildDefinition entryDef = bundleDef.getChildByName("entry");
            List<IBase> entries = entryDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> practitionerDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition elementEntryDefinition_res = practitionerDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> elementResources = elementEntryDefinition_res.getAccessor().getValues(entry);
                for (IBase element : elementResources) {
                    // Resources of any other type in the bundle are skipped, so the list may hold
                    // fewer items than the page has entries.
                    if (!Practitioner.class.isAssignableFrom(element.getClass())) {
                        continue;
                    }
                    practitionerList.add(new PHRPractitioner((Practitioner) element));

                    // Encoding each match to JSON serves only the debug log.
                    String practitioner_json = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Practitioner) element);
                    Log.d(FHIRManager.TAG, practitioner_json);
                }
            }

            return practitionerList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the total from the stored bundle, or 0 when nothing has been loaded.
     */
    public Integer getCount() {
        Integer count = 0;
        if (results != null)
            count = results.getTotal();
        return count;
    }

    /**
     * True only when the stored bundle has a next link, and false before any search.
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
     * Loads a page relative to the bundle in results and replaces it. If that bundle has no link
     * in the requested direction, no request is sent and the current page is parsed again. Any failure is printed and
     * null is returned, including a call before any search.
     */
    public ArrayList<PHRPractitioner> nextPage(Boolean next) {
        // Left null if the try fails, so a failed page load returns null, not an empty list.
        ArrayList<PHRPractitioner> practitionerList = null;
        try {
            // For a next page only the next link counts. For a previous page either
            // Bundle.LINK_PREV or the relation "prev" counts.
            if (results.getLink(next ? Bundle.LINK_NEXT : Bundle.LINK_PREV) != null
                    || (!next && results.getLink("prev") != null)) {
                if (next) {
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            // A new list is built even when no link existed, so callers then get the current page
            // again.
            practitionerList = new ArrayList<>();
            BaseRuntimeElementCompositeDefinition<?> bundleDef = FHIRManager.getCtx().getResourceDefinition(results);
            BaseRuntimeChildDefinition entryDef = bundleDef.getChildByName("entry");
            List<IBase> entries = entryDef.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> practitionerDef = (BaseRuntimeElementCompositeDefinition<?>) entryDef.getChildByName("entry");
            BaseRuntimeChildDefinition elementEntryDefinition_res = practitionerDef.getChildByName("resource");
            for (IBase entry : entries) {
                List<IBase> elementResources = elementEntryDefinition_res.getAccessor().getValues(entry);
                for (IBase element : elementResources) {
                    if (!Practitioner.class.isAssignableFrom(element.getClass())) {
                        continue;
                    }
                    practitionerList.add(new PHRPractitioner((Practitioner) element));
                    String practitioner_json = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Practitioner) element);
                    Log.d(FHIRManager.TAG, practitioner_json);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return practitionerList;

    }

    /**
     * Copies only the id, one name, the gender and the address from the PHRPractitioner into a new
     * Practitioner. Any other field it holds is not sent.
     */
    protected Practitioner createResource(PHRPractitioner practitioner_data) {
        Practitioner resource = new Practitioner();

        // The id is set only when it is non-empty. createPractitioner and updatePractitioner both
        // use this builder, so an update targets whatever id the PHRPractitioner holds.
        if (practitioner_data.getPratitionerId() != null && !practitioner_data.getPratitionerId().isEmpty()) {
            resource.setId(practitioner_data.getPratitionerId());
        }

        // The name is added only when both family and given are non-empty. Family "Lee" with an
        // empty given name produces no name element at all.
        PHRName name = new PHRName(practitioner_data);
        if (name.getFamily() != null && !name.getFamily().isEmpty() &&
            name.getGiven() != null && !name.getGiven().isEmpty())
            resource.addName().setFamily(name.getFamily()).addGiven(name.getGiven());

        if (practitioner_data.getGender() != null)
        {
            try
            {
                // A gender that cannot be converted is printed and ignored, and the practitioner
                // is still built without a gender.
                resource.setGender(practitioner_data.getAdministrativeGender());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (practitioner_data.getAddress() != null) {
            try {
                // Wraps the single address in a one-item list. Unlike a gender failure, an address
                // failure is rethrown and stops the create or update.
                resource.setAddress(Collections.singletonList(practitioner_data.getAddress()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw e;
            }
        }
        return resource;
    }

    /**
     * Returns nothing. The id the server assigns appears only in the logged result.
     */
    public void createPractitioner(PHRPractitioner practitioner_data) throws Exception
    {
        try
        {
            Practitioner resource = createResource(practitioner_data);

            IParser ip = FHIRManager.getCtx().newJsonParser();
            ip.setPrettyPrint(true);
            String serialized = ip.encodeResourceToString(resource);
            Log.d(FHIRManager.TAG, "createPractitioner : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient()
                    .create()
                    .resource(resource)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            // The cast expects the server's response to carry the created Practitioner.
            Practitioner practitioner = (Practitioner) outcome.getResource();

            serialized = ip.encodeResourceToString(practitioner);
            Log.d(FHIRManager.TAG, "result createPractitioner : " + serialized);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds the resource with createResource, like create, so the update carries only the copied
     * fields.
     */
    public void updatePractitioner(PHRPractitioner practitioner_data) throws Exception
    {
        try
        {
            Practitioner resource = createResource(practitioner_data);

            IParser ip = FHIRManager.getCtx().newJsonParser();
            ip.setPrettyPrint(true);
            String serialized = ip.encodeResourceToString(resource);
            Log.d(FHIRManager.TAG, "updatePractitioner : " + serialized);
            MethodOutcome outcome = FHIRManager.getClient()
                    .update()
                    .resource(resource)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            // The logged result is the server's version of the practitioner after the update.
            Practitioner practitioner = (Practitioner) outcome.getResource();

            serialized = ip.encodeResourceToString(practitioner);
            Log.d(FHIRManager.TAG, "result updatePractitioner : " + serialized);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes by resource type "Practitioner" and getPratitionerId. Any client exception is
     * printed and rethrown.
     */
    public void deletePractitioner(PHRPractitioner practitioner_data) throws Exception
    {
        try
        {
            IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(new IdDt("Practitioner", practitioner_data.getPratitionerId())).execute().getOperationOutcome();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }
}
