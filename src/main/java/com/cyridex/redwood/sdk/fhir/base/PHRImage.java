/*
 * Wraps a DiagnosticReport media entry, which pairs a comment with a Reference link to the media,
 * and reads and writes both straight through to that entry. Setters print any exception instead of
 * throwing it.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRImage"
)
public class PHRImage {

    DiagnosticReport.DiagnosticReportMediaComponent image;

    public PHRImage() {
        this.image = new DiagnosticReport.DiagnosticReportMediaComponent();
    }
    public PHRImage(DiagnosticReport.DiagnosticReportMediaComponent image) {
        // Shares the given media component instead of copying it, so edits here appear in the
        // report that holds it.
        this.image = image;
    }

    /*
     * START - Comment
     */
    public String getComment() {
        return this.image.getComment();
    }
    public void setComment(String image_comment) {
        try {
            this.image.setComment(image_comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Comment
     */

    /*
     * START - Link
     */
    public Reference getLink() {
        return this.image.getLink();
    }

    public void setLink(Reference image_link) {
        try {
            this.image.setLink(image_link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Link
     */
}
