/*
 * Holds a signature as a BIT STRING of r bytes and an INTEGER s, built either from raw values or
 * from a decoded two-element sequence. It turns them back into an ASN1Info SEQUENCE for encoding.
 */
package com.normerio.hsjpki.crypto.provider.kcdsa;

import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ASN1Info;
import com.normerio.hsjpki.pki.asn1.BitString;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;

import java.math.BigInteger;

public class KcdsaSignatureValue
{
  private BitString bitString;
  private INTEGER integerValue;

  public KcdsaSignatureValue(ASN1Info info)
    throws ASN1Exception
  {
    // Any other size throws IllegalArgumentException. Components of the wrong type fail the casts
    // below with ClassCastException.
    if (info.countComponents() != 2)
    {
      throw new IllegalArgumentException("sequence size is not 2.");
    }

    this.bitString = ((BitString)info.getComponentAt(0));
    this.integerValue = ((INTEGER)info.getComponentAt(1));
  }

  public KcdsaSignatureValue(byte[] bits, BigInteger value)
  {
    this.bitString = new BitString(bits);
    this.integerValue = new INTEGER(value);
  }

  public ASN1Info toAsn1()
    throws ASN1Exception
  {
    // The BIT STRING comes first, then the INTEGER, matching the indices the decoding constructor
    // reads.
    SEQUENCE sequence = new SEQUENCE();
    sequence.addComponent(this.bitString);
    sequence.addComponent(this.integerValue);

    return new ASN1Info(sequence);
  }

  public BitString getBitString() {
    return this.bitString;
  }

  public INTEGER getIntegerValue() {
    return this.integerValue;
  }
}
