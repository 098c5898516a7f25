// Stand-in for the HSJPKI toolkit, not the vendor's code: ContentInfo ::= SEQUENCE { contentType, [0] EXPLICIT content OPTIONAL }.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;

import java.io.IOException;
import java.io.InputStream;

public class ContentInfo {
    private ObjectID type;
    private Content content;

    /** Reads one ContentInfo element from the stream. */
    public ContentInfo(InputStream in) throws IOException {
        ASN1 seq = DERCoder.decode(in);
        try {
            type = (ObjectID) seq.get(0);
            if (seq.size() > 1) {
                final ASN1 inner = ((ConSpec) seq.get(1)).a(0);
                content = type.equals(ObjectID.pkcs7Data) ? new Data((byte[]) inner.getValue(), 0) : new Content() {
                    public ObjectID getContentType() {
                        return type;
                    }

                    public ObjectID a() {
                        return type;
                    }

                    public ASN1 getContentData() {
                        return inner;
                    }

                    public ASN1 if_() {
                        return inner;
                    }
                };
            }
        } catch (RuntimeException x) {
            throw new PKCSException("not a ContentInfo: " + x);
        }
    }

    public ContentInfo(Content content, ObjectID type) {
        this.content = content;
        this.type = type;
    }

    public ContentInfo(Content content) {
        this(content, content.getContentType());
    }

    public ContentInfo(ObjectID type) {
        this.type = type;
    }

    public ObjectID getContentType() {
        return type;
    }

    public boolean hasContent() {
        return content != null;
    }

    public Content getContent() {
        return content;
    }

    public Content a() {
        return content;
    }

    public ASN1 toASN1() {
        SEQUENCE s = new SEQUENCE();
        s.add(type);
        if (content != null) s.add(new ConSpec(0, content.getContentData()));
        return s;
    }

    public String describe(boolean detail) {
        return "contentType: " + type + (content == null ? "" : detail ? "\ncontent: " + content.getContentData() : "\ncontent present");
    }
}
