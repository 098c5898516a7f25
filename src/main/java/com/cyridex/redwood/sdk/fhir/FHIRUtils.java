/*
 * Moves FHIR R4 resources between the app's local store and a FHIR server. Static helpers split
 * and build resource ids, make JSON parsers from the shared context in FHIRManager, and turn raw
 * JSON into the matching typed resource by reading its resourceType field. Instance methods upload
 * either one resource through a create call or a transaction Bundle of PUT/POST entries. The
 * network call runs inside PHRUtils.execute, resources are stored through FHIRRealmUtils, and
 * their uploaded flag is set from each response entry. When an exception message contains
 * PHROAuth2.OAUTH_AUTH_FAIL_401, the token is refreshed and the upload re-run once, counted by
 * per-instance fields, before OnResultCallback reports the outcome.
 */
package com.cyridex.redwood.sdk.fhir;

import android.util.Log;

import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.api.MethodOutcome;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.services.GoogleFitService;
import com.cyridex.redwood.sdk.services.SamsungHealthService;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.hl7.fhir.instance.model.api.IBaseResource;
import org.hl7.fhir.r4.model.Account;
import org.hl7.fhir.r4.model.ActivityDefinition;
import org.hl7.fhir.r4.model.AdverseEvent;
import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Appointment;
import org.hl7.fhir.r4.model.AppointmentResponse;
import org.hl7.fhir.r4.model.AuditEvent;
import org.hl7.fhir.r4.model.Basic;
import org.hl7.fhir.r4.model.Binary;
import org.hl7.fhir.r4.model.BiologicallyDerivedProduct;
import org.hl7.fhir.r4.model.BodyStructure;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CapabilityStatement;
import org.hl7.fhir.r4.model.CarePlan;
import org.hl7.fhir.r4.model.CareTeam;
import org.hl7.fhir.r4.model.CatalogEntry;
import org.hl7.fhir.r4.model.ChargeItem;
import org.hl7.fhir.r4.model.ChargeItemDefinition;
import org.hl7.fhir.r4.model.Claim;
import org.hl7.fhir.r4.model.ClaimResponse;
import org.hl7.fhir.r4.model.ClinicalImpression;
import org.hl7.fhir.r4.model.CodeSystem;
import org.hl7.fhir.r4.model.Communication;
import org.hl7.fhir.r4.model.CommunicationRequest;
import org.hl7.fhir.r4.model.CompartmentDefinition;
import org.hl7.fhir.r4.model.Composition;
import org.hl7.fhir.r4.model.ConceptMap;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.Consent;
import org.hl7.fhir.r4.model.Contract;
import org.hl7.fhir.r4.model.Coverage;
import org.hl7.fhir.r4.model.CoverageEligibilityRequest;
import org.hl7.fhir.r4.model.CoverageEligibilityResponse;
import org.hl7.fhir.r4.model.DetectedIssue;
import org.hl7.fhir.r4.model.Device;
import org.hl7.fhir.r4.model.DeviceDefinition;
import org.hl7.fhir.r4.model.DeviceMetric;
import org.hl7.fhir.r4.model.DeviceRequest;
import org.hl7.fhir.r4.model.DeviceUseStatement;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.DocumentManifest;
import org.hl7.fhir.r4.model.DocumentReference;
import org.hl7.fhir.r4.model.EffectEvidenceSynthesis;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.Endpoint;
import org.hl7.fhir.r4.model.EnrollmentRequest;
import org.hl7.fhir.r4.model.EnrollmentResponse;
import org.hl7.fhir.r4.model.EpisodeOfCare;
import org.hl7.fhir.r4.model.EventDefinition;
import org.hl7.fhir.r4.model.Evidence;
import org.hl7.fhir.r4.model.EvidenceVariable;
import org.hl7.fhir.r4.model.ExampleScenario;
import org.hl7.fhir.r4.model.ExplanationOfBenefit;
import org.hl7.fhir.r4.model.FamilyMemberHistory;
import org.hl7.fhir.r4.model.Flag;
import org.hl7.fhir.r4.model.Goal;
import org.hl7.fhir.r4.model.GraphDefinition;
import org.hl7.fhir.r4.model.Group;
import org.hl7.fhir.r4.model.GuidanceResponse;
import org.hl7.fhir.r4.model.HealthcareService;
import org.hl7.fhir.r4.model.ImagingStudy;
import org.hl7.fhir.r4.model.Immunization;
import org.hl7.fhir.r4.model.ImmunizationEvaluation;
import org.hl7.fhir.r4.model.ImmunizationRecommendation;
import org.hl7.fhir.r4.model.ImplementationGuide;
import org.hl7.fhir.r4.model.InsurancePlan;
import org.hl7.fhir.r4.model.Invoice;
import org.hl7.fhir.r4.model.Library;
import org.hl7.fhir.r4.model.Linkage;
import org.hl7.fhir.r4.model.ListResource;
import org.hl7.fhir.r4.model.Location;
import org.hl7.fhir.r4.model.Measure;
import org.hl7.fhir.r4.model.MeasureReport;
import org.hl7.fhir.r4.model.Media;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.MedicationAdministration;
import org.hl7.fhir.r4.model.MedicationDispense;
import org.hl7.fhir.r4.model.MedicationKnowledge;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.MedicationStatement;
import org.hl7.fhir.r4.model.MedicinalProduct;
import org.hl7.fhir.r4.model.MedicinalProductAuthorization;
import org.hl7.fhir.r4.model.MedicinalProductContraindication;
import org.hl7.fhir.r4.model.MedicinalProductIndication;
import org.hl7.fhir.r4.model.MedicinalProductIngredient;
import org.hl7.fhir.r4.model.MedicinalProductInteraction;
import org.hl7.fhir.r4.model.MedicinalProductManufactured;
import org.hl7.fhir.r4.model.MedicinalProductPackaged;
import org.hl7.fhir.r4.model.MedicinalProductPharmaceutical;
import org.hl7.fhir.r4.model.MedicinalProductUndesirableEffect;
import org.hl7.fhir.r4.model.MessageDefinition;
import org.hl7.fhir.r4.model.MessageHeader;
import org.hl7.fhir.r4.model.MolecularSequence;
import org.hl7.fhir.r4.model.NamingSystem;
import org.hl7.fhir.r4.model.NutritionOrder;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.ObservationDefinition;
import org.hl7.fhir.r4.model.OperationDefinition;
import org.hl7.fhir.r4.model.OperationOutcome;
import org.hl7.fhir.r4.model.Organization;
import org.hl7.fhir.r4.model.OrganizationAffiliation;
import org.hl7.fhir.r4.model.Parameters;
import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.PaymentNotice;
import org.hl7.fhir.r4.model.PaymentReconciliation;
import org.hl7.fhir.r4.model.Person;
import org.hl7.fhir.r4.model.PlanDefinition;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.PractitionerRole;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Provenance;
import org.hl7.fhir.r4.model.Questionnaire;
import org.hl7.fhir.r4.model.QuestionnaireResponse;
import org.hl7.fhir.r4.model.RelatedPerson;
import org.hl7.fhir.r4.model.RequestGroup;
import org.hl7.fhir.r4.model.ResearchDefinition;
import org.hl7.fhir.r4.model.ResearchElementDefinition;
import org.hl7.fhir.r4.model.ResearchStudy;
import org.hl7.fhir.r4.model.ResearchSubject;
import org.hl7.fhir.r4.model.Resource;
import org.hl7.fhir.r4.model.ResourceType;
import org.hl7.fhir.r4.model.RiskAssessment;
import org.hl7.fhir.r4.model.RiskEvidenceSynthesis;
import org.hl7.fhir.r4.model.Schedule;
import org.hl7.fhir.r4.model.SearchParameter;
import org.hl7.fhir.r4.model.ServiceRequest;
import org.hl7.fhir.r4.model.Slot;
import org.hl7.fhir.r4.model.Specimen;
import org.hl7.fhir.r4.model.SpecimenDefinition;
import org.hl7.fhir.r4.model.StructureDefinition;
import org.hl7.fhir.r4.model.StructureMap;
import org.hl7.fhir.r4.model.Subscription;
import org.hl7.fhir.r4.model.Substance;
import org.hl7.fhir.r4.model.SubstanceNucleicAcid;
import org.hl7.fhir.r4.model.SubstancePolymer;
import org.hl7.fhir.r4.model.SubstanceProtein;
import org.hl7.fhir.r4.model.SubstanceReferenceInformation;
import org.hl7.fhir.r4.model.SubstanceSourceMaterial;
import org.hl7.fhir.r4.model.SubstanceSpecification;
import org.hl7.fhir.r4.model.SupplyDelivery;
import org.hl7.fhir.r4.model.SupplyRequest;
import org.hl7.fhir.r4.model.Task;
import org.hl7.fhir.r4.model.TerminologyCapabilities;
import org.hl7.fhir.r4.model.TestReport;
import org.hl7.fhir.r4.model.TestScript;
import org.hl7.fhir.r4.model.ValueSet;
import org.hl7.fhir.r4.model.VerificationResult;
import org.hl7.fhir.r4.model.VisionPrescription;
import org.json.JSONException;
import org.json.JSONObject;

public class FHIRUtils {
    /**
     * Log tag for most messages here; the upload methods log their JSON under FHIRManager.TAG
     * instead.
     */
    private static String TAG = FHIRUtils.class.getSimpleName();
    /**
     * Drops a leading "Patient/" (8 characters) and keeps the rest as is, so "Patient/42" gives
     * "42" and "Patient/42/_history/3" gives "42/_history/3"; null, "42" or "Observation/42" come
     * back unchanged.
     */
    public static String getPatientIdNumber(String id) {
        if (id != null) {
            if (id.startsWith("Patient/"))
                return id.substring(8);
        }
        return id;
    }

    /**
     * Returns the second slash-separated segment of the id, so "Observation/abc/_history/1" gives
     * "abc" and "/abc" gives "abc". The text "NULL" is returned when that segment can't be read.
     */
    public static String getResourceIdNumber(String id) {
        String resourceId = "NULL";
        // Any exception is caught and printed, not rethrown: a null id (NullPointerException), an
        // id with no slash such as "abc", or "Observation/" whose split drops the trailing empty
        // part (ArrayIndexOutOfBoundsException) all leave the result at "NULL".
        try {
            String[] res = id.split("/");
            // res[1] holds no "/" after the first split, so this split returns a one-element array
            // holding that same segment.
            String[] r = res[1].split("/");
            if (r[0] != null) resourceId = r[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Joins four parts with dots: the patient number with any "Patient/" prefix removed, the
     * codeType enum name, the methodType enum name, and the date in the caller's format. For
     * "Patient/42" and CodeType.step the id starts "42.step.". Two calls that agree on patient,
     * code, method and formatted date give the same id, so the caller's pattern decides how fine
     * the ids are.
     */
    public static String makeObservationId(PHRObservation.CodeType codeType, SimpleDateFormat simpleDateFormat, String patientId, Date date, PHRObservation.MethodType methodType) {
        return getPatientIdNumber(patientId) + "." +  codeType.name() + "." + methodType.name() + "." + simpleDateFormat.format(date);
    }

    /**
     * Each call asks FHIRManager's shared context for a new JSON parser and wraps it in PHRParser
     * with its default settings.
     */
    public static PHRParser getJsonParser() {
        IParser parser = FHIRManager.getCtx().newJsonParser();
        return new PHRParser(parser);
    }

    /**
     * Same as the no-argument form, but passes prettyPrint to the PHRParser constructor.
     */
    public static PHRParser getJsonParser(boolean prettyPrint) {
        IParser parser = FHIRManager.getCtx().newJsonParser();
        return new PHRParser(parser, prettyPrint);
    }

    /**
     * One-shot encode using a new default PHRParser; callers that encode many resources can keep
     * one from getJsonParser instead.
     */
    public static String encodeResourceToString(IBaseResource resource) {
        return new PHRParser(FHIRManager.getCtx().newJsonParser()).encodeResourceToString(resource);
    }

    /**
     * One-shot typed parse. The generic form lets the caller get back the concrete class, for
     * example Patient, with no cast.
     */
    public static <T extends IBaseResource> T parseResource(Class<T> clazz, String json) {
        return new PHRParser(FHIRManager.getCtx().newJsonParser()).parseResource(clazz, json);
    }

    /**
     * Parses JSON whose concrete type isn't known up front. The top-level "resourceType" is read
     * with org.json, turned into a ResourceType constant, and the switch picks the matching class
     * for the typed parseResource. Malformed JSON or a missing or non-string resourceType raises
     * JSONException, which is caught and printed, and the method returns null. Exceptions of any
     * other type from ResourceType.fromCode or from the typed parse are not caught here and reach
     * the caller.
     */
    public static Resource parseResource(String json) {
        Resource resource = null;

        JSONObject jsonObject = null;
        String resourceType = null;
        try {
            // The JSON is read twice, once here only to learn the type and again in full by the
            // FHIR parser.
            jsonObject = new JSONObject(json);
            resourceType = jsonObject.getString("resourceType");
            // A ResourceType constant with no case below falls through the switch and leaves
            // resource null.
            switch (ResourceType.fromCode(resourceType)){
                case Account:
                    resource = parseResource(Account.class, json);
                    break;
                case ActivityDefinition:
                    resource = parseResource(ActivityDefinition.class, json);
                    break;
                case AdverseEvent:
                    resource = parseResource(AdverseEvent.class, json);
                    break;
                case AllergyIntolerance:
                    resource = parseResource(AllergyIntolerance.class, json);
                    break;
                case Appointment:
                    resource = parseResource(Appointment.class, json);
                    break;
                case AppointmentResponse:
                    resource = parseResource(AppointmentResponse.class, json);
                    break;
                case AuditEvent:
                    resource = parseResource(AuditEvent.class, json);
                    break;
                case Basic:
                    resource = parseResource(Basic.class, json);
                    break;
                case Binary:
                    resource = parseResource(Binary.class, json);
                    break;
                case BiologicallyDerivedProduct:
                    resource = parseResource(BiologicallyDerivedProduct.class, json);
                    break;
                case BodyStructure:
                    resource = parseResource(BodyStructure.class, json);
                    break;
                case Bundle:
                    resource = parseResource(Bundle.class, json);
                    break;
                case CapabilityStatement:
                    resource = parseResource(CapabilityStatement.class, json);
                    break;
                case CarePlan:
                    resource = parseResource(CarePlan.class, json);
                    break;
                case CareTeam:
                    resource = parseResource(CareTeam.class, json);
                    break;
                case CatalogEntry:
                    resource = parseResource(CatalogEntry.class, json);
                    break;
                case ChargeItem:
                    resource = parseResource(ChargeItem.class, json);
                    break;
                case ChargeItemDefinition:
                    resource = parseResource(ChargeItemDefinition.class, json);
                    break;
                case Claim:
                    resource = parseResource(Claim.class, json);
                    break;
                case ClaimResponse:
                    resource = parseResource(ClaimResponse.class, json);
                    break;
                case ClinicalImpression:
                    resource = parseResource(ClinicalImpression.class, json);
                    break;
                case CodeSystem:
                    resource = parseResource(CodeSystem.class, json);
                    break;
                case Communication:
                    resource = parseResource(Communication.class, json);
                    break;
                case CommunicationRequest:
                    resource = parseResource(CommunicationRequest.class, json);
                    break;
                case CompartmentDefinition:
                    resource = parseResource(CompartmentDefinition.class, json);
                    break;
                case Composition:
                    resource = parseResource(Composition.class, json);
                    break;
                case ConceptMap:
                    resource = parseResource(ConceptMap.class, json);
                    break;
                case Condition:
                    resource = parseResource(Condition.class, json);
                    break;
                case Consent:
                    resource = parseResource(Consent.class, json);
                    break;
                case Contract:
                    resource = parseResource(Contract.class, json);
                    break;
                case Coverage:
                    resource = parseResource(Coverage.class, json);
                    break;
                case CoverageEligibilityRequest:
                    resource = parseResource(CoverageEligibilityRequest.class, json);
                    break;
                case CoverageEligibilityResponse:
                    resource = parseResource(CoverageEligibilityResponse.class, json);
                    break;
                case DetectedIssue:
                    resource = parseResource(DetectedIssue.class, json);
                    break;
                case Device:
                    resource = parseResource(Device.class, json);
                    break;
                case DeviceDefinition:
                    resource = parseResource(DeviceDefinition.class, json);
                    break;
                case DeviceMetric:
                    resource = parseResource(DeviceMetric.class, json);
                    break;
                case DeviceRequest:
                    resource = parseResource(DeviceRequest.class, json);
                    break;
                case DeviceUseStatement:
                    resource = parseResource(DeviceUseStatement.class, json);
                    break;
                case DiagnosticReport:
                    resource = parseResource(DiagnosticReport.class, json);
                    break;
                case DocumentManifest:
                    resource = parseResource(DocumentManifest.class, json);
                    break;
                case DocumentReference:
                    resource = parseResource(DocumentReference.class, json);
                    break;
                case EffectEvidenceSynthesis:
                    resource = parseResource(EffectEvidenceSynthesis.class, json);
                    break;
                case Encounter:
                    resource = parseResource(Encounter.class, json);
                    break;
                case Endpoint:
                    resource = parseResource(Endpoint.class, json);
                    break;
                case EnrollmentRequest:
                    resource = parseResource(EnrollmentRequest.class, json);
                    break;
                case EnrollmentResponse:
                    resource = parseResource(EnrollmentResponse.class, json);
                    break;
                case EpisodeOfCare:
                    resource = parseResource(EpisodeOfCare.class, json);
                    break;
                case EventDefinition:
                    resource = parseResource(EventDefinition.class, json);
                    break;
                case Evidence:
                    resource = parseResource(Evidence.class, json);
                    break;
                case EvidenceVariable:
                    resource = parseResource(EvidenceVariable.class, json);
                    break;
                case ExampleScenario:
                    resource = parseResource(ExampleScenario.class, json);
                    break;
                case ExplanationOfBenefit:
                    resource = parseResource(ExplanationOfBenefit.class, json);
                    break;
                case FamilyMemberHistory:
                    resource = parseResource(FamilyMemberHistory.class, json);
                    break;
                case Flag:
                    resource = parseResource(Flag.class, json);
                    break;
                case Goal:
                    resource = parseResource(Goal.class, json);
                    break;
                case GraphDefinition:
                    resource = parseResource(GraphDefinition.class, json);
                    break;
                case Group:
                    resource = parseResource(Group.class, json);
                    break;
                case GuidanceResponse:
                    resource = parseResource(GuidanceResponse.class, json);
                    break;
                case HealthcareService:
                    resource = parseResource(HealthcareService.class, json);
                    break;
                case ImagingStudy:
                    resource = parseResource(ImagingStudy.class, json);
                    break;
                case Immunization:
                    resource = parseResource(Immunization.class, json);
                    break;
                case ImmunizationEvaluation:
                    resource = parseResource(ImmunizationEvaluation.class, json);
                    break;
                case ImmunizationRecommendation:
                    resource = parseResource(ImmunizationRecommendation.class, json);
                    break;
                case ImplementationGuide:
                    resource = parseResource(ImplementationGuide.class, json);
                    break;
                case InsurancePlan:
                    resource = parseResource(InsurancePlan.class, json);
                    break;
                case Invoice:
                    resource = parseResource(Invoice.class, json);
                    break;
                case Library:
                    resource = parseResource(Library.class, json);
                    break;
                case Linkage:
                    resource = parseResource(Linkage.class, json);
                    break;
                // The FHIR "List" type maps to ListResource, the model class that doesn't clash
                // with java.util.List, which is also imported here.
                case List:
                    resource = parseResource(ListResource.class, json);
                    break;
                case Location:
                    resource = parseResource(Location.class, json);
                    break;
                case Measure:
                    resource = parseResource(Measure.class, json);
                    break;
                case MeasureReport:
                    resource = parseResource(MeasureReport.class, json);
                    break;
                case Media:
                    resource = parseResource(Media.class, json);
                    break;
                case Medication:
                    resource = parseResource(Medication.class, json);
                    break;
                case MedicationAdministration:
                    resource = parseResource(MedicationAdministration.class, json);
                    break;
                case MedicationDispense:
                    resource = parseResource(MedicationDispense.class, json);
                    break;
                case MedicationKnowledge:
                    resource = parseResource(MedicationKnowledge.class, json);
                    break;
                case MedicationRequest:
                    resource = parseResource(MedicationRequest.class, json);
                    break;
                case MedicationStatement:
                    resource = parseResource(MedicationStatement.class, json);
                    break;
                case MedicinalProduct:
                    resource = parseResource(MedicinalProduct.class, json);
                    break;
                case MedicinalProductAuthorization:
                    resource = parseResource(MedicinalProductAuthorization.class, json);
                    break;
                case MedicinalProductContraindication:
                    resource = parseResource(MedicinalProductContraindication.class, json);
                    break;
                case MedicinalProductIndication:
                    resource = parseResource(MedicinalProductIndication.class, json);
                    break;
                case MedicinalProductIngredient:
                    resource = parseResource(MedicinalProductIngredient.class, json);
                    break;
                case MedicinalProductInteraction:
                    resource = parseResource(MedicinalProductInteraction.class, json);
                    break;
                case MedicinalProductManufactured:
                    resource = parseResource(MedicinalProductManufactured.class, json);
                    break;
                case MedicinalProductPackaged:
                    resource = parseResource(MedicinalProductPackaged.class, json);
                    break;
                case MedicinalProductPharmaceutical:
                    resource = parseResource(MedicinalProductPharmaceutical.class, json);
                    break;
                case MedicinalProductUndesirableEffect:
                    resource = parseResource(MedicinalProductUndesirableEffect.class, json);
                    break;
                case MessageDefinition:
                    resource = parseResource(MessageDefinition.class, json);
                    break;
                case MessageHeader:
                    resource = parseResource(MessageHeader.class, json);
                    break;
                case MolecularSequence:
                    resource = parseResource(MolecularSequence.class, json);
                    break;
                case NamingSystem:
                    resource = parseResource(NamingSystem.class, json);
                    break;
                case NutritionOrder:
                    resource = parseResource(NutritionOrder.class, json);
                    break;
                case Observation:
                    resource = parseResource(Observation.class, json);
                    break;
                case ObservationDefinition:
                    resource = parseResource(ObservationDefinition.class, json);
                    break;
                case OperationDefinition:
                    resource = parseResource(OperationDefinition.class, json);
                    break;
                case OperationOutcome:
                    resource = parseResource(OperationOutcome.class, json);
                    break;
                case Organization:
                    resource = parseResource(Organization.class, json);
                    break;
                case OrganizationAffiliation:
                    resource = parseResource(OrganizationAffiliation.class, json);
                    break;
                case Parameters:
                    resource = parseResource(Parameters.class, json);
                    break;
                case Patient:
                    resource = parseResource(Patient.class, json);
                    break;
                case PaymentNotice:
                    resource = parseResource(PaymentNotice.class, json);
                    break;
                case PaymentReconciliation:
                    resource = parseResource(PaymentReconciliation.class, json);
                    break;
                case Person:
                    resource = parseResource(Person.class, json);
                    break;
                case PlanDefinition:
                    resource = parseResource(PlanDefinition.class, json);
                    break;
                case Practitioner:
                    resource = parseResource(Practitioner.class, json);
                    break;
                case PractitionerRole:
                    resource = parseResource(PractitionerRole.class, json);
                    break;
                case Procedure:
                    resource = parseResource(Procedure.class, json);
                    break;
                case Provenance:
                    resource = parseResource(Provenance.class, json);
                    break;
                case Questionnaire:
                    resource = parseResource(Questionnaire.class, json);
                    break;
                case QuestionnaireResponse:
                    resource = parseResource(QuestionnaireResponse.class, json);
                    break;
                case RelatedPerson:
                    resource = parseResource(RelatedPerson.class, json);
                    break;
                case RequestGroup:
                    resource = parseResource(RequestGroup.class, json);
                    break;
                case ResearchDefinition:
                    resource = parseResource(ResearchDefinition.class, json);
                    break;
                case ResearchElementDefinition:
                    resource = parseResource(ResearchElementDefinition.class, json);
                    break;
                case ResearchStudy:
                    resource = parseResource(ResearchStudy.class, json);
                    break;
                case ResearchSubject:
                    resource = parseResource(ResearchSubject.class, json);
                    break;
                case RiskAssessment:
                    resource = parseResource(RiskAssessment.class, json);
                    break;
                case RiskEvidenceSynthesis:
                    resource = parseResource(RiskEvidenceSynthesis.class, json);
                    break;
                case Schedule:
                    resource = parseResource(Schedule.class, json);
                    break;
                case SearchParameter:
                    resource = parseResource(SearchParameter.class, json);
                    break;
                case ServiceRequest:
                    resource = parseResource(ServiceRequest.class, json);
                    break;
                case Slot:
                    resource = parseResource(Slot.class, json);
                    break;
                case Specimen:
                    resource = parseResource(Specimen.class, json);
                    break;
                case SpecimenDefinition:
                    resource = parseResource(SpecimenDefinition.class, json);
                    break;
                case StructureDefinition:
                    resource = parseResource(StructureDefinition.class, json);
                    break;
                case StructureMap:
                    resource = parseResource(StructureMap.class, json);
                    break;
                case Subscription:
                    resource = parseResource(Subscription.class, json);
                    break;
                case Substance:
                    resource = parseResource(Substance.class, json);
                    break;
                case SubstanceNucleicAcid:
                    resource = parseResource(SubstanceNucleicAcid.class, json);
                    break;
                case SubstancePolymer:
                    resource = parseResource(SubstancePolymer.class, json);
                    break;
                case SubstanceProtein:
                    resource = parseResource(SubstanceProtein.class, json);
                    break;
                case SubstanceReferenceInformation:
                    resource = parseResource(SubstanceReferenceInformation.class, json);
                    break;
                case SubstanceSourceMaterial:
                    resource = parseResource(SubstanceSourceMaterial.class, json);
                    break;
                case SubstanceSpecification:
                    resource = parseResource(SubstanceSpecification.class, json);
                    break;
                case SupplyDelivery:
                    resource = parseResource(SupplyDelivery.class, json);
                    break;
                case SupplyRequest:
                    resource = parseResource(SupplyRequest.class, json);
                    break;
                case Task:
                    resource = parseResource(Task.class, json);
                    break;
                case TerminologyCapabilities:
                    resource = parseResource(TerminologyCapabilities.class, json);
                    break;
                case TestReport:
                    resource = parseResource(TestReport.class, json);
                    break;
                case TestScript:
                    resource = parseResource(TestScript.class, json);
                    break;
                case ValueSet:
                    resource = parseResource(ValueSet.class, json);
                    break;
                case VerificationResult:
                    resource = parseResource(VerificationResult.class, json);
                    break;
                case VisionPrescription:
                    resource = parseResource(VisionPrescription.class, json);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the JSON couldn't be read or the type had no case; callers such as
        // createResource check for this.
        return resource;
    }

    /**
     * Keeps the first two slash-separated segments and drops the rest, so
     * "Observation/abc/_history/3" gives "Observation/abc". Nothing is caught: a null id throws
     * NullPointerException and an id with no "/" such as "abc" throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getIdNumber(String id) {
        String[] ids = id.split("/");
        return ids[0] + "/" + ids[1];
    }

    /**
     * Maps a GoogleFitService data type to a PHRObservation.CodeType and forwards to the private
     * lookup. TYPE_HYDRATION maps to the meal code. Any other value leaves codeType null, and then
     * the consumer is never called, so a caller waiting on it gets no answer.
     */
    public static void getLifelogLastUploadedTime(GoogleFitService.HealthDataType dataType, Consumer<Long> consumer){

        PHRObservation.CodeType codeType = null;

        // Switching on a null dataType throws NullPointerException before any case is tried.
        switch (dataType){
            case AGGREGATE_STEP_COUNT_DELTA:
                codeType = PHRObservation.CodeType.step;
                break;
            case TYPE_HEART_RATE_BPM:
                codeType = PHRObservation.CodeType.heartRate;
                break;
            case TYPE_BLOOD_PRESSURE:
                codeType = PHRObservation.CodeType.bloodPressure;
                break;
            case TYPE_WEIGHT:
                codeType = PHRObservation.CodeType.weight;
                break;
            case TYPE_HYDRATION:
                codeType = PHRObservation.CodeType.meal;
                break;
            case TYPE_BLOOD_GLUCOSE:
                codeType = PHRObservation.CodeType.bloodGlucose;
                break;
        }

        // Nothing is looked up or reported for data types without a mapping.
        if(codeType != null){
            getLifelogLastUploadedTime(codeType, consumer);
        }
    }

    /**
     * Same mapping for SamsungHealthService types. BodyFat maps to bodyComposition and WaterIntake
     * to meal. The lookup is keyed only by CodeType, so a type shared with the other overload,
     * such as step, reads the same stored time.
     */
    public static void getLifelogLastUploadedTime(SamsungHealthService.HealthDataType dataType, Consumer<Long> consumer) {
        PHRObservation.CodeType codeType = null;

        switch (dataType){
            case StepDailyTrend:
                codeType = PHRObservation.CodeType.step;
                break;
            case HeartRate:
                codeType = PHRObservation.CodeType.heartRate;
                break;
            case BloodPressure:
                codeType = PHRObservation.CodeType.bloodPressure;
                break;
            case Height:
                codeType = PHRObservation.CodeType.height;
                break;
            case Weight:
                codeType = PHRObservation.CodeType.weight;
                break;
            case BodyFat:
                codeType = PHRObservation.CodeType.bodyComposition;
                break;
            case WaterIntake:
                codeType = PHRObservation.CodeType.meal;
                break;
            case BloodGlucose:
                codeType = PHRObservation.CodeType.bloodGlucose;
                break;
            case WaistCircumference:
                codeType = PHRObservation.CodeType.waistCircumference;
                break;
            case HipCircumference:
                codeType = PHRObservation.CodeType.hipCircumference;
                break;
        }


        // As in the other overload, an unmapped type makes this call do nothing and the consumer
        // is never called.
        if(codeType != null) {
            getLifelogLastUploadedTime(codeType, consumer);
        }
    }

    /**
     * Passes a callback to FHIRRealmUtils and calls the consumer from inside it, so the consumer
     * runs on whatever thread FHIRRealmUtils uses. The value is epoch milliseconds.
     */
    private static void getLifelogLastUploadedTime(PHRObservation.CodeType codeType, Consumer<Long> consumer){
        FHIRRealmUtils.getLifelogLastUploadedTime(codeType, result -> {
            // When FHIRRealmUtils has no stored time for this code, the start falls back to one
            // calendar month before now.
            Long lastUploaded = result;
            //저장된 조회날짜가 없으면 1달 전부터
            if(lastUploaded == null){
                Log.d(codeType.getCode().getText(), "마지막 조회날짜는 null");
                Date currentTime = new Date();
                // Calendar.add on MONTH adjusts the day when it doesn't exist in the earlier
                // month; for example, March 31 moves back to the last day of February.
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(currentTime);
                currentCalendar.add(Calendar.MONTH, -1);
                lastUploaded = currentCalendar.getTimeInMillis();
            }
            // Logs the chosen start whether it came from storage or from the one-month fallback.
            Log.d(TAG, "렐름 마지막 조회날짜 조회 : " +  codeType.getCode().getText() + new Date(lastUploaded));
            consumer.accept(lastUploaded);
        });
    }

    /**
     * Checks whether any entry's request URL exactly equals url. The match is case-sensitive and
     * whole-string, so "Observation/1" and "Observation/1/" differ. The scan doesn't stop at the
     * first hit and logs every match, so each call walks the whole entry list, and adding n
     * entries one by one through addEntryResource costs on the order of n² comparisons.
     */
    public static boolean hasDuplicatedUrl(Bundle bundle, String url) {
        boolean isDuplicated = false;
        List<Bundle.BundleEntryComponent> entry = bundle.getEntry();
        for (Bundle.BundleEntryComponent component: entry) {
            if (component.getRequest().getUrl().equals(url)) {
                Log.d(TAG, "URL 중복 기존값 ::: " + component.getRequest().getUrl());
                Log.d(TAG, "URL 중복 중복값 ::: " + url);
                isDuplicated = true;
            }
        }
        return isDuplicated;
    }


    /**
     * Adds the resource as a PUT entry unless its URL is already in the bundle, and returns
     * whether it was added. With duplicates the first entry stays, and later resources with the
     * same URL are dropped silently except for the false result.
     */
    public static boolean addEntryResource(Bundle bundle, Resource resource, String url) {

        String sUrl = url;
        // A null or empty url defaults to the type name plus "/" plus getId() as it stands, so an
        // Observation with id "abc" gets "Observation/abc".
        if (sUrl == null || sUrl.isEmpty()) sUrl = resource.getResourceType().name() +"/"+ resource.getId();

        if (!hasDuplicatedUrl(bundle, sUrl)){
            // PUT with a Type/id URL asks the server to create or replace the resource at that
            // exact id.
            bundle.addEntry().setResource(resource).getRequest().setUrl(sUrl).setMethod(Bundle.HTTPVerb.PUT);
            return true;
        }
        return false;
    }
    /**
     * Counts token-refresh retries for createResource; a second 401 in the same chain ends with
     * failure. The field belongs to the instance, so every createResource call on this object
     * shares it, and it is reset to 0 each time a result is delivered.
     */
    private int createRetry = 0;
    /**
     * Same retry count for registBundle, shared by every registBundle call on this instance.
     */
    private int retry = 0;

    /**
     * Stores the resource locally with the one-argument upsert, then in a task given to
     * PHRUtils.execute sends a FHIR create with a Language-Code header. When the server returns a
     * resource, that copy is stored again with the true flag. The callback gets true whenever no
     * exception was thrown, even if the outcome or its resource was null. On a 401 message it
     * refreshes the token and re-runs this method once, and the re-run stores the resource locally
     * again.
     */
    public void createResource(Resource resource, OnResultCallback callback) {

        FHIRRealmUtils.upsertFhirResource(resource);
        PHRUtils.execute(() -> {

            try {
                String language;
                // Only "en", "ko" and "km" pass through; any other device language, for example
                // "ja", is sent as "ko". The same mapping is repeated in registBundle.
                switch (Locale.getDefault().getLanguage()) {
                    case "en":
                        language = "en";
                        break;
                    case "ko":
                        language = "ko";
                        break;
                    case "km":
                        language = "km";
                        break;
                    default:
                        language = "ko";
                        break;
                }
                // This parser is only for the log line and the result re-encoding below; the
                // request itself is encoded by the client through encodedJson().
                PHRParser jsonParser = getJsonParser();
                jsonParser.setPrettyPrint(true);
                String jsonString = jsonParser.encodeResourceToString(resource);
                Log.d(FHIRManager.TAG, "jsonString: " + jsonString);

                // HAPI generic-client create: the request body is the resource as JSON, and the
                // extra header carries the chosen language code.
                MethodOutcome outcome = FHIRManager.getClient()
                        .create()
                        .resource(resource)
                        .withAdditionalHeader("Language-Code", language)
                        .encodedJson()
                        .execute();

                if (outcome != null) {
                    // The server's returned copy can carry the id the server assigned. It is
                    // encoded and then re-parsed through parseResource(String) to get a concrete
                    // Resource to store.
                    IBaseResource base = outcome.getResource();
                    String jsonCreateResult = jsonParser.encodeResourceToString(base);
                    Log.d(FHIRManager.TAG, "Result jsonString: " + jsonCreateResult);

                    if (jsonCreateResult != null) {

                        Resource createResource = parseResource(jsonCreateResult);
                        if (createResource != null) {
                            Log.d(TAG, "create Resource response!! resource = " + createResource.getResourceType().name() + " // " + createResource.getId());
                            FHIRRealmUtils.upsertFhirResource(createResource, true);
                        } else {
                            Log.d(TAG, "create Resource response!! resource is null");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A 401 is detected only by the exception message containing
                // PHROAuth2.OAUTH_AUTH_FAIL_401. For example, the first 401 moves createRetry from
                // 0 to 1, refreshes the token and re-runs. If the re-run also hits 401, it sees
                // createRetry at 1, reports false, and resets to 0. The wrapper then resets again
                // and forwards false to the original callback.
                if (e.getMessage() != null && e.getMessage().contains(PHROAuth2.OAUTH_AUTH_FAIL_401)) {
                    if (createRetry >= 1) {
                        callback.onResult(false);
                        createRetry = 0;
                        return;
                    }
                    createRetry++;
                    // The refresh callback ignores its success flag, so the re-run happens even if
                    // the refresh failed. In that case the re-run's own 401 path ends the chain
                    // with false.
                    PHROAuth2.getInstance().refreshToken(PHROAuth2.getToken(), (success, phrToken) -> {
                        createResource(resource, result -> {
                            createRetry = 0;
                            callback.onResult(result);
                        });
                    });
                    // Return so the original callback isn't also given true at the end of the
                    // task; the wrapped re-run now owns the answer.
                    return;
                } else {
                    // Any failure other than 401 reports false at once without retrying.
                    callback.onResult(false);
                    createRetry = 0;
                    return;
                }
            }

            // Reached only when the try block finished without an exception, since every catch
            // path returns first.
            callback.onResult(true);
        });
    }

    /**
     * Wraps the resource in a new one-entry Bundle as a PUT to "Type/id", so the server creates or
     * updates it at that id, then uploads through registBundle.
     */
    public void putBundleTransaction(Resource resource, OnResultCallback callback) {
        Bundle bundle = new Bundle();
        bundle.addEntry().setResource(resource).getRequest().setUrl(resource.getResourceType().name() +"/"+ resource.getId()).setMethod(Bundle.HTTPVerb.PUT);
        registBundle(bundle, callback);
    }

    /**
     * Same as the PUT form, but POSTs to the bare type name so the server chooses the id; the
     * entry's resource id is still used by registBundle for local storage before sending.
     */
    public void postBundleTransaction(Resource resource, OnResultCallback callback) {
        Bundle bundle = new Bundle();
        bundle.addEntry().setResource(resource).getRequest().setUrl(resource.getResourceType().name()).setMethod(Bundle.HTTPVerb.POST);
        registBundle(bundle, callback);
    }

    /**
     * Stores every entry resource that has an id with the true flag before sending, then in a task
     * given to PHRUtils.execute marks the bundle as a transaction and sends it with a
     * Language-Code header. Each response entry then updates the local uploaded flag of its
     * resource. The callback gets true only when no exception was thrown; a 401 message triggers
     * one token refresh and a re-run with the same Bundle object.
     */
    public void registBundle(Bundle postBundle, OnResultCallback callback) {

        // 업로드 요청 리소스 저장
        for (Bundle.BundleEntryComponent component : postBundle.getEntry()) {
            Resource res = component.getResource();
            // Entries with no resource, or a resource with no id, are only logged and not stored,
            // so no local record exists for the response to update later.
            if (res != null && res.getId() != null){
                Log.d(TAG, "registBundle request!! resource = " + res.getResourceType().name() + "/" +  res.getId());
                FHIRRealmUtils.upsertFhirResource(res, true);
            } else {
                Log.d(TAG, "registBundle request!! resource is null!!");
            }
        }

        PHRUtils.execute(() -> {
            try {
                // The type is set on the caller's Bundle object itself, not a copy, so the caller
                // sees it marked TRANSACTION after this runs.
                postBundle.setType(Bundle.BundleType.TRANSACTION);
                PHRParser jsonParser = getJsonParser();
                jsonParser.setPrettyPrint(true);
                String jsonString = jsonParser.encodeResourceToString(postBundle);
                Log.d(FHIRManager.TAG, "jsonString: " + jsonString);

                String language;
                switch (Locale.getDefault().getLanguage()) {
                    case "en":
                        language = "en";
                        break;
                    case "ko":
                        language = "ko";
                        break;
                    case "km":
                        language = "km";
                        break;
                    default:
                        language = "ko";
                        break;
                }

                // Transaction request: the server processes all entries as one unit and returns a
                // response Bundle whose entries give the status and location of each request
                // entry.
                Bundle bundle = FHIRManager.getClient().transaction()
                        .withBundle(postBundle)
                        .withAdditionalHeader("Language-Code", language)
                        .encodedJson().execute();
                //verify response
                if (bundle != null) {
                    String jsonCreateResult = jsonParser.encodeResourceToString(bundle);
                    Log.d(FHIRManager.TAG, "Result jsonString: " + jsonCreateResult);
                    // 업로드 결과일때
                    for (Bundle.BundleEntryComponent component : bundle.getEntry()) {
                        upsertResourceUploadResult(component.getResponse());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Same one-retry rule as createResource, counted in retry. The re-run reuses
                // postBundle, so its resources are stored locally again before resending.
                if (e.getMessage() != null && e.getMessage().contains(PHROAuth2.OAUTH_AUTH_FAIL_401)) {
                    if (retry >= 1) {
                        callback.onResult(false);
                        retry = 0;
                    } else {
                        retry++;
                        // As in createResource, the re-run happens whatever the refresh reports; a
                        // repeated 401 then ends the chain with false and retry back at 0.
                        PHROAuth2.getInstance().refreshToken(PHROAuth2.getToken(), (success, phrToken) -> {
                            registBundle(postBundle, result -> {
                                retry = 0;
                                callback.onResult(result);
                            });
                        });
                    }
                } else {
                    callback.onResult(false);
                    createRetry = 0;
                }
                // Return for every failure path so the success call below is reached only when no
                // exception was thrown.
                return;
            }
            callback.onResult(true);
        });
    }

    /**
     * Sets the local uploaded flag of one resource from a transaction response entry. The id is
     * the second segment of location, so "Observation/abc/_history/1" gives "abc". A status
     * containing "200" or "201", such as "201 Created", marks it uploaded. Any other status,
     * including null, marks it not uploaded. A null entry or null location only logs and changes
     * nothing.
     */
    public void upsertResourceUploadResult(Bundle.BundleEntryResponseComponent responseComponent) {

        if (responseComponent == null || responseComponent.getLocation() == null) {
            Log.d(TAG, "resource uploade Response!! resource uploaded fail!!");
        } else {
            String status = responseComponent.getStatus();
            String location = responseComponent.getLocation();
            // A location with no "/" has no second segment and throws
            // ArrayIndexOutOfBoundsException here; this method doesn't catch it.
            String[] locations = location.split("/");
            String type = locations[0]; //resource type
            String id = locations[1]; // resource id

            // The status is matched by substring, not parsed as a number.
            if (status != null && (status.contains("200") || status.contains("201")) && id != null) {
                FHIRRealmUtils.upsertFhirResourceIsUploaded(id, true);
                return;
            }
            FHIRRealmUtils.upsertFhirResourceIsUploaded(id, false);
        }

    }

    public enum Status {
        NONE,
        FAIL,
        SUCCESS
    }

    /**
     * The upload methods call this once per top-level call, from inside the task given to
     * PHRUtils.execute or from a wrapper set up in the token-refresh callback, so it need not run
     * on the caller's thread.
     */
    public interface OnResultCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Returns the bare id of a resource, or "" when the resource or its id is null. When the id
     * starts with the type name, the part after the first "/" is returned, so "Observation/abc"
     * gives "abc". Otherwise the part before the first "/" is returned, so "abc" and
     * "abc/_history/2" both give "abc".
     */
    public static String getResourceIdWithoutTypeName(Resource resource) {
        if(resource == null || resource.getId() == null) return "";
        String id = resource.getId();
        // This is a plain prefix test, so an id that begins with the type name but has no "/",
        // such as "Patient123" on a Patient, has no second segment and throws
        // ArrayIndexOutOfBoundsException.
        if(id.startsWith(resource.getResourceType().name()))
            return id.split("/")[1];
        return id.split("/")[0];
    }
}
