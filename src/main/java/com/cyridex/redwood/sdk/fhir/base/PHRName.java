package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import com.cyridex.redwood.sdk.fhir.models.PHRPractitioner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.HumanName;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.StringType;

@DatatypeDef(
        name="PHRName"
)
public class PHRName {

    /**
     * Class variable (name: humanName)
     */
    private HumanName humanName;

    /**
     * Constructor (Initialization)
     */
    public PHRName() {
        this.humanName = new HumanName();
    }

    public PHRName(PHRPractitioner practitioner) {
        // practitioner must not be null. The name is whatever practitioner.getName() returns at
        // construction.
        this.humanName = practitioner.getName();
    }

    /**
     * Get name
     * @return
     */
    public HumanName getName() {
        return this.humanName;
    }

    /*
     * START - Use
     */
    /**
     * Getter (property: use)
     * @return
     */
    public String getUse() {
        // Returns the display, for example "Official", while setUse expects the code. setUse
        // lowercases its input, so "Official" maps back to NameUse.OFFICIAL.
        HumanName.NameUse nameUse = this.humanName.getUse();
        return nameUse == null ? null : nameUse.getDisplay();
    }
    /**
     * Setter (property: use)
     * @param use
     */
    public void setUse(String use) {
        try {
            // The code is lowercased first, so "OFFICIAL" and "official" give the same value. An
            // unknown code is printed and leaves use unchanged.
            HumanName.NameUse nameUse = HumanName.NameUse.fromCode(use.toLowerCase());
            this.humanName.setUse(nameUse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Use
     */


    /*
     * START - Text
     */
    /**
     * Getter (property: text)
     * @return
     */
    public String getText() {
        return this.humanName.getText();
    }
    /**
     * Setter (property: text)
     * @param text
     */
    public void setText(String text) {
        try {
            this.humanName.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Text
     */


    /*
     * START - Family
     */
    /**
     * Getter (property: family)
     * @return
     */
    public String getFamily() {
        return this.humanName.getFamily();
    }
    /**
     * Setter (property: family)
     * @param family
     */
    public void setFamily(String family) {
        try {
            this.humanName.setFamily(family);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Family
     */


    /*
     * START - Given
     */
    /**
     * Getter (property: given)
     * @return
     */
    public String getGiven() {
        // Several given names are returned joined into one string.
        return this.humanName.getGivenAsSingleString();
    }
    /**
     * Setter (property: Given)
     * @param given
     */
    public void setGiven(String given) {
        try {
            // Replaces every existing given name with a one-element list. "Gil Dong" passed here
            // is stored as a single given name, not two.
            List<StringType> given_list = new ArrayList<>(Arrays.asList(new StringType(given)));
            this.humanName.setGiven(given_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Given
     */

    /*
     * START - Prefix
     */
    /**
     * Getter (property: prefix)
     * @return
     */
    public String getPrefix() {
        return this.humanName.getPrefixAsSingleString();
    }
    /**
     * Setter (property: prefix)
     * @param prefix
     */
    public void setPrefix(String prefix) {
        try {
            // Replaces every existing prefix with exactly one element.
            List<StringType> prefix_list = new ArrayList<>(Arrays.asList(new StringType(prefix)));
            this.humanName.setPrefix(prefix_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Prefix
     */


    /*
     * START - Suffix
     */
    /**
     * Getter (property: suffix)
     * @return
     */
    public String getSuffix() {
        return this.humanName.getSuffixAsSingleString();
    }
    /**
     * Setter (property: suffix)
     * @param suffix
     */
    public void setSuffix(String suffix) {
        try {
            // Replaces every existing suffix with exactly one element.
            List<StringType> suffix_list = new ArrayList<>(Arrays.asList(new StringType(suffix)));
            this.humanName.setSuffix(suffix_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Suffix
     */


    /*
     * START - Period
     */
    public Date getPeriodStart() {
        return this.humanName.getPeriod().getStart();
    }
    public Date getPeriodEnd() {
        return this.humanName.getPeriod().getEnd();
    }
    /**
     * Setter (property: period)
     */
    public void setPeriod(Date start, Date end) {
        try {
            // A new Period replaces any earlier one. Either date may be null.
            Period period = new Period();
            period.setStart(start);
            period.setEnd(end);
            this.humanName.setPeriod(period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Period
     */

}
