package com.cyridex.redwood.sdk.utils;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.resources.PHRPatient;
import com.cyridex.redwood.sdk.openapi.OpenApiClient;
import com.cyridex.redwood.sdk.openapi.model.UserCreate;

import org.hl7.fhir.r4.model.Enumerations;

/**
 * Creates the FHIR Patient of a newly registered user under the patient id the OpenAPI server
 * gave that user (its fhirResource, e.g. "Patient/12").
 */
public class PatientParser {

    /**
     * Reports false when the user info or its patient id cannot be read; otherwise the result of
     * the PUT transaction.
     */
    public void createPatient(UserCreate userInfo, FHIRUtils.OnResultCallback resultCallback) {
        OpenApiClient.getInstance().getUserInfo((phrUserInfo, error) -> {
            if (phrUserInfo == null || phrUserInfo.fhirResource == null) {
                resultCallback.onResult(false);
                return;
            }
            PHROAuth2.setUserPatientId(phrUserInfo.fhirResource);

            PHRPatient patient = new PHRPatient();
            patient.setId(FHIRUtils.getPatientIdNumber(phrUserInfo.fhirResource));
            patient.addIdentifier().setSystem(PhrSdk.getClientId()).setValue(userInfo.userId);
            patient.setHumanName(userInfo.userName).setPhone(userInfo.mobilePhone);
            if (userInfo.email != null) patient.addEmail(userInfo.email);
            if (userInfo.birthday != null) patient.setBirthDate(userInfo.getBirthDate());
            patient.setGender(getGender(userInfo.gender));

            FHIRManager.initManager();
            new FHIRUtils().putBundleTransaction(patient, resultCallback);
        });
    }

    /** "M"/"male" and "F"/"female" in any case; anything else is unknown. */
    private Enumerations.AdministrativeGender getGender(String gender) {
        if (gender == null || gender.isEmpty()) return Enumerations.AdministrativeGender.UNKNOWN;
        switch (Character.toUpperCase(gender.charAt(0))) {
            case 'M':
                return Enumerations.AdministrativeGender.MALE;
            case 'F':
                return Enumerations.AdministrativeGender.FEMALE;
            default:
                return Enumerations.AdministrativeGender.UNKNOWN;
        }
    }
}
