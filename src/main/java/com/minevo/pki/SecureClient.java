package com.minevo.pki;

/**
 * 보안 모듈을 사용하는 application 에서는 이 class 를 사용하여 데이타를 암복호화 한다.
 */
public class SecureClient extends com.normerio.hsjpki.process.g {

  /**
   * ClientID 를 제공한다.
   * @return ClientID
   */
  @Override
  public String getClientID() {
    return super.getClientID();
  }

  /**
   * 디버그 모드를 설정한다.
   * @param dbg  디버그 모드 여부
   */
  @Override
  public void setIsDebug(boolean dbg) {
    super.setIsDebug(dbg);
  }

  /**
   * 입력받은 String 형태의 Data 를 암호화하여 제공한다.
   * @param plainText    암호화할 Data(Plaintext)
   * @param algorithmType   암호화 방식
   * @return 암호화된 data
   */
  @Override
  public String encryptData(String plainText, String algorithmType) {
    return super.encryptData(plainText, algorithmType);
  }


  /**
   * 암호화된 Data 를 복호화하여 제공한다.
   * @param secToken  암호화된 Data
   * @param userID   사용자 ID
   * @return 복호화된 data
   */
  @Override
  public String decryptData(String secToken, String userID) {
    return super.decryptData(secToken, userID);
  }
}
