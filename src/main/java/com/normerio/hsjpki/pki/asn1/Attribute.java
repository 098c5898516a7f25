/*
 * Holds an ASN.1 attribute, an object identifier with a SET of values, and converts it to and from
 * that SEQUENCE form. decode and the two-argument constructor fill the fields, which toASN1,
 * equals and toString then read.
 */
package com.normerio.hsjpki.pki.asn1;

public class Attribute implements ASN1Structure
{
    private ObjectID objectId;
    private ASN1[] values;
    
    public Attribute()
    {
        
    }
    
    
    public Attribute(ASN1 attr) throws ASN1Exception
    {
        decode(attr);        
    }
    
    public Attribute(ObjectID objectId, ASN1[] values)
    {
        this.objectId = objectId;
        this.values = values;        
    }
    
    @Override
    public ASN1 toASN1()
    {
        SEQUENCE result = new SEQUENCE();
        result.add(this.objectId);
        SET attrValues = new SET();
        for (int count = 0; count < this.values.length; count++)
        {
            attrValues.add(this.values[count]);
        }
        result.add(attrValues);
        return result;
    }

    @Override
    public void decode(ASN1 attr) throws ASN1Exception
    {
        this.objectId = (ObjectID)attr.getElement(0);
        // The second element must be a SET; any other type fails with ClassCastException rather
        // than ASN1Exception.
        SET attrValues = (SET)attr.getElement(1);
        this.values = new ASN1[attrValues.size()];
        for (int count = 0; count < attrValues.size(); count++)
        {
            this.values[count] = attrValues.getElement(count);
        }
    }

    public ObjectID getObjectId()
    {
        return this.objectId;
    }
    
    public ASN1[] getValues()
    {
        return this.values;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Attribute))
            return false;
        
        Attribute attr = (Attribute)obj;
        if (!(this.objectId.equals(attr.objectId)))
            return false;
        
        if (this.values.length != attr.values.length)
            return false;
        
        // Values are compared position by position, so the same values in a different order make
        // the attributes unequal.
        for (int count = 0; count < this.values.length; count++)
        {
            if (!(this.values[count].equals(attr.values[count])))
                return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(this.objectId.getName() + " = ");
        try 
        {
	        // Each value's ASN1Info text is appended right after the previous one with no
	        // separator. A rendering failure is rethrown unchecked because toString cannot declare
	        // it.
	        for (int count = 0; count < this.values.length; count++)
	        {
	            sb.append(new ASN1Info(this.values[count]).toString());	            
	        }
        } 
        catch (ASN1Exception asnex)
        {
            throw new RuntimeException(asnex.toString());    
        }
        return sb.toString();
    }
}
