/*
 * Wraps a FHIR client for DiagnosticReport resources. It covers list searches by id or by page
 * size and sort, paging over the stored result bundle, and create, update and delete of single
 * reports or whole bundles. The list search and nextPage keep the fetched Bundle in a field that
 * getCount and hasMore read, so a search has to run first. getDiagnosticReport instead builds a
 * batch of GET requests for a report's result references and returns the server's response wrapped
 * in a PHRBundle. Most request methods print and rethrow exceptions, while nextPage swallows them.
 */
package com.cyridex.redwood.sdk.fhir.viewModels;

import android.util.Log;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;
import ca.uhn.fhir.model.primitive.IdDt;
import ca.uhn.fhir.parser.IParser;
import ca.uhn.fhir.rest.client.api.IGenericClient;
import ca.uhn.fhir.rest.gclient.IQuery;
import ca.uhn.fhir.rest.gclient.ITransactionTyped;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.PHRParser;
import com.cyridex.redwood.sdk.fhir.base.PHRBundle;
import com.cyridex.redwood.sdk.fhir.resources.PHRDiagnosticReport;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.instance.model.api.IBaseOperationOutcome;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.DiagnosticReport;

public class PHRDiagnosticReportViewModel {

    /**
     * The bundle from the last list search or page move. It is null until getDiagnosticReportList
     * succeeds, and getDiagnosticReport leaves it unchanged.
     */
    Bundle results;

    /**
     * Optional query values, sent as they are in the _sort and _count parameters. Null means no
     * sort parameter, and FHIRManager.listCount is used as the page size.
     */
    private String _sort = null;
    private String _count = null;


    public PHRDiagnosticReportViewModel() {
        FHIRManager.initManager();
    }

    public String getSort() {
        return _sort;
    }

    public void setSort(String sort) {
        _sort = sort;
    }

    public void setPageCount(String page_Count) {
        _count = page_Count;
    }


    /**
     * Builds one search URL. A non-empty id gives ?_id=<id>, otherwise ?_count uses the set page
     * size or FHIRManager.listCount, plus _sort when it is set. For example, _count null and _sort
     * "date" give <host>/DiagnosticReport?_count=<listCount>&_sort=date. The resulting bundle
     * replaces results before the report list is built.
     */
    public ArrayList<PHRDiagnosticReport> getDiagnosticReportList(String diagnosticReportId) throws Exception {
        try {
            String url = "";
            String redwoodFhir = PhrSdk.hosts.getRedwoodFhir();

            IGenericClient client = FHIRManager.getClient();
            if (diagnosticReportId != null && diagnosticReportId.length() > 0 ) {
                url = redwoodFhir + "/DiagnosticReport?_id=" + diagnosticReportId;
            } else {
                String page_count = _count;
                if(page_count == null)
                    page_count = FHIRManager.listCount;

                url = redwoodFhir +  "/DiagnosticReport?_count=" + page_count;
                // The sort value is appended without URL encoding, so it has to be a valid query
                // value already.
                if( _sort != null ) {
                    url += "&_sort=" + _sort;
                }
            }

            results = client.search().byUrl(url).encodedJson().returnBundle(Bundle.class).execute();
            Log.d(FHIRManager.TAG, "DiagnosticReport Found " + results.getEntry().size());

            ArrayList<PHRDiagnosticReport> diagnosticReportList = new ArrayList<>();
            // Reads entry and entry.resource through the runtime definitions. Each
            // DiagnosticReport found becomes a PHRDiagnosticReport and is logged as pretty-printed
            // JSON, and any other resource type is skipped.
            BaseRuntimeChildDefinition entryElementDefinition = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryElementDefinition.getAccessor().getValues(results);
            BaseRuntimeChildDefinition resourceElementDefinition = ((BaseRuntimeElementCompositeDefinition<?>)entryElementDefinition.getChildByName("entry")).getChildByName("resource");
            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);

            for(IBase thisEntry : entries){
                List<IBase> resources = resourceElementDefinition.getAccessor().getValues(thisEntry);
                for(IBase resource : resources){
                    if(DiagnosticReport.class.isAssignableFrom(resource.getClass())){
                        DiagnosticReport diagnosticReport = (DiagnosticReport) resource;
                        diagnosticReportList.add(new PHRDiagnosticReport(diagnosticReport));
                        String jsonString = jsonParser.encodeResourceToString((DiagnosticReport) resource);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
            return diagnosticReportList;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Fetches all of a report's results in one round trip by turning each result reference into a
     * GET entry of a batch bundle. For example, a report with results Observation/1 and
     * Observation/2 yields a batch of two GETs, and the response bundle holds one entry per
     * request.
     */
    public PHRBundle getDiagnosticReport(PHRDiagnosticReport phrDiagnosticReport) throws Exception {
        Bundle diagnosticreport = null;
        try {
            PhrSdk.hosts.getRedwoodFhir();
            IGenericClient client = FHIRManager.getClient();
            if (phrDiagnosticReport != null) {
                // Batch of GET requests, one per referenced result
                Bundle bundle = new Bundle();
                // A BATCH bundle lets the server handle each GET on its own rather than as one
                // all-or-nothing unit.
                bundle.setType(Bundle.BundleType.BATCH);
                List<Bundle.BundleEntryComponent> entryList = new ArrayList<>();

                int count = phrDiagnosticReport.getResult().size();
                for(int i = 0; i < count; i++) {
                    Bundle.BundleEntryComponent entry = new Bundle.BundleEntryComponent();
                    // addChild("request") creates the entry's request element and returns it,
                    // which is why the cast targets that new component.
                    Bundle.BundleEntryRequestComponent request = (Bundle.BundleEntryRequestComponent) entry.addChild("request");
                    request.setMethod(Bundle.HTTPVerb.GET);
                    // The reference string is used as the relative request URL, for example
                    // Observation/1. A report with no results sends a batch with no entries.
                    request.setUrl(phrDiagnosticReport.getResult().get(i).getReference());
                    entryList.add(entry);
                }
                bundle.setEntry(entryList);

                String jsoStr = FHIRManager.getCtx().newJsonParser().encodeResourceToString(bundle);
                Log.d(FHIRManager.TAG, "getDiagnosticReport json : " + jsoStr);
                // transaction() posts the bundle with its BATCH type as set above. The response
                // bundle is cast back and later wrapped in a PHRBundle.
                diagnosticreport = (Bundle) ((ITransactionTyped<Bundle>) client.transaction().withBundle(bundle).encodedJson()).execute();

            }
            IParser jsonParser = FHIRManager.getCtx().newJsonParser();
            jsonParser.setPrettyPrint(true);
            String jsonString = jsonParser.encodeResourceToString(diagnosticreport);
            Log.d(FHIRManager.TAG, "getDiagnosticReport : " + jsonString);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return new PHRBundle(diagnosticreport);
    }

    /**
     * Returns 0 before any search, otherwise Bundle.getTotal of the page fetched last.
     */
    public Integer getCount() {
        Integer count = 0;
        if(results != null)
            count = results.getTotal();
        return count;

    }

    /**
     * True only when a page has been fetched and it carries a "next" link.
     */
    public Boolean hasMore() {
        if(results != null && results.getLink("next") != null)
            return true;
        return false;
    }
    /**
     * Failures are printed and swallowed and null is returned, also when called before any search.
     * Without a link in the requested direction no request is made and the current page's entries
     * are returned again.
     */
    public ArrayList<PHRDiagnosticReport> nextPage(Boolean next) {
        ArrayList<PHRDiagnosticReport> diagnosticReportList = null;
        try {
            IGenericClient client = FHIRManager.getClient();
            // Paging forward needs a "next" link, and paging backward accepts "previous" or
            // "prev". Without a matching link, no request is made and results keeps its current
            // page.
            if(next ? results.getLink("next") != null : (results.getLink("previous") != null || results.getLink("prev") != null)) {
                if(next) results = client.loadPage().next(results).execute();
                else results = client.loadPage().previous(results).execute();
            }
            // The list is rebuilt from whichever bundle is now stored, by the same entry walk as
            // getDiagnosticReportList.
            diagnosticReportList = new ArrayList<PHRDiagnosticReport>();
            BaseRuntimeChildDefinition entryElementDefinition = FHIRManager.getCtx().getResourceDefinition(results).getChildByName("entry");
            List<IBase> entries = entryElementDefinition.getAccessor().getValues(results);
            BaseRuntimeChildDefinition resourceElementDefinition = ((BaseRuntimeElementCompositeDefinition<?>)entryElementDefinition.getChildByName("entry")).getChildByName("resource");

            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);

            for(IBase thisEntry : entries){
                List<IBase> resources = resourceElementDefinition.getAccessor().getValues(thisEntry);
                for(IBase resource : resources){
                    if(DiagnosticReport.class.isAssignableFrom(resource.getClass())){
                        DiagnosticReport diagnosticReport = (DiagnosticReport) resource;
                        diagnosticReportList.add(new PHRDiagnosticReport(diagnosticReport));
                        String jsonString = jsonParser.encodeResourceToString((DiagnosticReport) resource);
                        Log.d(FHIRManager.TAG, jsonString);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diagnosticReportList;
    }

    /**
     * POSTs the given report unchanged and logs the server's copy. It returns
     * FHIRUtils.getIdNumber applied to the id of that returned resource, and failures are printed
     * and rethrown.
     */
    public String createDiagnosticReportHuray(DiagnosticReport diagnosticReport) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);
            String jsoStr = jsonParser.encodeResourceToString(diagnosticReport);

            Log.d(FHIRManager.TAG, "create diagnosticReport : " + jsoStr);

            DiagnosticReport copyDiagnosticReport = (DiagnosticReport)(client.create().resource(diagnosticReport).prettyPrint().encodedJson().execute()).getResource();

            String jsonString = jsonParser.encodeResourceToString(copyDiagnosticReport);
            Log.d(FHIRManager.TAG, "result create diagnosticReport : " + jsonString);

            String diagnosticReportId= FHIRUtils.getIdNumber(copyDiagnosticReport.getId());
            Log.d(FHIRManager.TAG, "create diagnosticReportId: " + diagnosticReportId);

            return diagnosticReportId;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Sends the Bundle returned by phrBundle.copy() as a transaction, after logging it as
     * pretty-printed JSON. The response entries are only logged.
     */
    public void createBundleDiagnosticReport(PHRBundle phrBundle) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();
            PHRParser jsonParser = FHIRUtils.getJsonParser();
            jsonParser.setPrettyPrint(true);
            Bundle bundle = phrBundle.copy();
            String jsonString = jsonParser.encodeResourceToString(bundle);
            Log.d(FHIRManager.TAG, "jsonString:"+ jsonString);
            Bundle result = client.transaction().withBundle(bundle).execute();

            Log.d(FHIRManager.TAG, "result entry:" + result.getEntry());

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }


    /**
     * PUTs the report as given, so its own id decides which resource is replaced. The copy the
     * server returns is only logged.
     */
    public void updateDiagnosticReport(DiagnosticReport diagnosticReport) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            IParser jsonParser = FHIRManager.getCtx().newJsonParser().setPrettyPrint(true);

            String jsoStr =  jsonParser.encodeResourceToString(diagnosticReport);
            Log.d(FHIRManager.TAG, "update diagnosticReport : " + jsoStr);

            DiagnosticReport copyDiagnosticReport = (DiagnosticReport)(client.update().resource(diagnosticReport).prettyPrint().encodedJson().execute()).getResource();
            String jsonString = jsonParser.encodeResourceToString(copyDiagnosticReport);
            Log.d(FHIRManager.TAG, "result update diagnosticReport : " + jsonString);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Unlike createBundleDiagnosticReport, this passes the PHRBundle itself to the transaction
     * without calling copy. The response entries are only logged.
     */
    public void updateBundleDiagnosticReport(PHRBundle phrBundle) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();
            PHRParser jsonParser = FHIRUtils.getJsonParser();
            jsonParser.setPrettyPrint(true);
            String jsoStr = jsonParser.encodeResourceToString(phrBundle);
            Log.d(FHIRManager.TAG, "jsonString:"+ jsoStr);

            Bundle result = client.transaction().withBundle(phrBundle).execute();

            Log.d(FHIRManager.TAG, "result entry:" + result.getEntry());

        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }


    /**
     * Deletes DiagnosticReport/<id>, taking the id from the wrapper's getId. The outcome is not
     * inspected, and failures are printed and rethrown.
     */
    public void deleteDiagnosticReport(PHRDiagnosticReport phrDiagnosticReport) throws Exception {
        try {
            IGenericClient client = FHIRManager.getClient();

            IBaseOperationOutcome diagnosticReportOutcome = client.delete().resourceById(new IdDt("DiagnosticReport", phrDiagnosticReport.getId())).execute().getOperationOutcome();

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void deleteBundleDiagnosticReport(PHRBundle phrBundle) throws Exception {

    }


}
