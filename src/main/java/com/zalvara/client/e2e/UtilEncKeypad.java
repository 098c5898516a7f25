/*
 * Encrypts input text into a CMS EnvelopedData for a given certificate and stores either the
 * result or an error message on the instance. encData decodes and checks the certificate, checks
 * the input, builds the envelope and encodes it as Base64 or hex, and it returns a status code.
 * getEncData and getError then read the stored outcome. main is a console demo: it encrypts a
 * sample order id and, separately, opens a fixed Base64 envelope with a private key read from
 * disk.
 */
package com.zalvara.client.e2e;

import com.normerio.hsjpki.toolkit.HSJRFC3852;
import com.normerio.hsjpki.toolkit.HSJUtil;
import com.aldetor.servertoolkit.HSJProvider;

/*
키패드 입력 시 데이터 암호화 모듈
*/
public class UtilEncKeypad {
    /**
     * Holds the last successful result. A failing encData call does not clear it, so read it only
     * after a 0 return.
     */
    private String encryptedData;
    private String errorMessage;

    public UtilEncKeypad() {
        this.encryptedData = "";
        this.errorMessage = "";
    }

    public static void main(String[] args) {

        System.out.println("hi");

// 01. 연동모듈 Decode 샘플코드 -----------------------------------------------------------------------------------------------------------------

        try {
            // The provider is installed from a license file before any of the PKI calls below.
            HSJProvider.installProvider("/Users/example/Downloads/HSJPKI_TestSystem_0.0.0.0.lic");
            // 복호화용 인증서, 개인키 Read
            String pathSignCert = "/Volumes/WORK/PROJECT/SampleVendor/SampleClient/SERVER/KeyPadDec/WebContent/WEB-INF/keydec_conf/signCert.der";
            String pathSignPri = "/Volumes/WORK/PROJECT/SampleVendor/SampleClient/SERVER/KeyPadDec/WebContent/WEB-INF/keydec_conf/signPri.key";
            String pathSignPin = "a1111111";
            byte[] decodeSignCert = HSJUtil.readFile(pathSignCert);
            byte[] decodeSignPri = HSJUtil.readFile(pathSignPri);

            String strDER = HSJUtil.bin2str(decodeSignCert);
            String orderId = "12345678901234567890ABCDEFGZ";
            String encData = "";

            UtilEncKeypad u = new UtilEncKeypad();
            // encodeMode 1 asks for Base64 output, and the two reserved arguments are ignored.
            int ret = u.encData(orderId, strDER, 1, 1, 1);

            if (ret == 0) {
                encData = u.getEncData();
                System.out.println("ENC(" + encData.length() + ")=[" + encData + "]");
            } else {
                System.out.println("ERROR:" + u.getError());
                return;
            }
            byte[] pkcs7EncryptedData;
            // The envelope opened here is this fixed constant, not the one encData has just
            // produced.
            pkcs7EncryptedData = HSJUtil.decodeB64("MIIB0QYJKoZIhvcNAQcDoIIBwjCCAb4CAQAxggF6MIIBdgIBADBeMFcxCzAJBgNVBAYTAmtyMRAwDgYDVQQKDAd5ZXNzaWduMRUwEwYDVQQLDAxBY2NyZWRpdGVkQ0ExHzAdBgNVBAMMFnllc3NpZ25DQS1UZXN0IENsYXNzIDECAz3McTANBgkqhkiG9w0BAQEFAASCAQApO6wc1wPGeTCsZk2eUwED8zVyh/HRwIWBmEuIex86nuLo6K4XRUDmXupx3/3VPjORCn57o2mDuXgi9cedzaW6EYBBylyqdeO4Vxusd7YG7EjJLXqN7DW0dSzjI8MjH0w8d9uveQCECeErFei1WkPUGgiQLMzcXVgMaBfhEkJPjl7t2qCFQMRr3JYaXnTav28sJIb9Fxn/VBMQHLmJgFmx4CGuIzOEjmlGkl3DjS9SDuaulsbLbHezKj2aQIPeHZ4ESBDXOtMJ0hHKqvKHTF1BtvYz5MgMkXN+tDjSc0/tm53w5ND2QAUY2HTuAwKjU4TIMQ4x/ALRCBuvFQUA6QvhMDsGCSqGSIb3DQEHATAcBggqgxqMmkQBBAQQmEoOIckQbjmIXRuGtvDSf4AQllJp9e2YGYievvX4eCP0Zg=="); // 암호화데이터 Base64  Decode
            HSJRFC3852 rfc3852 = new HSJRFC3852();

            // Opens the envelope with the private key and its pin, after which getContent returns
            // the decrypted bytes.
            rfc3852.verify(pkcs7EncryptedData, decodeSignPri, pathSignPin);
            String strContent;
            strContent = new String(rfc3852.getContent()); // EnvelopedData  Decoded  String
            System.out.println("strContent=[" + strContent + "]");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 입력된 원문데이터를 초기화 서명인증서로 암호화(EnvelopedData) 처리
     *
     * @param data       원문데이터
     * @param cert       초기화 서명인증서 (HEX DER 또는 BASE64)
     * @param reserved1  미사용
     * @param encodeMode 결과 인코딩 (1 : BASE64, 그 외 : HEX)
     * @param reserved2  미사용
     * @return 0 처리성공 1 인증서 디코딩 오류 2 유효하지 않은 인증서 3 원문데이터 없음 4 암호화 오류 5 인코딩 오류
     */
    public int encData(String data, String cert, int reserved1, int encodeMode, int reserved2) {
        // Only the error text is reset on each call.
        errorMessage = "";

        byte[] decodeSignCert;
        try {
            // A DER certificate begins with byte 0x30, so its hex text begins with "30" while its
            // Base64 text begins with "MI". This prefix picks the decoder.
            if (cert.startsWith("30")) {
                decodeSignCert = HSJUtil.str2bin(cert);
            } else {
                decodeSignCert = HSJUtil.decodeB64(cert); // 초기화 서명인증서 Decode (HEX DER / BASE64)
            }
        } catch (Exception e) {
            this.errorMessage = "키패드 입력 정보 암호화 중 오류입니다.(KEYPAD001)";
            return 1;
        }

        // Any certificate under 1000 bytes is rejected with code 2. The certificate is checked
        // before the data, so a bad certificate with empty data returns 1 or 2, not 3.
        if ((decodeSignCert == null) || (decodeSignCert.length < 1000)) {
            this.errorMessage = "키패드 입력 정보 암호화 중 오류입니다.(KEYPAD002)";
            return 2;
        }

        if ((data == null) || (data.length() < 1)) {
            this.errorMessage = "키패드 입력 정보 암호화 중 오류입니다.(KEYPAD003)";
            return 3;
        }

        HSJRFC3852 rfc3852 = new HSJRFC3852();
        byte[] encVal;
        try {
            // getBytes uses the platform default charset, so non-ASCII input can give different
            // bytes on different systems.
            encVal = rfc3852.genEnvelopedData(decodeSignCert, data.getBytes(), 0);
        } catch (Exception encex) {
            System.out.println("NEO_KEY004:ERR:" + encex.toString());
            this.errorMessage = "키패드 입력 정보 암호화 중 오류입니다.(KEYPAD004)";
            return 4;
        }

        try {
            // Any mode other than 1, including 0 or a negative value, gives hex text from bin2str.
            if (encodeMode == 1) {
                this.encryptedData = HSJUtil.encodeB64(encVal);
            } else {
                this.encryptedData = HSJUtil.bin2str(encVal);
            }
        } catch (Exception e) {
            this.errorMessage = "키패드 입력 정보 암호화 중 오류입니다.(KEYPAD005)";
            return 5;
        }

        return 0;
    }

    public String getEncData() {
        return this.encryptedData;
    }

    public String getError() {
        return this.errorMessage;
    }

}
