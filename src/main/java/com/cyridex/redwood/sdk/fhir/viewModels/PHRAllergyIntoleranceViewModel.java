/*
 * Reads and writes FHIR R4 AllergyIntolerance resources at the base URL from
 * PhrSdk.hosts.getRedwoodFhir(), using the client and context that FHIRManager supplies, and hands
 * them back wrapped as PHRAllergyIntolerance objects. A search by id or a sorted list stores the
 * returned Bundle in the results field. getCount, hasMore and nextPage all read that same Bundle,
 * so a list call must come first, and each page move replaces it. Create and update build a fresh
 * resource from the wrapper through makeContent before sending it, while delete needs only the
 * stored id. Outgoing and returned resources are logged as pretty-printed JSON.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRAllergyIntolerance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.AllergyIntolerance.AllergyIntoleranceReactionComponent;
import org.hl7.fhir.r4.model.AllergyIntolerance.AllergyIntoleranceType;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.OperationOutcome;
import org.hl7.fhir.r4.model.Reference;

public class PHRAllergyIntoleranceViewModel {

    /**
     * Bundle from the last search or page load, shared by getCount, hasMore and nextPage; it stays
     * null until a search succeeds.
     */
    Bundle results;
    /**
     * Appended as the _sort parameter on list queries; null leaves the order to the server.
     */
    private String _sort = null;
    private String _count = null;

    /**
     * Created on first use by addAllergyIntoleranceReactionComponent, so it stays null until the
     * first add.
     */
    ArrayList<AllergyIntoleranceReactionComponent> reactionComponents;

    /**
     * Calls FHIRManager.initManager() on every construction so the shared client and context exist
     * before any request.
     */
    public PHRAllergyIntoleranceViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String _sort) {
        this._sort = _sort;
    }

    public void setPageCount(String pageCount) {
        this._count = pageCount;
    }

    /**
     * With a non-empty id this runs an _id search; a null or empty id lists a first page instead.
     * Either way the Bundle is kept in results for later paging, each AllergyIntolerance entry is
     * wrapped, and any failure is printed and rethrown.
     */
    public ArrayList<PHRAllergyIntolerance> getAllergyIntoleranceList(String id) throws Exception {
        try {
            String url = PhrSdk.hosts.getRedwoodFhir();

            if (id != null && id.length() > 0) {
                url += "/AllergyIntolerance?_id=" + id;

                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();

            } else {
                // The page size is FHIRManager.listCount; for example, a count of 20 with sort
                // -date yields <base>/AllergyIntolerance?_count=20&_sort=-date.
                url += "/AllergyIntolerance?_count=" + FHIRManager.listCount;
                if (_sort != null) {
                    url += "&_sort=" + _sort;
                }

                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }

            // Counts entries on this page only, not the server total that getCount reports.
            Log.d(FHIRManager.TAG, "AllergyIntolerance Found " + results.getEntry().size());

            ArrayList<PHRAllergyIntolerance> resultList = new ArrayList<>();
            // walk Bundle.entry.resource through the runtime definitions of the FHIR context
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);

            // The entry element's definition is a composite, so the cast is needed to reach its
            // resource child.
            BaseRuntimeChildDefinition resourceChild = ((BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry")).getChildByName("resource");
            for (IBase nextEntry : entries) {
                List<IBase> ble = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase nextBle : ble) {
                    // Skips entries whose resource is not an AllergyIntolerance, so other resource
                    // types in the Bundle never reach the list.
                    if (!(AllergyIntolerance.class.isAssignableFrom(nextBle.getClass()))) {
                        continue;
                    }
                    AllergyIntolerance a = (AllergyIntolerance) nextBle;
                    PHRAllergyIntolerance ai = new PHRAllergyIntolerance(a);
                    resultList.add(ai);

                    // Runs once per matched entry, logging the full resource as pretty JSON.
                    String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((AllergyIntolerance) nextBle);
                    Log.d(FHIRManager.TAG, encoded);
                }
            }

            return resultList;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns Bundle.total from the last search, or 0 before any search; it is the match count the
     * server reported, not a number of pages.
     */
    public Integer getCount() {
        Integer totalPages = 0;
        if (results != null) {
            totalPages = results.getTotal();
        }
        return totalPages;
    }

    /**
     * True only when the last Bundle carries a next link; false before any search.
     */
    public Boolean hasMore() {
        if (results == null) {
            return false;
        }
        if (results.getLink(Bundle.LINK_NEXT) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires a prior getAllergyIntoleranceList call to have set results. Follows the next or
     * previous link and replaces results with the loaded page; if that link is absent, the current
     * Bundle is read again. Exceptions are printed and not rethrown, so the result is null if one
     * occurs before the list is made, or a partial list if one occurs during the walk.
     */
    public ArrayList<PHRAllergyIntolerance> nextPage(Boolean isNext) {
        ArrayList<PHRAllergyIntolerance> itemList = null;

        try {
            // isNext true checks LINK_NEXT and false checks LINK_PREV; without the matching link
            // no request is sent.
            if (results.getLink(isNext ? Bundle.LINK_NEXT : Bundle.LINK_PREV) != null) {
                if (isNext) {
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            itemList = new ArrayList<>();
            // walk Bundle.entry.resource through the runtime definitions of the FHIR context
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);

            BaseRuntimeChildDefinition resourceChild = ((BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry")).getChildByName("resource");
            for (IBase nextEntry : entries) {
                List<IBase> ble = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase nextBle : ble) {
                    if (!(AllergyIntolerance.class.isAssignableFrom(nextBle.getClass()))) {
                        continue;
                    }

                    AllergyIntolerance a = (AllergyIntolerance) nextBle;
                    PHRAllergyIntolerance ai = new PHRAllergyIntolerance(a);
                    itemList.add(ai);

                    String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((AllergyIntolerance) nextBle);
                    Log.d(FHIRManager.TAG, encoded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Copies each non-null field of the wrapper onto the FHIR resource and leaves the rest unset.
     * The single identifier, note and reaction are each wrapped in a one-element list because the
     * resource holds lists of them; Collections.singletonList makes those lists immutable.
     */
    protected void makeContent(PHRAllergyIntolerance intolerance, AllergyIntolerance fhirAllergy) {
        //set id
        if (intolerance.getAllergyIntoleranceId() != null) {
            // The id is what update uses to address the stored copy on the server.
            fhirAllergy.setId(intolerance.getAllergyIntoleranceId());
        }
        if (intolerance.getIdentifier() != null) {
            List<Identifier> identifier = Collections.singletonList(intolerance.getIdentifier());
            fhirAllergy.setIdentifier(identifier);
        }

        if (intolerance.getType() != null) {
            fhirAllergy.setType(intolerance.getType());
        }

        if (intolerance.getCriticality() != null) {
            fhirAllergy.setCriticality(intolerance.getCriticality());
        }

        if (intolerance.getCode() != null) {
            fhirAllergy.setCode(intolerance.getCode());
        }

        if (intolerance.getPatientId() != null) {
            Reference reference = new Reference();
            // The patient id becomes a relative reference; for example, id 123 gives Patient/123.
            reference.setReference("Patient/" + intolerance.getPatientId());
            fhirAllergy.setPatient(reference);
        }

        if (intolerance.getRecorder() != null) {
            fhirAllergy.setRecorder(intolerance.getRecorder());
        }

        if (intolerance.getAsserter() != null) {
            fhirAllergy.setAsserter(intolerance.getAsserter());
        }

        if (intolerance.getLastOccurrence() != null) {
            fhirAllergy.setLastOccurrence(intolerance.getLastOccurrence());
        }

        if (intolerance.getNote() != null) {
            List<Annotation> annotations = Collections.singletonList(intolerance.getNote());
            fhirAllergy.setNote(annotations);
        }

        if (intolerance.getReaction() != null) {
            List<AllergyIntoleranceReactionComponent> reaction = Collections.singletonList(intolerance.getReaction());
            fhirAllergy.setReaction(reaction);
        }
    }

    /**
     * Builds a new resource through makeContent, logs it, posts it as JSON and logs the resource
     * in the server's outcome. Nothing is returned; failures are printed and rethrown.
     */
    public void createAllergyIntolerance(PHRAllergyIntolerance item) throws Exception {
        try {
            AllergyIntolerance allergyIntolerance = new AllergyIntolerance();

            makeContent(item, allergyIntolerance);

            String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString(allergyIntolerance);
            Log.d(FHIRManager.TAG, "create allergyIntolerance : " + encoded);

            MethodOutcome outcome = FHIRManager.getClient()
                    .create()
                    .resource(allergyIntolerance)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((AllergyIntolerance) outcome.getResource());
            Log.d(FHIRManager.TAG, "result create allergyIntolerance : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same flow as create, but sends an update, which relies on the id that makeContent copied
     * from the wrapper.
     */
    public void updateAllergyIntolerance(PHRAllergyIntolerance item) throws Exception {
        try {
            AllergyIntolerance allergyIntolerance = new AllergyIntolerance();

            makeContent(item, allergyIntolerance);

            String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString(allergyIntolerance);
            Log.d(FHIRManager.TAG, "update allergyIntolerance : " + encoded);

            MethodOutcome outcome = FHIRManager.getClient()
                    .update()
                    .resource(allergyIntolerance)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((AllergyIntolerance) outcome.getResource());
            Log.d(FHIRManager.TAG, "result update allergyIntolerance : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes AllergyIntolerance/<id> using the wrapper's id. When the server returns an
     * OperationOutcome, the diagnostics of its first issue are logged; failures are printed and
     * rethrown.
     */
    public void deleteAllergyIntolerance(PHRAllergyIntolerance item) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient()
                    .delete()
                    .resourceById(new IdDt("AllergyIntolerance", item.getAllergyIntoleranceId()))
                    .execute().getOperationOutcome();

            if (outcome != null) {
                Log.d(FHIRManager.TAG, ((OperationOutcome) outcome).getIssueFirstRep().getDiagnosticsElement().getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Matches case-insensitively; for example, "Allergy" gives ALLERGY and "intolerance" gives
     * INTOLERANCE, while "NULL" or any other text gives AllergyIntoleranceType.NULL.
     */
    protected AllergyIntoleranceType getAllergyIntoleranceType(String value) {
        if ((value.equalsIgnoreCase("ALLERGY"))) {
            return AllergyIntoleranceType.ALLERGY;
        } else if (value.equalsIgnoreCase("INTOLERANCE")) {
            return AllergyIntoleranceType.INTOLERANCE;
        } else if (value.equalsIgnoreCase("NULL")) {
            return AllergyIntoleranceType.NULL;
        } else {
            return AllergyIntoleranceType.NULL;
        }
    }

    /**
     * Appends one reaction component holding two manifestations: the first has a coding with only
     * the code, and the second has a coding with only the display.
     */
    protected void addAllergyIntoleranceReactionComponent(String code, String display) {
        if (reactionComponents == null) {
            reactionComponents = new ArrayList<>();
        }
        AllergyIntoleranceReactionComponent component = new AllergyIntoleranceReactionComponent();
        component.addManifestation()
                .addCoding()
                .setCode(code);
        component.addManifestation()
                .addCoding()
                .setDisplay(display);

        reactionComponents.add(component);
    }

    /**
     * Returns the shared list itself, or null if nothing has been added yet.
     */
    protected ArrayList<AllergyIntoleranceReactionComponent> getAllergyIntoleranceReactionComponent() {
        return reactionComponents;
    }
}
