/*
 * Holds the fixed content of the help list: four Notice rows, each a title and content string
 * resource, followed by one Footer. The bottom sheet submits this list to the adapter, which gives
 * Notice entries view type 0 and the Footer view type 1. The order here is the display order.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

object MessageNotReceivedNoticesConfig {
    /**
     * Built when the object is first accessed and then shared by every sheet instance.
     */
    val messageNotReceivedNotices: List<MessageNotReceiveViewHolderType> = listOf(
        MessageNotReceiveViewHolderType.Notice(
            title = StringValue.StringResource(R.string.cert_notice_spam_title),
            content = StringValue.StringResource(R.string.cert_notice_spam_content)
        ),
        MessageNotReceiveViewHolderType.Notice(
            title = StringValue.StringResource(R.string.cert_notice_overseas_title),
            content = StringValue.StringResource(R.string.cert_notice_overseas_content)
        ),
        MessageNotReceiveViewHolderType.Notice(
            title = StringValue.StringResource(R.string.cert_notice_phone_name_title),
            content = StringValue.StringResource(R.string.cert_notice_phone_name_content)
        ),
        MessageNotReceiveViewHolderType.Notice(
            title = StringValue.StringResource(R.string.cert_notice_want_info_title),
            content = StringValue.StringResource(R.string.cert_notice_want_info_content)
        ),
        MessageNotReceiveViewHolderType.Footer,
    )
}
