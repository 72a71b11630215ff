/*
 * Serializes an HttpCookie field by field in a fixed stream order, with every field transient. A
 * wrapper built by the constructor writes from originalCookie. A wrapper built by deserialization
 * creates a new HttpCookie in deserializedCookie, and getCookie returns that one when it is
 * present.
 */
package com.gemius.sdk.internal.communication;

import android.annotation.TargetApi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

/**
 * A wrapper class for HttpCookie, which implements Serializable
 * This class is used to persist cookies to preferences
 */
@TargetApi(9)
public class SerializableCookie implements Serializable {

	/**
	 * A fixed id keeps streams already stored in preferences readable by this class.
	 */
	private static final long serialVersionUID = 6374381828722046732L;
	protected final transient HttpCookie originalCookie;
	protected transient HttpCookie deserializedCookie;
	
    public SerializableCookie(HttpCookie cookie) {
        originalCookie = cookie;  
    }  

    /**
     * Reads in writeObject's order: name, value, comment, domain, max age, path, version, secure
     * flag, then the three trailing fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{  
        String name = (String)in.readObject();
        String value =(String)in.readObject();
        deserializedCookie = new HttpCookie(name, value);
		
        Object obj = in.readObject();
        deserializedCookie.setComment((String) obj);
        obj = in.readObject();
        deserializedCookie.setDomain((String)obj);
        try{
        	//max age stored as a long
        	long value1 = in.readLong();
        	// The rebuilt cookie's creation time is the moment it is read, so hasExpired counts
        	// the stored max age again from that point.
        	deserializedCookie.setMaxAge(value1);
        } catch(IOException e) {
        	//otherwise the expiration was stored as a Date; the cookie lives until then
        	obj = in.readObject();
            Date expiration = (Date)obj;
        	// An expiry 90 seconds ahead gives max age 90; an expiry already past gives 0, and the
        	// cookie then counts as expired.
        	deserializedCookie.setMaxAge(Math.max(0, (expiration.getTime() - System.currentTimeMillis()) / 1000));
        }
        obj = in.readObject();
        deserializedCookie.setPath((String) obj);
        int value2 = in.readInt();
        deserializedCookie.setVersion((int) value2);
        boolean value3 = in.readBoolean();
        deserializedCookie.setSecure((boolean) value3);

        try { //these fields may be missing from the stream
        	// For streams that end after the secure flag, reading further raises an IOException.
        	// It is ignored, and these three fields keep HttpCookie defaults.
        	obj = in.readObject();
        	deserializedCookie.setCommentURL((String) obj);
        	boolean value4 = in.readBoolean();
        	deserializedCookie.setDiscard((boolean) value4);
        	obj = in.readObject();
        	deserializedCookie.setPortlist((String) obj);
        } catch (IOException e){
		}
    }

    /**
     * Writes eleven values, with max age as a long, so readObject takes its long branch and its
     * full trailing read for these streams. originalCookie must be non-null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException  {  
    	out.writeObject(originalCookie.getName());
    	out.writeObject(originalCookie.getValue());
        out.writeObject(originalCookie.getComment());
        out.writeObject(originalCookie.getDomain());
        
		//max age is written as a long
		out.writeLong(originalCookie.getMaxAge());
        
        out.writeObject(originalCookie.getPath());
        out.writeInt(originalCookie.getVersion());
        out.writeBoolean(originalCookie.getSecure());
        
        out.writeObject(originalCookie.getCommentURL());
        out.writeBoolean(originalCookie.getDiscard());
        out.writeObject(originalCookie.getPortlist());
    }
    
    public HttpCookie getCookie(){
    	HttpCookie cookie = this.originalCookie;
    	
    	if (deserializedCookie != null){
    		cookie = deserializedCookie;
    	}
    	
    	return cookie;
    }
}
