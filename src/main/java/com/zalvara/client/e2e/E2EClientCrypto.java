/*
 * Thin facade over E2ECryptoEngine. The constructor fetches the engine through getInstance, and
 * every other method forwards its arguments to the engine and passes back its result or exception
 * unchanged. A caller first initializes it with one of the two init overloads. After that it
 * encrypts or decrypts strings, either against the configured server or against a host passed with
 * each call. main is a console demo of that order: it calls init with a long hex certificate
 * string and sample settings, then encrypts one string and prints the result.
 */
package com.zalvara.client.e2e;

import com.normerio.hsjpki.process.E2ECryptoEngine;

public class E2EClientCrypto {
    /**
     * Demo entry point. The ten-argument call selects the init overload that also takes an
     * application id and license data.
     */
    public static void main(String[] args) {

        E2EClientCrypto cl = new E2EClientCrypto();
        try {
            // Any init failure is ignored, so the encryption below still runs, and its own
            // exception, if any, is printed.
            cl.init("308205a930820491a00302010202033dcc71300d06092a864886f70d01010b05003057310b3009060355040613026b723110300e060355040a0c077965737369676e31153013060355040b0c0c416363726564697465644341311f301d06035504030c167965737369676e43412d5465737420436c6173732031301e170d3132313231323135303030305a170d3133303131333134353935395a306c310b3009060355040613026b723110300e060355040a0c077965737369676e31143012060355040b0c0b706572736f6e616c344942310c300a060355040b0c0349424b3127302506035504030c1eeb89b44d4d4628293030303330343932303132303533313130343231373230820122300d06092a864886f70d01010105000382010f003082010a02820101008dd469401cfd60dcaf1fd39b429cf638c7d69314c09a1b3ff140bb48a5658c38c88ceec5e276782c48429acdd4edf9215a957db35c0e6495ce7f752a8014e5195a4a882324fd483364867fa1922b603841a38533815fb8ca40211b210fb6d21d3d0209862af746b69d9efdb2e9c0721acff268c2f7dc279f94bdae7ddc73696cd06d150a9aa47156c5e9623b91e249d36e611ba66cdbc7040c3bb3d740df02cf2034aeb789aa4be6040f4a84e2ce2dd1217cdb2a9b4325e67d4b534444af0f262949bba9a91049487f8418c926c7b678634521874474eadf738bbb5500d58f659ea25bf6be83a3399a3cf43c54818fa8b09b458bfe41394ec96e4312d853333d0203010001a3820267308202633081930603551d2304818b30818880142062edd508105f7dd29409ca1eb751542646ac21a16da46b3069310b3009060355040613024b52310d300b060355040a0c044b495341312e302c060355040b0c254b6f7265612043657274696669636174696f6e20417574686f726974792043656e7472616c311b301906035504030c124b697361205465737420526f6f7443412035820106301d0603551d0e041604145c27f515a618aa0aaf2639d1d225c514d727fbf2300e0603551d0f0101ff0404030206c0307e0603551d200101ff04743072307006092a831a8c9a450101043063303006082b0601050507020230241e22c7740020c778c99dc11cb2940020c2dcd5d8c6a90020c778c99dc11cc785b2c8b2e4302f06082b060105050702011623687474703a2f2f736e6f6f70792e7965737369676e2e6f722e6b722f6370732e68746d30650603551d11045e305ca05a06092a831a8c9a440a0101a04d304b0c06eb89b44d4d463041303f060a2a831a8c9a440a0101013031300b0609608648016503040201a02204200dc45c29db67808e3aab2cf4acdbfe58b129974bc37352135779740a66b7f04730770603551d1f0470306e306ca06aa06886666c6461703a2f2f736e6f6f70792e7965737369676e2e6f722e6b723a363032302f6f753d6470313370363336302c6f753d4163637265646974656443412c6f3d7965737369676e2c633d6b723f63657274696669636174655265766f636174696f6e4c697374303c06082b060105050701010430302e302c06082b060105050730018620687474703a2f2f736e6f6f70792e7965737369676e2e6f722e6b723a34363132300d06092a864886f70d01010b050003820101008da7427cb08f0bda703ff43d16d40ab5acfee2307ae1c78fb3cd4c79a788c1a15652d27e113070b14add626b7f51cffc176f802a6837e7a4c2f1ae44a4206607bef029dd7e01fa359a18760edc5992af251645db92c6a612d6ec628410bf9a9beb064689b6c2bb9686895d82898582b370f068808af5f2043cca2b7e596bcb789b2caae89723e8c739671d6082876d8cd1abc6c3707d303e7a4d3285da6d7fb7c143ba82fbd059ba3faf994496ff420f360366b1bcbc7decc94643f00b0f881137bf0439b1e46cda6ad399d860eff2beae9959494dfd292a0e21ebd08d165126fa7834eb18fb5bc44a11e62c531f926075e63a80353292636033bd70f689ae95",
                    true, "http://10.10.10.1/aa", 1000, "http://10.10.10.1/aa", "hostname", 10, false, "12345678901234567890123456789012", "12345678901234567890123456789012");
        }
        catch(Exception e) {

        }

        try {

            // The literal text "(NULL)" is encrypted as ordinary data; it is not a null reference.
            String data = "(NULL)";

            String enc= cl.stringEncData(data);
            System.out.println("ENC:" + enc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set only by the constructor; this class keeps no other state of its own.
     */
    E2ECryptoEngine cryptoEngine;

    public E2EClientCrypto() {
        cryptoEngine = E2ECryptoEngine.getInstance();
    }

    public int checkE2EKey() throws Exception {
        return cryptoEngine.checkE2EKey();
    }

    public void init(String certBase64, boolean enableE2EExtension, String e2eServerUrl, int e2ePort, String e2eServerUrlAlter, String e2eServerUrlLegacy, int e2eServerUrlLegacyPort, boolean isDebug) throws Exception {
        cryptoEngine.init(certBase64, enableE2EExtension, e2eServerUrl, e2ePort, e2eServerUrlAlter, e2eServerUrlLegacy, e2eServerUrlLegacyPort, isDebug);;
    }

    /**
     * Takes the same settings as the eight-argument form plus applicationId and licData, and hands
     * them all to the matching engine init.
     */
    public void init(String certBase64, boolean enableE2EExtension, String e2eServerUrl, int e2ePort, String e2eServerUrlAlter, String e2eServerUrlLegacy, int e2eServerUrlLegacyPort, boolean isDebug, String applicationId, String licData) throws Exception {
        cryptoEngine.init(certBase64, enableE2EExtension, e2eServerUrl, e2ePort, e2eServerUrlAlter, e2eServerUrlLegacy, e2eServerUrlLegacyPort, isDebug, applicationId, licData);;
    }

    public void addOtherInfo(String value) {
        cryptoEngine.addOtherInfo(value);
    }

    /**
     * Lets a caller confirm that one of the init calls has taken effect before it encrypts or
     * decrypts.
     */
    public boolean isInit() {
        return cryptoEngine.isInit();
    }

    public void setAlgoAES256() {
        cryptoEngine.setAlgoAES256();
    }

    public void setDebugginMode(boolean value) {
        cryptoEngine.setDebugMode(value);
    }

    /**
     * The simple pair takes the key, the IV and the algorithm name on each call rather than as
     * part of init.
     */
    public String simpleDecrypt(String strKey, String strIV, String strEncrypted, String alg) throws Exception {
        return cryptoEngine.simpleDecrypt(strKey, strIV, strEncrypted, alg);
    }

    public String simpleEncrypt(String strKey, String strIV, String strMessage, String alg) throws Exception {
        return cryptoEngine.simpleEncrypt(strKey, strIV, strMessage, alg);
    }

    /**
     * The one-argument forms leave the choice of server to the engine, while the two-argument
     * forms pass an explicit host with each call.
     */
    public String stringDecData(String encData) throws Exception {
        return cryptoEngine.stringDecData(encData);
    }
    public String stringDecData(String e2eserverhost, String encData) throws Exception {
        return cryptoEngine.stringDecData(e2eserverhost, encData);
    }

    public String stringEncData(String data) throws Exception {
        return cryptoEngine.stringEncData(data);
    }
    public String stringEncData(String e2eserverhost, String data) throws Exception {
        return cryptoEngine.stringEncData(e2eserverhost, data);
    }

}
