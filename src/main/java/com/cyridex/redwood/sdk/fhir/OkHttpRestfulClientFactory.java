/*
 * Lets HAPI's generic FHIR client send its requests through OkHttp. The factory lazily builds one
 * OkHttpClient from its connect and socket timeouts and hands it to every Client it creates. HAPI
 * asks a Client for an IHttpRequest, and Client turns the request type and URL into an HttpRequest
 * holding an OkHttp body. HttpRequest.execute then assembles and runs the OkHttp call and wraps
 * the result in HttpResponse. Timeouts are read only when the shared client is built, so clients
 * made before a resetHttpClient keep the old settings.
 */
package com.cyridex.redwood.sdk.fhir;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.rest.api.Constants;
import ca.uhn.fhir.rest.api.RequestTypeEnum;
import ca.uhn.fhir.rest.client.api.Header;
import ca.uhn.fhir.rest.client.api.IHttpClient;
import ca.uhn.fhir.rest.client.api.IHttpRequest;
import ca.uhn.fhir.rest.client.api.IHttpResponse;
import ca.uhn.fhir.rest.client.api.UrlSourceEnum;
import ca.uhn.fhir.rest.client.apache.BaseHttpClient;
import ca.uhn.fhir.rest.client.impl.BaseHttpResponse;
import ca.uhn.fhir.rest.client.impl.RestfulClientFactory;
import ca.uhn.fhir.util.StopWatch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HAPI's generic client over OkHttp. HAPI's default transport is Apache HttpClient 4.5, whose
 * classes clash with the old org.apache.http classes that Android runtimes carry.
 */
public class OkHttpRestfulClientFactory extends RestfulClientFactory {

    /**
     * Shared by every Client made while it is set; null means the next okHttp() call builds a new
     * one.
     */
    private OkHttpClient okHttpClient;

    public OkHttpRestfulClientFactory(FhirContext context) {
        super(context);
    }

    /**
     * Synchronized with resetHttpClient and setHttpClient, so concurrent callers get one instance
     * and never build two. Timeouts are taken in milliseconds from the factory's getters, and the
     * socket timeout covers both reads and writes: a socket timeout of 10000 gives 10 s for each.
     */
    private synchronized OkHttpClient okHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(getSocketTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return okHttpClient;
    }

    @Override
    protected IHttpClient getHttpClient(String serverBase) {
        // Passes no if-none-exist data, request type or extra headers; the null request type later
        // becomes GET.
        return new Client(okHttp(), new StringBuilder(serverBase), null, null, null, null);
    }

    @Override
    public IHttpClient getHttpClient(StringBuilder url, Map<String, List<String>> ifNoneExistParams,
                                     String ifNoneExistString, RequestTypeEnum requestType, List<Header> headers) {
        // Each call gets a fresh Client but the same OkHttpClient, so all clients share its
        // connection pool.
        return new Client(okHttp(), url, ifNoneExistParams, ifNoneExistString, requestType, headers);
    }

    @Override
    protected synchronized void resetHttpClient() {
        // Clients created earlier keep the old OkHttpClient; only later getHttpClient calls see
        // one rebuilt with the current timeouts.
        okHttpClient = null;
    }

    @Override
    public synchronized void setHttpClient(Object httpClient) {
        // Anything other than an OkHttpClient fails here with ClassCastException, and null falls
        // back to a lazily built client. A supplied client keeps its own timeouts and proxy,
        // because okHttp() builds only when the field is null.
        okHttpClient = (OkHttpClient) httpClient;
    }

    @Override
    public void setProxy(String host, Integer port) {
        // Proxy settings live on the OkHttpClient itself, so this factory offers no way to change
        // them.
        throw new UnsupportedOperationException("set a proxy on the OkHttpClient given to setHttpClient");
    }

    /**
     * Binds HAPI's per-request URL, if-none-exist data, request type and headers, all kept by
     * BaseHttpClient, to the shared OkHttpClient. Each createHttpRequest overload decides only how
     * the body is built.
     */
    private static class Client extends BaseHttpClient {
        private final OkHttpClient okHttpClient;

        Client(OkHttpClient okHttpClient, StringBuilder url, Map<String, List<String>> ifNoneExistParams,
               String ifNoneExistString, RequestTypeEnum requestType, List<Header> headers) {
            super(url, ifNoneExistParams, ifNoneExistString, requestType, headers);
            this.okHttpClient = okHttpClient;
        }

        private IHttpRequest request(RequestBody body) {
            // The URL is read now, so later edits to the StringBuilder do not reach this request;
            // the verb is the enum name, such as POST or PUT.
            String verb = myRequestType == null ? "GET" : myRequestType.name();
            return new HttpRequest(okHttpClient, myUrl.toString(), verb, body);
        }

        @Override
        protected IHttpRequest createHttpRequest() {
            return request(null);
        }

        @Override
        protected IHttpRequest createHttpRequest(byte[] content) {
            // The body carries no media type; execute attaches one if HAPI adds a Content-Type
            // header.
            return request(RequestBody.create(content));
        }

        @Override
        protected IHttpRequest createHttpRequest(Map<String, List<String>> params) {
            FormBody.Builder form = new FormBody.Builder();
            // A name with several values becomes repeated fields, so {_id=[a,b]} gives
            // _id=a&_id=b. The form body brings its own form-encoded media type, so execute leaves
            // it unchanged.
            params.forEach((name, values) -> values.forEach(v -> form.add(name, v)));
            return request(form.build());
        }

        @Override
        protected IHttpRequest createHttpRequest(String contents) {
            // Encoded as UTF-8 with no media type yet, like the byte-array body.
            return request(RequestBody.create(contents.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * Collects the headers HAPI adds, then builds and runs one OkHttp call in execute; setUri can
     * still change the target before execute.
     */
    private static class HttpRequest implements IHttpRequest {
        private final OkHttpClient okHttpClient;
        private final String verb;
        private final RequestBody body;
        /**
         * Multi-valued: addHeader appends, so a repeated name is sent once for each value.
         */
        private final Map<String, List<String>> headers = new HashMap<>();
        private String uri;
        private UrlSourceEnum urlSource;

        HttpRequest(OkHttpClient okHttpClient, String uri, String verb, RequestBody body) {
            this.okHttpClient = okHttpClient;
            this.uri = uri;
            this.verb = verb;
            this.body = body;
        }

        @Override
        public void addHeader(String name, String value) {
            headers.computeIfAbsent(name, n -> new java.util.ArrayList<>()).add(value);
        }

        @Override
        public IHttpResponse execute() throws IOException {
            // Timing starts here; HttpResponse reports the elapsed time from this watch.
            StopWatch stopWatch = new StopWatch();
            Request.Builder builder = new Request.Builder().url(uri);
            headers.forEach((name, values) -> values.forEach(v -> builder.addHeader(name, v)));
            List<String> type = headers.get(Constants.HEADER_CONTENT_TYPE);
            RequestBody sent = body;
            // OkHttp refuses a null body for verbs such as POST, PUT and PATCH, so those get an
            // empty body; GET and DELETE are sent without one.
            if (sent == null && !verb.equals("GET") && !verb.equals("DELETE")) sent = RequestBody.create(new byte[0]);
            // Uses only the first Content-Type value, and only when the body has no media type of
            // its own; the body is read out to bytes and rebuilt with that type. A malformed
            // header value makes MediaType.get throw.
            if (sent != null && type != null && sent.contentType() == null) {
                sent = RequestBody.create(bytes(sent), MediaType.get(type.get(0)));
            }
            // Blocks on the calling thread; the response must be closed to release its connection.
            return new HttpResponse(okHttpClient.newCall(builder.method(verb, sent).build()).execute(), stopWatch);
        }

        /**
         * Serializes a body into an in-memory buffer; the byte and form bodies built here can be
         * written more than once.
         */
        private static byte[] bytes(RequestBody body) throws IOException {
            okio.Buffer buffer = new okio.Buffer();
            body.writeTo(buffer);
            return buffer.readByteArray();
        }

        @Override
        public Map<String, List<String>> getAllHeaders() {
            // Returns the live map, so changes a caller makes alter what execute sends.
            return headers;
        }

        @Override
        public String getRequestBodyFromStream() throws IOException {
            // Decodes the body as UTF-8 whatever its media type. The empty body that execute adds
            // for POST-like verbs is not seen here, so a request with no body gives null.
            return body == null ? null : new String(bytes(body), StandardCharsets.UTF_8);
        }

        @Override
        public String getUri() {
            return uri;
        }

        @Override
        public void setUri(String uri) {
            this.uri = uri;
        }

        @Override
        public String getHttpVerbName() {
            return verb;
        }

        @Override
        public void removeHeaders(String name) {
            headers.remove(name);
        }

        @Override
        public UrlSourceEnum getUrlSource() {
            return urlSource;
        }

        @Override
        public void setUrlSource(UrlSourceEnum urlSource) {
            this.urlSource = urlSource;
        }
    }

    /**
     * Wraps an OkHttp Response. The body stream can be read only once unless bufferEntity has
     * copied it into memory.
     */
    private static class HttpResponse extends BaseHttpResponse {
        private final Response response;
        private byte[] buffered;

        HttpResponse(Response response, StopWatch stopWatch) {
            super(stopWatch);
            this.response = response;
        }

        @Override
        public void bufferEntity() throws IOException {
            // Reads the whole body once and keeps it, which consumes and closes OkHttp's body;
            // later calls do nothing.
            if (buffered == null && response.body() != null) buffered = response.body().bytes();
        }

        @Override
        public void close() {
            response.close();
        }

        @Override
        public Reader createReader() throws IOException {
            // Always decodes as UTF-8 and ignores any charset in the content type.
            InputStream in = readEntity();
            return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_8);
        }

        @Override
        public Map<String, List<String>> getAllHeaders() {
            // OkHttp lower-cases the header names in this map.
            return response.headers().toMultimap();
        }

        @Override
        public List<String> getHeaders(String name) {
            // OkHttp matches the name case-insensitively and returns an empty list when the header
            // is absent.
            return response.headers(name);
        }

        @Override
        public String getMimeType() {
            MediaType type = response.body() == null ? null : response.body().contentType();
            // Drops parameters, so application/fhir+json; charset=utf-8 gives
            // application/fhir+json.
            return type == null ? null : type.type() + "/" + type.subtype();
        }

        @Override
        public Object getResponse() {
            // The raw OkHttp Response, for callers that need more than this wrapper exposes.
            return response;
        }

        @Override
        public int getStatus() {
            return response.code();
        }

        @Override
        public String getStatusInfo() {
            return response.message();
        }

        @Override
        public InputStream readEntity() throws IOException {
            // After buffering, each call gets a fresh stream over the same bytes, so the entity
            // can be read again.
            if (buffered != null) return new java.io.ByteArrayInputStream(buffered);
            return response.body() == null ? null : response.body().byteStream();
        }
    }
}
