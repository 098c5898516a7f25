package com.cyridex.redwood.sdk.fhir.base;

import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.models.PHRPractitioner;
import com.cyridex.redwood.sdk.fhir.resources.PHRPatient;

import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.codesystems.GenderIdentity;

/**
 * Holds one FHIR AdministrativeGender value and shows its display text in English or Korean,
 * chosen by FHIRManager.STRING_LOCALE.
 */
public class PHRGender {

    private Enumerations.AdministrativeGender gender;

    /**
     * Constructor
     */
    public PHRGender() {
        try {
            // Starts with the NULL gender value.
            this.gender = Enumerations.AdministrativeGender.NULL;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PHRGender(PHRPatient patient) {
        // The value is read from the patient at construction time, so patient must not be null.
        this.gender = patient.getGender();
    }

    public PHRGender(PHRPractitioner practitioner) {
        this.gender = practitioner.getGender();
    }

    /**
     * Getter/Setter (property: gender)
     */
    public Enumerations.AdministrativeGender getGender() {
        return this.gender;
    }
    public void setGender(Enumerations.AdministrativeGender gender) {
        try {
            this.gender = gender;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Getter (property: gender_type)
     */
    public String getGenderType() {
        // In KR mode only the displays Male and Female have a Korean word; any other gender gives
        // null.
        if(FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR) {
            return convertGenderStringFromENGtoKR(this.gender.getDisplay());
        } else {
            return this.gender.getDisplay();
        }
    }

    /**
     * Get gender list (string array)
     * @return gender_type_list (String[])
     */
    public static String[] getGenderList() {
        Enumerations.AdministrativeGender[] values = Enumerations.AdministrativeGender.values();
        String[] gender_type_list = null;

        // reduce the number of gender type to 2 (male / female)
        if(FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR) {
            // In KR mode only the first two AdministrativeGender values are read, so the result
            // depends on the enum's declaration order.
            gender_type_list = new String[2];
        } else {
            gender_type_list = new String[values.length];
        }

        // Outside KR mode each entry gets its English display. In KR mode only entries whose
        // display is Male or Female get a word; every other slot stays null.
        for(int i = 0; i < gender_type_list.length; i++) {
            if (FHIRManager.STRING_LOCALE != FHIRManager.LOCALE_TYPE.KR) {
                gender_type_list[i] = values[i].getDisplay();
            } else if (values[i].getDisplay().toUpperCase().equalsIgnoreCase("MALE")) {
                gender_type_list[i] = "남자";
            } else if (values[i].getDisplay().toUpperCase().equalsIgnoreCase("FEMALE")) {
                gender_type_list[i] = "여자";
            }
        }

        return gender_type_list;
    }

    /**
     * Get Gender type from String
     * @param gender_type
     * @return gender_display
     */
    public static String getGenderTypeFromString(String gender_type) {
        // KR (korean language)
        if(FHIRManager.STRING_LOCALE == FHIRManager.LOCALE_TYPE.KR) {
            // In KR mode, input other than 남자 or 여자 becomes null. toLowerCase then throws, the
            // exception is printed and null is returned.
            gender_type = convertGenderStringFromKRtoENG(gender_type);
        }
        String gender_display = null;
        try {
            // fromCode expects lowercase codes. For example, "MALE" becomes "male", which gives
            // the display "Male".
            gender_display = Enumerations.AdministrativeGender.fromCode(gender_type.toLowerCase()).getDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gender_display;
    }

    /**
     * Convert Gender type from Korean to english
     * @param gender
     * @return gender_result
     */
    protected static String convertGenderStringFromKRtoENG(String gender) {
        String gender_result = null;
        try {
            // Matching ignores case. Unmatched input returns null, and null input is caught and
            // also returns null.
            if (gender.equalsIgnoreCase("남자")) {
                gender_result = "MALE";
            } else if (gender.equalsIgnoreCase("여자")) {
                gender_result = "FEMALE";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return gender_result;
    }

    /**
     * Convert Gender type from English to Korean
     * @param gender
     * @return gender_result
     */
    protected static String convertGenderStringFromENGtoKR(String gender) {
        String gender_result = null;
        try {
            // Matching ignores case. Unmatched input returns null, and null input is caught and
            // also returns null.
            if (gender.equalsIgnoreCase("MALE")) {
                gender_result = "남자";
            } else if (gender.equalsIgnoreCase("FEMALE")) {
                gender_result = "여자";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return gender_result;
    }

    /**
     * Get Gender Index from the patient's gender
     * @return index (-1 if not found)
     */
    public int getGenderIndexFromString(PHRPatient patient) {
        // The indexes are male 0, female 1, other 2, unknown 3 and null 4. The result stays -1 if
        // the patient or its gender is null, or if the display matches none of these.
        int index = -1;
        try {
            String display = patient.getGender().getDisplay();
            if(display.equalsIgnoreCase(GenderIdentity.MALE.getDisplay())) {
                index = 0;
            } else if(display.equalsIgnoreCase(Enumerations.AdministrativeGender.FEMALE.getDisplay())) {
                index = 1;
            } else if(display.equalsIgnoreCase(Enumerations.AdministrativeGender.OTHER.getDisplay())) {
                index = 2;
            } else if(display.equalsIgnoreCase(Enumerations.AdministrativeGender.UNKNOWN.getDisplay())) {
                index = 3;
            } else if(display.equalsIgnoreCase(Enumerations.AdministrativeGender.NULL.getDisplay())) {
                index = 4;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return index;
    }
}
