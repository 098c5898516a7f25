package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.crypto.CryptoException;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.DERInputStream;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.asn1.SET;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * 서명 알고리즘이 KCDSA 일때 서명 정보를 생성하기 위한 SignedData 클래스
 * 서명 대상 컨텐츠 멤버 변수는 byte[] 타입이며, 서명자 정보의 다이제스트는 컨텐츠로부터 계산합니다.
 */
public class SignedDataKCDSA extends SignedDataStream implements Content {

	/**
	 * 서명 메시지 컨텐츠의 포함 여부를 나타내는 상수 값: 컨텐츠를 포함합니다.
	 */
	public static final int CONTENT_EMBEDDED = 1;

	/**
	 * 서명 메시지 컨텐츠의 포함 여부를 나타내는 상수 값: 컨텐츠를 제외합니다.
	 */
	public static final int CONTENT_DETACHED = 2;

	/**
	 * 서명 대상 메시지의 실제 컨텐츠 정보(contentType 및 content)
	 */
	private ContentInfo contentInfo;
	
	/**
	 * Raw content bytes. Also the digest input for signers, and null after parsing a message whose
	 * ContentInfo has no content.
	 */
	byte[] content;

	protected SignedDataKCDSA() {
		super();
	}

	public SignedDataKCDSA(ASN1 asn) throws PKCSException {
		this();
		// The structure is DER-encoded and re-read through readFrom, so both input paths share one
		// parser.
		loadFromAsn1(asn);
	}

	public SignedDataKCDSA(ObjectID contentType) {
		this();		
		this.contentType = contentType;
	}

	public SignedDataKCDSA(InputStream in) throws PKCSException, IOException {
		super(in);
	}
	
	public SignedDataKCDSA(byte[] content, int embedContent) {
		this();		
		this.content = content;
		this.contentMode = embedContent;
		this.contentType = ObjectID.pkcs7Data;
	}

	public SignedDataKCDSA(byte[] content, AlgorithmID[] algs)
		throws CryptoException {
		this.content = content;
		this.contentMode = CONTENT_DETACHED;
		// The algorithm list must be set before updateDigest feeds content to it.
		this.digestAlgorithms.setAlgorithms(algs);

		updateDigest();
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String describe(boolean detail) {
		StringBuffer s = new StringBuffer();
		s.append("버전: " + version + "\n");
		
		AlgorithmID[] digestAlgs = this.digestAlgorithms.getAlgorithms();
 		// This guard keeps the trailing-comma trim safe. For two algorithms "a,b," becomes "a,b".
 		if( digestAlgs.length > 0 ) {
			s.append("다이제스트 알고리즘: ");
			for(int i=0; i<digestAlgs.length; i++) {
				s.append(digestAlgs[i].getOidValue() + ",");
			}
			s.setLength(s.length()-1);
			s.append("\n");
		}
		
		if( contentInfo == null ) {
			s.append("내용 정보가 아직 설정되지 않았습니다.\n");			
		}
		else {
			s.append("내용 정보: {\n" + contentInfo.describe(detail) + "\n}\n");
		}
		
		if( certificates != null ) {
			s.append("인증서: " + certificates.length + "\n");
		}

		if( crls != null ) {
			s.append("CRL: " + crls.length + "\n");
		}
		
		if( detail ) {
			int idx = 1;
			for(Enumeration en = signerInfos.elements(); en.hasMoreElements(); idx++) {
				s.append("서명자 정보 " + idx + ": {\n");
				s.append(((SignerInfo)en.nextElement()).describe(detail) + "}\n");
			}
		}
		else {
			s.append("서명자 정보: " + signerInfos.size() + "\n");
		}

		return s.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadFromAsn1(ASN1 asn1) throws PKCSException {
		try {
			// ASN1 구조의 인코딩 결과를 읽어들입니다.
			readFrom(new ByteArrayInputStream(DERCoder.encode(asn1)));
		} catch (IOException e) {
			e.printStackTrace();
			throw new PKCSException(e.getMessage());
		}
	}
	
	/**
	 * 서명자 정보를 추가합니다.
	 * @param signerInfo 서명자 정보
	 * @throws CryptoException 다이제스트 값을 계산하는 도중 오류가 발생하는 경우
	 */
	@Override
	public void addSignerInfo(SignerInfo signerInfo) throws CryptoException {
		// Links the signer back to this SignedDataKCDSA.
		signerInfo.signedData = this;
		
		AlgorithmID alg = signerInfo.getDigestAlgorithm();

		// 해당 알고리즘에 대한 다이제스트 값을 계산하지 않았다면 계산합니다.
		if (!this.digestAlgorithms.contains(alg)) {
			// A digest is computed only for the first signer with a given algorithm; later signers
			// with the same algorithm reuse it.
			CryptoEngine engine = null;

			try {
				engine = CryptoEngine.getInstance(alg.getAlgorithmName(),
					"hsjpki");
			} catch (Exception e) {
				throw new CryptoException(e.toString());
			}
			
			// The digest covers the raw content bytes, so content should be set before signers are
			// added.
			byte[] digest = engine.digest(content);

			// 다이제스트 알고리즘 정보를 업데이트합니다.
			this.digestAlgorithms.setDigest(alg, digest);
		}

		// The signer is appended whether or not a digest was computed for it.
		this.signerInfos.addElement(signerInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readFrom(InputStream in) throws IOException, PKCSException {

		DERInputStream din = (in instanceof DERInputStream) ? (DERInputStream) in
			: new DERInputStream(in);
		
		// Fields are read in SignedData order: version, digest algorithms, contentInfo, then
		// readRemainder for the rest.
		this.derInput = din.readSequence();

		// 버전을 읽습니다.
		this.version = this.derInput.readInteger().intValue();
		// 다이제스트 알고리즘 정보를 읽습니다.
		try {
			this.digestAlgorithms.setAlgorithms((AlgorithmID[]) SEQUENCE.toArray(
				DERCoder.decode(derInput),
				AlgorithmID.class));
		} catch (ASN1Exception e) {
			throw new IOException("다이제스트 알고리즘 파싱 오류 발생!");
		}

		// contentInfo 정보를 읽습니다.
		this.contentInfo = new ContentInfo(this.derInput);

		// contentType을 읽습니다.
		this.contentType = this.contentInfo.getContentType();

		// 컨텐츠가 없는 경우도 존재 가능합니다.
		if( !this.contentInfo.hasContent() ) {
			// content 속성값이 존재하지 않는 경우
			this.contentMode = CONTENT_DETACHED;
			// With no content, no digest is updated. Detached mode makes encodeContent omit the
			// content.
			this.readRemainder();
			return;
		}
	
		
		if( contentType.equals(ObjectID.pkcs7Data) ) {
			// Data 타입인 경우에는 Data를 사용하여 디코딩
			this.content = ((Data)contentInfo.getContent()).getBytes();
		}
		else {
			// 그렇지 않은 경우에도 Data를 사용하여 디코딩
			this.content = ((Data)contentInfo.getContent()).getBytes();
		}		
		
		// 메시지 다이제스트 계산
		try {
			// The digest is updated from the decoded content before the remaining fields are read.
			updateDigest();
		} catch (CryptoException e) {
			throw new PKCSException(e.getMessage());
		}
		this.readRemainder();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ASN1 encodeContent(int charset) throws PKCSException {
		if( signerInfos == null ) {
			throw new PKCSException("명시된 서명자 정보가 없습니다.");
		}
		// ContentInfo에 대한 설정.
		if( this.contentMode == CONTENT_EMBEDDED && this.content != null ) {
			// 컨텐츠를 삽입하는 경우
			this.contentInfo = (this.contentType != null
				? new ContentInfo(new Data(this.content, charset), this.contentType)
				: new ContentInfo(new Data(this.content, charset)));
		}
		else {
			// 컨텐츠를 삽입하지 않는 경우
			this.contentInfo = (this.contentType != null
				? new ContentInfo(this.contentType)
				: new ContentInfo(ObjectID.pkcs7Data));
		}

		// Output order is version, digest algorithms, contentInfo, optional [0] certificates,
		// optional [1] CRLs, then signer infos.
		SEQUENCE signedData = new SEQUENCE();

		try {
			signedData.add(new INTEGER(this.version));
			signedData.add(new SET(this.digestAlgorithms.getAlgorithms()));
			signedData.add(this.contentInfo.toASN1());

			if( this.certificates != null ) {
				SET certificates = new SET(this.certificates);
				signedData.add(new ConSpec(0, certificates, true));
			}

			if( this.crls != null ) {
				SET crls = new SET(this.crls);
				signedData.add(new ConSpec(1, crls, true));
			}
			
			signedData.add(new SET(this.signerInfos));
		} catch (ASN1Exception e) {
			throw new PKCSException(e.toString());
		}

		return signedData;
	}

	/** 
	 * DER 인코딩 결과를 반환합니다.
	 */
	public byte[] encode() throws PKCSException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			DERCoder.write(this.toASN1(), out);

			return out.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * 컨텐츠의 다이제스트 값을 계산합니다.
	 */
	protected void updateDigest() throws CryptoException {
		digestAlgorithms.update(content);
	}
	
	
	public byte[] getContent() {
		return content;
	}

	@Override
	public InputStream getContentStream() {
		// Needs content to be set. A null array makes the ByteArrayInputStream constructor throw
		// NullPointerException.
		return new ByteArrayInputStream(content);
	}

}
