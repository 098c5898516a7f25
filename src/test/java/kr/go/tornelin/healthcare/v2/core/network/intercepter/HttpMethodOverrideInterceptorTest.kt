/*
 * Sends each request through an OkHttpClient whose interceptor chain ends in a capturing
 * interceptor that answers 200 without any network. This shows the request as it leaves
 * HttpMethodOverrideInterceptor: PUT and DELETE go out as POST with the original verb in
 * "ndg-http-method", and GET passes unchanged.
 */
package kr.go.tornelin.healthcare.v2.core.network.intercepter

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HttpMethodOverrideInterceptorTest {
    private fun send(request: Request): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpMethodOverrideInterceptor())
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                // The capturing interceptor returns a response itself, so chain.proceed is never
                // called and no connection is made.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody(null)).build()
            }).build()
        // The response is closed so the empty body is released.
        client.newCall(request).execute().close()
        // Interceptors run synchronously inside execute, so seen is set by this point.
        return seen!!
    }

    @Test
    fun putAndBodylessDeleteGoOutAsPostWithTheOriginalVerb() {
        val put = send(Request.Builder().url("http://127.0.0.1/v1/steps").put("{}".toRequestBody(null)).build())
        assertEquals("POST", put.method)
        assertEquals("PUT", put.header("ndg-http-method"))
        // The "{}" body, two bytes, survives the change of method.
        assertEquals(2L, put.body!!.contentLength())

        // A DELETE without a body is still sent as POST.
        val delete = send(Request.Builder().url("http://127.0.0.1/v1/users/me").delete().build())
        assertEquals("POST", delete.method)
        assertEquals("DELETE", delete.header("ndg-http-method"))
    }

    @Test
    fun getPassesUnchanged() {
        val get = send(Request.Builder().url("http://127.0.0.1/v1/point").build())
        assertEquals("GET", get.method)
        assertNull(get.header("ndg-http-method"))
    }
}
