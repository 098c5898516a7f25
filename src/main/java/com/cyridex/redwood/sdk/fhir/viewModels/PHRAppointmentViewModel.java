/*
 * Reads and writes FHIR R4 Appointment resources at the base URL from
 * PhrSdk.hosts.getRedwoodFhir(), using the client and context that FHIRManager supplies, and
 * exposes them as PHRAppointment wrappers. The list method stores the search Bundle in results.
 * getCount, hasMore and nextPage read that Bundle and nextPage replaces it, so listing must come
 * before paging. Create and update rebuild a resource from the wrapper through makeContent, and
 * delete uses only the appointment id.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRAppointment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Reference;

public class PHRAppointmentViewModel {
    /**
     * Last Bundle loaded, shared by the count and paging methods; it stays null until a search
     * succeeds.
     */
    Bundle results;
    /**
     * Appended as _sort on list queries when not null.
     */
    private String _sort = null;
    private String _count = null;

    /**
     * Calls FHIRManager.initManager() on each construction so the client and context exist before
     * any request.
     */
    public PHRAppointmentViewModel() {
        FHIRManager.initManager();
    }

    public String getSort( ) {
        return _sort;
    }

    public void setSort( String _sort ) {
        this._sort = _sort;
    }

    public void setPageCount( String pageCount) {
        this._count = pageCount;
    }

    /**
     * A non-empty id gives an _id search; otherwise a first page of FHIRManager.listCount entries
     * is requested. The Bundle is kept in results for paging, each Appointment entry becomes a
     * PHRAppointment, and failures are printed and rethrown.
     */
    public ArrayList<PHRAppointment> getAppointmentList(String id) throws Exception {
        try {
            String url = PhrSdk.hosts.getRedwoodFhir();

            if (id != null && id.length() > 0) {
                url += "/Appointment?_id=" + id;

                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();

            } else {
                url += "/Appointment?_count=" + FHIRManager.listCount;
                // For example, a count of 10 with sort date yields
                // <base>/Appointment?_count=10&_sort=date.
                if ( _sort != null ) {
                    url = url + "&_sort=" + _sort;
                }

                results = FHIRManager.getClient()
                        .search()
                        .byUrl(url)
                        .encodedJson()
                        .returnBundle(Bundle.class)
                        .execute();
            }

            // This is the size of the current page, not the total that getCount returns.
            Log.d(FHIRManager.TAG, "Appointment Found " + results.getEntry().size());

            ArrayList<PHRAppointment> resultList = new ArrayList<PHRAppointment>();
            // walk Bundle.entry.resource through the runtime definitions of the FHIR context
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);

            // The cast to a composite definition is needed to reach the resource child inside each
            // entry.
            BaseRuntimeChildDefinition resourceChild = ((BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry")).getChildByName("resource");
            for (IBase nextEntry : entries) {
                List<IBase> ble = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase nextBle : ble) {
                    // Entries holding any other resource type are skipped and never reach the
                    // result list.
                    if (!(Appointment.class.isAssignableFrom(nextBle.getClass()))) {
                        continue;
                    }

                    Appointment a = (Appointment) nextBle;
                    PHRAppointment ai = new PHRAppointment(a);
                    resultList.add(ai);

                    String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Appointment) nextBle);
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
     * Reports Bundle.total from the last search, or 0 before any search.
     */
    public Integer getCount() {
        Integer totalPages = 0;
        if (results != null) {
            totalPages = results.getTotal();
        }
        return totalPages;
    }

    /**
     * True only when the current Bundle has a next link; false before any search.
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
     * Requires results from a prior getAppointmentList call. Loads the next or previous page and
     * replaces results with it; without that link, the current page is read again. Exceptions are
     * printed and swallowed, giving null if one occurs before the list is made or a partial list
     * if one occurs during the walk.
     */
    public ArrayList<PHRAppointment> nextPage(Boolean isNext) {
        ArrayList<PHRAppointment> itemList = null;

        try {
            // The link checked follows isNext, so no request is sent when the wanted direction has
            // no link.
            if (results.getLink(isNext ? Bundle.LINK_NEXT : Bundle.LINK_PREV) != null) {
                if (isNext) {
                    results = FHIRManager.getClient().loadPage().next(results).execute();
                } else {
                    results = FHIRManager.getClient().loadPage().previous(results).execute();
                }
            }

            itemList = new ArrayList<PHRAppointment>();
            // walk Bundle.entry.resource through the runtime definitions of the FHIR context
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryChild.getAccessor().getValues(results);

            BaseRuntimeChildDefinition resourceChild = ((BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry")).getChildByName("resource");
            for (IBase nextEntry : entries) {
                List<IBase> ble = resourceChild.getAccessor().getValues(nextEntry);
                for (IBase nextBle : ble) {
                    if (!(Appointment.class.isAssignableFrom(nextBle.getClass()))) {
                        continue;
                    }

                    Appointment a = (Appointment) nextBle;
                    PHRAppointment ai = new PHRAppointment(a);
                    itemList.add(ai);

                    String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Appointment) nextBle);
                    Log.d(FHIRManager.TAG, encoded);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * Copies wrapper fields onto the resource: the id, status and description strings are copied
     * only when non-null and non-empty, and every other field is copied when non-null.
     */
    protected void makeContent(PHRAppointment appointment, Appointment fhirAppointment) {
        //set id
        if (appointment.getAppointmentId() != null && !appointment.getAppointmentId().isEmpty()) {
            fhirAppointment.setId(appointment.getAppointmentId());
        }

        if (appointment.getStatus() != null && !appointment.getStatus().isEmpty()) {
            // The status text is turned into the FHIR status value by the wrapper's
            // getAppointmentStatus before it is set.
            fhirAppointment.setStatus(appointment.getAppointmentStatus(appointment.getStatus()));
        }

        if (appointment.getServiceType() != null) {
            // The wrapper holds one service type, so the resource gets an immutable one-element
            // list; specialty, supporting information, slot, participant and requested period are
            // handled the same way.
            List<CodeableConcept> service = Collections.singletonList(appointment.getServiceType());
            fhirAppointment.setServiceType(service);
        }

        if (appointment.getSpecialty() != null) {
            List<CodeableConcept> specialty = Collections.singletonList(appointment.getSpecialty());
            fhirAppointment.setSpecialty(specialty);
        }

        if (appointment.getAppointmentType() != null) {
            CodeableConcept cc = appointment.getAppointmentType();
            fhirAppointment.setAppointmentType(cc);
        }

        if (appointment.getPriority() != null) {
            // Priority is copied only when the wrapper has one, so a null priority leaves the
            // element absent.
            Integer priority = appointment.getPriority();
            fhirAppointment.setPriority(priority);
        }

        if (appointment.getDescription() != null && !appointment.getDescription().isEmpty()) {
            fhirAppointment.setDescription(appointment.getDescription());
        }

        if (appointment.getSupportingInformation() != null) {
            List<Reference> info = Collections.singletonList(appointment.getSupportingInformation());
            fhirAppointment.setSupportingInformation(info);
        }

        if (appointment.getStart() != null) {
            fhirAppointment.setStart(appointment.getStart());
        }

        if (appointment.getEnd() != null) {
            fhirAppointment.setEnd(appointment.getEnd());
        }

        if (appointment.getMinutesDuration() != null) {
            fhirAppointment.setMinutesDuration(appointment.getMinutesDuration());
        }

        if (appointment.getSlot() != null) {
            List<Reference> slot = Collections.singletonList(appointment.getSlot());
            fhirAppointment.setSlot(slot);
        }

        if (appointment.getCreated() != null) {
            fhirAppointment.setCreated(appointment.getCreated());
        }

        if (appointment.getComment() != null) {
            fhirAppointment.setComment(appointment.getComment());
        }

        if (appointment.getParticipant() != null) {
            // The resource receives exactly this one participant.
            List<Appointment.AppointmentParticipantComponent> partic = Collections.singletonList(appointment.getParticipant());
            fhirAppointment.setParticipant(partic);
        }

        if (appointment.getRequestedPeriod() != null) {
            List<Period> period = Collections.singletonList(appointment.getRequestedPeriod());
            fhirAppointment.setRequestedPeriod(period);
        }
    }

    /**
     * Builds a new resource through makeContent, logs it, creates it on the server and logs the
     * resource in the returned outcome. Nothing is returned; errors are printed and rethrown.
     */
    public void createAppointment(PHRAppointment item) throws Exception {
        try {
            Appointment appointment = new Appointment();
            makeContent(item, appointment);

            String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString(appointment);
            Log.d(FHIRManager.TAG, "create appointment : " + encoded);

            MethodOutcome outcome = FHIRManager.getClient()
                    .create()
                    .resource(appointment)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Appointment) outcome.getResource());
            Log.d(FHIRManager.TAG, "result create appointment : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Same steps as create, but sends an update, which addresses the server copy through the id
     * set in makeContent.
     */
    public void updateAppointment(PHRAppointment item) throws Exception {
        try {
            Appointment appointment = new Appointment();
            makeContent(item, appointment);

            String encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString(appointment);
            Log.d(FHIRManager.TAG, "update appointment : " + encoded);

            MethodOutcome outcome = FHIRManager.getClient()
                    .update()
                    .resource(appointment)
                    .prettyPrint()
                    .encodedJson()
                    .execute();

            encoded = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true).encodeResourceToString((Appointment) outcome.getResource());
            Log.d(FHIRManager.TAG, "result update appointment : " + encoded);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Deletes Appointment/<id> using the wrapper's id; errors are printed and rethrown.
     */
    public void deleteAppointment(PHRAppointment item) throws Exception {
        try {
            IBaseOperationOutcome outcome = FHIRManager.getClient()
                    .delete()
                    .resourceById(new IdDt("Appointment", item.getAppointmentId()))
                    .execute().getOperationOutcome();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
