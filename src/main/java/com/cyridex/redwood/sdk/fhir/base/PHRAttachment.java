/*
 * Wraps a FHIR R4 Attachment, either new or supplied by the caller, and extends the HAPI Type base
 * so it can stand where a FHIR datatype is expected. Getters read the wrapped Attachment directly.
 * Every setter catches any exception, prints it and returns, so callers never see a failed write.
 * Copying through the Type machinery goes to typedCopy, which copies the wrapped Attachment.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Date;

import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.Type;

@DatatypeDef(name = "PHRAttachment")
public class PHRAttachment extends Type {
   private Attachment attachment;

   public PHRAttachment() {
      attachment = new Attachment();
   }

   /**
    * Keeps the caller's Attachment itself, so writes through this wrapper are visible to anyone
    * holding it.
    */
   public PHRAttachment(Attachment attachment) {
      this.attachment = attachment;
   }

   public Attachment getAttachment() {
      return attachment;
   }

   public String getContentType() {
      return attachment.getContentType();
   }

   public void setContentType(String contentType) {
      try {
         attachment.setContentType(contentType);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public String getLanguage() {
      return attachment.getLanguage();
   }

   public void setLanguage(String language) {
      try {
         attachment.setLanguage(language);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public byte[] getData() {
      return attachment.getData();
   }

   public void setData(byte[] data) {
      try {
         attachment.setData(data);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public String getUrl() {
      return attachment.getUrl();
   }

   public void setUrl(String url) {
      try {
         attachment.setUrl(url);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Integer getSize() {
      return attachment.getSize();
   }

   /**
    * The Integer is unboxed for Attachment.setSize, so a null size throws NullPointerException,
    * which the catch prints and swallows, leaving the old size.
    */
   public void setSize(Integer size) {
      try {
         attachment.setSize(size);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public byte[] getHash() {
      return attachment.getHash();
   }

   public void setHash(byte[] hash) {
      try {
         attachment.setHash(hash);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public String getTitle() {
      return attachment.getTitle();
   }

   public void setTitle(String title) {
      try {
         attachment.setTitle(title);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public Date getCreation() {
      return attachment.getCreation();
   }

   public void setCreation(Date creation) {
      try {
         attachment.setCreation(creation);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Produces a copy of the wrapped Attachment rather than of this wrapper, so the result is an
    * Attachment, not a PHRAttachment.
    */
   @Override
   protected Type typedCopy() {
      return attachment.copy();
   }
}
