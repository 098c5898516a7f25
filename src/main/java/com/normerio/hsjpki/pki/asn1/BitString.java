/*
 * Holds an ASN.1 BIT STRING as packed bytes plus the number of padding bits at the end of the last
 * byte. The string and boolean-array constructors pack bits most significant first and shift the
 * final partial byte left. readContent and writeContent carry the padding count as the first
 * content byte, and getBitString unpacks the bytes back into characters.
 */
package com.normerio.hsjpki.pki.asn1;

import com.normerio.hsjpki.pki.util.HexFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitString extends ASN1
{
    private byte[] bytes;
    private int unused;
    
    protected BitString()
    {
        this.type = ASN1Type.BIT_STRING;
        this.bytes = null;
    }
    
    public BitString(String bitstring)
    {
        this();
        int n = bitstring.length();
        // Padding brings the bit count up to a multiple of eight: for "10110", n is 5, unused is 3
        // and one byte is allocated. Characters other than '1' count as zero bits.
        unused = (8 - (n % 8)) % 8;        
        bytes = new byte[(n + 7)/8];
        
        int count = 0;
        for (count = 0; count < n; count++)
        {
            bytes[count/8] <<= 1;
            if (bitstring.charAt(count) == '1')
            {
                bytes[count/8]++;
            }
        }
        // After the loop, the last byte holds only n mod 8 bits in its low end, and shifting by
        // unused moves them to the top, so "10110" becomes 0b10110000 (0xB0). When n is a multiple
        // of eight, count/8 would index past the array, and this check avoids that.
        if (unused > 0)
        {
            bytes[count/8] <<= unused;
        }
    }
    
    public BitString(byte[] bytes)
    {
        this();
        this.bytes = bytes;
        this.unused = 0;
    }

    public BitString(byte[] bytes, int unused)
    {
        this();
        this.bytes = bytes;
        this.unused = unused;
    }
    
    public BitString(boolean[] bitString)
    {
        this();
        int n = bitString.length;
        unused = (8 - (n % 8)) % 8;
        bytes = new byte[(n + 7)/8];
        
        int count = 0;
        for (count = 0; count < n; count++)
        {
            bytes[count/8] <<= 1;
            if (bitString[count])
            {
                bytes[count/8]++;
            }
        }
        if (unused > 0)
        {
            bytes[count/8] <<= unused;
        }
    }

    @Override
    protected void readContent(InputStream in, int length) throws IOException
    {
        if (length < 1)
        {
            throw new IOException("BitString의 길이가 올바르지 않음. 현재 길이 = " + length);
        }
        int unusedBits = in.read();
        // The padding count must be 0 to 7, and a string with no data bytes may have no padding.
        // The remaining length - 1 bytes are the data.
        if (unusedBits < 0 || unusedBits > 7 || (length == 1 && unusedBits != 0))
        {
            throw new IOException("BitString의 패딩 비트 수가 올바르지 않음. 패딩 비트 수 = " + unusedBits);
        }
        unused = unusedBits;
        bytes = new byte[length - 1];
        HexFormatter.readFully(bytes, in);
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException
    {
        out.write(unused);
        out.write(bytes);
    }
    
    @Override
    public void setValue(Object obj)
    {
        // Only the bytes are replaced; the padding count keeps its old value.
        bytes = (byte[])obj;
    }
    
    public String getBitString()
    {
        StringBuffer result = new StringBuffer();
        int count = 0;
        
        // Every byte but the last yields all eight bits, most significant first, and the last
        // yields bits 7 down to unused. So 0xB0 with 3 padding bits gives "10110", and an empty
        // array gives an empty string.
        for (count = 0; count < bytes.length - 1; count++)
        {
            for (int bit = 7; bit >= 0; bit--)
            {
                if ((bytes[count] & (0x01 << bit)) != 0)
                {
                    result.append('1');
                }
                else
                {
                    result.append('0');
                }
            }
        }
        // last byte: only the bits in front of the padding
        for (int bit = 7; count < bytes.length && bit >= unused; bit--)
        {
            if ((bytes[count] & (0x01 << bit)) != 0)
            {
                result.append('1');
            }
            else
            {
                result.append('0');
            }
        }       
        return result.toString();
    }
    
    /**
     * @return the unused
     */
    public int getUnusedBits()
    {
        return unused;
    }
    
    @Override
    public Object getValue()
    {
        return bytes;
    }

    @Override
    public String toString()
    {
        return super.toString() + bytes.length + " 바이트(" + unused + " 비트 패딩 포함)";
    }
   
}
