/*
 * Builds and parses the client side of a certificate roaming exchange, where every message is an
 * ASN.1 list written or read through UtilPlainText. For a download, makeDownloadInit must run
 * first: it keeps a random 20-byte session nonce, which parseResponaseDownload later mixes with
 * the server's nonce to derive the SEED key that decrypts the certificate and key. For an upload,
 * makeUploadInit stores the hashed ID and the code. makeRequestUpload then packs them, encrypts
 * them under a fresh SEED key and wraps that key with the server certificate passed in, and
 * parseResponseUpload checks the server's answer. Every failure is printed to standard output and
 * rethrown as a new Exception that carries the original text.
 */
package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.common.util.RandomUtil;
import com.normerio.hsjpki.crypto.provider.md.SHA1;
import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.process.UtilCipher;
import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.toolkit.HSJUtil;

public class MakeRoamingMessage {
    /**
     * Set by makeDownloadInit and stays null until then, so parsing a download response before
     * that call fails when the key is derived.
     */
    private byte[] sessionNonce = null;
    /**
     * Stays -1 until parseResponaseDownload reads the server's code, where 0 means success.
     */
    private int resultCode = -1;
    /**
     * The cert and key fields are filled only when a download response carries result code 0, and
     * stay null otherwise.
     */
    private byte[] cert = null;
    private byte[] key = null;
    private String errorMsg = null;
    /**
     * Base64 of the SHA-1 of the ID given to makeUploadInit; it is sent as the first field of the
     * upload payload.
     */
    private String authId = null;
    /**
     * Holds the authCode argument of makeUploadInit and is sent as the second payload field.
     */
    private String userId = null;

    public byte[] getCert() {
        return this.cert;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public byte[] getKey() {
        return this.key;
    }

    public int getResult() {
        return this.resultCode;
    }

    public byte[] makeDownloadInit(String userID) throws Exception {
        UtilPlainText info = new UtilPlainText();

        try {
            // getBytes uses the platform default charset, so the digest of a non-ASCII ID depends
            // on the JVM's encoding.
            byte[] bySHA1 = new SHA1().digest(userID.getBytes());
            // The nonce is kept on the instance because the response key is derived from it;
            // calling this again replaces it, so a response to an earlier request can no longer be
            // decrypted.
            this.sessionNonce = RandomUtil.getRandomBytes(20);
            info.add(HSJUtil.encodeB64(bySHA1));
            info.add(this.sessionNonce);
            // Two-element list: the Base64 ID hash, then the raw nonce.
            return info.toASN1Object().getBuffer();
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.makeDownloadInit Error  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.makeDownloadInit Exception  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        }
    }

    public byte[] makeRequestUpload(byte[] bySigningCert, byte[] bySigData, byte[] byServerCert) throws Exception {
        UtilPlainText payload = new UtilPlainText();
        UtilPlainText request = new UtilPlainText();

        try {
            payload.add(this.authId);
            payload.add(this.userId);
            payload.add(bySigningCert);
            payload.add(bySigData);
            // The payload order is authId, userId, signing cert, signature data, and the receiver
            // must read the fields in that order.
            byte[] byTemp = payload.toASN1Object().getBuffer();
            // One 32-byte random value supplies both halves: bytes 0–15 become the SEED key and
            // bytes 16–31 the IV. Encrypting all 32 bytes with the server certificate therefore
            // hands over both.
            byte[] seedkey = RandomUtil.getRandomBytes(32);
            byte[] recKey = new byte[16];
            byte[] recvIV = new byte[16];
            System.arraycopy(seedkey, 0, recKey, 0, 16);
            System.arraycopy(seedkey, 16, recvIV, 0, 16);
            UtilCipher seed = new UtilCipher();
            seed.setInfo("SEED", "CBC", "PKCS5PADDING", recKey, recvIV);
            byte[] byEnc = seed.encryptByte2Byte(byTemp);
            UtilCert usercert = new UtilCert();
            // The exception thrown here is caught by the catch below and rewrapped, so callers see
            // the generic message with this text appended.
            if (!usercert.parseCertData(byServerCert)) {
                System.out.println("ERROR : 서버 인증서 파싱 오류");
                throw new Exception("서버 인증서 파싱 오류입니다.");
            } else {
                byte[] clientTotalNonce = usercert.encryptWithCert(seedkey);
                // Request order: the certificate-encrypted seed first, then the SEED ciphertext.
                request.add(clientTotalNonce);
                request.add(byEnc);
                return request.toASN1Object().getBuffer();
            }
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.makeRequestUpload Error  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.makeRequestUpload Exception  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        }
    }

    public byte[] makeUploadInit(String userId, String authCode) throws Exception {
        UtilPlainText info = new UtilPlainText();

        try {
            this.authId = HSJUtil.encodeB64(new SHA1().digest(userId.getBytes()));
            this.userId = authCode;
            // A 20-byte SHA-1 digest in standard Base64 is 28 characters, so this branch fires
            // only if hashing or encoding yields something shorter.
            if (this.authId.length() < 20) {
                System.out.println("ERROR : 서버에 전송할 AuthID 생성 중 Crypto Error:size=" + this.authId.length());
                throw new Exception("서버에 전송할 AuthID 생성 중 Crypto Error. AUTHID size=" + this.authId.length());
            } else {
                // The init message carries only this fixed command; the stored ID values are used
                // later by makeRequestUpload.
                info.add("GETCERT");
                return info.toASN1Object().getBuffer();
            }
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.makeUploadInit Error  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.makeUploadInit Exception  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        }
    }

    public int parseResponaseDownload(byte[] byMsg, byte[] byMsgSNonce) throws Exception {
        UtilPlainText in = new UtilPlainText();

        byte[] byKeyCert;
        try {
            // Element 0 is the integer result code. Element 1 holds bytes: the ciphertext on
            // success, error text otherwise.
            in.fromASN1Object(new ByteArray(byMsg));
            this.resultCode = in.getInt(0);
            byKeyCert = in.getBytes(1);
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.parseResponaseDownload Error  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.parseResponaseDownload Exception  :::" + e.toString());
            throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
        }

        if (this.resultCode != 0) {
            // On a non-zero code, element 1 becomes errorMsg in the default charset, cert and key
            // are left as they were, and the code is returned rather than thrown.
            this.errorMsg = new String(byKeyCert);
        } else {
            byte[] byKeyCertPlain;
            try {
                // SEED key and IV are derived from the server nonce and the session nonce
                SHA1 sha1 = new SHA1();
                // The key input is the first 8 bytes of the server nonce followed by the 20-byte
                // session nonce, 28 bytes in all. SHA-1 yields 20 bytes, and the first 16 become
                // the key. A server nonce shorter than 8 bytes or a null session nonce makes
                // arraycopy throw, and the exception is rewrapped below.
                byte[] keyInput = new byte[28];
                System.arraycopy(byMsgSNonce, 0, keyInput, 0, 8);
                System.arraycopy(this.sessionNonce, 0, keyInput, 8, 20);
                byte[] keyHash = sha1.digest(keyInput);
                byte[] recKey = new byte[16];
                System.arraycopy(keyHash, 0, recKey, 0, 16);
                // The IV hashes the same two inputs in reverse order (20 session bytes, then 8
                // server bytes), so key and IV differ even though they come from the same
                // material.
                byte[] ivInput = new byte[28];
                System.arraycopy(this.sessionNonce, 0, ivInput, 0, 20);
                System.arraycopy(byMsgSNonce, 0, ivInput, 20, 8);
                byte[] ivHash = sha1.digest(ivInput);
                byte[] vector = new byte[16];
                System.arraycopy(ivHash, 0, vector, 0, 16);
                UtilCipher seed = new UtilCipher();
                seed.setInfo("SEED", "CBC", "PKCS5PADDING", recKey, vector);
                byKeyCertPlain = seed.decryptByte2Byte(byKeyCert);
            } catch (Error e) {
                System.out.println("ERROR : MakeMessage.parseResponaseDownload Error  :::" + e.toString());
                throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
            } catch (Exception e) {
                System.out.println("ERROR : MakeMessage.parseResponaseDownload Exception  :::" + e.toString());
                throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
            }

            // A null result is only logged here, and execution continues to the parse below.
            if (byKeyCertPlain == null) {
                System.out.println("decrypt error. byKeyCert = null");
            } else {
                System.out.println("byKeyCert length=" + byKeyCertPlain.length);
            }

            try {
                // The parser is cleared before reuse so the outer response's elements don't mix
                // with the decrypted list of certificate then key.
                in.clear();
                in.fromASN1Object(new ByteArray(byKeyCertPlain));
                System.out.println("KeyCert count=" + in.count());
                this.cert = in.getBytes(0);
                this.key = in.getBytes(1);
            } catch (Error e) {
                System.out.println("ERROR : MakeMessage.parseResponaseDownload Error  :::" + e.toString());
                throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
            } catch (Exception e) {
                System.out.println("ERROR : MakeMessage.parseResponaseDownload Exception  :::" + e.toString());
                throw new Exception("PlainText 작성중 오류가 발생하였습니다." + e.toString());
            }
        }

        // Returns the same value stored in resultCode, so callers may use either.
        return this.resultCode;
    }

    public void parseResponseUpload(byte[] byMsg) throws Exception {
        UtilPlainText in = new UtilPlainText();

        try {
            in.fromASN1Object(new ByteArray(byMsg));
            // With exactly two elements, element 0 must be non-empty and start with byte 48;
            // otherwise element 1 is taken as the server's error text and thrown.
            if (in.count() == 2) {
                byte[] certSerialNo = in.getBytes(0);
                byte[] codeString = in.getBytes(1);
                if (certSerialNo == null || certSerialNo.length <= 0 || certSerialNo[0] != 48) {
                    String msg = new String(codeString);
                    System.out.println("ERROR : 서버 에러  :::" + msg);
                    throw new Exception("인증서 내보내기 시 서버에서 에러를 전송했습니다.:" + msg);
                }
            } else {
                // Any other count reads element 2 as error text and always throws.
                byte[] strEx = in.getBytes(2);
                String errorMsg = new String(strEx);
                System.out.println("ERROR : 서버에서 에러메시지가 전송되었습니다 :::" + errorMsg);
                throw new Exception("서버에서 에러메시지가 전송되었습니다." + errorMsg);
            }
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.parseServerCert Error  :::" + e.toString());
            throw new Exception("인증서 내보내기 최종 결과 파싱 중 오류가 발생하였습니다.1" + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.parseServerCert Exception  :::" + e.toString());
            throw new Exception("인증서 내보내기 최종 결과 파싱  오류가 발생하였습니다.2" + e.toString());
        }
    }

    public byte[] parseServerCert(byte[] byMsg) throws Exception {
        UtilPlainText in = new UtilPlainText();

        try {
            in.fromASN1Object(new ByteArray(byMsg));
            byte[] serverCert;
            // Only a one-element reply is accepted, and that element is returned as the server
            // certificate; every other count throws.
            if (in.count() != 1) {
                String msg;
                if (in.count() == 2) {
                    serverCert = in.getBytes(2);
                    msg = new String(serverCert);
                    System.out.println("ERROR : 서버에서 에러메시지가 전송되었습니다 :::" + msg);
                    throw new Exception("서버에서 에러메시지가 전송되었습니다." + msg);
                } else {
                    // For example, a three-element reply produces "COUNT=3" in the message.
                    msg = new String("COUNT=" + in.count());
                    System.out.println("ERROR : 수신 메시지 오류 :::" + msg);
                    throw new Exception("수신 메시지 오류:" + msg);
                }
            } else {
                serverCert = in.getBytes(0);
                return serverCert;
            }
        } catch (Error e) {
            System.out.println("ERROR : MakeMessage.parseServerCert Error  :::" + e.toString());
            throw new Exception("서버인증서 파싱 중 오류가 발생하였습니다." + e.toString());
        } catch (Exception e) {
            System.out.println("ERROR : MakeMessage.parseServerCert Exception  :::" + e.toString());
            throw new Exception("서버인증서 파싱 중 오류가 발생하였습니다." + e.toString());
        }
    }
}
