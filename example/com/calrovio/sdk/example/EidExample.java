/*
 * Uses the SDK as a caller would, against the running stand-in of stubs/ (see README): a
 * real-name authentication, sync and async, and a signature verification.
 */
package com.calrovio.sdk.example;

import com.calrovio.sdk.EidService;
import com.calrovio.sdk.constants.EidHmac;
import com.calrovio.sdk.constants.EidType;
import com.calrovio.sdk.pojo.request.HMACRealNameParam;
import com.calrovio.sdk.pojo.request.HMACSignVerifyParam;
import com.calrovio.sdk.pojo.request.base.HMACParameters;
import com.calrovio.sdk.pojo.request.base.RealName;
import com.calrovio.sdk.pojo.result.CommonResult;

/**
 * Calls each SDK method against the service address in Config, since none of these requests
 * carries its own address settings, so a server must already be listening there.
 */
public final class EidExample {

    public static void main(String[] args) {
        // EidType.ID_CARD is stored in RealName as its code string, not as the enum.
        RealName realName = new RealName("张三", "110101199003078888", EidType.ID_CARD);
        HMACParameters hmac = new HMACParameters("0001", "text to sign", "eid sign of the text", EidHmac.SM3);

        // The synchronous call waits for the reply and returns it as a CommonResult, including the
        // decrypted user_info.
        CommonResult realNameResult = EidService.HMACRealName(new HMACRealNameParam(hmac, realName));
        System.out.println("HMACRealName: result " + realNameResult.getResult() + "/" + realNameResult.getResultDetail()
                + ", biz_sequence_id " + realNameResult.getBizSequenceId() + ", user_info " + realNameResult.getUserInfo());

        // The asynchronous call returns only a boolean. The tests expect false when the app key is
        // refused or no server listens.
        boolean taken = EidService.HMACRealNameAsyn(new HMACRealNameParam(hmac, realName));
        System.out.println("HMACRealNameAsyn: taken " + taken);

        // The same HMACParameters object is reused for the signature check.
        CommonResult verifyResult = EidService.HMACSignVerify(new HMACSignVerifyParam(hmac));
        System.out.println("HMACSignVerify: result " + verifyResult.getResult() + "/" + verifyResult.getResultDetail()
                + ", biz_sequence_id " + verifyResult.getBizSequenceId());
    }
}
