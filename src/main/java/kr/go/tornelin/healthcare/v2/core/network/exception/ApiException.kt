/*
 * Exception that carries an HTTP status code with its parsed error body.
 */
package kr.go.tornelin.healthcare.v2.core.network.exception

import kr.go.tornelin.healthcare.v2.core.network.model.ErrorResponse

class ApiException(
    val code: Int,
    val errorResponse: ErrorResponse
) : Exception()
