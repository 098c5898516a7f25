package kr.go.tornelin.healthcare.v2.core.network.intercepter

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * HTTP Method Override 인터셉터
 * PUT과 DELETE 요청을 POST 요청으로 변환하고 원래 메서드를 헤더에 추가합니다
 */
class HttpMethodOverrideInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val method = request.method
        when (method) {
            "PUT", "DELETE" -> {
                // PUT and DELETE are sent as POST, with the original verb in the ndg-http-method
                // header. A bodyless DELETE gets an empty body because POST needs one. Other
                // methods pass through unchanged.
                request = request.newBuilder()
                    .method("POST", request.body ?: createDefaultRequest())
                    .header("ndg-http-method", method)
                    .build()
            }
        }
        return chain.proceed(request)
    }

    /**
     * 요청 본문이 없을 경우 기본 요청 본문을 생성하는 함수
     * POST 요청으로 변환할 때 본문이 필요함
     *
     * @return RequestBody - 빈 요청 본문
     */
    private fun createDefaultRequest(): RequestBody {
        return ByteArray(0).toRequestBody(null, 0, 0)
    }
}
