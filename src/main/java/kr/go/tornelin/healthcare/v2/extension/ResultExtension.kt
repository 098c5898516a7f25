/*
 * Helpers for Kotlin Result. mapResult turns a Retrofit Response into its body or an ApiException.
 * foldCatching runs side-effect callbacks and passes the Result through.
 */
package kr.go.tornelin.healthcare.v2.extension

import com.google.gson.Gson
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.core.network.model.ErrorResponse
import retrofit2.Response

/**
 * Retrofit2의 Response를 처리하기 위한 function
 */
inline fun <T> Result<Response<T>>.mapResult(): Result<T?> {
    // A 2xx status returns the body, which may be null, straight out of mapResult. A non-2xx
    // status throws ApiException, carrying the parsed error body, inside runCatching, so it
    // becomes a failure; a parse error becomes a failure in the same way.
    return if (isSuccess) runCatching {
        val response = getOrThrow()

        if (response.isSuccessful) {
            return Result.success(response.body())
        }

        throw ApiException(
            code = response.code(),
            errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)!!
        )
    }
    else Result.failure(exceptionOrNull()!!)
}

/**
 * Result<T> 리턴 시 사용하기 유리한 function
 */
inline fun <T> Result<T>.foldCatching(
    onSuccess: (value: T) -> Unit = { },
    onFailure: (exception: Throwable) -> Unit = { }
): Result<T> {
    // Both callbacks run inside runCatching, so an exception thrown by either one becomes the
    // returned failure. Otherwise the original value or exception is returned again.
    return runCatching {
        if (isFailure) {
            val throwable = exceptionOrNull()!!
            onFailure(throwable)

            throw throwable
        }
        else onSuccess(getOrThrow())

        getOrThrow()
    }
}
