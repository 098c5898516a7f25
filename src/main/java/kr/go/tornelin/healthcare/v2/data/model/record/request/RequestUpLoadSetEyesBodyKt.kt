/*
 * Converts UploadEyesBodyInput into RequestUpLoadSetEyesBody, sending its keys as attachmentKeys;
 * JvmName sets the Java-facing class name.
 */
@file:JvmName("RequestUpLoadSetEyesBodyKt")

package kr.go.tornelin.healthcare.v2.data.model.record.request

import kr.go.tornelin.healthcare.v2.domain.model.record.request.UploadEyesBodyInput

fun UploadEyesBodyInput.toRequestUpLoadSetEyesBody(): RequestUpLoadSetEyesBody{
    return RequestUpLoadSetEyesBody(date, keys)
}
