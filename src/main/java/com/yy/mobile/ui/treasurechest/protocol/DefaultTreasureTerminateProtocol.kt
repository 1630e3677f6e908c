/*
 * A protocol message with type range 1 to 100 whose body is a string-to-string map. unString
 * unpacks the received bytes into extendInfo, while toString writes nothing, so the message is
 * only ever decoded.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.IEntProtocol

class DefaultTreasureTerminateProtocol : IEntProtocol {


    /**
     * 扩展信息
     */
    val extendInfo = HashMap<String, String>()

    override fun getMinType(): Uint32 {
        return Uint32(1)
    }

    override fun getMaxType(): Uint32 {
        return Uint32(100)
    }


    override fun toString(bs: ByteString) {
    }

    override fun unString(bs: ByteString) {
        UnmarshalContainer.unmarshalMapStringString(Unpack(bs.bytes), extendInfo)
    }

}
