/*
 * Wraps a FHIR R4 Address and exposes its fields as simple getters and setters that read and write
 * the wrapped object directly. The address is either created empty or taken from a practitioner or
 * organization wrapper. All later calls act on that one Address, which getAddress hands out for
 * embedding elsewhere. Street lines are reduced to a single line: the setter replaces the list
 * with one entry and the getter reads only the first.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import com.cyridex.redwood.sdk.fhir.models.PHROrganization;
import com.cyridex.redwood.sdk.fhir.models.PHRPractitioner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hl7.fhir.r4.model.Address;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.StringType;

@DatatypeDef(name = "PHRAddress")
public class PHRAddress {
   private Address address;

   public PHRAddress() {
      address = new Address();
   }

   /**
    * Adopts the Address returned by the practitioner wrapper rather than building one; if that is
    * null, every accessor below throws NullPointerException.
    */
   public PHRAddress(PHRPractitioner phrPractitioner) {
      address = phrPractitioner.getAddress();
   }

   public PHRAddress(PHROrganization phrOrganization) {
      address = phrOrganization.getAddress();
   }

   public Address getAddress() {
      return address;
   }

   public Address.AddressUse getUse() {
      return address.getUse();
   }

   public void setUse(Address.AddressUse use) {
      address.setUse(use);
   }

   public Address.AddressType getType() {
      return address.getType();
   }

   public void setType(Address.AddressType type) {
      address.setType(type);
   }

   public String getText() {
      return address.getText();
   }

   public void setText(String text) {
      address.setText(text);
   }

   /**
    * Returns the first street line converted with toString. With no lines, get(0) throws, the
    * exception is printed and an empty string is returned instead.
    */
   public String getLine() {
      try {
         return address.getLine().get(0).toString();
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }

   /**
    * Replaces any existing lines with a mutable one-element list, so a two-line address read
    * earlier becomes just this line.
    */
   public void setLine(String line) {
      List<StringType> lines = new ArrayList<>(Arrays.asList(
            new StringType(line)
              ));
      address.setLine(lines);
   }

   public String getCity() {
      return address.getCity();
   }

   public void setCity(String city) {
      address.setCity(city);
   }

   public String getDistrict() {
      return address.getDistrict();
   }

   public void setDistrict(String district) {
      address.setDistrict(district);
   }

   public String getState() {
      return address.getState();
   }

   public void setState(String state) {
      address.setState(state);
   }

   public String getPostalCode() {
      return address.getPostalCode();
   }

   public void setPostalCode(String postalCode) {
      address.setPostalCode(postalCode);
   }

   public String getCountry() {
      return address.getCountry();
   }

   public void setCountry(String country) {
      address.setCountry(country);
   }

   public Period getPeriod() {
      return address.getPeriod();
   }

   public void setPeriod(Period period) {
      address.setPeriod(period);
   }
}
