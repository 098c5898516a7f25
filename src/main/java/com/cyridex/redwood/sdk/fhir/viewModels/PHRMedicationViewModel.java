/*
 * Wraps FHIR Medication search, paging, create, update and delete for the app, using the shared
 * client that FHIRManager holds and that the constructor initialises. getMedicationList runs a
 * search and stores the returned Bundle in results. getCount, hasMore and nextPage all read that
 * stored page, so a search must come before them, and each nextPage call replaces the page. Bundle
 * entries become PHRMedication wrappers on the way in. On the way out, makeContent copies a
 * PHRMedication's filled-in fields onto a new Medication for create and update.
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
import com.cyridex.redwood.sdk.fhir.models.PHRMedication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Medication;

public class PHRMedicationViewModel {
    /**
     * Holds the latest search or page bundle. It is null until getMedicationList succeeds, and
     * getCount, hasMore and nextPage all share it.
     */
    Bundle results;
    /**
     * Raw _sort value, appended unchanged to the list URL; a search by id ignores it.
     */
    private String _sort = null;
    private final String _count = null;

    public PHRMedicationViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) { this._sort = _sort;
    }

    /**
     * Returns the Medication resources on the first result page and stores that page in results. A
     * non-empty id searches by _id alone, so neither page size nor sort is sent; otherwise the
     * page size is FHIRManager.listCount, plus the sort if one is set. If the request fails, the
     * exception is printed and rethrown, and results keeps the bundle from the last successful
     * search.
     */
    public ArrayList<PHRMedication> getMedicationList(String id) throws Exception {

        try {
            FhirContext ctx = FHIRManager.getCtx();

            String url;
            String baseUrl = PhrSdk.hosts.getRedwoodFhir();
            // An empty string counts as no id, so "" lists all medications.
            if(id != null && id.length() > 0){
                url=baseUrl+"/Medication?_id="+id;

                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(url).encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }
            else {
                // With a listCount of "20" and a sort of "code", the URL ends in
                // "/Medication?_count=20&_sort=code".
                url = baseUrl + "/Medication?_count=" + FHIRManager.listCount;
                if (_sort != null)
                    url += "&_sort=" + _sort;

                results = (Bundle) FHIRManager.getClient().search()
                        .byUrl(url).encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }


            Log.d(FHIRManager.TAG,  "Medication Found "+ results.getEntry().size());

            ArrayList<PHRMedication> itemList = new ArrayList<>();
            // Entries are reached through the FhirContext's runtime model of Bundle, walking the
            // child named "entry" and then its child "resource", instead of through typed getters.
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(results).getChildByName("entry");

            List<IBase> entries = entryChild.getAccessor().getValues(results);

            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    // Entries holding any other resource type are skipped, so the list can be
                    // shorter than the entry count logged above.
                    if(!Medication.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Medication serverItem = (Medication)resource;
                    PHRMedication item = new PHRMedication(serverItem);
                    itemList.add(item);

                    // Each kept resource is pretty-printed to the debug log, one encode per entry.
                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Medication)resource);
                    Log.d( FHIRManager.TAG, resourceJson);
                }
            }

            return itemList;
        }catch(Exception e ) {
            e.printStackTrace();
            // Rethrown after printing, so callers receive the original exception.
            throw e;
        }
    }

    /**
     * Reports Bundle.total of the stored page, which is the server's count of all matches rather
     * than the entries on this page. It is 0 before any search, and also 0 when the server leaves
     * total out.
     */
    public Integer getCount() {
        Integer total = 0;
        if(results != null){
            total = results.getTotal();
        }
        return total;
    }

    /**
     * True only when the stored bundle has a "next" link; a previous link does not count.
     */
    public Boolean hasMore()
    {
        if(results == null) return false;

        if(results.getLink("next") != null)
            return true;

        return false;
    }
    /**
     * Moves one page forward or back, stores the new bundle in results and returns its
     * medications. Before any search, results is null. The exception that follows, like any
     * request failure, is printed and swallowed, so the caller gets null instead of an exception.
     */
    public ArrayList<PHRMedication> nextPage(Boolean dirForward) {
        ArrayList<PHRMedication> itemList = null;
        try {
            FhirContext ctx = FHIRManager.getCtx();
            // Each direction runs only when the bundle carries a link for it. Without one, no
            // request is made and the entries of the current bundle are returned again.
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

            // Conversion matches getMedicationList: only Medication resources are kept, and each
            // one is logged.
            itemList = new ArrayList<>();
            BaseRuntimeChildDefinition entryChild = ctx.getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);
            BaseRuntimeElementCompositeDefinition<?> entryChildElem = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryChildElem.getChildByName("resource");
            for (IBase entry : entries) {
                for (IBase resource  : resourceChild.getAccessor().getValues(entry)) {
                    if(!Medication.class.isAssignableFrom(resource.getClass())){
                        continue;
                    }

                    Medication serverItem = (Medication)resource;
                    PHRMedication item = new PHRMedication(serverItem);
                    itemList.add(item);

                    String resourceJson = ctx.newJsonParser().setPrettyPrint(true).encodeResourceToString((Medication)resource);
                    Log.d( FHIRManager.TAG, resourceJson);
                }
            }

        }catch(Exception e ) {
            e.printStackTrace();
        }
        return itemList;
    }


    /**
     * Copies only the fields the item has filled in. A null value, or an empty id or status
     * string, leaves the Medication's own field as it was, which on a new Medication means unset.
     */
    protected void makeContent(PHRMedication item, Medication serverItem) {
        if(item.getMedicationId() != null && !item.getMedicationId().isEmpty())
            serverItem.setId(item.getMedicationId());

        if(item.getCode() != null)
            serverItem.setCode(item.getCode());

        // The status text goes through getMedicationStatus, so unknown text becomes
        // MedicationStatus.NULL rather than an error.
        if(item.getStatus() != null && !item.getStatus().isEmpty())
            serverItem.setStatus((getMedicationStatus(item.getStatus())));

        if(item.getManufacturer() != null)
            serverItem.setManufacturer(item.getManufacturer());

        if(item.getForm() != null)
            serverItem.setForm(item.getForm());

        // The single ingredient is wrapped in an immutable one-element list, so the Medication
        // then holds exactly that ingredient and its list cannot be added to.
        if(item.getIngredient() != null)
            serverItem.setIngredient(Collections.singletonList(item.getIngredient()));
    }
    /**
     * Creates the medication from the item's fields, including the item's id when one is set. The
     * resource the server sends back is only logged, not returned.
     */
    public void createMedication(PHRMedication item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();

            Medication serverItem = new Medication();
            makeContent(item, serverItem); // set serverItem field.

            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(serverItem);
            Log.d(FHIRManager.TAG,  "create medication : " + resourceJson);

            MethodOutcome outcome = FHIRManager.getClient().create()
                    .resource(serverItem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Medication serverResult = (Medication)outcome.getResource();

            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result create medication : " + resultJson );


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Sends a full replacement built from the item, so fields the item leaves null are absent from
     * the stored resource afterwards. The target is the id that makeContent copies from
     * getMedicationId.
     */
    public void updateMedication(PHRMedication item) throws Exception {
        try {

            FhirContext ctx = FHIRManager.getCtx();

            Medication serverItem = new Medication();

            makeContent(item, serverItem); // set serverItem field.


            IParser parser = ctx.newJsonParser();
            parser.setPrettyPrint(true);
            String resourceJson = parser.encodeResourceToString(serverItem);
            Log.d(FHIRManager.TAG,  "update medication : " + resourceJson);

            MethodOutcome outcome = FHIRManager.getClient().update()
                    .resource(serverItem)
                    .prettyPrint()
                    .encodedJson()
                    .execute();
            Medication serverResult = (Medication)outcome.getResource();

            String resultJson = parser.encodeResourceToString(serverResult); // print
            Log.d(FHIRManager.TAG,  "result update medication : " + resultJson );


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }
    }
    public void deleteMedication(PHRMedication item) throws Exception {
        try {

            // Only the logical id comes from the item; the resource type is fixed to Medication.
            IdDt id = new IdDt("Medication",item.getMedicationId() );
            IBaseOperationOutcome outcome = FHIRManager.getClient().delete().resourceById(id).execute().getOperationOutcome();


        }catch(Exception e ) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Matches the enum constant names, ignoring case: "active" gives ACTIVE. A hyphenated code
     * such as "entered-in-error" matches nothing and, like any unknown text, gives NULL. A null
     * status throws, but makeContent never passes one.
     */
    protected Medication.MedicationStatus getMedicationStatus(String status)
    {
        Medication.MedicationStatus medicationStatus;
        if (status.equalsIgnoreCase("ACTIVE")) {
            medicationStatus = Medication.MedicationStatus.ACTIVE;
        }
        else if(status.equalsIgnoreCase("INACTIVE")) {
            medicationStatus = Medication.MedicationStatus.INACTIVE;
        }
        else if(status.equalsIgnoreCase("ENTEREDINERROR")) {
            medicationStatus = Medication.MedicationStatus.ENTEREDINERROR;
        }
        else if(status.equalsIgnoreCase("NULL")) {
            medicationStatus = Medication.MedicationStatus.NULL;
        }
        else{
            medicationStatus = Medication.MedicationStatus.NULL;
        }
        return medicationStatus;
    }
}
