package kr.go.tornelin.healthcare.v2.core.network

import com.google.gson.Gson
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.core.network.model.ErrorResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service functions return `Result<T>`: a 2xx body becomes success, any other status becomes
 * ApiException(status, error body). An error body that is not ErrorResponse JSON, and I/O errors,
 * stay plain failures.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call, bodyType == Unit::class.java)
        }
    }

    private class ResultCall(private val delegate: Call<Any>, private val isUnit: Boolean) : Call<Result<Any>> {
        override fun enqueue(callback: Callback<Result<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun execute(): Response<Result<Any>> = Response.success(
            try { toResult(delegate.execute()) } catch (t: Throwable) { Result.failure(t) }
        )

        private fun toResult(response: Response<Any>): Result<Any> {
            if (response.isSuccessful) {
                val body = response.body() ?: if (isUnit) Unit else null
                return if (body != null) Result.success(body) else Result.failure(HttpException(response))
            }
            val error = runCatching {
                Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            return Result.failure(if (error != null) ApiException(response.code(), error) else HttpException(response))
        }

        override fun clone(): Call<Result<Any>> = ResultCall(delegate.clone(), isUnit)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}

/**
 * [service] for suspend functions that return Result. When the answer is in before the caller has suspended, Retrofit
 * returns that Result boxed at once, but Kotlin reads a Result returned without suspending as unboxed (a
 * ClassCastException at its first use), so it is unboxed here.
 */
fun <T> Retrofit.createForResult(service: Class<T>): T {
    val target = create(service)
    return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
        val out = try { method.invoke(target, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        if (out?.javaClass == Result::class.java) unboxResult.invoke(out) else out
    })
}

private val unboxResult = Result::class.java.getMethod("unbox-impl")
