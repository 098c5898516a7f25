/*
 * Models list rows: a Notice with title and content text, or a Footer row with no data.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import kr.go.tornelin.healthcare.v2.core.common.StringValue

sealed class MessageNotReceiveViewHolderType {
    data class Notice(val title: StringValue, val content: StringValue) : MessageNotReceiveViewHolderType()
    object Footer : MessageNotReceiveViewHolderType()
}
