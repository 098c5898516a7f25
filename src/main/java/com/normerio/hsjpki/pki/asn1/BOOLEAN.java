/*
 * Encodes an ASN.1 BOOLEAN as a single content byte, which readContent reads and writeContent
 * writes.
 */
package com.normerio.hsjpki.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BOOLEAN extends ASN1
{
    private boolean value = false;
    
    protected BOOLEAN()
    {
        this.type = ASN1Type.BOOLEAN;
    }
    
    public BOOLEAN(boolean value)
    {
        this();
        this.value = value;
    }

    @Override
    protected void readContent(InputStream in, int length) throws IOException, ASN1Exception
    {
        if (length != 1)
        {
            throw new ASN1Exception("Boolean의 길이가 1이 아님. 현재 길이 = " + length);
        }
                
        // Any nonzero byte reads as true, while writeContent emits 0xFF for true and 0x00 for
        // false.
        this.value = (in.read() == 0x00) ? false : true;            
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException
    {
        out.write((value) ? 0xFF : 0x00);
    }
    
    @Override
    public void setValue(Object obj)
    {
        // The argument must be a Boolean; any other object fails with ClassCastException.
        this.value = ((Boolean)obj).booleanValue();
    }
    
    @Override
    public Object getValue()
    {
        return new Boolean(this.value);
    }

    @Override
    public String toString()
    {       
        return super.toString() + this.value;
    }
}
