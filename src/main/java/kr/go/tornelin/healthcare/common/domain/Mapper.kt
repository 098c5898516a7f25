package kr.go.tornelin.healthcare.common.domain

import retrofit2.HttpException
import retrofit2.Response

/** The reply's body; an error status or an empty body throws HttpException. */
fun <T> Response<T>.mapper(): T = body().takeIf { isSuccessful } ?: throw HttpException(this)

data class CommonCodeObject(val code: Int)

data class InbodyList(val code: Int)

data class InbodyUploadUrlKey(val code: Int)

data class NightPushObject(val code: Int)

data class NotiMessage(val code: Int)
