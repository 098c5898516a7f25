/*
 * Models an ASN.1 algorithm identifier: a SEQUENCE of an object identifier followed by optional
 * parameters. It also keeps a class-wide registry that maps each predefined identifier to the
 * algorithm name the hsjpki providers understand. Each static constant registers itself as it is
 * built, so getAlgorithmName resolves any instance whose identifier equals one of them. Instances
 * come from decode, from a DER stream or from the constants, and toASN1 turns them back into a
 * SEQUENCE. getCryptoInstance and createCryptoParams pass the identifier and the parameters on to
 * the provider classes.
 */
package com.normerio.hsjpki.pki.asn1;

import com.normerio.hsjpki.crypto.AlgorithmProvider;
import com.normerio.hsjpki.crypto.CipherProvider;
import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.crypto.CryptoException;
import com.normerio.hsjpki.crypto.CryptoParams;
import com.normerio.hsjpki.crypto.ParameterException;

import java.io.IOException;
import java.util.Hashtable;

public class AlgorithmID  implements ASN1Structure
{    
    /**
     * Maps ObjectID keys to provider algorithm names and is filled by the three-string
     * constructor. It must stay declared above the constants, because static fields initialize in
     * textual order and a later declaration would still be null when the constants run.
     */
    private static Hashtable oidNames = new Hashtable();
    
    public static AlgorithmID KCDSA = new AlgorithmID("1.2.410.200004.1.21", "KCDSA Algorithm", "KCDSA");
    public static AlgorithmID RSA_ENCRYPTION = new AlgorithmID("1.2.840.113549.1.1.1", "RSA Encryption", "RSA");    
    public static AlgorithmID MD2_WITH_RSA = new AlgorithmID("1.2.840.113549.1.1.2", "MD2withRSA Encryption", "MD2withRSA");
    public static AlgorithmID MD5_WITH_RSA = new AlgorithmID("1.2.840.113549.1.1.4", "MD5withRSA Encryption", "MD5withRSA");
    public static AlgorithmID SHA1_WITH_RSA = new AlgorithmID("1.2.840.113549.1.1.5", "SHA1withRSA Encryption", "SHA1withRSA");
    public static AlgorithmID SHA1_WITH_KCDSA = new AlgorithmID("1.2.840.200004.1.9", "SHA1withKCDSA", "SHA1withKCDSA");
    public static AlgorithmID SHA256_WITH_RSA = new AlgorithmID("1.2.840.113549.1.1.11", "SHA256withRSA Encryption", "SHA256withRSA");
    public static AlgorithmID SHA256_WITH_KCDSA = new AlgorithmID("1.2.840.200004.1.27", "SHA256withKCDSA", "SHA256withKCDSA");

    public static AlgorithmID RSA_OAEP = new AlgorithmID("1.2.840.113549.1.1.7", "id-RSAES-OAEP", "RSA-OAEP");
    public static AlgorithmID SHA1_WITH_RSA_OIW = new AlgorithmID("1.3.14.3.2.29", "SHA1withRSA Encryption", "SHA1withRSA");
    public static AlgorithmID PBE_MD5_DES = new AlgorithmID("1.2.840.113549.1.5.3", "PBEwithMD5andDES-CBC", "PBEWithMD5AndDES");
    public static AlgorithmID PBE_HAS160_SEED = new AlgorithmID("1.2.410.200004.13.1.5", "PBEwithHAS160andSEED-CBC", "PBEWithHAS160AndSEED");
    public static AlgorithmID PBE_SHA1_SEED = new AlgorithmID("1.2.410.200004.1.15", "PBEwithSHA1andSEED-CBC", "PBEWithSHA1AndSEED");    
    public static AlgorithmID PBES2_SEED = new AlgorithmID("1.2.840.113549.1.5.13", "PBES2", "PBES2WithSHAAndSEED");
    public static AlgorithmID PBE_SHA1_3DES = new AlgorithmID("1.2.840.113549.1.12.1.3", "PBEwithSHAand3KeyTripleDES-CBC", "PBEWithSHAAnd3DES");
    
    public static AlgorithmID RSA_LEGACY = new AlgorithmID("2.5.8.1.1", "RSA", "RSA");    
    public static AlgorithmID RC4 = new AlgorithmID("1.2.840.113549.3.4", "RC4", "RC4/ECB/PKCS5Padding");
    public static AlgorithmID DESEDE_CBC = new AlgorithmID("1.2.840.113549.3.7", "DES-EDE3-CBC", "DESede/CBC/PKCS5Padding");
    public static AlgorithmID DES_CBC = new AlgorithmID("1.3.14.3.2.7", "DES-CBC", "DES/CBC/PKCS5Padding");
    public static AlgorithmID SEED_CBC = new AlgorithmID("1.2.410.200004.1.4", "SEED-CBC", "SEED/CBC/PKCS5Padding");
    public static AlgorithmID HAS160 = new AlgorithmID("1.2.410.200004.1.2", "HAS160", "HAS160");
    public static AlgorithmID MD5 = new AlgorithmID("1.2.840.113549.2.5", "MD5", "MD5");
    public static AlgorithmID SHA1_DEFAULT;
    /**
     * The chained assignment makes SHA1 and SHA1_DEFAULT refer to the same instance.
     */
    public static AlgorithmID SHA1 = SHA1_DEFAULT = new AlgorithmID("1.3.14.3.2.26", "SHA", "SHA");        
    public static AlgorithmID SHA256 = new AlgorithmID("2.16.840.1.101.3.4.2.1", "SHA-256", "SHA256");       
    
    private ASN1 parameters;
    private ObjectID objectId;
    
    
    public AlgorithmID() 
    {
        parameters = null;
        objectId = null;
    }
    
    public AlgorithmID(ASN1 algid) throws ASN1Exception
    {
        decode(algid);
    }
    
    public AlgorithmID(DERInputStream in) throws IOException
    {
        // The stream is positioned at the SEQUENCE, and its content stream yields the identifier
        // first and then the parameters element. An ASN.1 error while reading the parameters is
        // reported as IOException, so the constructor has a single checked exception.
        DERInputStream contentInput = in.getContentStream(); 
        objectId = contentInput.readObject();
        try
        {
            this.parameters = DERCoder.readASN1(contentInput);
        } 
        catch (ASN1Exception e)
        {
            throw new IOException("알고리즘 매개변수 복호화 오류!");    
        }
    }
    
    public AlgorithmID(ObjectID oid, ASN1 parameters)
    {
        objectId = oid;
        this.parameters = parameters;
    }
    
    public AlgorithmID(String oidValue, String oidName, String algorithmName)
    {
        objectId = new ObjectID(oidValue, oidName);        
        // A null algorithmName creates the identifier without registering it, so getAlgorithmName
        // will fail for it.
        if (algorithmName != null)
        {
        	oidNames.put(objectId, algorithmName);
        }
        parameters = null;
    }
    
    @Override
    public ASN1 toASN1()
    {
        SEQUENCE result = new SEQUENCE();
        result.add(objectId);
        // Absent parameters are encoded as an ASN.1 NULL, and that NULL is stored in the field, so
        // after the first call getParameters returns it instead of null.
        if (parameters == null)
        {
            parameters = new NULL();
        }        
        result.add(parameters);
        return result;
    }
    
    public void loadParameters(CryptoParams cryptoParams)
    {
        try
        {
            // Round-trips the provider parameters through their encoding and parses the result
            // into an ASN1 value. Both checked failures are rethrown unchecked because the method
            // declares none.
            parameters = new ASN1Info(cryptoParams.getEncoded()).parse();
        } 
        catch (IOException e)
        {
            throw new RuntimeException(e.toString());
        } 
        catch (ASN1Exception e)
        {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public void decode(ASN1 asn) throws ASN1Exception
    {
        try 
        {
            this.objectId = (ObjectID)asn.getElement(0);
            // A SEQUENCE of one element leaves parameters untouched, which is null for a freshly
            // constructed instance. Any failure, including a first element that is not an
            // ObjectID, becomes an ASN1Exception.
            if (asn.size() == 2)
            {
                this.parameters = asn.getElement(1);    
            }
        }
        catch (Exception e)
        {
            throw new ASN1Exception("ASN.1 AlgorithmID 타입이 없습니다.");    
        }
    }
    
    public String getOidString() 
    {
        return this.objectId.getOidString();
    }
    
    public ObjectID getObjectId() 
    {
        return this.objectId;
    }
    
    public String getAlgorithmName()
    		throws CryptoException
    {
        // The lookup succeeds only for identifiers registered through the three-string
        // constructor, and the error message uses the value of getOidValue.
        String name = (String)oidNames.get(this.objectId);
        if (name == null)
        {
        	throw new CryptoException(this.getOidValue() + "이 구현되어 있지 않습니다.");
        }
        return name;
    }
    
    public Object getCryptoInstance()
    		throws CryptoException
    {
        // Tries four lookups against the hsjpki provider in order, each one only after the one
        // before it throws: AlgorithmProvider by identifier name, CryptoEngine by dotted OID
        // string, CipherProvider by OID string, and finally CipherProvider by name. The first
        // success is returned as a plain Object that the caller must cast.
        try {
			return AlgorithmProvider.getInstance(this.objectId.getName(), "hsjpki");
		} 
        catch (Exception e) {
			try {
				return CryptoEngine.getInstance(this.objectId.getOidString(), "hsjpki");
			}
			catch (Exception ee) {
				try {
					return CipherProvider.getInstance(this.objectId.getOidString(), "hsjpki");
				}
				catch (Exception eee) {
					try {
						return CipherProvider.getInstance(this.objectId.getName(), "hsjpki");
					}
					catch (Exception eeee) {
						throw new CryptoException(this.objectId.getName() + "이 구현되어 있지 않습니다.");
					}
				}
			}
		}
    }
    
    public String getOidValue() 
    {
        return this.objectId.getName();
    }
    
    public ASN1 getParameters()
    {
        return this.parameters;
    }
    
    @Override
    public Object clone() 
    {
        // The copy shares the identifier and parameters objects with this instance.
        AlgorithmID result = new AlgorithmID();
        result.parameters = this.parameters;
        result.objectId = this.objectId;
        return result;
    }
    
    public CryptoParams createCryptoParams(String cipherName)
    		throws CryptoException
    {
        try
        {        	
            // Without parameters there is nothing to load, so the call is rejected before any
            // provider lookup. Otherwise the DER encoding of the stored parameters initializes a
            // fresh CryptoParams for cipherName.
            if (this.parameters == null)
            {
                throw new CryptoException("알고리즘 매개변수가 없습니다.");
            }
            
            CryptoParams cp = CryptoParams.getInstance(cipherName, "hsjpki");
            cp.setEncoded(DERCoder.encode(this.parameters));
            return cp;
        } 
        catch (ParameterException pe)
        {
            throw new RuntimeException(pe.toString());
        } 
        catch (IOException e)
        {
            throw new RuntimeException(e.toString());
        }
        
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (!(obj instanceof AlgorithmID))
        {
            return false;
        }
        // Only the object identifiers are compared, so two instances with different parameters are
        // equal.
        return this.objectId.equals(((AlgorithmID)obj).objectId);
    }

    public void setParameters(ASN1 parameters)
    {
        this.parameters = parameters;
    }

    @Override
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append(objectId.getName());
        if (parameters != null)
        {
            // An explicit NULL, such as the one toASN1 stores, counts as no parameters and adds no
            // marker.
            if (!parameters.isType(ASN1Type.NULL))
            {
                result.append("(매개변수 포함)");
            }                
        }
        return result.toString();
    }
}
