/*
 * Maps a comment record to and from SOAP messages through ksoap2. Nine fields sit at fixed indexes
 * 0 to 8, and each index must mean the same field in getProperty, getPropertyInfo and setProperty,
 * with getPropertyCount giving the total. register binds the CommentsBase type in the tempuri.org
 * namespace to this class so an envelope can build instances from a response.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Represents a comment
 *
 */
public class CommentsBase extends BaseObject {
	
	/**
	 * The unique identifier for the comment
	 */
	public long CommentId;
	
	/**
	 * The unique identifier of the notification to which this comment is related (if any)
	 */
	public long NotificationId;
	
	/**
	 * The date and time in which the comment was created
	 */
	public Date CreationDate;
	
	/**
	 * The comment body
	 */
	public String Body;
	
	/**
	 * A flag stating whether this comment is blocked
	 */
	public boolean IsBlocked;
	
	public boolean IsPublic;
	
	public long RelatedComment;
	
	public String CreatedById;
	
	public boolean IsDeleted;
	
	@Override
	public Object getProperty(int index) 
	{
		// Primitive fields are boxed on return, for example CommentId comes back as a Long; an
		// index outside 0 to 8 falls through to null.
		switch(index)
		{
		case 0:
			return this.CommentId;
		case 1:
			return this.NotificationId;
		case 2:
			return this.CreationDate;
		case 3:
			return this.Body;
		case 4:
			return this.IsBlocked;
		case 5:
			return this.IsPublic;
		case 6:
			return this.RelatedComment;
		case 7:
			return this.CreatedById;
		case 8:
			return this.IsDeleted;
		}
		
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 9;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Names here must match the element names in the SOAP message; an unmatched index leaves
		// info untouched.
		switch(index)
		{
		case 0:
			info.name = "CommentId";
			info.type = new Long(0).getClass();
			break;
		case 1:
			info.name = "NotificationId";
			info.type = new Long(0).getClass();
			break;
		case 2:
			info.name = "CreationDate";
			info.type = new Date().getClass();
			break;
		case 3:
			info.name = "Body";
			info.type = new String().getClass();
			break;
		case 4:
			info.name = "IsBlocked";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 5:
			info.name = "IsPublic";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 6:
			info.name = "RelatedComment";
			info.type = new Long(0).getClass();
			break;
		case 7:
			info.name = "CreatedById";
			info.type = new String().getClass();
			break;
		case 8:
			info.name = "IsDeleted";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)
		{
		case 0:
			// Values are parsed from their string form, so a non-numeric value throws
			// NumberFormatException and a null value throws NullPointerException.
			this.CommentId = Long.parseLong(value.toString());
			break;
		case 1:
			this.NotificationId = Long.parseLong(value.toString());
			break;
		case 2:
			try 
			{
				// The pattern has no time zone, so the text is read in the device's default zone;
				// on a parse failure the trace is printed and CreationDate keeps its previous
				// value.
				SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		        this.CreationDate = ft.parse(value.toString());
		    } 
			catch (Exception ex) 
			{
		        ex.printStackTrace();
		    }
			break;
		case 3:
			// A value that is not a String throws ClassCastException here.
			this.Body = (String)value;
			break;
		case 4:
			// Only the text true, in any letter case, yields true; any other text, such as 1,
			// yields false.
			this.IsBlocked = Boolean.parseBoolean(value.toString());
			break;
		case 5:
			this.IsPublic = Boolean.parseBoolean(value.toString());
			break;
		case 6:
			this.RelatedComment = Long.parseLong(value.toString());
			break;
		case 7:
			this.CreatedById = (String)value;
			break;
		case 8:
			this.IsDeleted = Boolean.parseBoolean(value.toString());
			break;
		}
	}
	
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "CommentsBase", this.getClass());
	}
}
