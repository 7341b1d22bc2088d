/*
 * Holds one user record exchanged with a SOAP web service through ksoap2, exposing 36 fields as
 * numbered properties. The serializer reads values through getProperty, gets each element's name
 * and type from getPropertyInfo, and stores incoming values through setProperty. All three
 * switches and getPropertyCount must therefore agree on the same index order. Dates, numbers and
 * booleans are converted from their text form in setProperty. register adds the
 * element-name-to-class mapping for this class and its nested collection types to an envelope, so
 * that the envelope can build these classes when parsing.
 */
package com.evdarel.khodbalak.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import android.annotation.SuppressLint;

public class Users extends BaseObject  { 

	 public Users(){ 
	 } 

	 public String UserId;
	 public String OriginalUserId;
	 public String PrivateKey;
	 public Date CreationDate;
	 public Date LastUpdateDate;
	 public Date LastLoginDate;
	 public String LastLoginLocation;
	 public double LastLong;
	 public double LastLat;
	 public String ProfilePhotoUrl;
	 public boolean IsActive;
	 public boolean IsBlocked;
	 public boolean IsSupperUser;
	 public boolean IsAdmin;
	 public String UserName;
	 public String Email;
	 public String Mobile;
	 public String Password;
	 public String AliasName;
	 public String Gender;
	 public String FirstName;
	 public String LastName;
	 public String AlternativeMobile;
	 public int CountryId;
	 public int CityId;
	 public int StateId;
	 public String Address;
	 public boolean ShowPrivateInfo;
	 public String ProfileThumbnailUrl;
	 public double RatingValue;
	 /**
	  * Package-private, unlike the other fields, but it is still serialized like them, as property
	  * 30.
	  */
	 String GoogleId;
	 public ArrayOfRating RatingCollectionByUserId;
	 public ArrayOfSubscribtions SubscribtionsCollectionBySubscriberUserId;
	 public ArrayOfNotifications NotificationsCollection;
	 public ArrayOfComments CommentsCollection;
	 /**
	  * Shares the ArrayOfRating type with RatingCollectionByUserId and is told apart from it only
	  * by its index and element name.
	  */
	 public ArrayOfRating RatingCollectionByRateBy;
	 
	 /**
	  * Returns the field stored at the given index. Primitive fields are autoboxed to Double,
	  * Boolean or Integer, and any index outside 0 to 35 returns null.
	  */
	 @Override
	 public Object getProperty(int index) {
	  switch(index){
	   case 0: return UserId;  
	   case 1: return OriginalUserId;  
	   case 2: return PrivateKey;  
	   case 3: return CreationDate;  
	   case 4: return LastUpdateDate;  
	   case 5: return LastLoginDate;  
	   case 6: return LastLoginLocation;  
	   case 7: return LastLong;  
	   case 8: return LastLat;  
	   case 9: return ProfilePhotoUrl;  
	   case 10: return IsActive;  
	   case 11: return IsBlocked;  
	   case 12: return IsSupperUser;  
	   case 13: return IsAdmin;  
	   case 14: return UserName;  
	   case 15: return Email;  
	   case 16: return Mobile;  
	   case 17: return Password;  
	   case 18: return AliasName;  
	   case 19: return Gender;  
	   case 20: return FirstName;  
	   case 21: return LastName;  
	   case 22: return AlternativeMobile;  
	   case 23: return CountryId;  
	   case 24: return CityId;  
	   case 25: return StateId;  
	   case 26: return Address;  
	   case 27: return ShowPrivateInfo;  
	   case 28: return ProfileThumbnailUrl;  
	   case 29: return RatingValue;  
	   case 30: return GoogleId;
	   case 31: return RatingCollectionByUserId;
	   case 32: return SubscribtionsCollectionBySubscriberUserId;
	   case 33: return NotificationsCollection;
	   case 34: return CommentsCollection;
	   case 35: return RatingCollectionByRateBy;
	  }
	  return null;
	 }

	 /**
	  * Sets the range of indices the serializer walks. Adding a field means raising this number
	  * and adding a case at the same index to getProperty, getPropertyInfo and setProperty.
	  */
	 @Override
	 public int getPropertyCount() {
	  return 36;
	 }

	 /**
	  * Fills only info.type and info.name, and info.name must match the XML element name. The
	  * table argument is unused, and an index outside 0 to 35 leaves info untouched.
	  */
	 @Override
	 public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable table, PropertyInfo info) {
	  switch(index){
	   case 0: info.type = new String().getClass(); info.name = "UserId";
	   break;
	   case 1: info.type = new String().getClass(); info.name = "OriginalUserId";
	   break;
	   case 2: info.type = new String().getClass(); info.name = "PrivateKey";
	   break;
	   case 3: info.type = new Date().getClass(); info.name = "CreationDate";
	   break;
	   case 4: info.type = new Date().getClass(); info.name = "LastUpdateDate";
	   break;
	   case 5: info.type = new Date().getClass(); info.name = "LastLoginDate";
	   break;
	   case 6: info.type = new String().getClass(); info.name = "LastLoginLocation";
	   break;
	   case 7: info.type = new Double(0).getClass(); info.name = "LastLong";
	   break;
	   case 8: info.type = new Double(0).getClass(); info.name = "LastLat";
	   break;
	   case 9: info.type = new String().getClass(); info.name = "ProfilePhotoUrl";
	   break;
	   // PropertyInfo.BOOLEAN_CLASS and INTEGER_CLASS are the ksoap2 markers for primitive boolean
	   // and int properties.
	   case 10: info.type = PropertyInfo.BOOLEAN_CLASS; info.name = "IsActive";
	   break;
	   case 11: info.type = PropertyInfo.BOOLEAN_CLASS; info.name = "IsBlocked";
	   break;
	   case 12: info.type = PropertyInfo.BOOLEAN_CLASS; info.name = "IsSupperUser";
	   break;
	   case 13: info.type = PropertyInfo.BOOLEAN_CLASS; info.name = "IsAdmin";
	   break;
	   case 14: info.type = new String().getClass(); info.name = "UserName";
	   break;
	   case 15: info.type = new String().getClass(); info.name = "Email";
	   break;
	   case 16: info.type = new String().getClass(); info.name = "Mobile";
	   break;
	   case 17: info.type = new String().getClass(); info.name = "Password";
	   break;
	   case 18: info.type = new String().getClass(); info.name = "AliasName";
	   break;
	   case 19: info.type = new String().getClass(); info.name = "Gender";
	   break;
	   case 20: info.type = new String().getClass(); info.name = "FirstName";
	   break;
	   case 21: info.type = new String().getClass(); info.name = "LastName";
	   break;
	   case 22: info.type = new String().getClass(); info.name = "AlternativeMobile";
	   break;
	   case 23: info.type = PropertyInfo.INTEGER_CLASS; info.name = "CountryId";
	   break;
	   case 24: info.type = PropertyInfo.INTEGER_CLASS; info.name = "CityId";
	   break;
	   case 25: info.type = PropertyInfo.INTEGER_CLASS; info.name = "StateId";
	   break;
	   case 26: info.type = new String().getClass(); info.name = "Address";
	   break;
	   case 27: info.type = PropertyInfo.BOOLEAN_CLASS; info.name = "ShowPrivateInfo";
	   break;
	   case 28: info.type = new String().getClass(); info.name = "ProfileThumbnailUrl";
	   break;
	   case 29: info.type = new Double(0).getClass(); info.name = "RatingValue";
	   break;
	   case 30: info.type = new String().getClass(); info.name = "GoogleId";
	   break;
	   case 31: info.type = new ArrayOfRating().getClass(); info.name = "RatingCollectionByUserId";
	   break;
	   case 32: info.type = new ArrayOfSubscribtions().getClass(); info.name = "SubscribtionsCollectionBySubscriberUserId";
	   break;
	   case 33: info.type = new ArrayOfNotifications().getClass(); info.name = "NotificationsCollection";
	   break;
	   case 34: info.type = new ArrayOfComments().getClass(); info.name = "CommentsCollection";
	   break;
	   case 35: info.type = new ArrayOfRating().getClass(); info.name = "RatingCollectionByRateBy";
	   break;
	  }
	 }

	 /**
	  * Incoming values are usually text, so each case converts its value to the field's type.
	  */
	 @Override
	 @SuppressLint("SimpleDateFormat")
	 public void setProperty(int index, Object value) {
	  switch(index){
	   case 0: 
		UserId = (String) value;
		break; 
	   case 1: 
		OriginalUserId = (String) value;
		break; 
	   case 2: 
		PrivateKey = (String) value;
		break; 
	   // The pattern has a literal T, no zone and no fractional seconds. Parsing therefore uses
	   // the device's default time zone, and DateFormat.parse(String) stops at the seconds,
	   // ignoring any trailing text. The US locale keeps parsing the same on every device. If the
	   // text is malformed, or value is null, the exception is caught and printed, and the field
	   // keeps its previous value.
	   case 3: 
		try {
			SimpleDateFormat ft  = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
			CreationDate = ft.parse(value.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		break; 
	   case 4: 
		try {
			SimpleDateFormat ft  = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
			LastUpdateDate = ft.parse(value.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		break; 
	   case 5: 
		try {
			SimpleDateFormat ft  = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
			LastLoginDate = ft.parse(value.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		break; 
	   case 6: 
		LastLoginLocation = (String) value;
		break; 
	   // No null guard here: a null value throws NullPointerException from toString. Text such as
	   // "31.25" becomes 31.25, and non-numeric text throws NumberFormatException, which is not
	   // caught.
	   case 7: 
			LastLong = Double.parseDouble(value.toString());
		break; 
	   case 8: 
		LastLat = Double.parseDouble(value.toString());
		break; 
	   case 9: 
		ProfilePhotoUrl = (String) value;
		break; 
	   // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or "yes"
	   // gives false. A null value is skipped, leaving the field as it was (false on a new
	   // object).
	   case 10: 
		   if(value != null)
		IsActive = Boolean.parseBoolean(value.toString());
		break; 
	   case 11: 
		   if(value != null)
		IsBlocked = Boolean.parseBoolean(value.toString());
		break; 
	   case 12: 
		   if(value != null)
		IsSupperUser = Boolean.parseBoolean(value.toString());
		break; 
	   case 13: 
		   if(value != null)
		IsAdmin = Boolean.parseBoolean(value.toString());
		break; 
	   case 14: 
		UserName = (String) value;
		break; 
	   case 15: 
		Email = (String) value;
		break; 
	   case 16: 
		Mobile = (String) value;
		break; 
	   case 17: 
		Password = (String) value;
		break; 
	   case 18: 
		AliasName = (String) value;
		break; 
	   case 19: 
		Gender = (String) value;
		break; 
	   case 20: 
		FirstName = (String) value;
		break; 
	   case 21: 
		LastName = (String) value;
		break; 
	   case 22: 
		   // A null value leaves the previous number in place rather than clearing it.
		   if(value != null)
		AlternativeMobile = (String) value;
		break; 
	   // Text "12" gives 12. A null value keeps the current value (0 on a new object), and
	   // non-numeric text throws NumberFormatException.
	   case 23: 
		   if(value != null)
		CountryId = Integer.parseInt(value.toString());
		break; 
	   case 24: 
		   if(value != null)
		CityId = Integer.parseInt(value.toString());
		break; 
	   case 25: 
		   if(value != null)
		StateId = Integer.parseInt(value.toString());
		break; 
	   case 26: 
		Address = (String) value;
		break; 
	   case 27: 
		   if(value != null)
		ShowPrivateInfo = Boolean.parseBoolean(value.toString());
		break; 
	   case 28: 
		ProfileThumbnailUrl = (String) value;
		break; 
	   // Text "4.5" gives 4.5. A null value is skipped, leaving the field at its current value.
	   case 29: 
		   if(value != null)
		RatingValue = Double.parseDouble(value.toString());
		break; 
	   case 30: 
		   GoogleId = (String) value;
		break;
	   // A value of some other type, such as a generic object built when no mapping was
	   // registered, fails the cast and is replaced by an empty collection. A null value casts
	   // successfully, so the field becomes null. The same pattern holds for indices 32 to 35.
	   case 31: 
		   try
		   {
			   RatingCollectionByUserId = (ArrayOfRating)value;
		   } catch (ClassCastException cex){
			   RatingCollectionByUserId = new ArrayOfRating();
		   }
		break;
	   case 32: 
		   try
		   {
			   SubscribtionsCollectionBySubscriberUserId = (ArrayOfSubscribtions)value;
		   } catch (ClassCastException cex){
			   SubscribtionsCollectionBySubscriberUserId = new ArrayOfSubscribtions();
		   }
		break; 
	   case 33: 
		   try
		   {
			   NotificationsCollection = (ArrayOfNotifications)value;
		   } catch (ClassCastException cex){
			   NotificationsCollection = new ArrayOfNotifications();
		   }
		break; 
	   case 34: 
		   try
		   {
			   CommentsCollection = (ArrayOfComments)value;
		   } catch (ClassCastException cex){
			   CommentsCollection = new ArrayOfComments();
		   }
		break; 
	   case 35: 
		   try
		   {
			   RatingCollectionByRateBy = (ArrayOfRating)value;
		   } catch (ClassCastException cex){
			   RatingCollectionByRateBy = new ArrayOfRating();
		   }
		break;  
	  }
	 }

	 /**
	  * Maps the element name "Users" in the service namespace to this class. It then has each
	  * nested collection type register itself on the same envelope. Call this before the envelope
	  * parses a response containing these types.
	  */
	 public void register(SoapSerializationEnvelope envelope)
	 {
	     envelope.addMapping("http://tempuri.org/", "Users", this.getClass());  
	     ArrayOfRating loRating = new ArrayOfRating();
	     loRating.register(envelope);
	     ArrayOfSubscribtions loSubscribtions = new ArrayOfSubscribtions();
	     loSubscribtions.register(envelope);
	     ArrayOfNotifications loNotifications = new ArrayOfNotifications();
	     loNotifications.register(envelope);
	     ArrayOfComments loComments = new ArrayOfComments();
	     loComments.register(envelope);
	     ArrayOfRating loRating1 = new ArrayOfRating();
	     loRating1.register(envelope);
	 }

}
